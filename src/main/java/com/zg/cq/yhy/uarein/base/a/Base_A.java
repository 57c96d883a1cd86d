/*
 * Base for the older pages. onCreate fills shared static state through InitBase, checks the XMPP
 * login, registers the page with UAreIn_Application and runs xUtils injection. onResume and
 * onPause report to Baidu StatService and track the top page. InitBase builds the image loader
 * once, refreshes screen metrics for each page, and reads the version and push channel. It loads
 * the base and user config rows through Base_DBHelp, taking the user id from
 * MainApplication.systemConfig. The static update and save helpers write the shared objects back
 * and return early while they are null.
 */
package com.zg.cq.yhy.uarein.base.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.d.Base_Config_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.base.dao.Base_DBHelp;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.tools.bitmap.BitmapHelp;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.ShareDialog2;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.baidu.push.PushReceiver;

import java.io.File;

/**
 * 
 * @className:Base_A
 * @classDescription: 旧版页面的基类。onCreate 中完成 xUtils 注入（@ContentView、@ViewInject、@OnClick），
 *                    记录页面，准备全局共用的配置、图片加载和屏幕尺寸
 */
public class Base_A extends FragmentActivity {

	// 全局==========================

	/** 当前用户配置，uid 为空表示还没有登录的用户 */
	public static User_Config_O mUser_Config_O;
	/** 应用基础配置（tokenkey、账号、聊天背景等） */
	public static Base_Config_O mBase_Config_O;
	/** 应用版本号 */
	public static int versionCode;
	/** 应用版本名 */
	public static String versionName;
	/** 百度推送频道id */
	public static String baidu_ChannelId;
	/** 图片加载 */
	public static BitmapHelp bitmapUtils;
	/** 大图显示配置 */
	public static BitmapDisplayConfig bigPicDisplayConfig;
	/** 屏幕尺寸 */
	public static int app_widthPixels;
	public static int app_heightPixels;
	public static float app_scaledDensity;

	// 页面==========================

	protected Context mContext;
	/** 选择头像的对话框（相册、拍照），由子类创建后交给 initCamera */
	protected Camera_Publish_Dialog mCamera_Publish_Dialog;
	/** 分享对话框，第一次分享时由子类创建 */
	protected ShareDialog2 shareDialog2;
	/** 分页：当前页（从1开始）和每页条数 */
	protected int r_page = 1;
	/**
	 * Used with r_page to request one page of results at a time.
	 */
	protected int r_pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Shared state is ready before the chat login and injection below.
		InitBase(this);
		// 聊天：用当前用户的账号登录 XMPP（已登录时不再登录）
		XmppHelp.getInstance().checkLogin();
		UAreIn_Application.addActivitys(this);
		// Injection runs last, after the page is registered and the shared state is filled.
		ViewUtils.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UAreIn_Application.mTopActivity = this;
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Another page may already be on top; only our own reference is cleared.
		if (UAreIn_Application.mTopActivity == this) {
			UAreIn_Application.mTopActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * 带结果关闭页面
	 */
	public void finish(int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	/**
	 * 头像选择对话框：相册 requestCode 2（data.getData() 为图片），拍照 requestCode 3（照片写到
	 * Constant.TEMP_IMG_CUT_FILE_PATH()），取消只隐藏对话框
	 */
	protected void initCamera(final Activity activity, final Camera_Publish_Dialog dialog) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is hidden for every button, so cancel needs no case of its own.
				dialog.hide();
				switch (v.getId()) {
				case R.id.camera_publish_dialog_xc_tv:
					// Results come back to the given activity's onActivityResult with request
					// codes 2 and 3.
					AndroidUtil.showAlbum(activity, 2);
					break;
				case R.id.camera_publish_dialog_pz_tv:
					AndroidUtil.showCamera(activity, 3, new File(Constant.TEMP_IMG_CUT_FILE_PATH()));
					break;
				default:
					break;
				}
			}
		};
		int[] ids = { R.id.camera_publish_dialog_xc_tv, R.id.camera_publish_dialog_pz_tv,
				R.id.camera_publish_dialog_qx_tv };
		for (int id : ids) {
			View view = dialog.findViewById(id);
			// An id missing from the dialog's layout is skipped rather than failing.
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	// 全局初始化=======================

	/**
	 * 第一次进入旧版页面时准备全局数据；当前登录用户变了时重新读取用户配置
	 */
	private static void InitBase(Activity activity) {
		Context context = activity.getApplicationContext();
		// A null bitmapUtils marks first use; the large-image config is built with it. RGB_565
		// uses 2 bytes per pixel and caps decodes at the screen size.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapHelp(context);
			bigPicDisplayConfig = new BitmapDisplayConfig();
			bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
			bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		}
		// Refreshed for every page, so the values follow the most recently created page.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		app_widthPixels = dm.widthPixels;
		app_heightPixels = dm.heightPixels;
		app_scaledDensity = dm.scaledDensity;
		// A null versionName means the lookup has not succeeded yet; after a failure it stays null
		// and is tried again on the next page.
		if (versionName == null) {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionCode = info.versionCode;
				versionName = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				LogUtils.w("获取版本号失败");
			}
		}
		// Only a non-null channel overwrites, so an earlier value survives while the receiver has
		// none.
		if (PushReceiver.getBaidu_ChannelId() != null) {
			baidu_ChannelId = PushReceiver.getBaidu_ChannelId();
		}

		Base_DBHelp mBase_DBHelp = Base_DBHelp.getInstance(context);
		// Read once per process; when the table is empty a default row (id "1") is written so
		// later updates have a row to change.
		if (mBase_Config_O == null) {
			mBase_Config_O = mBase_DBHelp.readBaseCofig();
			if (mBase_Config_O == null) {
				mBase_Config_O = new Base_Config_O();
				mBase_DBHelp.writeBaseCofig(mBase_Config_O);
			}
		}
		// 登录由新版完成，当前用户的 uid 在 MainApplication 的系统配置里
		String uid = MainApplication.systemConfig != null ? MainApplication.systemConfig.getUid() : null;
		// Reloads when no user is cached or when the shared config has a non-empty uid unlike the
		// cached one. Example: cached "5" and config "7" reloads; an empty config uid keeps "5".
		if (mUser_Config_O == null
				|| (!JavaUtil.isNull(uid) && !JavaUtil.compareStr(uid, mUser_Config_O.getUid()))) {
			User_Config_O mUser = new User_Config_O();
			User_Config_O saved = null;
			if (!JavaUtil.isNull(uid)) {
				mUser.setUid(uid);
				saved = mBase_DBHelp.readUserConfig(mUser);
			}
			// With no stored row the new object is used; it is not written to the database here.
			mUser_Config_O = saved != null ? saved : mUser;
		}
	}

	// 配置保存=========================

	/**
	 * 更新基础配置（账号、密码、聊天背景、协议地址等列）
	 */
	public static void UpdateBaseConfig(Context context) {
		if (mBase_Config_O == null)
			return;
		Base_DBHelp.getInstance(context).updateBaseCofig(mBase_Config_O);
	}

	/**
	 * 重写整行基础配置
	 */
	public static void SavaBaseConfig(Context context) {
		if (mBase_Config_O == null)
			return;
		Base_DBHelp mBase_DBHelp = Base_DBHelp.getInstance(context);
		// Deleting first makes this a full replace of the single row rather than an update.
		mBase_DBHelp.deleteBaseConfig();
		mBase_DBHelp.writeBaseCofig(mBase_Config_O);
	}

	/**
	 * 更新当前用户配置
	 */
	public static void UpdateUserConfig(Context context) {
		if (mUser_Config_O == null)
			return;
		Base_DBHelp.getInstance(context).updateUserConfig(mUser_Config_O);
	}

	/**
	 * 保存当前用户配置（已有时更新）
	 */
	public static void SavaUserConfig(Context context) {
		if (mUser_Config_O == null)
			return;
		Base_DBHelp.getInstance(context).writeUserConfig(mUser_Config_O);
	}

	/**
	 * 删除保存的用户配置
	 */
	public static void DeleteUserConfig(Context context) {
		// Unlike the other helpers, this runs even when no user object is cached.
		Base_DBHelp.getInstance(context).deleteUserConfig();
	}
}
