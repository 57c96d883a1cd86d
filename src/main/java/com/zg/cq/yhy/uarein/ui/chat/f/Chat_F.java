/*
 * Shows the conversations for the current uid in a DelSlideListView and opens CaptureActivity or
 * Chat_Record_A for results under request code 10009. The context, list view, adapter and progress
 * dialog are static fields, so the static LoadData can rebuild the list from outside the fragment
 * once onCreate and onViewCreated have set them. LoadData reads the chat list from the XMPP
 * database and pairs each Message with its unread count in a Chat_O. It then reverses the rows and
 * hands them to the adapter. onResume reloads the list unless the application reports it is
 * exiting.
 */
package com.zg.cq.yhy.uarein.ui.chat.f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.slideview.DelSlideListView;
import com.zg.cq.yhy.uarein.tools.slideview.OnDeleteListioner;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.widget.scan.decode.CaptureActivity;
import com.zg.cq.yhy.uarein.ui.chat.a.Chat_Record_A;
import com.zg.cq.yhy.uarein.ui.chat.ad.Chat_AD;
import com.zg.cq.yhy.uarein.ui.chat.d.Chat_O;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：IM对话
 */
public class Chat_F extends Fragment {

	/**
	 * These static fields are shared by every instance, and LoadData reads only them; each null
	 * check in LoadData returns early until onCreate and InitView have filled them.
	 */
	private static Context mContext;
	@ViewInject(R.id.f_chat_dslv)
	private static DelSlideListView m_dslv;// 消息对话列表
	private static Chat_AD mChat_AD;// 对话适配器
	private PopupWindow madd_pop;// 添加的PopWindow
	private static Progress_Dialog mProgress_Dialog;

	@OnClick({ R.id.common_right })
	@SuppressLint("InflateParams")
	private void onClick(View v) {
		try {
			// Logs the id name by cutting the view's toString text after "app:id/" up to its last
			// character; any exception from the cut is swallowed so the click is still handled.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_right:

			// The popup is built once on the first click and then reused, so later clicks only
			// show it again below the button.
			if (madd_pop != null) {
				madd_pop.showAsDropDown(v);
			} else {

				View addpop = LayoutInflater.from(mContext).inflate(R.layout.pop_duihua_add, null);
				android.view.View.OnClickListener popOnClick = new android.view.View.OnClickListener() {
					public void onClick(View v) {
						try {
							LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
						} catch (Exception e) {
						}
						switch (v.getId()) {
						case R.id.pop_duihua_add_sys_ll:
							// Result code 10009 is the same one the row click uses for
							// Chat_Record_A; the popup is dismissed after the activity starts.
							startActivityForResult(new Intent(mContext, CaptureActivity.class), 10009);
							madd_pop.dismiss();
							break;

						}
					}
				};
				addpop.findViewById(R.id.pop_duihua_add_sys_ll).setOnClickListener(popOnClick);
				// The popup is one third of the screen width as recorded in
				// Base_A.app_widthPixels, and it is only as tall as its content.
				madd_pop = new PopupWindow(addpop, Base_A.app_widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
				// On the older Android versions this support library targets, a focusable
				// PopupWindow needs a background drawable set, or touches outside it and the back
				// key do not dismiss it.
				madd_pop.setBackgroundDrawable(new BitmapDrawable());
				madd_pop.setFocusable(true);
				madd_pop.showAsDropDown(v);
			}

			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity is kept as the static context that LoadData and the click handlers
		// use.
		mContext = getActivity();
		UAreIn_Application.ShowExitDialog = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_chat, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Injection has to run before BuildCreate, because InitView calls the injected m_dslv.
		ViewUtils.inject(this);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
		// The dialog stays up until LoadData hides it after filling the list.
		mProgress_Dialog.show();
	}

	/**
	 * 功能：创建
	 */
	private void BuildCreate() {
		InitView();
	}

	/**
	 * 功能：初始化View
	 */
	private void InitView() {
		mChat_AD = new Chat_AD(mContext);
		m_dslv.setAdapter(mChat_AD);
		m_dslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, Chat_Record_A.class);
				// The row position indexes straight into the adapter's mDataList, so the list and
				// mDataList must stay in the same order.
				intent.putExtra("user", mChat_AD.mDataList.get(position).getmMessage());
				startActivityForResult(intent, 10009);
			}
		});
		m_dslv.setDeleteListioner(new OnDeleteListioner() {

			@Override
			public void onDelete(int ID) {
			}

			@Override
			public boolean isCandelete(int position) {
				return true;
			}

			@Override
			public void onBack() {

			}
		});
	}

	/**
	 * 功能：加载数据
	 */
	public static void LoadData() {
		// The function returns quietly if the fragment has not been created, the view has not been
		// initialised or no user id is known yet.
		if (mContext == null)
			return;
		if (mChat_AD == null)
			return;
		if (Base_A.mUser_Config_O.getUid() == null)
			return;
		// A null result from the database becomes an empty list, so the adapter then gets zero
		// rows.
		List<Message> tlist = Xmpp_DBHelp.getInstance(mContext, Base_A.mUser_Config_O.getUid()).getChatList();
		if (tlist == null) {
			tlist = new ArrayList<Message>();
		}
		ArrayList<Chat_O> templist = new ArrayList<Chat_O>();
		for (int i = 0; i < tlist.size(); i++) {
			Chat_O chat = new Chat_O();
			chat.setmMessage(tlist.get(i));
			// The unread count is fetched separately for each conversation by friend id and turned
			// into a String by concatenation, for example 3 becomes "3".
			chat.setUnReadTotal(Xmpp_DBHelp.getInstance(mContext, Base_A.mUser_Config_O.getUid()).getUnreadTotal(tlist.get(i).getFriend_id()) + "");
			templist.add(chat);
		}
		// The Message objects are already referenced from the Chat_O rows, so clearing tlist does
		// not affect templist.
		JavaUtil.clearList(tlist);
		// The rows appear in reverse database order: a list of A, B, C is shown as C, B, A.
		Collections.reverse(templist);
		// The adapter's list is replaced, not merged, so rows missing from this query disappear.
		mChat_AD.mDataList = templist;
		m_dslv.deleteItem();
		mChat_AD.notifyDataSetChanged();
		mProgress_Dialog.hide();
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		// While the application is exiting, the reload and the top-activity update are skipped.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			LoadData();
			// Records the hosting activity as the application's current top activity on every
			// resume.
			UAreIn_Application.mTopActivity = getActivity();
			super.onResume();
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses the progress dialog before the fragment is destroyed.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
