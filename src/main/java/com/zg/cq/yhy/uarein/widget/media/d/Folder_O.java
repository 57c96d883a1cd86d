/*
 * Serializable holder for one folder's name, cover, path and foldernub value, all kept as strings
 * with plain getters and setters. Being Serializable lets an instance go wherever Java
 * serialization is accepted, such as an Android Bundle.
 */
package com.zg.cq.yhy.uarein.widget.media.d;

import java.io.Serializable;

/**
 *
 * 文件夹的实体信息 
 */
public class Folder_O implements Serializable {
    private String foldername;
    private String foldercover;
    /**
     * Stored as text; nothing here parses or checks it.
     */
    private String foldernub;
    private String folderpath;

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public String getFoldercover() {
        return foldercover;
    }
    public void setFoldercover(String foldercover) {
        this.foldercover = foldercover;
    }
    public String getFoldername() {
        return foldername;
    }
    public void setFoldername(String foldername) {
        this.foldername=foldername;
    }
    public String getFoldernub() {
        return foldernub;
    }
    public void setFoldernub(String foldernub) {
        this.foldernub=foldernub;
    }

}
