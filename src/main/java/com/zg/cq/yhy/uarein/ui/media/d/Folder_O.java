/*
 * Holds one entry of the local folder list: its path, cover, display name and picture count. The
 * count is stored as a String, so callers set it already formatted, and nothing here parses or
 * checks it.
 */
package com.zg.cq.yhy.uarein.ui.media.d;

/**
 * 本地文件夹列表信息
 *
 */
public class Folder_O {
	
	private String folderpath;//当前文件夹路径
	
	private String foldercover;//当前文件夹封面
	
	private String foldername;//当前文件夹列表展示文件夹名称
	
	private String foldernub;//当前文件夹内图片数量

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
		this.foldername = foldername;
	}


	public String getFoldernub() {
		return foldernub;
	}


	public void setFoldernub(String foldernub) {
		this.foldernub = foldernub;
	}
	
	
	
}
