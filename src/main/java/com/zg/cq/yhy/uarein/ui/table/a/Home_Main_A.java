package com.zg.cq.yhy.uarein.ui.table.a;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.ui.chat.f.Chat_F;
import com.zg.cq.yhy.uarein.ui.quanzi.f.QuanZi_F;
import com.zg.cq.yhy.uarein.ui.user.f.User_Home_F;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

/**
 * 旧版首页：对话、圈子、我 三个页签；对话页签显示未读消息数，圈子页签显示好友申请红点
 */
@ContentView(R.layout.a_home_main)
public class Home_Main_A extends Base_A {

	/**
	 * 正在显示的首页，供静态的角标更新使用；没有首页时为 null
	 */
	private static Home_Main_A mHome_Main_A;

	private static final String[] TAGS = { "chat", "quanzi", "user" };

	@ViewInject(R.id.a_home_main_chat_tv)
	private TextView m_chat_tv;
	@ViewInject(R.id.a_home_main_chat_nub_tv)
	private TextView m_chat_nub_tv;// 未读消息数
	@ViewInject(R.id.a_home_main_quanzi_tv)
	private TextView m_quanzi_tv;
	@ViewInject(R.id.a_home_main_quanzi_red_v)
	private View m_quanzi_red_v;// 好友申请红点
	@ViewInject(R.id.a_home_main_user_tv)
	private TextView m_user_tv;

	private Fragment[] mFragments = new Fragment[3];

	@OnClick({ R.id.a_home_main_chat_rl, R.id.a_home_main_quanzi_rl, R.id.a_home_main_user_rl })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.a_home_main_chat_rl:
			ShowTab(0);
			break;
		case R.id.a_home_main_quanzi_rl:
			ShowTab(1);
			break;
		case R.id.a_home_main_user_rl:
			ShowTab(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHome_Main_A = this;
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
	}

	/**
	 * 三个页签的 Fragment 都加入容器，切换时只显示和隐藏
	 */
	private void InitView() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < TAGS.length; i++) {
			mFragments[i] = fm.findFragmentByTag(TAGS[i]);
			if (mFragments[i] == null) {
				switch (i) {
				case 0:
					mFragments[i] = new Chat_F();
					break;
				case 1:
					mFragments[i] = new QuanZi_F();
					break;
				default:
					mFragments[i] = new User_Home_F();
					break;
				}
				ft.add(R.id.a_home_main_fl, mFragments[i], TAGS[i]);
			}
		}
		ft.commit();
		ShowTab(0);
	}

	private void ShowTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < mFragments.length; i++) {
			if (i == index) {
				ft.show(mFragments[i]);
			} else {
				ft.hide(mFragments[i]);
			}
		}
		ft.commit();
		TextView[] tabs = { m_chat_tv, m_quanzi_tv, m_user_tv };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.zt_uarein_lanse : R.color.zt_uarein_heise));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 回到首页时，返回键先询问是否退出
		UAreIn_Application.ShowExitDialog = true;
		UpdateNubPoint();
		UpdateQuanZiPoint();
	}

	@Override
	public void onBackPressed() {
		if (!UAreIn_Application.ShowExitDialog) {
			super.onBackPressed();
			return;
		}
		AndroidUtil.showTowButton(mContext, true, R.drawable.ic_launcher, getString(R.string.common_wxts),
				getString(R.string.home_main_qdtc), getString(R.string.common_qx), getString(R.string.common_qd), null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		if (mHome_Main_A == this) {
			mHome_Main_A = null;
		}
		super.onDestroy();
	}

	/**
	 * 更新对话页签的未读消息数
	 */
	public static void UpdateNubPoint() {
		if (mHome_Main_A == null || mUser_Config_O == null || JavaUtil.isNull(mUser_Config_O.getUid()))
			return;
		int total = Xmpp_DBHelp.getInstance(mHome_Main_A, mUser_Config_O.getUid()).getUnreadTotal();
		if (total > 0) {
			mHome_Main_A.m_chat_nub_tv.setText(total + "");
			mHome_Main_A.m_chat_nub_tv.setVisibility(View.VISIBLE);
		} else {
			mHome_Main_A.m_chat_nub_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * 有未处理的好友申请时在圈子页签显示红点
	 */
	public static void UpdateQuanZiPoint() {
		if (mHome_Main_A == null)
			return;
		mHome_Main_A.m_quanzi_red_v.setVisibility(MessageType.Show_RedPoint ? View.VISIBLE : View.GONE);
	}
}
