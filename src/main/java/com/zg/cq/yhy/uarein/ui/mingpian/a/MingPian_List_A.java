/*
 * Lists the locally held business cards and opens MingPian_Info_A on the tapped one with request
 * code 10010. The adapter is static so the static LoadData can point it at
 * MingPian_A.mMP_Local_List and refresh it from outside this activity. LoadData does nothing until
 * InitListView has built the adapter.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.a;

import android.content.Intent;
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
import com.zg.cq.yhy.uarein.ui.mingpian.ad.MingPian_List_AD;

@ContentView(R.layout.a_mingpian_list)
public class MingPian_List_A extends Base_A {

	/**
	 * Only back has a case; a click on a_mingpian_list_qb_btn is logged and nothing more.
	 */
	@OnClick({R.id.common_left,R.id.a_mingpian_list_qb_btn})
	private void onClick(View v) {
		try {
			String resString = v.toString();
			int start = resString.indexOf("app:id/")+7;
			int length = resString.length()-1;
			resString = resString.substring(start,length);
			LogUtils.v(resString);
		} catch (Exception e) { }
		switch (v.getId()) {
			case R.id.common_left:
				finish(RESULT_CANCELED, getIntent());
				break;
			default:
				break;
		}
	}
	
	@ViewInject(R.id.a_mingpian_list_lv)
	private ListView m_lv;
	private static MingPian_List_AD mMingPian_List_AD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}

	/**
	 * 初始化数据
	 */
	private void BuildCreate() {
		InitView();
		// Runs after InitView because it needs the adapter that InitListView creates.
		LoadData();
	}

	private void InitView() {
		InitListView();
	}
	
	private void InitListView() {
		mMingPian_List_AD = new MingPian_List_AD(mContext);
		m_lv.setAdapter(mMingPian_List_AD);
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent mIntent = new Intent(mContext, MingPian_Info_A.class);
				// The info page reads MingPian_A.mMP_Local_List itself and opens on the tapped card.
				mIntent.putExtra("position", position);
				startActivityForResult(mIntent, 10010);
			}
		});
	}

	public static void LoadData() {
		if(null !=  mMingPian_List_AD){
			// Assigns the shared list itself rather than a copy, so the adapter shows later
			// changes to it after the next notifyDataSetChanged.
			mMingPian_List_AD.mDataList = MingPian_A.mMP_Local_List;
			mMingPian_List_AD.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		if(UAreIn_Application.isExit()){ super.onResume();}
		else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10010:
			// An OK from the info page closes this list with RESULT_OK as well, passing the result
			// one level further up.
			if(resultCode == RESULT_OK){ finish(RESULT_OK, getIntent());}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
