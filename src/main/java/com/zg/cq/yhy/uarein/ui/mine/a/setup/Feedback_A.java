/*
 * Collects feedback text and up to four images and posts them to the server. Images come in
 * through LoadImage_A (request 10017, appended) and are reviewed or removed through ImageBrowser_A
 * (request 10018, list replaced). Both results land in onActivityResult, which updates imglist and
 * rebuilds the thumbnails with showImages. send validates the trimmed text, blocks re-entry with
 * is_sending, and uploads the text as "content" plus each existing image as a numbered file part.
 * On success the screen finishes with RESULT_OK.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.setup;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.network.NetWork;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.widget.media.a.ImageBrowser_A;
import com.zg.cq.yhy.uarein.widget.media.a.LoadImage_A;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

/**
 * 意见反馈：文字 + 图片（LoadImage_A 选图，ImageBrowser_A 预览/删除），提交到服务器
 */
public class Feedback_A extends BaseActivity {

	private static final String TAG = "意见反馈";

	/**
	 * 意见反馈接口（NetAction 中没有对应方法）：content + 图片文件 file1..fileN
	 */
	private static final String API_SYSTEM_FEEDBACK = "system-feedback";

	/**
	 * 文字上限
	 */
	private static final int MAX_TEXT = 200;

	/**
	 * 图片上限
	 */
	private static final int MAX_IMAGES = 4;

	private EditText content_et;
	private TextView count_tv;
	private LinearLayout imgs_ll;
	private View add_v;

	/**
	 * 已选图片的本地路径
	 */
	private ArrayList<String> imglist = new ArrayList<String>();

	/**
	 * Set while a post is in flight, and each of the three callback outcomes clears it. A second
	 * tap on submit is ignored until a reply or an error arrives.
	 */
	private boolean is_sending = false;

	@Override
	protected int getLayoutId() {
		return R.layout.a_feedback;
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.common_topbar_middle)).setText(getString(R.string.app_about_feedback));
		showCount();
		showImages();
	}

	private void findView() {
		content_et = (EditText) findViewById(R.id.a_feedback_et);
		count_tv = (TextView) findViewById(R.id.a_feedback_count_tv);
		imgs_ll = (LinearLayout) findViewById(R.id.a_feedback_imgs_ll);
		add_v = findViewById(R.id.a_feedback_add_tv);
	}

	private void setListener() {
		findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(0, getIntent());
			}
		});
		//提交
		findViewById(R.id.common_topbar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		//添加图片
		add_v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent go = new Intent(getContext(), LoadImage_A.class);
				// Asks the picker only for the free slots: with 3 images already chosen it passes
				// 1.
				go.putExtra("IMAGE_SIZE", MAX_IMAGES - imglist.size());
				startActivityForResult(go, 10017);
			}
		});
		content_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showCount();
			}
		});
	}

	private void showCount() {
		// Counts the raw text including spaces, for example "12/200"; send checks the trimmed
		// length instead.
		count_tv.setText(content_et.getText().length() + "/" + MAX_TEXT);
	}

	/**
	 * 按 imglist 重建缩略图，点击缩略图进入预览
	 */
	private void showImages() {
		// Thumbnails are rebuilt from scratch each time, so each click position matches its
		// imglist index.
		imgs_ll.removeAllViews();
		// 72dp and 4dp converted to pixels: at density 2.0 that is 144 px per side with 8 px
		// margins.
		int size = (int) (72 * getResources().getDisplayMetrics().density);
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < imglist.size(); i++) {
			ImageView iv = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(margin, margin, margin, margin);
			iv.setLayoutParams(lp);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage("file://" + imglist.get(i), iv);
			final int position = i;
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent go = new Intent(getContext(), ImageBrowser_A.class);
					// A fresh copy of the list is passed; any change comes back only through the
					// 10018 result.
					go.putStringArrayListExtra("imglist", new ArrayList<String>(imglist));
					go.putExtra("curror", position);
					startActivityForResult(go, 10018);
				}
			});
			imgs_ll.addView(iv);
		}
		// The add button hides once MAX_IMAGES thumbnails are shown.
		add_v.setVisibility(imglist.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
	}

	private void send() {
		if (is_sending) {
			return;
		}
		String content = content_et.getText().toString().trim();
		if (content.length() == 0) {
			Toast(getString(R.string.app_feedback_empty));
			return;
		}
		if (content.length() > MAX_TEXT) {
			Toast(getString(R.string.app_feedback_size));
			return;
		}
		is_sending = true;
		Toast(getString(R.string.app_feedback_sending));

		final NetCallback netCallback = new NetCallback() {
			@Override
			public void onNormal(String response, int id) {
				is_sending = false;
				Toast(getString(R.string.app_feedback_success));
				finish(Activity.RESULT_OK, getIntent());
			}

			@Override
			public void unNormal(String response, int id) {
				is_sending = false;
				// The error body is decoded as Base_Entity, and its code_str is shown as the
				// message when present.
				Base_Entity base_entity = JSON.decode(response, Base_Entity.class);
				if (!JavaUtil.isNull(base_entity.getCode_str())) {
					Toast(base_entity.getCode_str());
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				is_sending = false;
				Toast(getString(R.string.app_com_net_timeout));
			}
		};

		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		NetWork.ParamFile[] files = new NetWork.ParamFile[imglist.size()];
		for (int i = 0; i < imglist.size(); i++) {
			File file = new File(imglist.get(i));
			// 已不存在的图片不上传
			files[i] = file.exists() ? new NetWork.ParamFile("file" + (i + 1), file.getName(), file) : null;
		}
		// Raw replies and errors go to NetAction together with the endpoint name and netCallback,
		// which holds this screen's handling.
		NetWork.asynPost(NetAction.getUrl(API_SYSTEM_FEEDBACK), params, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				NetAction.onError(API_SYSTEM_FEEDBACK, call, e, id, netCallback);
			}

			@Override
			public void onResponse(String response, int id) {
				NetAction.onResponse(API_SYSTEM_FEEDBACK, response, id, netCallback);
			}
		}, files);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a missing result intent leaves the list untouched.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		ArrayList<String> list = data.getStringArrayListExtra("imgslist");
		switch (requestCode) {
			case 10017://选图：追加
				if (list != null) {
					for (String path : list) {
						// Appends only while under the cap and skips paths already chosen. Picking
						// 3 images with 2 slots free keeps the first 2.
						if (imglist.size() < MAX_IMAGES && !imglist.contains(path)) {
							imglist.add(path);
						}
					}
				}
				break;
			case 10018://预览：以回传的列表为准（可能删除了图片）
				imglist.clear();
				// A null list from the browser empties the selection.
				if (list != null) {
					imglist.addAll(list);
				}
				break;
			default:
				// Unknown request codes return before the thumbnails are rebuilt.
				return;
		}
		showImages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onChange_systemConfig(SystemConfig element) {
	}

	@Override
	protected void destroy() {
	}
}
