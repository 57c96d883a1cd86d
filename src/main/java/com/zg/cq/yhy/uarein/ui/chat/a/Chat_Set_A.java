/*
 * Shows the chat-settings screen for one conversation partner, who arrives as a serialized Message
 * under the "user" extra. onCreate resets the static isClean flag, then reads that Message and
 * fills in the name and avatar. The annotated onClick handles three views: the back button, a
 * two-button dialog whose listener deletes the partner's stored chat records and sets isClean, and
 * opening the report screen for a result.
 */
package com.zg.cq.yhy.uarein.ui.chat.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;

@ContentView(R.layout.a_chat_set)
public class Chat_Set_A extends Base_A {

	/**
	 * 是否清除聊天纪录
	 */
	public static boolean isClean=false;
	
	@ViewInject(R.id.a_chat_set_head_iv)
	private ImageView m_head_iv;
	@ViewInject(R.id.a_chat_set_name_tv)
	private TextView m_name_tv;

	/**
	 * 聊天对象数据
	 */
	private Message mUser;

	@OnClick({ R.id.common_left, R.id.a_chat_set_qkltjl_ll,
			R.id.a_chat_set_jb_ll })
	private void onClick(View v) {
		try{
			// Logs the text after "app:id/" in the view's toString, minus its last character;
			// without that marker indexOf gives -1 and the substring starts at index 6, and any
			// exception is swallowed so logging cannot block the click.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7, v.toString().length()-1)); 
		}catch(Exception ex)
		{}
		
		switch (v.getId()) {
		// 返回
		case R.id.common_left:
			finish(0, getIntent());
			break;
		// 清空聊天记录
		case R.id.a_chat_set_qkltjl_ll:
			AndroidUtil.showTowButton(
					mContext, true, R.drawable.ic_launcher,
					getString(R.string.common_wxts),
					getString(R.string.chat_set_qdqkltjl),
					getString(R.string.common_qx),
					getString(R.string.common_qd), null,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							isClean=true;
							// Records are removed by the chat partner's uid (stored rows keep it as
							// friend_id) from the database opened for the logged-in user's uid.
							Xmpp_DBHelp.getInstance(mContext,
									mUser_Config_O.getUid())
									.deleteChatRecord(mUser.getUid());
							Toast.makeText(mContext, "清除成功！",
									Toast.LENGTH_LONG)
									.show();
						}
					});
			break;
		// 举报
		case R.id.a_chat_set_jb_ll:
			Intent mIntent=new Intent(mContext, Chat_JuBao_A.class);
			// The report screen gets the partner's uid, as clearing does.
			mIntent.putExtra("uid", mUser.getUid());
			// onActivityResult only forwards to super, so the report screen's result is not acted
			// on here.
			startActivityForResult(mIntent , 10009);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isClean=false;
		BuildCreate();
	}

	private void BuildCreate() {
		// mUser must be in the intent; LoadData and both click actions dereference it without a
		// null check.
		mUser = (Message) getIntent().getSerializableExtra("user");
		InitView();
		LoadData();
	}

	private void InitView() {
	}

	private void LoadData() {
		m_name_tv.setText(mUser.getName());
		bitmapUtils.display(m_head_iv, mUser.getHeader_img(),
				bigPicDisplayConfig, null);
	}

	@Override
	protected void onResume() {
		// Both branches call super.onResume(); only when isExit() is false is ShowExitDialog
		// cleared.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}
}
