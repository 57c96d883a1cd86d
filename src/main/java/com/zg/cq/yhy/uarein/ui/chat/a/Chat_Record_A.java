/*
 * Shows the stored chat history with one contact, taken from the "user" extra, in a
 * pull-to-refresh list and lets the user send text. Pages of db_size rows are read from
 * Xmpp_DBHelp after a 500 ms delay, reversed and put in front of the static tlist, which is then
 * copied whole into the adapter. Sending goes through sendXMPPMessage: to a confirmed friend it
 * tries XMPP and stores the outcome, otherwise it stores the text with status 100 and adds a
 * status-50 note that is only shown. Static addMessageRecord and removeMessageRecord edit the open
 * chat while m_lv and the adapter exist; clear nulls them on destroy.
 */
package com.zg.cq.yhy.uarein.ui.chat.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.ui.chat.ad.Chat_Record_AD;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jivesoftware.smack.XMPPException;

@ContentView(R.layout.a_chat_record)
public class Chat_Record_A extends Base_A {

	/**
	 * Offset into the chat record. It is 0 for the newest page, which also clears tlist, and grows
	 * by db_size on each pull-down: 0, 9, 18. Each stored row added to or removed from the open
	 * chat moves it by one. It is static, so onCreate and clear reset it.
	 */
	public static int db_index = 0;
	/**
	 * Page size: each pull-down reads 9 more rows.
	 */
	private int db_size = 9;
	/**
	 * These are static so the static add and remove methods can reach them; once clear nulls them,
	 * those methods return at once.
	 */
	private static Chat_Record_AD mChat_Record_AD;
	private static List<Message> tlist = Collections
			.synchronizedList(new LinkedList<Message>());
	private static ListView m_lv;
	/**
	 * Static so addMessageRecord can drop messages from other contacts; it never becomes null,
	 * since onCreate and clear replace null with an empty Message.
	 */
	public static Message mUser = new Message();

	// UI引用
	@ViewInject(R.id.a_chat_record_iv)
	private ImageView a_chat_record_iv;
	@ViewInject(R.id.m_ptrlv)
	private PullToRefreshListView m_ptrlv;// 列表
	@ViewInject(R.id.a_chat_record_sr_et)
	private EditText m_sr_et;// 输入框
	@ViewInject(R.id.common_title_tv)
	private TextView m_title_tv;// 标题

	@OnClick({ R.id.common_left, R.id.common_right })
	private void onClick(View v) {
		try {
			LogUtils.v(v
					.toString()
					.substring(v.toString().indexOf("app:id/") + 7,
							v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			Intent m_it = new Intent(mContext, Chat_Set_A.class);
			m_it.putExtra("user", mUser);
			// Request code 10016 is matched in onActivityResult to reload the chat.
			startActivityForResult(m_it, 10016);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUser = (Message) getIntent().getSerializableExtra("user");
		if (mUser == null) {
			mUser = new Message();
		}
		// Reset because the static offset may still hold a value from an earlier chat.
		db_index = 0;
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		if (!JavaUtil.isNull(mBase_Config_O.getStrlocalurl())) {
			// The cache for this path is cleared first so a changed file at the same path is
			// loaded again.
			bitmapUtils.clearCache(mBase_Config_O.getStrlocalurl());
			bitmapUtils.display(a_chat_record_iv,
					mBase_Config_O.getStrlocalurl(), bigPicDisplayConfig,
					null);
		}
		InitListView();
	}

	private void InitListView() {
		mChat_Record_AD = new Chat_Record_AD(mContext);
		// Only pulling down from the top is enabled; it loads the next older page.
		m_ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 到顶部下拉刷新
		m_ptrlv.setScrollingWhileRefreshingEnabled(false);
		m_ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// E.g. from 0 this becomes 9, so the next read starts at row 9 of the record.
				db_index += db_size;
				LoadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.onRefreshComplete();
			}
		});
		m_lv = m_ptrlv.getRefreshableView();
		registerForContextMenu(m_lv);
		m_lv.setAdapter(mChat_Record_AD);
		m_sr_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// IME actions can arrive with a null event, hence the null check before reading
				// the key code.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String msg = v.getText().toString();
					// Empty text is left unhandled, so the editor keeps its default action.
					if (!JavaUtil.isNull(msg)) {
						Message db_msg = new Message();
						db_msg.setDescript(msg);
						// uid, friend_id, name, read status and status set here are all
						// overwritten by sendXMPPMessage on both of its branches.
						db_msg.setFriend_id(mUser_Config_O.getUid());
						db_msg.setFtype("1");
						db_msg.setHeader_img(mUser_Config_O.getHeader_img());
						db_msg.setMessage_type("4");
						db_msg.setName(mUser_Config_O.getName());
						db_msg.setRead_status("0");
						db_msg.setStatus("98");
						db_msg.setUid(mUser_Config_O.getUid());
						v.setText("");
						sendXMPPMessage(db_msg);
						handled = true;
					}
				}
				return handled;
			}
		});
	}

	private void LoadData() {
		// Marks the contact's messages as read on every load, including each pull-down.
		Xmpp_DBHelp.getInstance(mContext, mUser_Config_O.getUid()).setAllRead(
				mUser.getUid());
		m_title_tv
				.setText(JavaUtil.isNull(mUser.getName()) ? "" : mUser.getName());
		// The page is read 500 ms later on the UI thread by run_LoadData.
		m_lv.postDelayed(run_LoadData, 500);
	}

	private Runnable run_LoadData = new Runnable() {
		public void run() {
			// Offset 0 means the newest page, so the rows gathered so far are dropped first.
			if (db_index == 0) {
				JavaUtil.clearList(tlist);
			}
			List<Message> templist = Xmpp_DBHelp.getInstance(mContext,
					mUser_Config_O.getUid()).getChatRecord(mUser.getUid(),
					null, db_index, db_size);
			// An empty page means no older rows; the spinner stops, and db_index keeps its
			// advanced value.
			if (JavaUtil.isNull(templist)) {
				m_ptrlv.onRefreshComplete();
				return;
			} else {
				// The page is reversed before being put at the front of tlist, so tlist stays in
				// display order with older pages above.
				LinkedList<Message> temp = new LinkedList<Message>(templist);
				int index = temp.size();
				Collections.reverse(temp);
				tlist.addAll(0, temp);
				// The adapter's list is rebuilt from the full tlist rather than only the new rows.
				JavaUtil.clearList(mChat_Record_AD.mDataList);
				mChat_Record_AD.notifyDataSetChanged();
				mChat_Record_AD.mDataList.addAll(tlist);
				mChat_Record_AD.notifyDataSetChanged();
				m_title_tv.setText(JavaUtil.isNull(mUser.getName()) ? ""
						: mUser.getName());
				JavaUtil.clearList(templist);
				JavaUtil.clearList(temp);
				// Selection goes to index, plus one when the list holds more than index rows, e.g.
				// 9 new rows in a list of 20 select row 10, so the view stays near the rows seen
				// before the older page was added.
				m_ptrlv.onRefreshComplete();
				((ListView) m_ptrlv.getRefreshableView()).setSelection(index
						+ ((index + 1) > m_lv.getCount() ? 0 : 1));
			}
		}
	};

	/**
	 * Only the first friend entry with a matching uid decides; it counts as a friend only if
	 * getIstrueFrind is "1", and a missing uid gives false.
	 */
	private boolean isFriend() {
		boolean isfriend = false;
		if (mUser == null || JavaUtil.isNull(mUser.getUid())) {
			return isfriend;
		}
		for (User_O item : UAreIn_Application.userfriendlist) {
			if (JavaUtil.compareStr(item.getUid(), mUser.getUid())) {
				if (JavaUtil.compareStr(item.getIstrueFrind(), "1")) {
					isfriend = true;
				}
				break;
			}
		}
		return isfriend;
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
	protected void onDestroy() {
		clear();
		super.onDestroy();
	}

	private void clear() {
		m_lv = null;
		mUser = new Message();
		mChat_Record_AD = null;
		db_index = 0;
		JavaUtil.clearList(tlist);
	}

	public static void removeMessageRecord(Message db_msg) {
		if (db_msg == null || m_lv == null || mChat_Record_AD == null) {
			return;
		}
		// db_index drops only if the row was in tlist and is not a status-50 note; removal relies
		// on Message equality.
		if (tlist.remove(db_msg) && !JavaUtil.compareStr(db_msg.getStatus(), "50")) {
			db_index--;
		}
		JavaUtil.clearList(mChat_Record_AD.mDataList);
		mChat_Record_AD.notifyDataSetChanged();
		mChat_Record_AD.mDataList.addAll(tlist);
		mChat_Record_AD.notifyDataSetChanged();
		m_lv.smoothScrollToPosition(mChat_Record_AD.getCount());
	}

	public static void addMessageRecord(Message db_msg) {
		if (db_msg == null || m_lv == null || mChat_Record_AD == null) {
			return;
		}
		// Messages for any other contact are ignored while this chat is open.
		if (!JavaUtil.compareStr(db_msg.getFriend_id(), mUser.getUid())) {
			return;
		}
		tlist.add(db_msg);
		if (!JavaUtil.compareStr(db_msg.getStatus(), "50")) {
			db_index++;
		}
		JavaUtil.clearList(mChat_Record_AD.mDataList);
		mChat_Record_AD.notifyDataSetChanged();
		mChat_Record_AD.mDataList.addAll(tlist);
		mChat_Record_AD.notifyDataSetChanged();
		// Each change scrolls to the end so the newest row stays in view.
		m_lv.smoothScrollToPosition(mChat_Record_AD.getCount());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 10016:
			// isClean is a static flag set by Chat_Set_A; either way the chat reloads from offset
			// 0.
			if (Chat_Set_A.isClean) {
				JavaUtil.clearList(mChat_Record_AD.mDataList);
			}
			mChat_Record_AD.notifyDataSetChanged();
			db_index = 0;
			LoadData();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resending deletes the stored row by id and removes it from the list, then sends it again as
	 * a new message with a new time.
	 */
	public void sendXMPPMessage(Message db_msg, boolean isResend) {
		Xmpp_DBHelp.getInstance(mContext, mUser_Config_O.getUid())
				.deleteChatRecordById(db_msg.getId());
		removeMessageRecord(db_msg);
		sendXMPPMessage(db_msg);
	}

	public void sendXMPPMessage(Message db_msg) {
		String status = "100";
		// A contact who is not a confirmed friend gets no XMPP send; the text is stored with
		// status 100.
		if (!isFriend()) {
			status = "100";
			db_msg.setFriend_id(mUser.getUid());
			db_msg.setUid(mUser.getUid());
			db_msg.setName(mUser.getName());
			db_msg.setRead_status("1");
			db_msg.setStatus(status);
			db_msg.setHeader_img(mUser.getHeader_img());
			db_msg.setTime(System.currentTimeMillis() + "");
			try {
				Xmpp_DBHelp
						.getInstance(mContext, mUser_Config_O.getUid())
						.getDb()
						.save(db_msg);
				// The stored row is looked up again by the same time string and the first hit's id
				// is copied back, so a later resend can delete it by id.
				List<Message> msgs = Xmpp_DBHelp
						.getInstance(mContext, mUser_Config_O.getUid())
						.getChatRecord(mUser.getUid(), db_msg.getTime());
				if (!JavaUtil.isNull(msgs)) {
					db_msg.setId(msgs.get(0).getId());
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			addMessageRecord(db_msg);
			//插入一条系统消息
			String msg = db_msg.getDescript();
			// The status-50 note copies the text but is only added to the list, never saved, so it
			// does not move db_index.
			Message db_msg2 = new Message();
			db_msg2.setDescript(msg);
			db_msg2.setFriend_id(mUser.getUid());
			db_msg2.setFtype("1");
			db_msg2.setHeader_img(mUser.getHeader_img());
			db_msg2.setMessage_type("4");
			db_msg2.setName(mUser.getName());
			db_msg2.setRead_status("1");
			db_msg2.setUid(mUser.getUid());
			db_msg2.setStatus("50");
			addMessageRecord(db_msg2);
			return;
		} else {
			try {
				// The time is set before sending so the row saved in the finally block can be
				// found again by it.
				db_msg.setTime(System.currentTimeMillis() + "");
				XmppHelp.getInstance().sendMessage(mUser.getUid(),
						XmppHelp.getXMPPmessage(db_msg), null);
				// Status 99 is set only when sendMessage returns; any exception leaves 100.
				status = "99";
				db_msg.setStatus(status);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				status = "100";
				db_msg.setStatus(status);
			} catch (XMPPException e) {
				e.printStackTrace();
				status = "100";
				db_msg.setStatus(status);
			} catch (Exception e) {
				e.printStackTrace();
				status = "100";
				db_msg.setStatus(status);
			} finally {
				// Runs whatever the send outcome, so the message is saved and shown with status 99
				// or 100.
				db_msg.setFriend_id(mUser.getUid());
				db_msg.setUid(mUser.getUid());
				db_msg.setName(mUser.getName());
				db_msg.setRead_status("1");
				db_msg.setHeader_img(mUser.getHeader_img());
				try {
					Xmpp_DBHelp
							.getInstance(mContext, mUser_Config_O.getUid())
							.getDb()
							.save(db_msg);
					List<Message> msgs = Xmpp_DBHelp
							.getInstance(mContext, mUser_Config_O.getUid())
							.getChatRecord(mUser.getUid(), db_msg.getTime());
					if (!JavaUtil.isNull(msgs)) {
						db_msg.setId(msgs.get(0).getId());
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				addMessageRecord(db_msg);
			}
		}
	}
}
