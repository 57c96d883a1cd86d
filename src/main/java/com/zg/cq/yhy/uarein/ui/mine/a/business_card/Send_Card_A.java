/*
 * Lets the user hand out their own card in one of five modes picked from a bottom bar, then shows
 * the cards other users send back as an animated, swipeable stack. A swipe of the own card runs
 * do_function; in mode 2 a shake above twice gravity does the same. Modes 1 and 2 post the card
 * and, on success, start a thread that triggers a search every five seconds; modes 3 and 4 hand a
 * web page to WeixinShareManager; mode 5 opens a phone-number panel. Search results are filtered
 * by uid, their header images preloaded and queued in card_waiting_list, which a second thread
 * drains one card per second whenever no entry animation runs. stackList holds the received cards
 * and card_stack_index marks the top one, so swipes, the back button and accept requests move that
 * index in step with card_stack's child views, and both polling loops end once destroy sets
 * cancel_search.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.business_card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.mine.d.Send_Card_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search.Card;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search.Card_Data;
import com.zg.cq.yhy.uarein.utils.tencent.weixin.WeixinShareManager;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;
import com.zg.cq.yhy.uarein.widget.MyFrameLayout;
import com.zg.cq.yhy.uarein.widget.flingswipe.OnSwipeListener;
import com.zg.cq.yhy.uarein.widget.flingswipe.SwipeCardListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * Gets the realm instance, the Toast helper and the initView, initData and destroy hooks from
 * BaseActivity; initUI uses the screen size that initView measures, so initView has to run first.
 */
public class Send_Card_A extends BaseActivity {
	private final static String TAG = "发明片";

	/**
	 * Share payload filled by initShareContent from the current user; being static, these keep
	 * their last values across instances and when no user is found.
	 */
	private static String share_title;
	private static String share_content;
	private static String share_picUrl;
	/**
	 * Share link made of WeixinShareManager's base URL with the user's uid appended; public,
	 * unlike the other three share fields.
	 */
	public static String share_netUrl;

	private Context mContext;

	private SystemConfig systemConfig;

	/**
	 * The realm User row whose uid matches the configured uid; null when either is missing, in
	 * which case bind_my_card_data leaves the own card unbound.
	 */
	private User user;

	/**
	 * Wraps the current user for bind_my_card_data, which reads only its user.
	 */
	private Send_Card_O m_send_card_o;

	/**
	 * Full display size in pixels from getWindowParams; screenW drives card width and centering,
	 * and both values are handed to the own card's swipe listener when setListener builds it.
	 */
	private int screenW;
	private int screenH;
	/**
	 * Height of the background view, known only after the first layout pass; every vertical card
	 * slot is derived from it.
	 */
	private int parentH;

	private View exit_btn;
	private View swipe_back_btn;
	private View my_card;
	private MyFrameLayout card_stack;
	private ImageView face_to_face_iv;
	private ImageView shake_iv;
	private ImageView weixin_iv;
	private ImageView circle_iv;
	private ImageView msg_iv;
	private TextView face_to_face_tv;
	private TextView shake_tv;
	private TextView weixin_tv;
	private TextView circle_tv;
	private TextView msg_tv;
	private TextView face_to_face_red_tv;
	private View backgroud;
	private TextView tip_tv;
	private View loading;
	private TextView loading_tv;
	private ImageView loading_iv;
	private View msg;
	private EditText msg_et;
	private View msg_btn;

	/**
	 * Resting Y of the message panel, centered in the background; the panel flies off the top when
	 * sent and is put back here afterwards.
	 */
	private float msg_Y;
	/**
	 * X of every card slot and the Y of the four stack slots; each deeper slot sits cardPadding
	 * pixels lower, so the cards behind peek out below the top one.
	 */
	int topCardX;
	int topCardY;
	int secondCardY;
	int thirdCardY;
	int fourthCardY;
	int cardPadding;
	/**
	 * Selectors for the card's height-to-width ratio used by initUI; card_size_ratio is never
	 * reassigned, so 7x10 applies.
	 */
	private final int CARD_SIZE_7X10 = 1;
	private final int CARD_SIZE_4X5 = 2;
	private final int CARD_SIZE_3X4 = 3;
	private int card_size_ratio = CARD_SIZE_7X10;

	/**
	 * Selectors for card width as a fraction of screen width; card_width_ratio is never
	 * reassigned, so the card is three quarters of the screen wide.
	 */
	private final int CARD_WIDTH_3X4 = 1;
	private final int CARD_WIDTH_4X5 = 2;
	private int card_width_ratio = CARD_WIDTH_3X4;

	/**
	 * Scale per stack depth, the top card at 1.0 and each deeper slot 0.025 smaller; the animators
	 * also use the literals 0.975f, 0.95f and 0.925f directly, so a change here must be mirrored
	 * there.
	 */
	final float scale_3 = 1.0f;// 第3张卡片
	final float scale_2 = 0.975f;
	final float scale_1 = 0.95f;
	final float scale_0 = 0.925f;

	/**
	 * Only the fourth slot is faded to half opacity; a view moved there is removed when its
	 * animation ends.
	 */
	final float alpha_0 = 0.5f;
	final float alpha_1 = 1f;
	final float alpha_2 = 1f;
	final float alpha_3 = 1f;

	/**
	 * Index in stackList of the card on top: -1 until the first card arrives, then raised by each
	 * swipe out and lowered by the back button and by accept_card.
	 */
	private int card_stack_index = -1;// 顶层名片指标

	/**
	 * Card size in pixels from initUI, applied to the own card and to every inflated stack card.
	 */
	private int cardViewW;
	private int cardViewH;

	/**
	 * False while a new card's entry animation runs; the one-second drain loop only posts when
	 * this is true, so entries never overlap.
	 */
	private boolean is_card_come_ready = true;
	/**
	 * True from the own-card swipe in mode 1 or 2 until a card starts entering or the send fails;
	 * selectMode uses it to show the loading view again on returning to those modes.
	 */
	private boolean is_search_card_loading;

	/**
	 * Set once the first card begins entering and never cleared here, so from then on modes 1 and
	 * 2 show the stack instead of the own card.
	 */
	private boolean has_search_card = false;

	/**
	 * True while a share hand-off is pending; cleared by the share failure callback and by onStop,
	 * and read by selectMode to keep the loading view up.
	 */
	private boolean is_jumping_weixin = false;
	private boolean is_jumping_circle = false;

	/**
	 * Created on the first share and reused after that.
	 */
	private WeixinShareManager wsm;

	/**
	 * 1：面对面
	 * 2：摇一摇
	 * 3：微信分享
	 * 4：朋友圈分享
	 * 5：短信分享
	 */
	private int mode = 1;

	/**
	 * Every card view inflated so far; add_card reuses any that currently has no parent, so views
	 * removed from the stack are recycled instead of inflated again.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();// 缓存名片视图
	/**
	 * Received cards not yet accepted, ordered so that card_stack_index points at the top card,
	 * lower indexes are cards swiped past and higher ones still wait underneath.
	 */
	private ArrayList<Send_Card_O> stackList = new ArrayList<Send_Card_O>();// 堆的列表

	/**
	 * 同步列表
	 */
	public List<Send_Card_O> card_waiting_list = Collections.synchronizedList(new ArrayList<Send_Card_O>());

	/**
	 * Uids already taken from search responses, so the five-second polling never queues the same
	 * card twice; only read and written in search_card's success callback.
	 */
	public List<String> card_search_list = new ArrayList<String>();// 非同步的名片搜索列表

	/**
	 * 是否取消搜索
	 */
	private boolean cancel_search = false;

	@Override
	protected int getLayoutId() {
		return R.layout.pop_send_card;
	}

	/**
	 * mContext is set first because getWindowParams casts it to Activity, and getWindowParams runs
	 * before setListener because the own card's SwipeCardListener takes screenW and screenH when
	 * it is built.
	 */
	@Override
	protected void initView() {
		mContext = this;

		getWindowParams();
		findView();
		setListener();
	}

	/**
	 * initUI runs before initShareContent so the own card is bound as soon as the user is known;
	 * the static share fields are filled afterwards.
	 */
	@Override
	protected void initData() {
		systemConfig = MainApplication.systemConfig;
		if (systemConfig != null) {
			// user stays null when there is no systemConfig; initShareContent then leaves the share fields unset.
			user = realm.where(User.class).equalTo("uid", systemConfig.getUid()).findFirst();
		}
		initUI();
		initShareContent();
	}

	/**
	 * Example: a user named Ann in industry Retail gives the title "Ann  Retail", with two spaces
	 * between.
	 */
	private void initShareContent() {
		if (user == null) {
			return;
		}
		share_title = user.getName() + "  " + user.getIndustry_str();
		share_content = getString(R.string.app_send_card_send_you_card);
		share_picUrl = user.getHeader_img();
		share_netUrl = WeixinShareManager.getUrl() + user.getUid();
	}

	/**
	 * All lookups happen once here; setListener and initUI dereference these fields, so this must
	 * run before both.
	 */
	private void findView() {
		exit_btn = findViewById(R.id.pop_send_card_exit_iv);
		my_card = findViewById(R.id.pop_send_card_card);
		card_stack = (MyFrameLayout) findViewById(R.id.pop_send_card_stack_mfl);
		swipe_back_btn = findViewById(R.id.pop_send_card_swipe_back_iv);
		msg = findViewById(R.id.pop_send_card_msg);
		msg_et = (EditText) findViewById(R.id.msg_et);
		msg_btn = findViewById(R.id.msg_tv);

		face_to_face_iv = (ImageView) findViewById(R.id.pop_send_card_face_to_face_iv);
		face_to_face_tv = (TextView) findViewById(R.id.pop_send_card_face_to_face_tv);

		shake_iv = (ImageView) findViewById(R.id.pop_send_card_shake_iv);
		shake_tv = (TextView) findViewById(R.id.pop_send_card_shake_tv);

		weixin_iv = (ImageView) findViewById(R.id.pop_send_card_weixin_iv);
		weixin_tv = (TextView) findViewById(R.id.pop_send_card_weixin_tv);

		circle_iv = (ImageView) findViewById(R.id.pop_send_card_circle_iv);
		circle_tv = (TextView) findViewById(R.id.pop_send_card_circle_tv);

		msg_iv = (ImageView) findViewById(R.id.pop_send_card_msg_iv);
		msg_tv = (TextView) findViewById(R.id.pop_send_card_msg_tv);

		backgroud = findViewById(R.id.pop_send_card_clip_bg);
		face_to_face_red_tv = (TextView) findViewById(R.id.pop_send_card_face_to_face_red_tv);
		tip_tv = (TextView) findViewById(R.id.pop_send_card_tip_tv);
		loading_tv = (TextView) findViewById(R.id.loading_tv);
		loading_iv = (ImageView) findViewById(R.id.loading_iv);
		loading = findViewById(R.id.pop_a_send_card_loading);
	}

	/**
	 * Each mode button repaints all five icons and labels, with only the chosen one in its
	 * selected image and blue, then stores mode and lets selectMode rebuild that mode's view
	 * state.
	 */
	private void setListener() {
		exit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 面对面
		findViewById(R.id.pop_send_card_face_to_face_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No tip text is set here; when the own card comes back, resetMyCardPostion writes
				// the face-to-face tip for mode 1.
				face_to_face_iv.setImageResource(R.mipmap.pop_send_card_face_to_face_selected);
				face_to_face_tv.setTextColor(mContext.getResources().getColor(R.color.zt_blue));
				shake_iv.setImageResource(R.mipmap.pop_send_card_shake);
				shake_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				weixin_iv.setImageResource(R.mipmap.pop_send_card_share_weixin);
				weixin_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				circle_iv.setImageResource(R.mipmap.pop_send_card_share_circle);
				circle_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				msg_iv.setImageResource(R.mipmap.pop_send_card_share_msg);
				msg_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				mode = 1;
				selectMode();
			}
		});
		// 摇一摇
		findViewById(R.id.pop_send_card_shake_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				face_to_face_iv.setImageResource(R.mipmap.pop_send_card_face_to_face);
				face_to_face_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				shake_iv.setImageResource(R.mipmap.pop_send_card_shake_selected);
				shake_tv.setTextColor(mContext.getResources().getColor(R.color.zt_blue));
				weixin_iv.setImageResource(R.mipmap.pop_send_card_share_weixin);
				weixin_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				circle_iv.setImageResource(R.mipmap.pop_send_card_share_circle);
				circle_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				msg_iv.setImageResource(R.mipmap.pop_send_card_share_msg);
				msg_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				// resetMyCardPostion has no case for mode 2, so the shake tip must be written here
				// before selectMode runs.
				tip_tv.setText(mContext.getResources().getString(R.string.app_send_card_shake_tip));
				mode = 2;
				selectMode();
			}
		});

		// 微信
		findViewById(R.id.pop_send_card_weixin_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				face_to_face_iv.setImageResource(R.mipmap.pop_send_card_face_to_face);
				face_to_face_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				shake_iv.setImageResource(R.mipmap.pop_send_card_shake);
				shake_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				weixin_iv.setImageResource(R.mipmap.pop_send_card_share_weixin_selected);
				weixin_tv.setTextColor(mContext.getResources().getColor(R.color.zt_blue));
				circle_iv.setImageResource(R.mipmap.pop_send_card_share_circle);
				circle_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				msg_iv.setImageResource(R.mipmap.pop_send_card_share_msg);
				msg_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				mode = 3;
				selectMode();
			}
		});

		// 朋友圈
		findViewById(R.id.pop_send_card_circle_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				face_to_face_iv.setImageResource(R.mipmap.pop_send_card_face_to_face);
				face_to_face_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				shake_iv.setImageResource(R.mipmap.pop_send_card_shake);
				shake_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				weixin_iv.setImageResource(R.mipmap.pop_send_card_share_weixin);
				weixin_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				circle_iv.setImageResource(R.mipmap.pop_send_card_share_circle_selected);
				circle_tv.setTextColor(mContext.getResources().getColor(R.color.zt_blue));
				msg_iv.setImageResource(R.mipmap.pop_send_card_share_msg);
				msg_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				mode = 4;
				selectMode();

			}
		});

		// 短信
		findViewById(R.id.pop_send_card_msg_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				face_to_face_iv.setImageResource(R.mipmap.pop_send_card_face_to_face);
				face_to_face_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				shake_iv.setImageResource(R.mipmap.pop_send_card_shake);
				shake_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				weixin_iv.setImageResource(R.mipmap.pop_send_card_share_weixin);
				weixin_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				circle_iv.setImageResource(R.mipmap.pop_send_card_share_circle);
				circle_tv.setTextColor(mContext.getResources().getColor(R.color.zt_white));
				msg_iv.setImageResource(R.mipmap.pop_send_card_share_msg_selected);
				msg_tv.setTextColor(mContext.getResources().getColor(R.color.zt_blue));
				mode = 5;
				selectMode();
			}
		});

		// 回退
		swipe_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back needs a card before the top one, so nothing happens at index 0 or
				// before any card has arrived.
				if (card_stack_index > 0) {
					card_back();
				}
			}
		});

		// 名片
		my_card.setOnTouchListener(new SwipeCardListener(my_card, screenW, screenH, new OnSwipeListener() {

			// Any swipe of the own card, whatever is_collect reports, triggers the current mode's
			// action.
			@Override
			public void onSwipeCardout(boolean is_collect) {
				do_function();
			}
		}));

		// An empty phone field only shows a toast; otherwise the request is sent, the keyboard
		// hidden and the panel animated away.
		msg_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (msg_et.getText().length() == 0) {
					Toast(getString(R.string.app_send_card_enter_phone));
					return;
				}
				msg_share(msg_et.getText().toString());
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(msg_et.getWindowToken(), 0);
				// The end listener returns the panel to its hidden start state (centered, scale 0,
				// gone, inputs visible and cleared) so msg_in can open it again, then brings the
				// own card back.
				msg_send(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// A view's animator keeps its listener across later animate() calls, so it
						// is cleared before anything else animates the panel; the other end
						// callbacks clear theirs for the same reason.
						msg.animate().setListener(null);

						msg.setY(msg_Y);
						msg.setScaleX(0);
						msg.setScaleY(0);
						msg.setVisibility(View.GONE);
						msg_et.setVisibility(View.VISIBLE);
						msg_btn.setVisibility(View.VISIBLE);
						msg_et.setText("");
						resetMyCardPostion();
					}
				});
			}
		});
	}

	/**
	 * 短信分享
	 */
	private void msg_share(String phone) {
		// Posts the phone number to the text-message share endpoint; the three callbacks only
		// report the outcome with a toast and never touch the panel, which the caller has already
		// animated away.
		NetAction.contacts_msgShareSend(new NetCallback() {

			@Override
			public void onNormal(String response, int id) {
				LogUtils.i("--------------------短信分享成功----------------------");
				Toast(getString(R.string.app_send_card_msg_share_success));
			}

			@Override
			public void unNormal(String response, int id) {
				// A rejection body is decoded as Base_Entity and its code_str is shown to the
				// user.
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				String code = base_entity.getCode();
				String code_str = base_entity.getCode_str();
				LogUtils.i("短信分享失败 code  " + code + " code_str " + code_str);
				Toast(code_str);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Toast(getString(R.string.app_com_net_timeout));
			}
		}, phone);
	}

	/**
	 * Computes card size and horizontal position at once, defers the vertical layout until the
	 * background is measured, and starts with only the own card visible and the stack, back
	 * button, loading view and message panel hidden.
	 */
	private void initUI() {

		switch (card_width_ratio) {
		case CARD_WIDTH_3X4:
			cardViewW = screenW / 4 * 3;
			break;

		case CARD_WIDTH_4X5:
			cardViewW = screenW / 5 * 4;
			break;
		}

		switch (card_size_ratio) {
		case CARD_SIZE_7X10:
			// Integer math rounds at each division. Example with screenW 1080: width 1080 / 4 * 3
			// = 810, height 810 / 7 * 10 = 1150, since 810 / 7 truncates to 115.
			cardViewH = cardViewW / 7 * 10;
			break;

		case CARD_SIZE_4X5:
			cardViewH = cardViewW / 4 * 5;
			break;

		case CARD_SIZE_3X4:
			cardViewH = cardViewW / 3 * 4;
			break;
		}

		// Centers the card: screenW 1080 and width 810 give 135.
		topCardX = (screenW - cardViewW) / 2;

		// Heights are zero before layout, so the vertical slots, the tip and back-button position
		// and the message panel's rest position are all computed in the first global layout
		// callback.
		backgroud.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onGlobalLayout() {
				parentH = backgroud.getHeight();

				// Example: parentH 1600 and card height 1150 give topCardY 225, cardPadding 1150 /
				// 35 = 32, and the lower slots at 257, 289 and 321.
				topCardY = (parentH - cardViewH) / 2;
				cardPadding = cardViewH / 35;
				secondCardY = topCardY + cardPadding;
				thirdCardY = topCardY + (cardPadding * 2);
				fourthCardY = topCardY + (cardPadding * 3);
				// bottom is the lower edge of the smallest, deepest card (321 + (int) (1150 *
				// 0.925) = 1384 in the example); the tip and back button are centered in the space
				// left below it.
				int bottom = fourthCardY + (int) (cardViewH * scale_0);
				int tip_top_margin = (parentH - (bottom) - tip_tv.getHeight()) / 2;
				swipe_back_btn.setY(bottom + tip_top_margin);
				swipe_back_btn.setX(screenW / 20);
				tip_tv.setY(bottom + tip_top_margin);
				// The panel's resting Y is fixed while it still has its measured height, then it
				// is shrunk to zero and hidden until msg_in.
				msg_Y = (parentH - msg.getHeight()) / 2;
				msg.setY(msg_Y);
				msg.setScaleX(0);
				msg.setScaleY(0);
				msg.setVisibility(View.GONE);

				// Removing the listener makes this a one-time setup; later layouts leave the slots
				// unchanged.
				backgroud.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		card_stack.setVisibility(View.GONE);
		m_send_card_o = new Send_Card_O();
		m_send_card_o.setUser(user);

		bind_my_card_data(my_card, m_send_card_o);
		// The own card gets the same dimensions as the stack cards.
		my_card.getLayoutParams().width = cardViewW;
		my_card.getLayoutParams().height = cardViewH;

		swipe_back_btn.setVisibility(View.GONE);

		tip_tv.setText(mContext.getResources().getString(R.string.app_send_card_face_to_face_tip));

		loading.setVisibility(View.GONE);
	}

	/**
	 * Hides the own card and tip first, so the shake listener, which requires the own card to be
	 * visible, cannot fire again while an action is running.
	 */
	private void do_function() {
		my_card.setVisibility(View.GONE);
		tip_tv.setVisibility(View.GONE);
		switch (mode) {
		case 1:
			do_send_card();
			break;

		case 2:
			do_shake();
			break;

		case 3:
			do_share_weixin();
			break;

		case 4:
			do_share_circle();
			break;

		case 5:
			do_share_msg();
			break;
		}
	}

	/**
	 * Shows the stack at full scale and raises the loading flag before the request, so switching
	 * modes during the send still shows the loading view on return.
	 */
	private void do_send_card() {
		card_stack.setVisibility(View.VISIBLE);
		card_stack.setScaleX(1.0f);
		card_stack.setScaleY(1.0f);
		is_search_card_loading = true;
		send_card();
		show_loading();
	}

	private void do_shake() {
		// 摇一摇和面对面一样：发送名片，然后搜索附近的名片
		do_send_card();
	}

	/**
	 * 摇一摇：加速度超过两倍重力算摇了一下，只在摇一摇模式且自己的名片还在时交换名片
	 */
	private SensorEventListener shake_listener = new SensorEventListener() {

		// Fires when the squared acceleration exceeds 4g squared, that is when its magnitude
		// exceeds 2g; comparing squares avoids a square root. A phone lying still reads about 9.8
		// on one axis, about 96 squared, well under the threshold of about 385. It acts only in
		// mode 2 while the own card is visible, and do_function hides that card, so one shake
		// starts one exchange.
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			if (mode == 2 && my_card.getVisibility() == View.VISIBLE
					&& x * x + y * y + z * z > 4 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) {
				do_function();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Shows the loading view, then asks WeixinShareManager to share the user's card page to scene
	 * 0; if the share fails, the listener clears the pending flag and restores the own card and
	 * the mode tip.
	 */
	private void do_share_weixin() {
		is_jumping_weixin = true;
		show_loading();
		tip_tv.setVisibility(View.GONE);
		wsm = wsm == null ? WeixinShareManager.getInstance(mContext) : wsm;
		// A fresh listener is set on every call, so the shared manager reports to the mode that
		// started the latest share.
		wsm.setOnShareCompleteListener(new WeixinShareManager.OnShareCompleteListener() {

			@Override
			public void onShareFail() {
				is_jumping_weixin = false;
				Toast.makeText(mContext, getString(R.string.app_send_card_weixin_not_install), Toast.LENGTH_SHORT).show();
				hide_loading();
				tip_tv.setVisibility(View.VISIBLE);
				tip_tv.setText(getString(R.string.app_send_card_weixin_tip));
				resetMyCardPostion();
			}

			// Success is not acted on here; onStop clears the pending flag and restores the own
			// card when this screen stops.
			@Override
			public void onShareComplete() {

			}
		});
		// 0：分享给微信好友
		wsm.shareByWeixin(wsm.new ShareContentWebpage(share_title, share_content, share_netUrl, share_picUrl), 0);
	}

	/**
	 * Same flow as do_share_weixin, but for scene 1 and its own pending flag.
	 */
	private void do_share_circle() {
		is_jumping_circle = true;
		show_loading();
		wsm = wsm == null ? WeixinShareManager.getInstance(mContext) : wsm;
		wsm.setOnShareCompleteListener(new WeixinShareManager.OnShareCompleteListener() {

			@Override
			public void onShareFail() {
				is_jumping_circle = false;
				Toast.makeText(mContext, getString(R.string.app_send_card_weixin_not_install), Toast.LENGTH_SHORT).show();
				hide_loading();
				tip_tv.setVisibility(View.VISIBLE);
				tip_tv.setText(getString(R.string.app_send_card_weixin_tip));
				resetMyCardPostion();
			}

			@Override
			public void onShareComplete() {

			}
		});
		// 1：分享到朋友圈
		wsm.shareByWeixin(wsm.new ShareContentWebpage(share_title, share_content, share_netUrl, share_picUrl), 1);
	}

	/**
	 * Only opens the phone-number panel; the request is sent from the panel's button.
	 */
	private void do_share_msg() {
		msg_in();
	}

	private void show_loading() {
		loading.setVisibility(View.VISIBLE);
		// loading_iv's background must be an AnimationDrawable or this cast throws. Text is set
		// only for modes 1 to 4; any other mode keeps the last text.
		AnimationDrawable drawable = (AnimationDrawable) loading_iv.getBackground();
		drawable.start();
		if (mode == 1 || mode == 2) {
			loading_tv.setText(getString(R.string.app_send_card_searching));
		} else if (mode == 3) {
			loading_tv.setText(getString(R.string.app_send_card_jumping_weixin));
		} else if (mode == 4) {
			loading_tv.setText(getString(R.string.app_send_card_jumping_circle));
		}
	}

	private void hide_loading() {
		loading.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the visible state for the mode just picked from the flags the actions maintain,
	 * since switching never cancels a running send, search or share; the message panel is always
	 * closed first.
	 */
	private void selectMode() {
		msg.setVisibility(View.GONE);
		switch (mode) {
		case 1:
		case 2:
			// A send is still running: keep the own card hidden and the loading view up.
			if (is_search_card_loading) {
				show_loading();
				my_card.setVisibility(View.GONE);
				tip_tv.setVisibility(View.GONE);
			} else {
				// Cards have arrived: show the stack instead of the own card, the back button when
				// there is a card to go back to, and the accept hint while any card view remains.
				if (has_search_card) {
					hide_loading();
					card_stack.setVisibility(View.VISIBLE);
					if (card_stack_index > 0) {
						swipe_back_btn.setVisibility(View.VISIBLE);
					}
					my_card.setVisibility(View.GONE);
					tip_tv.setVisibility(View.GONE);
					if (card_stack.getChildCount() != 0) {
						tip_tv.setVisibility(View.VISIBLE);
						tip_tv.setText(getString(R.string.app_send_card_swipe_down_to_accept));
					}
				} else {
					hide_loading();
					resetMyCardPostion();
				}
			}
			break;

		// Share modes never show the stack; the own card returns unless a hand-off is still
		// pending.
		case 3:
			card_stack.setVisibility(View.GONE);
			swipe_back_btn.setVisibility(View.GONE);
			if (is_jumping_weixin) {
				show_loading();
				my_card.setVisibility(View.GONE);
				tip_tv.setVisibility(View.GONE);
			} else {
				hide_loading();
				resetMyCardPostion();
			}
			break;

		case 4:
			card_stack.setVisibility(View.GONE);
			swipe_back_btn.setVisibility(View.GONE);
			if (is_jumping_circle) {
				show_loading();
				my_card.setVisibility(View.GONE);
				tip_tv.setVisibility(View.GONE);
			} else {
				hide_loading();
				resetMyCardPostion();
			}
			break;

		// Mode 5 always returns to the own card; the panel opens only when that card is swiped.
		case 5:
			card_stack.setVisibility(View.GONE);
			swipe_back_btn.setVisibility(View.GONE);
			hide_loading();
			resetMyCardPostion();
			break;
		}

	}

	/**
	 * Puts the own card back at the top slot without rotation, undoing whatever the swipe moved,
	 * and shows the tip for the current mode.
	 */
	private void resetMyCardPostion() {
		my_card.setX(topCardX);
		my_card.setY(topCardY);
		my_card.setRotation(0);
		my_card.setVisibility(View.VISIBLE);
		tip_tv.setVisibility(View.VISIBLE);
		// Mode 2 has no case, so its tip keeps the last text set, normally the shake tip written
		// by the mode button.
		switch (mode) {
		case 1:
			tip_tv.setText(getString(R.string.app_send_card_face_to_face_tip));
			break;

		case 3:
			tip_tv.setText(getString(R.string.app_send_card_weixin_tip));
			break;

		case 4:
			tip_tv.setText(getString(R.string.app_send_card_circle_tip));
			break;

		case 5:
			tip_tv.setText(getString(R.string.app_send_card_msg_tip));
			break;
		}

	}

	/**
	 * 获取窗口参数
	 */
	private void getWindowParams() {
		// Uses the default display's metrics, the full screen size rather than the background's.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenH = dm.heightPixels;
		screenW = dm.widthPixels;

	}

	/**
	 * 绑定 我的名片数据
	 */
	private void bind_my_card_data(View card, Send_Card_O send_card_o) {
		// Does nothing when the wrapper has no user. Rows are hidden first and shown only when
		// their value is present, so a reused view never keeps stale rows.
		User user = send_card_o.getUser();

		if (user != null) {
			// The holder is cached on the view's tag, so child lookups happen once per view.
			CardViewHolder cardViewHolder = (CardViewHolder) card.getTag();
			if (cardViewHolder == null) {
				cardViewHolder = findCardView(card);
			}

			ImageOperater.showHeaderImg(user.getHeader_img(), cardViewHolder.header_iv);
			cardViewHolder.name_tv.setText(user.getName());
			cardViewHolder.position_tv.setText(user.getCalling_str());

			// 公司
			cardViewHolder.company_ll.setVisibility(View.GONE);
			if (!JavaUtil.isNull(user.getCompany_name())) {
				cardViewHolder.company_ll.setVisibility(View.VISIBLE);
				cardViewHolder.company_tv.setText(user.getCompany_name());
			}

			// 行业
			cardViewHolder.industry_ll.setVisibility(View.GONE);
			if (!JavaUtil.isNull(user.getIndustry_str())) {
				cardViewHolder.industry_ll.setVisibility(View.VISIBLE);
				cardViewHolder.industry_tv.setText(user.getIndustry_str());
			}

			// 手机
			cardViewHolder.phone_one_ll.setVisibility(View.GONE);
			// Both phone rows are hidden and all four numbers cleared before the list is read.
			cardViewHolder.phone_two_ll.setVisibility(View.GONE);
			cardViewHolder.phone_two_two_tv.setText("");
			cardViewHolder.phone_two_one_tv.setText("");
			cardViewHolder.phone_one_two_tv.setText("");
			cardViewHolder.phone_one_one_tv.setText("");
			if (!JavaUtil.isNull(user.getPhone_list())) {
				// Missing breaks let each case continue into the smaller ones: with three phones,
				// the second row shows the third number and the first row shows the first two. A
				// count of zero or above four leaves both rows hidden.
				switch (user.getPhone_list().size()) {
				case 4:
					cardViewHolder.phone_two_two_tv.setText(user.getPhone_list().get(3).getPhone());

				case 3:
					cardViewHolder.phone_two_one_tv.setText(user.getPhone_list().get(2).getPhone());
					cardViewHolder.phone_two_ll.setVisibility(View.VISIBLE);

				case 2:
					cardViewHolder.phone_one_two_tv.setText(user.getPhone_list().get(1).getPhone());

					cardViewHolder.phone_one_one_tv.setText(user.getPhone_list().get(0).getPhone());
					cardViewHolder.phone_one_ll.setVisibility(View.VISIBLE);
					break;

				case 1:
					cardViewHolder.phone_one_one_tv.setText(user.getPhone_list().get(0).getPhone());
					cardViewHolder.phone_one_ll.setVisibility(View.VISIBLE);
					break;
				}
			}

			// 地址
			cardViewHolder.address_ll.setVisibility(View.GONE);
			if (!JavaUtil.isNull(user.getNowlive_city_id_str())) {
				cardViewHolder.address_ll.setVisibility(View.VISIBLE);
				cardViewHolder.address_tv.setText(user.getNowlive_city_id_str());
			}

		}
	}

	/**
	 * 绑定对方名片数据
	 */
	private void bind_card_data(View card, Send_Card_O send_card_o) {
		// Binds another user's card into a stack view: a null wrapper hides the info block, a
		// wrapper without a Card leaves the view as it was, and otherwise the own card's
		// hide-then-show pattern fills the fields.
		if (card != null)
			if (send_card_o == null) {
				card.findViewById(R.id.send_card_card_info).setVisibility(View.GONE);
			} else {
				Card item = send_card_o.getCard();
				if (item != null) {
					CardViewHolder cardViewHolder = (CardViewHolder) card.getTag();
					if (cardViewHolder == null) {
						cardViewHolder = findCardView(card);
					}

					// The view is invalidated once the header image arrives so the new bitmap gets
					// drawn; the other loading callbacks do nothing.
					ImageOperater.showHeaderImg(item.getHeader_img(), cardViewHolder.header_iv, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							card.invalidate();
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
					cardViewHolder.name_tv.setText(item.getName());
					cardViewHolder.position_tv.setText(item.getCalling_str());

					// 公司
					cardViewHolder.company_ll.setVisibility(View.GONE);
					if (!JavaUtil.isNull(item.getCompany_name())) {
						cardViewHolder.company_ll.setVisibility(View.VISIBLE);
						cardViewHolder.company_tv.setText(item.getCompany_name());
					}

					// 行业
					cardViewHolder.industry_ll.setVisibility(View.GONE);
					if (!JavaUtil.isNull(item.getIndustry_str())) {
						cardViewHolder.industry_ll.setVisibility(View.VISIBLE);
						cardViewHolder.industry_tv.setText(item.getIndustry_str());
					}

					// 手机
					cardViewHolder.phone_one_ll.setVisibility(View.GONE);
					cardViewHolder.phone_two_ll.setVisibility(View.GONE);
					cardViewHolder.phone_two_two_tv.setText("");
					cardViewHolder.phone_two_one_tv.setText("");
					cardViewHolder.phone_one_two_tv.setText("");
					cardViewHolder.phone_one_one_tv.setText("");
					// Other users' cards show at most one number, the main phone, in the first
					// slot; the email row stays hidden.
					if (!JavaUtil.isNull(item.getMain_phone())) {
						cardViewHolder.phone_one_ll.setVisibility(View.VISIBLE);
						cardViewHolder.phone_one_one_tv.setText(item.getMain_phone());
					}

					// 邮箱
					cardViewHolder.email_ll.setVisibility(View.GONE);

					// 地址
					cardViewHolder.address_ll.setVisibility(View.GONE);
					if (!JavaUtil.isNull(item.getNowlive_city_id_str())) {
						cardViewHolder.address_ll.setVisibility(View.VISIBLE);
						cardViewHolder.address_tv.setText(item.getNowlive_city_id_str());
					}

				}

			}
	}

	/**
	 * Child views of one card layout, looked up once by findCardView and kept as that view's tag.
	 */
	class CardViewHolder {
		ImageView header_iv;
		TextView name_tv;
		TextView position_tv;
		LinearLayout company_ll;
		LinearLayout phone_ll;
		LinearLayout phone_one_ll;
		LinearLayout phone_two_ll;
		LinearLayout email_ll;
		LinearLayout address_ll;
		LinearLayout industry_ll;

		TextView company_tv;
		TextView phone_one_one_tv;
		TextView phone_one_two_tv;
		TextView phone_two_one_tv;
		TextView phone_two_two_tv;
		TextView email_tv;
		TextView address_tv;
		TextView industry_tv;

		View info;
	}

	/**
	 * Looks up every field and stores the holder on the view, so later binds take the tag path.
	 */
	private CardViewHolder findCardView(View convertView) {
		CardViewHolder cardViewHolder = new CardViewHolder();

		cardViewHolder.header_iv = (ImageView) convertView.findViewById(R.id.a_send_card_card_header_iv);
		cardViewHolder.name_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_name_tv);
		cardViewHolder.position_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_position_tv);
		cardViewHolder.company_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_company_ll);
		cardViewHolder.phone_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_ll);
		cardViewHolder.phone_one_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_one_ll);
		cardViewHolder.phone_two_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_two_ll);
		cardViewHolder.email_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_email_ll);
		cardViewHolder.address_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_address_ll);
		cardViewHolder.industry_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_industry_ll);

		cardViewHolder.company_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_company_tv);
		cardViewHolder.phone_one_one_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_one_one_tv);
		cardViewHolder.phone_one_two_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_one_two_tv);
		cardViewHolder.phone_two_one_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_two_one_tv);
		cardViewHolder.phone_two_two_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_two_two_tv);
		cardViewHolder.email_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_email_tv);
		cardViewHolder.address_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_address_tv);
		cardViewHolder.industry_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_industry_tv);

		cardViewHolder.info = convertView.findViewById(R.id.send_card_card_info);

		convertView.setTag(cardViewHolder);

		return cardViewHolder;
	}

	/**
	 * 名片进入
	 */
	private void card_come(Send_Card_O send_card_o) {
		// The first card ever moves the index from -1 to 0 so it becomes the top card.
		if (card_stack_index == -1)
			card_stack_index++;

		// New cards go right after the top card, matching add_card(1), which puts the view just
		// under the top view. Example: stackList [A, B, C] with B on top (index 1) and a new D
		// gives [A, B, D, C]; if the list is no longer than the index, D is appended.
		if (stackList.size() > card_stack_index) {
			stackList.add(card_stack_index + 1, send_card_o);
		} else {
			stackList.add(send_card_o);
		}

		View view = add_card(1);
		bind_card_data(view, send_card_o);
		newCardCome_Animator(view);

		// Only a lone card becomes touchable here; when others are present, the current top keeps
		// its swipe listener.
		if (card_stack.getChildCount() == 1) {
			setTopCard(view);
		}

	}

	/**
	 * 名片返回
	 */
	private void card_back() {
		// Brings back the card before the top: its view is added above all others, flies in to the
		// top slot and becomes the touchable top, then the index drops by one and at index 0 the
		// back button hides.
		Send_Card_O send_card_o = null;
		if (stackList.size() > 0) {
			send_card_o = stackList.get(card_stack_index - 1);
		}
		View view = add_card(3);
		bind_card_data(view, send_card_o);
		oldCardBack_Animator(view);
		setTopCard(view);
		card_stack_index--;
		if (card_stack_index == 0) {
			swipe_back_btn.setVisibility(View.GONE);
		}
		tip_tv.setVisibility(View.VISIBLE);
		tip_tv.setText(getString(R.string.app_send_card_swipe_down_to_accept));
	}

	/**
	 * 判断用户是不是联系人
	 */
	private boolean is_user_contacts(String uid) {
		// True when any Contacts row has this uid in bind_uid.
		boolean is_user_contacts = false;
		Contacts contacts = realm.where(Contacts.class).equalTo("bind_uid", uid).findFirst();
		if (contacts == null) {
			is_user_contacts = false;
		} else {
			is_user_contacts = true;
		}
		return is_user_contacts;
	}

	/**
	 * 增加一张卡片
	 */
	private View add_card(int mode) {
		// The parameter is an insert position, not the share mode: 1 puts the view just under the
		// top child (or as the only child), 2 at the bottom and 3 on top. A detached cached view
		// is reused with its touch listener, rotation and alpha reset; otherwise a new one is
		// inflated at card size and cached.
		boolean has_cache_view = false;
		View convertView = null;
		for (View view : viewList) {
			if (view != null && view.getParent() == null) {
				has_cache_view = true;
				view.setOnTouchListener(null);
				view.setRotation(0);
				view.setAlpha(1);
				convertView = view;
				break;
			}
		}

		if (!has_cache_view) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_send_card_card, null);
			convertView.setLayoutParams(new FrameLayout.LayoutParams(cardViewW, cardViewH));
			viewList.add(convertView);
		}

		switch (mode) {
		case 1:
			if (card_stack.getChildCount() == 0) {
				card_stack.addView(convertView);
			} else {
				card_stack.addView(convertView, card_stack.getChildCount() - 1);
			}
			break;
		case 2:
			card_stack.addView(convertView, 0);
			break;
		case 3:
			card_stack.addView(convertView);
			break;
		}

		// Every returned view starts at the top slot; callers then move it to the entry point or
		// slot they need.
		convertView.setY(topCardY);
		convertView.setX(topCardX);

		return convertView;
	}

	/**
	 * 新名片进入的参数集合
	 */
	private Card_In_Params getCard_In_Params() {
		// Picks one of seven entry points just outside the stack's edges, each with its own start
		// rotation in degrees; x and y are in the stack's coordinates.
		Card_In_Params card_in_params = new Card_In_Params();
		int x = 0;
		int y = 0;
		int degree = 0;
		// Math.random() lies in [0, 1), so 1 + random * 7 lies in [1, 8) and truncates to 1
		// through 7 with equal chance; for instance 0.5 gives 4.5 and case 4.
		int type = (int) (1 + Math.random() * (7 - 1 + 1));

		switch (type) {
		case 1:// 左上角
			x = -cardViewW;
			y = -cardViewH;
			degree = -40;
			break;

		case 2:// 右上角
			x = screenW;
			y = -cardViewH;
			degree = 40;
			break;

		case 3:// 左上中
			x = -cardViewW / 2;
			y = -cardViewH;
			degree = -20;
			break;

		case 4:// 右上中
			x = screenW - cardViewW / 2;
			y = -cardViewH;
			degree = 20;
			break;

		case 5:// 上中
			x = topCardX;
			y = -cardViewH;
			degree = 0;
			break;

		case 6:// 左中
			x = -cardViewW;
			y = 0;
			degree = -60;
			break;

		case 7:// 右中
			x = screenW;
			y = 0;
			degree = 60;
			break;
		}

		card_in_params.x = x;
		card_in_params.y = y;
		card_in_params.rotation = degree;

		return card_in_params;
	}

	/**
	 * 新名片进入动画
	 */
	private void newCardCome_Animator(View view) {
		// Flies a newly added view from a random edge to its slot and shifts the cards beneath one
		// level down. The child count already includes the new view: 1 means it is alone and goes
		// to the top slot; more means it sits under the top card and goes to the second slot.
		final int index = card_stack.getChildCount();

		int targetX = 0;
		int targetY = 0;
		float scale = 0;
		float alpha = 0;
		switch (index) {
		case 1:// 顶层
			targetX = topCardX;
			targetY = topCardY;
			scale = scale_3;
			alpha = alpha_1;
			break;

		default:// 垫层
			targetX = topCardX;
			targetY = secondCardY;
			scale = scale_2;
			alpha = alpha_1;
			break;
		}

		Card_In_Params card_in_params = getCard_In_Params();

		view.setX(card_in_params.x);
		view.setY(card_in_params.y);
		view.setRotation(card_in_params.rotation);
		view.setVisibility(View.VISIBLE);

		final int count = card_stack.getChildCount();

		// Example with children [c0, c1, new, top]: count is 4, so c1 (previously second) moves to
		// the third slot and c0 (previously third) moves to the fourth, fades to half and is
		// removed when done, leaving three views.
		if (count >= 3) {// 0/1/2 -> 1/2/3
			final View child2 = card_stack.getChildAt(count - 3);
			child2.animate().scaleX(0.95f).scaleY(0.95f).y(thirdCardY).alpha(alpha_1).setDuration(50).setInterpolator(new LinearInterpolator());
		}

		if (count >= 4) {// 0/1 -> 1/2
			final View child1 = card_stack.getChildAt(count - 4);
			child1.animate().scaleX(0.925f).scaleY(0.925f).y(fourthCardY).alpha(alpha_0).setDuration(50).setInterpolator(new LinearInterpolator())
					.setListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							child1.animate().setListener(null);
							card_stack.removeView(child1);
						}
					});
		}

		// The start updates the search flags and the badge from stackList's size and blocks stack
		// gestures; the end unblocks them and lets the drain loop post the next card.
		view.animate().setDuration(700).setInterpolator(new OvershootInterpolator(1f)).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				has_search_card = true;
				is_search_card_loading = false;

				// Only modes 1 and 2 own the loading view and tip here; other modes get them restored by
				// selectMode from has_search_card when the user switches back.
				if (mode == 1 || mode == 2) {
					hide_loading();
					tip_tv.setVisibility(View.VISIBLE);
					tip_tv.setText(getString(R.string.app_send_card_swipe_down_to_accept));
				}
				face_to_face_red_tv.setVisibility(View.VISIBLE);
				face_to_face_red_tv.setText(JavaUtil.toInteger(stackList.size()).toString());
				card_stack.setBlock(true);// 在名片进入动画中，不能对栈内卡片进行操作
				is_card_come_ready = false;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				card_stack.setBlock(false);
				view.animate().setListener(null);

				is_card_come_ready = true;
			}
		}).x(targetX).y(targetY).alpha(alpha).scaleY(scale).scaleX(scale).rotation(0);
	}

	/**
	 * Slides the existing cards one level deeper while the returning view, already added on top,
	 * flies in from a random edge to the top slot at full scale.
	 */
	private void oldCardBack_Animator(View view) {
		final int count = card_stack.getChildCount();

		if (count > 1) {
			final View child3 = card_stack.getChildAt(count - 2);
			child3.animate().y(secondCardY).scaleX(0.975f).scaleY(0.975f).alpha(alpha_1).setDuration(50);
			// The old top moves to second place and loses its touch listener, so only the
			// returning card can be swiped.
			child3.setOnTouchListener(null);
		}

		if (count > 2) {
			final View child2 = card_stack.getChildAt(count - 3);
			child2.animate().y(thirdCardY).scaleX(0.95f).scaleY(0.95f).alpha(alpha_1).setDuration(50);
		}

		// The card pushed to fourth place is removed once its fade ends.
		if (count > 3) {
			final View child1 = card_stack.getChildAt(count - 4);
			child1.animate().y(fourthCardY).scaleX(0.925f).scaleY(0.925f).alpha(alpha_0).setDuration(50).setListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					card_stack.removeView(child1);
					child1.animate().setListener(null);
				}
			});

		}

		Card_In_Params card_in_params = getCard_In_Params();

		view.setX(card_in_params.x);
		view.setY(card_in_params.y);
		view.setRotation(card_in_params.rotation);

		view.animate().setDuration(700).setInterpolator(new OvershootInterpolator(1f)).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				card_stack.setBlock(true);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				card_stack.setBlock(false);
				view.animate().setListener(null);
			}
		}).x(topCardX).y(topCardY).alpha(1).scaleY(1).scaleX(1).rotation(0);
	}

	/**
	 * 剩余的三张卡片还原位置动画
	 */
	private void restCardCome_Animator() {
		// Moves the remaining cards one level up after the top view was removed and makes the new
		// last child the swipeable top.
		int count = card_stack.getChildCount();

		if (count >= 1) {
			final View child3 = card_stack.getChildAt(count - 1);
			child3.animate().scaleX(1.0f).scaleY(1.0f).y(topCardY).alpha(alpha_1).setDuration(50).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					card_stack.setBlock(true);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					card_stack.setBlock(false);
					child3.animate().setListener(null);
				}
			});
			setTopCard(child3);
		}
		if (count >= 2) {
			final View child2 = card_stack.getChildAt(count - 2);
			child2.animate().scaleX(0.975f).scaleY(0.975f).y(secondCardY).alpha(alpha_1).setDuration(50).setInterpolator(new LinearInterpolator());
		}
		if (count >= 3) {
			final View child1 = card_stack.getChildAt(count - 3);
			// The deepest card is first set to the fourth slot so it rises into the third like the
			// others; this also covers a view just added at the bottom by add_card(2), which
			// starts at the top slot.
			child1.setY(fourthCardY);
			child1.setScaleX(0.925f);
			child1.setScaleY(0.925f);
			child1.setAlpha(alpha_0);
			child1.animate().scaleX(0.95f).scaleY(0.95f).y(thirdCardY).alpha(alpha_1).setDuration(50).setInterpolator(new LinearInterpolator());
		}// 1/2/3 -> 0/1/2
	}

	/**
	 * 设置顶层卡片
	 */
	private void setTopCard(View topView) {
		// Makes the given view swipeable, bounded by the stack's height rather than the screen's.
		topView.setOnTouchListener(new SwipeCardListener(topView, screenW, card_stack.getHeight(),
				new OnSwipeListener() {

					@Override
					public void onSwipeCardout(boolean is_collect) {

						// The index moves past the swiped card before anything else; accept_card
						// undoes this, so after an accept the same index points at the next card.
						// Example: [A, B, C] with A on top, accepting A gives index 1, then 0
						// after A is removed, so B is on top.
						card_stack_index++;

						int count = card_stack.getChildCount();
						if (count >= 1) {
							card_stack.removeViewAt(count - 1);
						}

						// With is_collect false the card stays in stackList and the back button
						// appears; with true it is accepted and leaves stackList.
						if (!is_collect) {// 左划
							if (swipe_back_btn.getVisibility() == View.GONE) {
								swipe_back_btn.setVisibility(View.VISIBLE);
							}
						} else {// 接受名片
							accept_card();
						}

						if (card_stack.getChildCount() == 0) {
							tip_tv.setVisibility(View.GONE);
						}
						// Keeps three views when enough cards wait: if at least two cards lie past
						// the new top, the one two places down is bound into a new bottom view.
						// Example: 5 cards and index 1 give 4 - 1 = 3, so stackList[3] is added.
						if ((stackList.size() - 1) - card_stack_index >= 2) {
							Send_Card_O send_card_o = stackList.get(card_stack_index + 2);
							View view = add_card(2);
							bind_card_data(view, send_card_o);
						}
						restCardCome_Animator();
					}

					@Override
					public void onCardgoBack() {
						Toast.makeText(mContext, getString(R.string.app_send_card_is_friend_already), Toast.LENGTH_SHORT).show();
					}

					// Returns true only when the top card's uid has no Contacts row.
					@Override
					public boolean onCardgoBottom() {
						boolean is_user_contacts = is_user_contacts(stackList.get(card_stack_index).getCard().getUid());
						return !is_user_contacts;// 如果不是好友就返回true
					}
				}));
	}

	/**
	 * Shows the stack and scales it to full size over 150 ms.
	 */
	private void stack_in() {
		card_stack.setVisibility(View.VISIBLE);
		card_stack.animate().scaleX(1).scaleY(1).setDuration(150).setInterpolator(new LinearInterpolator());
	}

	private void stack_in_after_my_card_out() {
		// Shrinks the own card away, then brings in the stack and, when there is a card to go back
		// to, the back button.
		my_card.animate().scaleX(0).scaleY(0).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				my_card.animate().setListener(null);
				my_card.setVisibility(View.GONE);
				stack_in();
				if (card_stack_index > 0) {
					swipebtn_in();
				}
			}
		});
	}

	/**
	 * Same sequence, starting from the message panel.
	 */
	private void stack_in_after_msg_out() {
		msg.animate().scaleX(0).scaleY(0).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				msg.animate().setListener(null);
				msg.setVisibility(View.GONE);
				stack_in();
				if (card_stack_index > 0) {
					swipebtn_in();
				}
			}
		});
	}

	/**
	 * Shrinks the stack away and resets the own card in its place, while the back button shrinks
	 * out in parallel.
	 */
	private void my_card_in_after_stack_out() {
		card_stack.animate().scaleX(0).scaleY(0).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				card_stack.animate().setListener(null);
				card_stack.setVisibility(View.GONE);
				resetMyCardPostion();
			}
		});
		swipebtn_out();
	}

	/**
	 * Shrinks the message panel away, then resets the own card.
	 */
	private void my_card_in_after_msg_out() {
		msg.animate().scaleX(0).scaleY(0).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				msg.animate().setListener(null);
				msg.setVisibility(View.GONE);
				resetMyCardPostion();
			}
		});
	}

	/**
	 * Makes the panel visible and scales it up from zero, then toggles the soft keyboard once it
	 * has fully opened.
	 */
	private void msg_in() {
		msg.setVisibility(View.VISIBLE);
		msg.animate().scaleX(1).scaleY(1).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				msg.animate().setListener(null);
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	/**
	 * Two stages: the panel shrinks to 0.2 while its input and button turn invisible, then flies
	 * above the screen top at 0.35 scale with accelerating speed, and only that second stage
	 * carries the caller's listener.
	 */
	private void msg_send(AnimatorListenerAdapter animatorListenerAdapter) {
		msg.animate().scaleX(0.2f).scaleY(0.2f).setDuration(150).setInterpolator(new LinearInterpolator()).setListener(animatorListenerAdapter)
				.setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationStart(Animator animation) {
						super.onAnimationStart(animation);
						msg_et.setVisibility(View.INVISIBLE);
						msg_btn.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// y(-height) puts the panel's top one full height above the screen, so it
						// is entirely out of view when the caller's end action runs.
						msg.animate().scaleY(0.35f).scaleX(0.35f).y(-msg.getHeight()).setDuration(300).setInterpolator(new AccelerateInterpolator(1.5f))
								.setListener(animatorListenerAdapter);
					}
				});

	}

	/**
	 * Shows the back button and scales it to full size.
	 */
	private void swipebtn_in() {
		swipe_back_btn.setVisibility(View.VISIBLE);
		swipe_back_btn.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new LinearInterpolator());
	}

	/**
	 * Scales the back button to zero and hides it when done.
	 */
	private void swipebtn_out() {
		swipe_back_btn.animate().scaleX(0f).scaleY(0f).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				swipe_back_btn.animate().setListener(null);
				swipe_back_btn.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 发送名片请求至服务器
	 */
	private void send_card() {
		// Posts the own card; success starts the search loop, while a rejection or network error
		// ends the loading state.
		NetAction.card_send(new NetCallback() {

			@Override
			public void onNormal(String response, int id) {
				LogUtils.i("--------------名片发送成功---------------");
				// The flag is set only by destroy, so a success arriving after it starts nothing.
				if (cancel_search) {
					return;
				}
				// A success starts a thread running search_Card_Runnable, which asks card_Handler
				// for a search every five seconds.
				new Thread(search_Card_Runnable).start();
			}

			@Override
			public void unNormal(String response, int id) {
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				String code = base_entity.getCode();
				String code_str = base_entity.getCode_str();
				LogUtils.i("名片发送失败 code  " + code + " code_str " + code_str);
				Toast(code_str);
				// On failure the loading flag drops. The own card returns only if mode 1 or 2 is
				// still shown; otherwise selectMode does it when the user switches back.
				is_search_card_loading = false;
				if (mode == 1 || mode == 2) {
					hide_loading();
					resetMyCardPostion();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Same recovery as a rejection, with a timeout toast.
				Toast(getString(R.string.app_com_net_timeout));
				is_search_card_loading = false;
				if (mode == 1 || mode == 2) {
					hide_loading();
					resetMyCardPostion();
				}
			}
		});
	}

	/**
	 * 横扫屏幕获得名片的时候，发起此请求至服务器
	 */
	private void accept_card() {
		// Called after the index was raised past the swiped card, so lowering it first points at
		// that card again; the card leaves stackList, the badge shows the new size or hides at
		// zero, and the back button leaves when no card remains.
		card_stack_index--;
		Send_Card_O send_card_o = stackList.remove(card_stack_index);
		if (stackList.size() == 0) {
			face_to_face_red_tv.setVisibility(View.GONE);
		} else {
			face_to_face_red_tv.setText(JavaUtil.toInteger(stackList.size()).toString());
		}

		if (stackList.size() == 0) {
			swipebtn_out();
		}

		if (send_card_o != null) {
			// The accept request carries the card's uid; its outcome is only logged.
			NetAction.card_accept_card(new NetCallback() {

				@Override
				public void onNormal(String response, int id) {
					LogUtils.i("--------------名片接受成功---------------");
				}

				@Override
				public void unNormal(String response, int id) {
					Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
					String code = base_entity.getCode();
					String code_str = base_entity.getCode_str();
					LogUtils.i("名片接受失败 code  " + code + " code_str " + code_str);
				}

				@Override
				public void onError(Call call, Exception e, int id) {
				}
			}, send_card_o.getCard().getUid());
		}

	}

	/**
	 * 搜索名片：每5秒搜索一次，新进入的名片全部放入等待列表，每1秒从列表拿出一个名片显示
	 */
	private Handler card_Handler = new Handler() {

		// Created on the thread that constructs the activity, the main thread, so search_card runs
		// there even though the five-second loop posts from a background thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SEARCH_CARD:
				search_card();
				break;
			}
		}
	};

	/**
	 * Message code posted by the search loop.
	 */
	private final int SEARCH_CARD = 1;
	/**
	 * Posts a search, then sleeps five seconds, until cancel_search is set; the flag is only
	 * checked between sleeps, so the loop can outlive destroy by up to five seconds.
	 */
	private Runnable search_Card_Runnable = new Runnable() {

		@Override
		public void run() {
			while (!cancel_search) {

				card_Handler.sendEmptyMessage(SEARCH_CARD);
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Runs once per second and posts only when no entry animation is running, so a queued card
	 * waits for the previous one to land.
	 */
	private Runnable Card_In_Runnable = new Runnable() {

		@Override
		public void run() {
			while (!cancel_search) {
				if (is_card_come_ready) {
					Card_In_Handler.sendEmptyMessage(0);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 处理等待名片的线程
	 */
	private boolean is_Card_In_Thread_Start = false;
	/**
	 * is_Card_In_Thread_Start keeps a single drain thread. The handler takes the oldest waiting
	 * card; the lock makes the size check, get and remove one step against image callbacks adding
	 * to the same list.
	 */
	private Handler Card_In_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			synchronized (card_waiting_list) {
				if (card_waiting_list.size() > 0) {
					card_come(card_waiting_list.get(0));
					card_waiting_list.remove(0);
				}
			}
		}
	};

	/**
	 * 搜索名片
	 */
	private void search_card() {
		// Requests cards from the server; each unseen uid is recorded, its header image preloaded,
		// and the card queued once the image has loaded or failed. The drain thread starts after
		// the first successful response.
		NetAction.card_search(new NetCallback() {

			@Override
			public void onNormal(String response, int id) {
				LogUtils.i("--------------名片搜索成功---------------  " + response);

				Card_Data card_data = JSON.decode(response, Card_Data.class);
				List<Card> list = card_data.getData();
				// A response without data counts as zero cards.
				int size = list == null ? 0 : list.size();
				for (int i = 0; i < size; i++) {
					boolean has_search = false;
					final Card list_temp = list.get(i);
					if (list_temp != null) {

						// Linear scan of the uids seen in earlier responses and earlier in this
						// one.
						for (int j = 0; j < card_search_list.size(); j++) {
							String uid = card_search_list.get(j);
							if (JavaUtil.compareStr(uid, list_temp.getUid())) {
								has_search = true;
								break;
							}
						}
						if (!has_search) {
							// The uid is recorded before the image loads, so a later search cannot
							// queue the same card while its image is still on the way.
							card_search_list.add(list_temp.getUid());
							final Send_Card_O send_card_o = new Send_Card_O();
							send_card_o.setCard(list.get(i));
							// Queuing waits for the image so the card appears with its header; a
							// cancelled load queues nothing.
							ImageLoader.getInstance().loadImage(list.get(i).getHeader_img(), new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri, View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									synchronized (card_waiting_list) {
										card_waiting_list.add(send_card_o);
									}
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									synchronized (card_waiting_list) {
										card_waiting_list.add(send_card_o);
									}
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {

								}
							});
						}
					}
				}

				if (!is_Card_In_Thread_Start) {
					LogUtils.i("---------------开启处理等待名片队列的线程---------------");
					is_Card_In_Thread_Start = true;
					new Thread(Card_In_Runnable).start();
				}
			}

			@Override
			public void unNormal(String response, int id) {
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				String code = base_entity.getCode();
				String code_str = base_entity.getCode_str();
				LogUtils.i("名片搜索失败 code  " + code + " code_str " + code_str);
				Toast(code_str);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Toast(getString(R.string.app_com_net_timeout));
			}
		});
	}

	/**
	 * Starts page tracking in both analytics services and listens to the accelerometer at UI rate
	 * while the screen is in front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(shake_listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Ends page tracking and stops the accelerometer, so shakes are ignored in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shake_listener);
	}

	/**
	 * Sets the flag that both polling loops and the send callback check; it does not interrupt
	 * their sleeps.
	 */
	@Override
	protected void destroy() {
		cancel_search = true;
	}

	@Override
	protected void onChange_systemConfig(SystemConfig element) {

	}

	/**
	 * Describes where a card enters the screen from and its starting rotation
	 */
	class Card_In_Params {
		/**
		 * Starting x and y in pixels, and a starting rotation in degrees that the entry animation
		 * brings back to 0.
		 */
		int x;
		int y;
		int rotation;
	}

	/**
	 * When the screen stops, for example while another app handles a share, the pending share
	 * flags are cleared and, if a share mode is showing, the loading view hides and the own card
	 * returns.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		is_jumping_weixin = false;
		is_jumping_circle = false;
		if (mode == 3 || mode == 4) {
			hide_loading();
			resetMyCardPostion();
		}
	}

	/**
	 * Hides the keyboard each time the screen comes back to the front.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		showOrHideSoftInput();
	}

	/**
	 * 隐藏软键盘
	 */
	private void showOrHideSoftInput() {
		// Only ever hides the keyboard; weixin_iv just supplies this window's token.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(weixin_iv.getWindowToken(), 0);
	}

}
