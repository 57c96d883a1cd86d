/*
 * Shows a list of users passed in by the caller and lets the user open one of them. onCreate reads
 * the serialized ArrayList stored under "mlist" and builds a QuanZi_Add_List_AD. It then puts the
 * list into that adapter. Tapping a row opens User_Other_Info_A for that user's uid, with ftype
 * "3", under request 10010. When that screen returns -1, this one also finishes with -1, so the
 * result moves back one more screen.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.a;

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
import com.zg.cq.yhy.uarein.ui.quanzi.ad.QuanZi_Add_List_AD;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import java.util.ArrayList;

@ContentView(R.layout.a_quanzi_add_list)
public class QuanZi_Add_List_A extends Base_A {
	@ViewInject(R.id.a_quanzi_add_lv)
	private ListView m_add_lv;
	private ArrayList<User_O> mlist;
	private QuanZi_Add_List_AD mQuanZi_Add_List_AD;
	/**
	 * Logs the id name cut out of View.toString(). For example, text ending "app:id/common_left}"
	 * gives "common_left". Any exception from the cut is ignored. Only common_left has a case, and
	 * it finishes with 0.
	 */
	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {

		}
		switch (v.getId()) {
		case R.id.common_left:
			this.finish(0, this.getIntent());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}

	private void BuildCreate() {
		mlist = (ArrayList<User_O>) this.getIntent().getSerializableExtra(
				"mlist");
		// InitView must run first, because LoadData writes into the adapter that InitListView
		// creates.
		InitView();
		LoadData();
	}

	private void InitView() {
		InitListView();
	}

	private void InitListView() {
		mQuanZi_Add_List_AD = new QuanZi_Add_List_AD(mContext);
		m_add_lv.setAdapter(mQuanZi_Add_List_AD);
		m_add_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent(mContext, User_Other_Info_A.class);
				mIntent.putExtra("uid", mQuanZi_Add_List_AD
						.mDataList.get(position).getUid());
				mIntent.putExtra("ftype", "3");
				startActivityForResult(mIntent, 10010);
			}
		});
	}

	private void LoadData() {
		// This assigns the field directly instead of calling setList, so a missing extra leaves
		// mDataList null, and getCount then reports 0 rows.
		mQuanZi_Add_List_AD.mDataList = mlist;
		mQuanZi_Add_List_AD.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10010:
			// -1 is the value of Activity.RESULT_OK.
			if(resultCode==-1){
				this.finish(-1, this.getIntent());
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
