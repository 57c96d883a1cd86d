/*
 * First step of a profile-completion guide. On create it fills the form with the header image,
 * name, sex and email from the cached user config. The user can pick a sex from a two-item list or
 * a new head image through the camera dialog and crop flow. Submitting posts the values to
 * "user-stepOne". On success it opens Guide_info_2_A for result, and an OK result from that step
 * closes this screen with OK as well. The r_header_img and r_file fields work as a pair: a new
 * crop clears the image URL and records a local file, and the submit uploads that file only when
 * no URL remains.
 */
package com.zg.cq.yhy.uarein.ui.guide.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.lanrator.bunn.unn.utils.common.object.ImageObject;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Camera_Publish_Dialog;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import java.io.File;
import java.io.IOException;

@ContentView(R.layout.a_guide_info_1)
public class Guide_info_1_A extends Base_A {

	// 图片
	@ViewInject(R.id.a_guide_info_1_head_iv)
	private ImageView m_head_iv;
	@ViewInject(R.id.a_guide_info_1_head_tv)
	private TextView m_head_tv;
	// 性别
	@ViewInject(R.id.a_guide_info_1_xb_tv)
	private TextView m_xb_tv;
	// 姓名
	@ViewInject(R.id.a_guide_info_1_xm_et)
	private EditText m_xm_et;
	// 邮箱
	@ViewInject(R.id.a_guide_info_1_yx_et)
	private EditText m_yx_et;

	// dialog
	private Progress_Dialog mProgress_Dialog;

	// 提交数据
	private String r_header_img, r_name, r_sex, r_email, r_file;

	/**
	 * Handles only what == -17: it refreshes the stored user config, hides the progress dialog,
	 * opens Home_Main_A and finishes so that back does not return here. Other message codes are
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -17:
				// 更新用户配置后进入首页
				Base_A.UpdateUserConfig(mContext);
				mProgress_Dialog.hide();
				startActivity(new Intent(mContext, Home_Main_A.class));
				finish();
				break;
			}
		}
	};

	@OnClick({ R.id.common_right, R.id.a_guide_info_1_head_iv,R.id.a_guide_info_1_xb_ll })
	private void onClick(View v) {

		// Logs the id name cut out of View.toString(). Any exception is swallowed so that logging
		// can never stop the click from being handled.
		try {
			// 获取id的名称
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + "app:id/".length(),
					v.toString().length() - 1));
		} catch (Exception e) {
		}

		switch (v.getId()) {
		case R.id.common_right:
			run_user_stepOne();
			break;
		case R.id.a_guide_info_1_head_iv:
			mCamera_Publish_Dialog.show();
			break;
		case R.id.a_guide_info_1_xb_ll:
			// 设置列表按钮/返回-1/列表_索引
			String[] sexitems = { getString(R.string.common_sex_man), getString(R.string.common_sex_women) };
			AndroidUtil.showListButton(mContext, true, R.drawable.ic_launcher,
					getString(R.string.user_info_bj_qxzndxb), sexitems, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Item order must match the codes: index 0 (man) maps to "1", and any
							// other index maps to "2".
							if (which == 0) {
								r_sex = "1";
							} else {
								r_sex = "2";
							}
							m_xb_tv.setText(sexitems[which]);
							dialog.dismiss();
						}
					});

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// dialog初始化
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);

		// The dialog is created before initCamera because that Base_A helper receives it and sets
		// up the photo flow, whose results come back to onActivityResult.
		mCamera_Publish_Dialog = Camera_Publish_Dialog.createDialog(mContext);
		// 照相设置
		initCamera(this, mCamera_Publish_Dialog);

		BuildCreate();
	}

	private void BuildCreate() {
		// 首先从用户配置里获取相关信息，然后再加载
		InitView();
		LoadData();
	}

	private void InitView() {

	}

	private void LoadData() {
		User_Config_O config_O = mUser_Config_O;
		r_header_img = config_O.getHeader_img();
		r_name = config_O.getName();
		// Sex falls back to "1" when the config has none, so the required-field check never fails
		// on sex alone. The label below shows man for "1" and women for anything else.
		r_sex = JavaUtil.isNull(config_O.getSex()) ? "1" : config_O.getSex();
		r_email = config_O.getEmail();
		bitmapUtils.display(m_head_iv, config_O.getHeader_img(),
				bigPicDisplayConfig, null);
		m_xb_tv.setText("1".equals(r_sex) ? R.string.common_sex_man
				: R.string.common_sex_women);
		m_xm_et.setText(config_O.getName());
		m_yx_et.setText(config_O.getEmail());

	}

	/**
	 * 完善信息第一步 ====== user-stepOne
	 */
	private void run_user_stepOne() {
		String method = "user-stepOne";

		// 参数赋值
		r_name = m_xm_et.getText().toString();
		r_email = m_yx_et.getText().toString();

		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();

		Base_R.getBaseParam(params);
		Base_R.getParam(params, "header_img", r_header_img);

		// Validation runs before the progress dialog is shown, so returning early never leaves a
		// dialog open.
		if (JavaUtil.isNull(r_name) || JavaUtil.isNull(r_sex)
				|| JavaUtil.isNull(r_email)) {
			Toast.makeText(mContext, R.string.guide_info_1_zlmtxwz,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			mProgress_Dialog.show();
			Base_R.getParam(params, "name", r_name);
			Base_R.getParam(params, "sex", r_sex);
			Base_R.getParam(params, "email", r_email);
		}
		// A file is attached only when there is no image URL, a cropped path was recorded and that
		// file still exists on disk. After a crop r_header_img is null, so this branch sends the
		// new image.
		if (JavaUtil.isNull(r_header_img) && r_file != null) {
			File file = new File(r_file);
			if (file.exists()) {
				params.addBodyParameter("file", file);
			}
		}

		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url,
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.e("msg ==> " + msg);
						Toast.makeText(mContext, R.string.api_net_error,
								Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.v("resposnseInfo.result ==> "
								+ responseInfo.result);
						// Base_R.setListener receives the raw response and the progress dialog,
						// and calls back onSuccess or onError.
						Base_R.setListener(mContext, mProgress_Dialog,
								responseInfo.result,
								new Base_R.ResultListener() {
									@Override
									public void onSuccess(String result) {
										// Request code 10020 is handled in onActivityResult, where
										// an OK result finishes this screen too.
										startActivityForResult(new Intent(
												mContext, Guide_info_2_A.class), 10020);
										mProgress_Dialog.hide();
									}

									@Override
									public void onError(String result,
											Base_O mBase) {
										if (result != null) {
											Toast.makeText(mContext, result,
													Toast.LENGTH_SHORT).show();
										}
										mProgress_Dialog.hide();
									}
								});
					}
				});
	}

	@Override
	protected void onResume() {
		// Both branches call super.onResume. The only difference is that when isExit() is false
		// this step sets ShowExitDialog to true.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = true;
		}
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed before the activity is torn down, so its window does
		// not outlive the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 2 and 3 both start a crop that returns with code 4. Code 2 crops the Uri in the
		// result, and code 3 crops the file already at TEMP_IMG_CUT_FILE_PATH. Both write their
		// output to that same temp path.
		switch (requestCode) {
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				// 图片传入
				AndroidUtil.showPicZoom((Activity) mContext, 4, data.getData(), 100, 100,
						Constant.TEMP_IMG_CUT_FILE_PATH());
			}
			break;
		case 3:
			if (resultCode == Activity.RESULT_OK) {

				AndroidUtil.showPicZoom((Activity) mContext, 4,
						Uri.fromFile(new File(Constant.TEMP_IMG_CUT_FILE_PATH())), 100,
						100, Constant.TEMP_IMG_CUT_FILE_PATH());
			}
			break;
		case 4:
			if (resultCode == Activity.RESULT_OK) {

				if (Uri.parse("file://" + Constant.TEMP_IMG_CUT_FILE_PATH()) != null) {
					// 生成目录，图片名时间戳
					String path = Constant.TEMP_IMG_CUT_PATH()
							+ System.currentTimeMillis() + ".jpg";
					try {
						// A failure to create the file is only printed, and the copy below still
						// runs.
						new File(path).createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					// 裁剪原图到目录
					ImageObject imgobj = AndroidUtil.getImageObject(
							Constant.TEMP_IMG_CUT_FILE_PATH(), path);
					bitmapUtils.display(m_head_iv, path, bigPicDisplayConfig,
							null);
					// 赋值
					this.r_header_img = null;
					this.r_file = path;
					// 添加到上传队列
					AndroidUtil.addPostImageObject(imgobj);
					// 加载相册文件
					mCamera_Publish_Dialog.hide();

				}
			} else {
				// 裁剪未完成时不再交给父类处理
				return;
			}
			break;
		case 10020:
			if (resultCode == RESULT_OK) {
				// The OK result is passed on to whoever started this screen, so the whole guide
				// closes together.
				finish(RESULT_OK, getIntent());
			}
			break;
		}

		// Every code except a non-OK crop result also reaches the base class handler.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
