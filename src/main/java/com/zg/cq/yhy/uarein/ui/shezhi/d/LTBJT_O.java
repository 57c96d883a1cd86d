package com.zg.cq.yhy.uarein.ui.shezhi.d;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 聊天背景图O
 */
public class LTBJT_O {

	private String url;
	private String thumb_url;

	// ---本地状态（不来自服务器）
	public boolean isHave; // ---已下载到本地
	public boolean isLoading; // ---正在下载
	public String localurl; // ---本地文件路径
	public ProgressBar mProgressBar; // ---该行的下载进度条
	public TextView mtv; // ---该行的文字
	public ImageView mv; // ---该行的完成图

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
}
