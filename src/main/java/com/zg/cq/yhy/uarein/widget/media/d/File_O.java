/*
 * Plain holder for one file's path, the path of its folder, its size and a click flag, each with a
 * getter and setter; nothing checks or links the values.
 */
package com.zg.cq.yhy.uarein.widget.media.d;

/**
 *
 * 文件的实体信息
 */
public class File_O {
    private String  filepath;
    private String  folderpath;
    private long    filesize;
    /**
     * Starts false, so a new instance reads as not clicked until setClick(true) is called.
     */
    private boolean isClick        = false;
    public String getFilepath() {
        return filepath;
    }
    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
    public String getFolderpath() {
        return folderpath;
    }
    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }
    public long getFilesize() {
        return filesize;
    }
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
    public boolean isClick() {
        return isClick;
    }
    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }
}
