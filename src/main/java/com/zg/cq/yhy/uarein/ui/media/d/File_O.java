/*
 * Holds one local file's path, the path of its folder, its size and a selected flag. The fields
 * have plain getters and setters with no checks, and the selected flag starts false.
 */
package com.zg.cq.yhy.uarein.ui.media.d;

/**
 * 本地文件信息
 *
 */
public class File_O {
	
	private String filepath;//文件路径
	
	private String floderpath;//当前文件对应的文件夹路径
	
	private long filesize;//文件大小
	
	private boolean isClick = false;//是否选中


	public String getFilepath() {
		return filepath;
	}


	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}


	public String getFloderpath() {
		return floderpath;
	}


	public void setFloderpath(String floderpath) {
		this.floderpath = floderpath;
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


	/**
	 * Overwrites the selected state directly, so callers that toggle selection must read isClick
	 * first.
	 */
	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
	
	
	
}
