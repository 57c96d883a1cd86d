/*
 * Shows a list of image paths, received under the intent extra "imglist", as swipeable full-screen
 * pages with a "current/total" title, and lets the user delete the image on screen. initData reads
 * the list and start index and builds the pager. pageChangeListener keeps pagerPosition and the
 * title in step with swipes. The right button removes imglist[pagerPosition] and rebuilds the
 * adapter. The left button and the back key finish with RESULT_OK and return the possibly
 * shortened list under "imgslist".
 */
package com.zg.cq.yhy.uarein.widget.media.a;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.media.v.ImageDetailFragment;
import com.zg.cq.yhy.uarein.widget.media.v.ImagePager;

import java.util.ArrayList;

/**
 * 图片浏览
 */
public class ImageBrowser_A extends BaseActivity {
	/**
	 * Page name passed to both analytics services in onResume and onPause.
	 */
	private static final String TAG = "意见反馈_已经选择的照片";

	private String[] urls = null;
	/**
	 * Index of the page on screen, set from the "curror" extra, by swipes and by deletion; it is
	 * the index removed by the right button.
	 */
	private int pagerPosition = 1;
	private TextView m_title_tv;
	private ImagePager mCustomImagePager;
	private ArrayList<String> imglist;

	@Override
	protected int getLayoutId() {
		return R.layout.a_image_browser;
	}

	// 初始化控件
	private void findView() {
		m_title_tv = (TextView) findViewById(R.id.common_title_tv);
		mCustomImagePager = (ImagePager) findViewById(R.id.a_image_browser_img_cip);
	}

	// 绑定事件监听
	private void setListener() {
		findViewById(R.id.common_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getIntent().putExtra("imgslist", imglist);
						finish(Activity.RESULT_OK, getIntent());
					}
				});
		findViewById(R.id.common_right).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty list has nothing to delete, so the list is returned at once.
						if (imglist.size() == 0) {
							getIntent().putExtra("imgslist", imglist);
							finish(Activity.RESULT_OK, getIntent());
						} else {
							try {
								// An index outside the list throws here; the catch then empties
								// the list and returns it rather than leave the pager out of step.
								imglist.remove(pagerPosition);
							} catch (Exception e) {
								// 异常
								JavaUtil.clearList(imglist);
								getIntent().putExtra("imgslist", imglist);
								finish(Activity.RESULT_OK, getIntent());
								return;
							}

							if (imglist.size() == 1) {
								pagerPosition = 0;
								m_title_tv.setText("1/1");
							}
							// With position 0 and several images left, the title is reset to
							// "1/size", for example "1/3" after deleting from a list of four.
							if (pagerPosition == 0
									&& (imglist.size()) > 1) {
								m_title_tv.setText("1/"
										+ (imglist.size()));
							}
							if (imglist.size() == 0) {
								getIntent().putExtra("imgslist", imglist);
								finish(Activity.RESULT_OK, getIntent());
							} else {
								// The adapter is rebuilt from a new array so the removed page
								// disappears. For example, with three images and position 1,
								// deleting leaves two and setCurrentItem(1) shows the image that
								// was third.
								urls = imglist.toArray(new String[imglist.size()]);
								mCustomImagePager
										.setAdapter(new ImagePagerAdapter(
												getSupportFragmentManager(),
												urls));
								mCustomImagePager.setCurrentItem(pagerPosition);
							}
						}

					}
				});
	}

	@Override
	protected void initView() {
		findView();
		setListener();
	}

	@Override
	protected void initData() {
		// The start index defaults to 1 when the extra is absent.
		pagerPosition = getIntent().getIntExtra("curror", 1);
		imglist = getIntent().getStringArrayListExtra("imglist");
		if (JavaUtil.isNull(imglist)) {
			finish(Activity.RESULT_CANCELED, getIntent());
		} else {
			// The listener is attached before setAdapter and setCurrentItem so later page changes
			// keep the title current.
			mCustomImagePager.setOnPageChangeListener(pageChangeListener);
			urls = imglist.toArray(new String[imglist.size()]);
			mCustomImagePager.setAdapter(new ImagePagerAdapter(
					getSupportFragmentManager(), urls));
			mCustomImagePager.setCurrentItem(pagerPosition);
			// Title is one-based: position 0 with four urls shows "1/4".
			m_title_tv.setText((pagerPosition + 1) + "/"
					+ (mCustomImagePager.getAdapter().getCount()));
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			pagerPosition = position;
			m_title_tv.setText((pagerPosition + 1) + "/"
					+ (mCustomImagePager.getAdapter().getCount()));
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key. Returning true
		// consumes it, so the default back handling does not finish the activity a second time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			getIntent().putExtra("imgslist", imglist);
			finish(Activity.RESULT_OK, getIntent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Makes one ImageDetailFragment per path in fileList, at the same index.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] fileList;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A null array counts as zero pages.
			return fileList == null ? 0 : fileList.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList[position];
			return ImageDetailFragment.newInstance(getActivity(), url);
		}

	}

	@Override
	protected void destroy() {
	}

	@Override
	protected void onChange_systemConfig(SystemConfig element) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, TAG);
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, TAG);
		MobclickAgent.onPageEnd(TAG);
	}
}
