/*
 * Lets the user pick one image folder from a list and hands the choice back to the screen that
 * started this one. onCreate builds the list adapter and then fills it with the static folder list
 * of the calling screen: Album_A's when the caller matches Album_A, otherwise LoadImage_A's, which
 * also covers a null caller. Tapping a row finishes with RESULT_OK, and the back button finishes
 * with RESULT_CANCELED.
 */
package com.zg.cq.yhy.uarein.ui.media.a;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.album.a.Album_A;
import com.zg.cq.yhy.uarein.ui.media.ad.LoadImg_Folder_AD;

/**
 * 本地图片/摄像 上传-相册文件夹
 *
 */
@ContentView(R.layout.a_loading_folder)
public class LoadImage_Folder_A extends Base_A {
	
	@ViewInject(R.id.a_loading_folder_lv)
	private ListView m_folder_lv;
	
	private LoadImg_Folder_AD mLoadImg_Folder_AD;
	
	@OnClick({R.id.common_left})
	private void onClick(View v) {
		// Logs the part of the view's text after "app:id/". Any exception from the substring is
		// swallowed, so a failed log line never stops the click from being handled.
		try{LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7,v.toString().length()-1)); 
		}catch(Exception e){}
		switch (v.getId()) {
		case R.id.common_left:
			// Returns the launching intent as it is, so the caller gets back its own extras with
			// no position added.
			finish(RESULT_CANCELED, getIntent());
			break;
		default:
			break;
		}
	}
	
	
	public LoadImage_Folder_A() {
		super();
		//初始化
		mLoadImg_Folder_AD = null;
	}
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//构建界面
		BuildCreate();
	}
	
	
	//构建界面
	private void BuildCreate(){
		
		//初始化界面
		InitView();
		
		//加载数据
		LoadData();
	}
	
	
	//初始化界面
	private void InitView(){
		
		//初始化文件夹列表界面
		InitListView();
	}
	
	
	//初始化文件夹列表界面
	private void InitListView(){
		//初始化适配器
		mLoadImg_Folder_AD = new LoadImg_Folder_AD(mContext);
		m_folder_lv.setAdapter(mLoadImg_Folder_AD);
		//监听事件
		m_folder_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row index is written into the intent that started this screen, so the caller
				// receives its own extras plus "position". For example, tapping the third row
				// returns 2, an index into the same mifs list the adapter shows.
				getIntent().putExtra("position", position);
				finish(RESULT_OK, getIntent());
			}
		});
	}
	
	
	//加载数据
	private void LoadData(){
		// Must run after InitListView, since the adapter is null until then. The adapter holds the
		// same list object as the calling screen's mifs (Album_A's or LoadImage_A's), not a copy.
		mLoadImg_Folder_AD.mlist = new ComponentName(mContext, Album_A.class).equals(getCallingActivity()) ? Album_A.mifs : LoadImage_A.mifs;
		mLoadImg_Folder_AD.notifyDataSetChanged();
	}
	
	
	
	@Override
	protected void onResume() {
		// Both branches call super.onResume. ShowExitDialog is reset to false only when the
		// application is not exiting.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	
}
