/*
 * Fragment showing the friend list with a letter side bar, a second list filtered by a search box,
 * and red dots on the header and on the add popup. After the view is created it injects the
 * annotated views, builds both adapters and asks the application to fetch friends. The static
 * run_userOpenFire_GetFriendList copies UAreIn_Application.userfriendlist into the main adapter,
 * and onResume repeats that copy. The adapter and the badge views are static so that public static
 * methods can refresh them without an instance. Those methods do nothing while the fields are
 * still null.
 */
package com.zg.cq.yhy.uarein.ui.quanzi.f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.lanrator.bunn.unn.utils.view.sidebar.SideBar;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.widget.scan.decode.CaptureActivity;
import com.zg.cq.yhy.uarein.ui.quanzi.a.QuanZi_Add_A;
import com.zg.cq.yhy.uarein.ui.quanzi.ad.QuanZi_AD;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;
import com.zg.cq.yhy.uarein.ui.user.a.User_Other_Info_A;

import java.util.LinkedList;

public class QuanZi_F extends Fragment {
	/**
	 * Shared by every instance; created in onViewCreated and dismissed in onDestroy.
	 */
	public static Progress_Dialog mProgress_Dialog;
	/**
	 * Stays null until InitListView runs, and run_userOpenFire_GetFriendList skips the update
	 * until then.
	 */
	private static QuanZi_AD mQuanZi_AD;
	@ViewInject(R.id.f_quanzi_lv)
	private ListView m_lv;
	@ViewInject(R.id.f_quanzi_2_lv)
	private ListView m_2_lv;
	@ViewInject(R.id.f_quanzi_sb)
	private static SideBar m_sb;
	@ViewInject(R.id.f_quanzi_red_v)
	private static View m_quanzi_red_v;
	/**
	 * Not injected: this is looked up when the popup is first built, so updates to the popup's dot
	 * before then are ignored.
	 */
	private static View m_quanzi_add_red_v;
	@ViewInject(R.id.f_quanzi_sr_et)
	private EditText m_sr_et;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached because onViewCreated and every listener use the host activity as their Context.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_quanzi, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Must come first, since every @ViewInject field is null until this call fills it from the
		// inflated layout.
		ViewUtils.inject(this, view);
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		BuildCreate();
	}

	/**
	 * 程序的创建
	 */
	private void BuildCreate() {
		// Views and adapters are set up before the data load so later refreshes have an adapter to
		// fill.
		InitView();
		LoadData();
	}

	/**
	 * 界面初始化
	 */
	private void InitView() {
		InitSideBar();
		InitListView();
		InitEditText();
	}

	private void InitEditText() {
		m_sr_et.addTextChangedListener(new TextWatcher() {
			// Reused on each change: it is cleared, refilled and handed to the second adapter as
			// the same object.
			private LinkedList<User_O> templist = new LinkedList<User_O>();

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("s = " + s);
				JavaUtil.clearList(templist);
				// Keeps entries whose name contains the typed text, case-sensitively, and skips
				// names JavaUtil.isNull rejects; empty text keeps every named entry. For example,
				// "an" keeps "Jiang" but not "Anna".
				for (int i = 0; i < mQuanZi_AD.mDataList.size(); i++) {
					User_O tempobj = mQuanZi_AD.mDataList.get(i);
					if (!JavaUtil.isNull(tempobj.getName())) {
						if (s.toString().length() > 0) {
							if (tempobj.getName().contains(s.toString())) {
								templist.add(tempobj);
							}
						} else {
							templist.add(tempobj);
						}
					}
				}
				// Assigns templist itself, not a copy, so the second adapter and the watcher share
				// one list.
				mQuanZi_2_AD.mDataList = templist;
				mQuanZi_2_AD.notifyDataSetChanged();
			}
		});
	}

	private QuanZi_AD mQuanZi_2_AD;

	private void InitListView() {
		mQuanZi_AD = new QuanZi_AD(mContext);
		m_lv.setAdapter(mQuanZi_AD);
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, User_Other_Info_A.class);
				// Position indexes the main adapter's current list, which may be the application's
				// friend list object.
				intent.putExtra("uid", mQuanZi_AD.mDataList.get(position)
						.getUid());
				// onActivityResult does not handle request code 10009, so returning from the
				// profile changes nothing here.
				startActivityForResult(intent, 10009);
			}
		});

		// This adapter gets its data only from the search watcher.
		mQuanZi_2_AD = new QuanZi_AD(mContext);
		m_2_lv.setAdapter(mQuanZi_2_AD);
		m_2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, User_Other_Info_A.class);
				intent.putExtra("uid", mQuanZi_2_AD.mDataList.get(position)
						.getUid());
				startActivityForResult(intent, 10009);
			}
		});
	}

	private void InitSideBar() {
		m_sb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Scrolls the main list to the first entry whose py matches the touched letter by
				// JavaUtil.compareStr; with no match, the list does not move.
				for (int i = 0; i < mQuanZi_AD.mDataList.size(); i++) {
					if (JavaUtil.compareStr(mQuanZi_AD.mDataList.get(i)
							.getPy(), s)) {
						m_lv.setSelection(i);
						break;
					}
				}
			}
		});
		m_sb.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载数据
	 */
	private void LoadData() {
		UAreIn_Application.run_userOpenFire_GetFriendList(mContext);
		// Hides the header dot on load; onResume's UpdateQuanZiPoint may show it again.
		hintQuanZiAddPoint();
	}

	/**
	 * 好友网络请求数据完成后
	 */
	public static void run_userOpenFire_GetFriendList() {
		if (mQuanZi_AD != null) {
			// Shares the application's list object rather than copying it.
			mQuanZi_AD.mDataList = UAreIn_Application.userfriendlist;
			mQuanZi_AD.notifyDataSetChanged();
		}
	}

	/**
	 * The pop-point helpers act on the popup's dot, which exists only after the popup is first
	 * opened.
	 */
	private static void hintQuanZiPopPoint() {
		if (m_quanzi_add_red_v != null) {
			m_quanzi_add_red_v.setVisibility(View.INVISIBLE);
		}
	}

	private static void showQuanZiPopPoint() {
		if (m_quanzi_add_red_v != null) {
			m_quanzi_add_red_v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The add-point helpers act on the injected header dot.
	 */
	private static void hintQuanZiAddPoint() {
		if (m_quanzi_red_v != null) {
			m_quanzi_red_v.setVisibility(View.INVISIBLE);
		}
	}

	private static void showQuanZiAddPoint() {
		if (m_quanzi_red_v != null) {
			m_quanzi_red_v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新圈子界面的红点
	 */
	public static void UpdateQuanZiPoint() {
		// One flag drives both dots together: true shows both, false hides both.
		if (MessageType.Show_RedPoint) {
			showQuanZiAddPoint();
			showQuanZiPopPoint();
		} else {
			hintQuanZiAddPoint();
			hintQuanZiPopPoint();
		}
	}

	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		// When isExit() is true, only the base resume runs; otherwise the list and dots are
		// refreshed and this activity is recorded as mTopActivity.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			run_userOpenFire_GetFriendList();
			UpdateQuanZiPoint();
			UAreIn_Application.mTopActivity = getActivity();
			super.onResume();
		}
	}

	@Override
	public void onDestroy() {
		if (mProgress_Dialog != null)
			mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10010:
			// Returning from the add-friend screen clears the shared flag, whatever the result
			// code, then updates this fragment's dots and the home activity's.
			MessageType.Show_RedPoint = false;
			UpdateQuanZiPoint();
			Home_Main_A.UpdateQuanZiPoint();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 右上角+号的弹窗
	 */
	private PopupWindow madd_pop;

	@OnClick({ R.id.common_right, R.id.f_quanzi_qx_tv, R.id.f_quanzi_ssnr_ll })
	@SuppressLint("InflateParams")
	private void onClick(View v) {
		try {
			// Logs the id name cut from the view's toString after "app:id/"; any exception from
			// the cut is ignored so the click still runs.
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {

		}
		switch (v.getId()) {
		case R.id.common_right:
			// Built once on the first tap and reused, so later taps only show it again.
			if (madd_pop != null) {
				madd_pop.showAsDropDown(v);
			} else {
				View addpop = LayoutInflater.from(mContext).inflate(
						R.layout.pop_quanzi_add, null);
				View.OnClickListener popOnClick = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							LogUtils.v(v.toString().substring(
									v.toString().indexOf("app:id/") + 7,
									v.toString().length() - 1));
						} catch (Exception e) {

						}
						switch (v.getId()) {
						case R.id.pop_quanzi_add_sys_ll:
							startActivityForResult(new Intent(mContext,
									CaptureActivity.class), 10009);
							// madd_pop is already assigned here, because these clicks come from
							// the popup after it is shown.
							madd_pop.dismiss();
							break;
						case R.id.pop_quanzi_add_tjhy_ll:
							startActivityForResult(new Intent(mContext,
									QuanZi_Add_A.class), 10010);
							madd_pop.dismiss();
							break;
						}
					}
				};
				addpop.findViewById(R.id.pop_quanzi_add_sys_ll)
						.setOnClickListener(popOnClick);
				addpop.findViewById(R.id.pop_quanzi_add_tjhy_ll)
						.setOnClickListener(popOnClick);
				m_quanzi_add_red_v = addpop
						.findViewById(R.id.pop_quanzi_add_red_v);
				// One third of Base_A.app_widthPixels; for example, 1080 pixels gives a popup 360
				// pixels wide.
				madd_pop = new PopupWindow(addpop, Base_A.app_widthPixels / 3,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// A background plus focus lets the popup take touches and close on an outside tap
				// or back.
				madd_pop.setBackgroundDrawable(new BitmapDrawable());
				madd_pop.setFocusable(true);
				madd_pop.showAsDropDown(v);
				// The dot did not exist when UpdateQuanZiPoint last ran, so its state is applied
				// right after creation.
				if (MessageType.Show_RedPoint) {
					showQuanZiPopPoint();
				} else {
					hintQuanZiPopPoint();
				}
			}
			break;
		case R.id.f_quanzi_qx_tv:
			// Cancel shows the normal row again, hides the search row and hides the keyboard.
			m_nr_ll.setVisibility(View.VISIBLE);
			m_ss_ll.setVisibility(View.GONE);
			imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.f_quanzi_ssnr_ll:
			// Tapping the search area swaps in the search row and toggles the soft keyboard.
			m_ss_ll.setVisibility(View.VISIBLE);
			m_nr_ll.setVisibility(View.GONE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}

	private Context mContext;

	private InputMethodManager imm;

	@ViewInject(R.id.f_quanzi_nr_ll)
	private LinearLayout m_nr_ll;

	@ViewInject(R.id.f_quanzi_ss_ll)
	private LinearLayout m_ss_ll;

}
