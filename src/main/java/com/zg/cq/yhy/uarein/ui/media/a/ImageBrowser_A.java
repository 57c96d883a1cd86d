/*
 * Full-screen pager that shows the image paths passed in the launching intent under imglist,
 * starting at the page given by curror, and lets the user remove the current image. The current
 * index lives in pagerPosition, which both the page-change listener and the delete path update,
 * and the title shows it one-based over the adapter count. Every exit path (back key, left button,
 * emptied list) puts the possibly shortened list back into the same intent under imgslist and
 * returns RESULT_OK through the overridden finish, which first hides the soft keyboard.
 */
package com.zg.cq.yhy.uarein.ui.media.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.tools.bitmap.BitmapHelp;
import com.zg.cq.yhy.uarein.widget.media.v.ImageDetailFragment;
import com.zg.cq.yhy.uarein.widget.media.v.ImagePager;

import java.util.ArrayList;

@ContentView(R.layout.a_image_browser)
public class ImageBrowser_A extends FragmentActivity {
	private Context mContext;
	private String[] urls = null;
	/**
	 * Defaults to 1, the second page, both here and when curror is absent from the intent.
	 */
	private int pagerPosition = 1;
	private ArrayList<String> imglist;
	
	/* 查看区 */
	@ViewInject(R.id.a_image_browser_img_cip)
	private ImagePager mCustomImagePager;
	/* title区 */
	@ViewInject(R.id.common_title_tv)
	private TextView m_title_tv;
	
	/**
	 * 图片加载及显示参数
	 */
	public BitmapDisplayConfig bigPicDisplayConfig;
	public BitmapHelp bitmapUtils;
	
	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_loadimage_yt_ll, R.id.a_loadimage_wc_tv })
	private void onClick(View v) {
		try {
			// Logs the clicked view's id name by cutting the text after app:id/ out of its
			// toString; any parse failure is ignored because the result only feeds the log.
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			getIntent().putExtra("imgslist", imglist);
			finish(RESULT_OK, getIntent());
			break;
		case R.id.common_right:
			if(imglist.size()==0){
				getIntent().putExtra("imgslist", imglist);
				finish(RESULT_OK, getIntent());
				return;
			}
			// Removing at pagerPosition throws when the index is past the end, for example the
			// default start index 1 with a one-item list; the catch then clears the list through
			// JavaUtil and returns it.
			try {
				imglist.remove(pagerPosition);
			} catch (Exception e) {
				JavaUtil.clearList(imglist);
				getIntent().putExtra("imgslist", imglist);
				finish(RESULT_OK, getIntent());
				return;
			}
			// With one image left the index is forced to 0, so the setCurrentItem call below lands
			// on that image.
			if (imglist.size() == 1) {
				pagerPosition = 0;
				m_title_tv.setText("1/1");
			}
			if(imglist.size()==0){
				getIntent().putExtra("imgslist", imglist);
				finish(RESULT_OK, getIntent());
				return;
			}
			// The adapter is rebuilt from a fresh array because ImagePagerAdapter keeps the array
			// it was given and would still show the removed image.
			urls = imglist.toArray(new String[imglist.size()]);
			mCustomImagePager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
			mCustomImagePager.setCurrentItem(pagerPosition);
			// Reads back the index the pager actually settled on, since ViewPager clamps an index
			// past the end: removing the last of 4 images leaves pagerPosition 3, which becomes 2.
			pagerPosition = mCustomImagePager.getCurrentItem();
			m_title_tv.setText((pagerPosition + 1) + "/" + mCustomImagePager.getAdapter().getCount());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so holding the key does not finish twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			getIntent().putExtra("imgslist", imglist);
			finish(RESULT_OK, getIntent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapHelp(mContext);
		}

		bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(mContext));
		ViewUtils.inject(this);
		pagerPosition = getIntent().getIntExtra("curror", 1);
		imglist = getIntent().getStringArrayListExtra("imglist");
		// When JavaUtil.isNull flags the list, the activity cancels at once and BuildCreate never
		// runs.
		if (JavaUtil.isNull(imglist)) {
			finish(RESULT_CANCELED, getIntent());
		} else {
			BuildCreate();
		}
	}

	/**
	 * 建立UI元素，给资源
	 */
	private void BuildCreate() {
		// InitView must run first because it fills urls, which LoadData hands to the adapter.
		InitView();
		LoadData();
	}

	/**
	 * 初始化大部分控件
	 */
	private void InitView() {
		mCustomImagePager.setOnPageChangeListener(onPageChange);
		urls = imglist.toArray(new String[imglist.size()]);
	}

	/**
	 * 控件添加数据
	 */
	private void LoadData() {
		mCustomImagePager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
		mCustomImagePager.setCurrentItem(pagerPosition);
		m_title_tv.setText((pagerPosition + 1) + "/" + mCustomImagePager.getAdapter().getCount());
	}

	/* 图片详情翻页监听 */
	private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int arg0) {
			pagerPosition = arg0;
			m_title_tv.setText((arg0 + 1) + "/" + mCustomImagePager.getAdapter().getCount());
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	protected void onPause() {
		StatService.onPause(mContext);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(mContext);
		// Both branches resume the activity; only when the application is not exiting does it
		// clear ShowExitDialog and record this activity as the top one.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
			UAreIn_Application.mTopActivity = this;
		}
	}

	/**
	 * @Function:finish 关闭键盘
	 */
	public void finish(int resultCode, Intent data) {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// A null intent finishes without setting a result, leaving any earlier result in place.
		if (data != null) {
			setResult(resultCode, data);
		}

		super.finish();
	}

	/**
	 * 适配器
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public String[] fileList;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A null array reports zero pages instead of failing.
			return fileList == null ? 0 : fileList.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList[position];
			return ImageDetailFragment.newInstance(mContext, url);
		}
	}
}
