/*
 * Lists server-provided images in a grid, downloads the ones not yet stored locally, and returns
 * the chosen one's local path. onCreate builds the adapter and listeners; LoadData then posts the
 * "theme-pic" request and scans TEMP_PATH for existing file names. When the response arrives,
 * items whose URL ends in one of those names are flagged isHave and given their local path.
 * Tapping a flagged item selects it; tapping any other item downloads it into TEMP_PATH and flags
 * it on success. The right button returns the selection in the "url" extra and also saves it to
 * the config.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.shezhi.ad.SheZhi_TongYong_LTBJ_YXBJT_AD;
import com.zg.cq.yhy.uarein.ui.shezhi.r.LTBJT_List_R;

import java.io.File;
import java.util.ArrayList;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_shezhi_tongyong_ltbj_yxbjt)
public class SheZhi_TongYong_LTBJ_YXBJT_A extends Base_A {
	//---------------------------------------------------------------------------------------------控件
	private Progress_Dialog mProgress_Dialog;
	private SheZhi_TongYong_LTBJ_YXBJT_AD mSheZhi_TongYong_LTBJ_YXBJT_AD;
	@ViewInject(R.id.a_shezhi_tongyong_ltbj_yxbjt_gv)
	private GridView m_yxbjt_gv;
	/**
	 * Plain file names found in TEMP_PATH by LoadData, matched against item URLs when the list
	 * arrives.
	 */
	private ArrayList<String> fileName = new ArrayList<>();
	/**
	 * Local path of the last tapped item that was already stored; stays null until such a tap.
	 */
	private String strlocalurl;

	//--------------------------------------------------------------------------------------------监听事件

	@OnClick({R.id.common_left, R.id.common_right})
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
			case R.id.common_left:
				finish(Activity.RESULT_CANCELED, getIntent());
				break;
			case R.id.common_right:
				// The path goes into the result intent, and into the saved config when one was
				// selected, before closing with OK.
				getIntent().putExtra("url", strlocalurl);
				if (strlocalurl != null) {
					mBase_Config_O.setStrlocalurl(strlocalurl);
					Base_A.UpdateBaseConfig(mContext);
				}
				finish(Activity.RESULT_OK, getIntent());
				break;
			default:
				break;
		}
	}

//--------------------------------------------------------------------------------------------生命周期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		mSheZhi_TongYong_LTBJ_YXBJT_AD = new SheZhi_TongYong_LTBJ_YXBJT_AD(mContext);
		m_yxbjt_gv.setAdapter(mSheZhi_TongYong_LTBJ_YXBJT_AD);
		// Bitmap loading through bitmapUtils keeps running during normal scrolling but pauses
		// during flings.
		m_yxbjt_gv.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		m_yxbjt_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// A stored item shows its mv marker and becomes the selection; selecting another
				// item later overwrites strlocalurl.
				if (mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).isHave) {
					mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mv.setVisibility(view.VISIBLE);
					strlocalurl = mSheZhi_TongYong_LTBJ_YXBJT_AD.mDataList.get(position).localurl;
				} else {
					// An item not yet stored is marked as loading, and its mtv view is hidden
					// while the download runs.
					mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).isLoading = true;
					mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mtv.setVisibility(view.GONE);
					String[] temps = mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).getUrl().split("/");
					// The local name is the URL's last path segment: a URL ending in /bg/sea.jpg
					// gives TEMP_PATH() + "sea.jpg". This is the same name the directory scan in
					// LoadData matches on.
					final String localurl = Constant.TEMP_PATH() + temps[temps.length - 1];
					HttpUtils hu = new HttpUtils().configHttpCacheSize(1);
					// The flags ask xUtils to resume a partial file and not to rename the target,
					// so the saved name stays the one matched on later starts.
					hu.download(mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).getUrl(), localurl, true, false,
							new RequestCallBack<File>() {
								@Override
								public void onStart() {
									LogUtils.e("正在连接...");
								}

								@Override
								public void onLoading(long total, long current, boolean isUploading) {
									if (mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mProgressBar != null) {
										// Percentage done, with the multiply done in long before
										// dividing: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
										mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mProgressBar.setProgress((int) (100 * current / total));
										mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mProgressBar.invalidate();
									}
								}

								@Override
								public void onFailure(HttpException error, String msg) {
									LogUtils.e(msg);
								}

								@Override
								public void onSuccess(ResponseInfo<File> responseInfo) {
									mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).localurl = localurl;
									// Flagging isHave makes the next tap select the item instead
									// of downloading it again; notifyDataSetChanged redraws the
									// grid.
									mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).isHave = true;
									if (mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mProgressBar != null) {
										mSheZhi_TongYong_LTBJ_YXBJT_AD.getItem(position).mProgressBar.setProgress(100);
									}
									mSheZhi_TongYong_LTBJ_YXBJT_AD.notifyDataSetChanged();
									LogUtils.e("downloaded:" + responseInfo.result.getPath());
								}
							});
				}
			}
		});

	}

	private void LoadData() {
		run_theme_pic();
		File f = new File(Constant.TEMP_PATH());
		// If TEMP_PATH is not a directory, fileName stays empty and no item is marked as stored.
		if (f.isDirectory()) {
			File[] fs = f.listFiles();
			for (int i = 0; i < fs.length; i++) {
				// Only plain files are recorded; subdirectories are skipped.
				if (fs[i].isFile()) {
					fileName.add(fs[i].getName());
				}
			}
		}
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
		mProgress_Dialog.dismiss();

		super.onDestroy();
	}

//--------------------------------------------------------------------------------------------请求


	//获取主题背景图列表
	private void run_theme_pic() {
		String method = "theme-pic";
		// The dialog shown here is hidden on network failure, on success and in onError.
		mProgress_Dialog.show();
		String url = Base_R.getUrl(method);
		RequestParams rp = new RequestParams();
		Base_R.getBaseParam(rp);
		// The request carries the shared base parameters plus the user's uid.
		Base_R.getParam(rp, "uid", mUser_Config_O.getUid());
		HttpHelp hh = new HttpHelp().configHttpCacheSize(1);
		hh.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + responseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog, responseInfo.result, new Base_R.ResultListener() {

					@Override
					public void onSuccess(String result) {
						LTBJT_List_R data = JSON.decode(result, LTBJT_List_R.class);
						// The new list replaces the adapter's data before matching, since the loop
						// below reads mDataList.
						mSheZhi_TongYong_LTBJ_YXBJT_AD.setList(data.getData().getList());
						for (int i = 0; i < fileName.size(); i++) {
							for (int j = 0; j < mSheZhi_TongYong_LTBJ_YXBJT_AD.mDataList.size(); j++) {
								// Any item whose URL's last segment is a local file name is marked.
								// If several names match one item, the last one in fileName wins.
								if (mSheZhi_TongYong_LTBJ_YXBJT_AD.mDataList.get(j).getUrl().endsWith("/" + fileName.get(i))) {
									mSheZhi_TongYong_LTBJ_YXBJT_AD.mDataList.get(j).isHave = true;
									mSheZhi_TongYong_LTBJ_YXBJT_AD.mDataList.get(j).localurl = Constant.TEMP_PATH() + fileName.get(i);
								}
							}
						}
						mSheZhi_TongYong_LTBJ_YXBJT_AD.notifyDataSetChanged();
						mProgress_Dialog.hide();
					}

					@Override
					public void onError(String msg, Base_O mbase) {
						// A null message skips the toast, but the dialog is still hidden.
						if (msg != null)
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						mProgress_Dialog.hide();
					}
				});
			}
		});
	}

}
