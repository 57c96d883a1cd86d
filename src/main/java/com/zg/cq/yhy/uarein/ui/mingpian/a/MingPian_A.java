/*
 * Shows the user's own card, lets it be dragged and flung diagonally to send it, and polls the
 * server for nearby cards every five seconds. A fling ends in run_card_send, which retries on
 * server errors and sets isOver when the send is accepted. run_card_search posts each result to
 * MingPianHandler, which merges it through mergeLocalNet and queues the next search. Views,
 * counters and the list are static so the handler and callbacks can reach them, and isOut stops
 * the polling after destruction.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.ShareDialog2;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.mingpian.d.MingPian_O;
import com.zg.cq.yhy.uarein.ui.mingpian.r.MingPian_R;

import net.arnx.jsonic.JSON;

import java.util.ArrayList;

/**
 * 名片
 */
@ContentView(R.layout.a_mingpian)
public class MingPian_A extends Base_A {

	/**
	 * Static so MingPianHandler and the static search callbacks can hide, show and re-layout the
	 * card.
	 */
	@ViewInject(R.id.a_mingpian_ll)
	static LinearLayout a_mingpian_ll;

	@ViewInject(R.id.a_mingpian_name_tv)
	private TextView a_mingpian_name_tv;

	@ViewInject(R.id.a_mingpian_zw_tv)
	private TextView a_mingpian_zw_tv;

	@ViewInject(R.id.a_mingpian_gs_tv)
	private TextView a_mingpian_gs_tv;

	@ViewInject(R.id.a_mingpian_hy_tv)
	private TextView a_mingpian_hy_tv;

	@ViewInject(R.id.a_mingpian_dz_tv)
	private TextView a_mingpian_dz_tv;

	@ViewInject(R.id.a_mingpian_info_ll)
	private LinearLayout a_mingpian_info_ll;

	@ViewInject(R.id.a_mingpian_nub_tv)
	static TextView a_mingpian_nub_tv;

	/**
	 * Resting bounds of the card, captured on the first press. All four at 0 means they are not
	 * yet captured. They are used to put the card back after a failed send or search.
	 */
	static int firstLeft;

	static int firstTop;

	static int firstRight;

	static int firstBottom;

	@ViewInject(R.id.a_mingpian_possbar_ll)
	static LinearLayout a_mingpian_possbar_ll;

	/** 本地缓存已经一拍过的人*/
	public static ArrayList<MingPian_O> mMP_Local_List = new ArrayList<MingPian_O>();

// 中间值
	static Context context = null;

	static Handler handler = new MingPianHandler();

	/**
	 * Count of card-send retries after a server error. It is reset when a send succeeds, when
	 * sending gives up, or when the handler finds no local cards.
	 */
	static int run_nub = 0;

	/**
	 * Set when the server accepts a send; MingPianHandler clears it when it opens the card list.
	 */
	static boolean isOver = false;

	/**
	 * Set in onDestroy so that a queued run_card_search returns without a request.
	 */
	private static boolean isOut = false;

	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_mingpian_list_ll, R.id.a_mingpian_fx_iv, R.id.a_mingpian_info_ll })
	private void onClick(View v) {
		try {
			// Logs the id name cut from the view's text form; any exception while cutting it is
			// ignored.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {

		}

		switch (v.getId()) {

		case R.id.common_left:// 后退
		case R.id.common_right:
			finish(0, getIntent());
			break;

		case R.id.a_mingpian_list_ll:// 名片列表
			startActivityForResult(new Intent(context, MingPian_List_A.class), 10009);
			break;

		case R.id.a_mingpian_fx_iv:// 分享
			// The share dialog is built once, on the first tap, with the user's uid in its
			// address, and then reused.
			if (shareDialog2 == null)
				shareDialog2 = new ShareDialog2(mContext, "http://www.cardapp.example/index/card-uid-" + mUser_Config_O.getUid());
			shareDialog2.show();
			break;

		}
	}

	/**
	 * 合并算法<br>
	 * 1. 先把隔太久的人给去掉<br>
	 * 2. 把同一个显示中的，就是已经再次照到的人，也去掉<br>
	 * 3. 把两个列表合并<br>
	 * @param mMP_Net_List
	 */
	static void mergeLocalNet(ArrayList<MingPian_O> mMP_Net_List) {

		// Step 1: each local entry ages by 5 and is kept only while at most 420 (60*7). An entry
		// at 415 becomes 420 and stays; one at 420 becomes 425 and is dropped.
		ArrayList<MingPian_O> templist = new ArrayList<MingPian_O>();
		for (MingPian_O local_list : mMP_Local_List) {
			local_list.times += 5;
			if (local_list.times <= 60 * 7)
				templist.add(local_list);
		}
		// The local list is refilled with the survivors before deduplication, so net entries are
		// compared only against them. templist still holds the survivors and receives the new
		// entries.
		JavaUtil.clearList(mMP_Local_List);
		mMP_Local_List.addAll(templist);

		// 排重
		for (MingPian_O net_list : mMP_Net_List) {
			// When nothing local survived, every net entry is taken at once and the loop ends.
			if (JavaUtil.isNull(mMP_Local_List)) {
				templist.addAll(mMP_Net_List);
				break;
			}

			int i = 0;
			for (; i < mMP_Local_List.size(); i++) {
				if (JavaUtil.compareStr(net_list.getUid(), mMP_Local_List.get(i).getUid())) {
					break;
				}
			}

			// The scan reached the end without a uid match, so this net entry is new. A matching
			// net entry is skipped, and the local one keeps its age.
			if (i == mMP_Local_List.size()) {
				templist.add(net_list);
			}

		}
		JavaUtil.clearList(mMP_Local_List);
		mMP_Local_List.addAll(templist);
		// clearList is also applied to the caller's list and to templist once their entries are
		// copied into mMP_Local_List.
		JavaUtil.clearList(mMP_Net_List);
		JavaUtil.clearList(templist);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOut = false;
		BuildCreate();
	}

	@Override
	protected void onResume() {
		// While the application is exiting no search is queued; otherwise each resume queues one
		// more delayed search.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			LoadData();// 加载数据
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	/** 视图层初始 */
	private void BuildCreate() {

		// Stores the activity context in the static field used by the handler, the toasts and the
		// list intents.
		context = mContext;
		InitView();
	}

	private void InitView() {
		a_mingpian_name_tv.setText(mUser_Config_O.getName());
		a_mingpian_zw_tv.setText(mUser_Config_O.getCalling_str());
		a_mingpian_gs_tv.setText(mUser_Config_O.getCompany_name());
		a_mingpian_hy_tv.setText(mUser_Config_O.getIndustry_str());
		a_mingpian_dz_tv.setText(mUser_Config_O.getCompany_address());
		InitMP();
	}

	private int viewMode = 0;

	private void InitMP() {
		a_mingpian_ll.setOnTouchListener(new View.OnTouchListener() {

			int lastX;

			int lastY;

			int left;

			int top;

			int right;

			int bottom;

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				int ea = event.getAction();
				Log.i("TAG", "Touch:" + ea);

				switch (ea) {
				case MotionEvent.ACTION_DOWN: // 按下
					// Records the resting bounds only on the first press, so later presses do not
					// overwrite them with a dragged position.
					if (firstLeft == 0 && firstTop == 0 && firstRight == 0 && firstBottom == 0) {
						firstLeft = a_mingpian_ll.getLeft();
						firstTop = a_mingpian_ll.getTop();
						firstRight = a_mingpian_ll.getRight();
						firstBottom = a_mingpian_ll.getBottom();

						Log.i("", "firstLeft：" + firstLeft + ", firstTop：" + firstTop + ", firstRight：" + firstRight + ", firstBottom：" + firstBottom);
					}
					lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
					lastY = (int) event.getRawY();
					left = v.getLeft();
					top = v.getTop();
					break;

				case MotionEvent.ACTION_MOVE:
					// Moves the card by the raw finger delta since the last event, then clamps it
					// inside app_widthPixels by app_heightPixels while keeping its size. For
					// example, left -15 becomes 0 and right becomes the card width.
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;

					left = v.getLeft() + dx;
					top = v.getTop() + dy;
					right = v.getRight() + dx;
					bottom = v.getBottom() + dy;

					if (left < 0) {
						left = 0;
						right = left + v.getWidth();
					}

					if (right > app_widthPixels) {
						right = app_widthPixels;
						left = right - v.getWidth();
					}

					if (top < 0) {
						top = 0;
						bottom = top + v.getHeight();
					}

					if (bottom > app_heightPixels) {
						bottom = app_heightPixels;
						top = bottom - v.getHeight();
					}

					v.layout(left, top, right, bottom);

					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();

					break;

				case MotionEvent.ACTION_UP:
					// left and top hold the position at the press or after the last drag, measured
					// from the captured resting bounds.
					int moveX = left - firstLeft;
					int moveY = top - firstTop;

					int fromXDelta = 0;
					int toXDelta = -moveX;
					int fromYDelta = 0;
					int toYDelta = -moveY;
					viewMode = 0;
					// A release within 10 px of rest on both axes sends nothing. Otherwise only a
					// move of at least 10 px on both axes picks one of the four diagonal
					// directions, so moveX 30 with moveY 5 matches no branch and leaves viewMode
					// at 0.
					if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
						viewMode = 0;

						fromXDelta = 0;
						toXDelta = -moveX;
						fromYDelta = 0;
						toYDelta = -moveY;
					} else if (moveX <= -10 && moveY <= -10) {
						viewMode = 1;

						fromXDelta = 0;
						// The fling travels four times the last raw touch coordinate in the chosen
						// direction; lastX 200 gives -800.
						toXDelta = -lastX * 4;
						fromYDelta = 0;
						toYDelta = -lastY * 4;
					} else if (moveX >= 10 && moveY <= -10) {
						viewMode = 2;

						fromXDelta = 0;
						toXDelta = lastX * 4;
						fromYDelta = 0;
						toYDelta = -lastY * 4;
					} else if (moveX <= -10 && moveY >= 10) {
						viewMode = 3;

						fromXDelta = 0;
						toXDelta = -lastX * 4;
						fromYDelta = 0;
						toYDelta = lastY * 4;
					} else if (moveX >= 10 && moveY >= 10) {
						viewMode = 4;

						fromXDelta = 0;
						toXDelta = lastX * 4;
						fromYDelta = 0;
						toYDelta = lastY * 4;
					}

					// With no fling, the card stays where it was dropped and nothing is sent.
					if (viewMode == 0)
						break;

					TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
					anim.setDuration(1000);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// When the one-second fling ends, the card is hidden and the progress
							// bar is shown while the card is sent.
							if (viewMode != 0) {

								a_mingpian_ll.setVisibility(View.GONE);
								a_mingpian_ll.clearAnimation();

								a_mingpian_possbar_ll.setVisibility(View.VISIBLE);
								run_card_send();
							}
						}
					});

					v.startAnimation(anim);
					anim.startNow();

					break;
				}
				return false;
			}

		});
	}

	/** 网络层加载数据 */
	private void LoadData() {
		// The first search runs five seconds after resume; later searches are queued by
		// MingPianHandler.
		a_mingpian_ll.postDelayed(new Runnable() {
			@Override
			public void run() {
				run_card_search();
			}
		}, 5000);
	}

	/**
	 * 上传本人的甩一甩<br>
	 */
	private void run_card_send() {
		String method = "card-send";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// param
		String r_now_gps_latitude = "29.263492";
		String r_now_gps_longitude = "106.638351";

		Base_R.getParam(params, "now_gps_latitude", r_now_gps_latitude);
		Base_R.getParam(params, "now_gps_longitude", r_now_gps_longitude);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(context, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);

				Base_R.setListener(context, null, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onSuccess(String result) {
						run_nub = 0;
						isOver = true;
					}

					@Override
					public void onError(String message, Base_O mbase) {
						// Each server error triggers a resend until run_nub reaches 10. Errors at
						// run_nub 0 through 9 resend, so the 11th failed send shows the toast,
						// resets the counter and restores the card.
						if (run_nub >= 10) {
							Toast.makeText(context, R.string.api_net_send_failure, Toast.LENGTH_SHORT).show();
							run_nub = 0;// 继续扫描
							a_mingpian_possbar_ll.setVisibility(View.GONE);
							a_mingpian_ll.setVisibility(View.VISIBLE);

							if (firstLeft != 0 && firstTop != 0 && firstRight != 0 && firstBottom != 0)
								a_mingpian_ll.layout(firstLeft, firstTop, firstRight, firstBottom);
						} else {
							run_nub++;
							run_card_send();
						}
					}
				});
			}
		});
	}

	/**
	 * 拍重力感应<br>
	 */
	static void run_card_search() {
		// Returns without a request once the activity is destroyed, which ends the five-second
		// chain.
		if (isOut)
			return;
		String method = "card-search";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// param
		String r_la = "29.263492";
		String r_lo = "106.638351";
		Base_R.getParam(params, "la", r_la);
		Base_R.getParam(params, "lo", r_lo);

		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);

				Base_R.setListener(null, null, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onSuccess(String result) {
						// 把结果放在Handler里给activity来显示
						MingPian_R mdata = JSON.decode(result, MingPian_R.class);
						Message msg = new Message();
						msg.what = 0;
						msg.obj = mdata.getData();
						handler.sendMessage(msg);
					}

					@Override
					public void onError(String message, Base_O mbase) {
						// On a server error, a pending jump to the list is cancelled and the card
						// is restored. what 1 then makes the handler queue the next search.
						isOver = false;
						a_mingpian_possbar_ll.setVisibility(View.GONE);
						a_mingpian_ll.setVisibility(View.VISIBLE);

						if (firstLeft != 0 && firstTop != 0 && firstRight != 0 && firstBottom != 0)
							a_mingpian_ll.layout(firstLeft, firstTop, firstRight, firstBottom);

						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isOut = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
