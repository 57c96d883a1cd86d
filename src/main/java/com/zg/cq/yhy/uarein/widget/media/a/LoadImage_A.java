/*
 * Lets the user pick up to IMAGE_SIZE images from the device's JPEG and PNG pictures, from a
 * single folder, or from the camera, and returns their paths. initData sizes templist and the
 * strip of preview views ivs. getImagFolders then loads every picture path on a worker thread and
 * hands the list to mHandler, which fills the grid adapter. addTemp toggles a path in templist,
 * refreshes the preview strip and flips the tick on the visible grid cell; it takes a grid
 * position, or -1 for a camera shot. The complete button returns the selected paths under
 * "imgslist", as originals when isHD is set or as compressed copies otherwise.
 */
package com.zg.cq.yhy.uarein.widget.media.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.ToastHelp;
import com.lanrator.bunn.unn.utils.common.object.ImageObject;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.ui.camera.a.Camera_A;
import com.zg.cq.yhy.uarein.widget.media.ad.LoadImage_AD;
import com.zg.cq.yhy.uarein.widget.media.d.File_O;
import com.zg.cq.yhy.uarein.widget.media.d.Folder_O;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 照片加载界面
 */
public class LoadImage_A extends BaseActivity {
	private static final String TAG = "意见反馈_加载照片列表";
	/**
	 * Static, so it is shared across instances. Each getImagFolders call clears it and then adds
	 * one empty Folder_O as its first entry.
	 */
	public static ArrayList<Folder_O> mifs = new ArrayList<Folder_O>();
	private GridView m_gv;
	private TextView m_title_tv;
	/**
	 * Replaced in initData by the "IMAGE_SIZE" extra; this sets the length of templist and ivs.
	 */
	private int IMAGE_SIZE = 10;
	private HorizontalScrollView m_hsv;
	private LinearLayout m_ll;
	private ArrayList<File_O> mAllPics = new ArrayList<File_O>();
	/**
	 * One preview view per templist slot: ivs[i] shows templist[i], and its tag holds the path
	 * already loaded into it.
	 */
	public View ivs[];
	public String[] templist; // 选中的图片列表
	/**
	 * Running byte total of the selected files. addTemp adds to it and subtracts from it, and it
	 * is only logged.
	 */
	private long filetotal = 0;
	private LoadImage_AD mLoadImage_AD = null;
	private LinearLayout m_yt_ll;
	private ImageView m_yt_iv;
	/**
	 * True returns original paths; false returns compressed copies made by getShowImages_YS.
	 */
	private boolean isHD = false;

	@Override
	protected int getLayoutId() {
		return R.layout.a_loadimage;
	}

	// 初始化控件
	private void findView() {
		m_gv = (GridView) findViewById(R.id.a_loadimg_gv);
		m_title_tv = (TextView) findViewById(R.id.common_title_tv);
		m_hsv = (HorizontalScrollView) findViewById(R.id.a_loadimg_hsv);
		m_ll = (LinearLayout) findViewById(R.id.a_loadimg_ll);
		m_yt_ll = (LinearLayout) findViewById(R.id.a_loadimage_yt_ll);
		m_yt_iv = (ImageView) findViewById(R.id.a_loadimage_yt_iv);
	}

	// 绑定事件监听
	private void setListener() {
		findViewById(R.id.common_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//do Back
						finish(RESULT_CANCELED, getIntent());
					}
				});
		findViewById(R.id.common_right_album).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen folder comes back under request code 10016 in
						// onActivityResult.
						startActivityForResult(new Intent(getActivity(),
								LoadImage_Folder_A.class), 10016);
					}
				});
		m_yt_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isHD = !isHD;
				m_yt_iv.setImageResource(isHD ? R.mipmap.a_loadimage_selected
						: R.mipmap.a_loadimage_unselected);
			}
		});
		findViewById(R.id.a_loadimage_complete_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {// 完成 - 回传数据
						getIntent()
								.putExtra(
										"imgslist",
										isHD ? getShowImages_HD()
												: getShowImages_YS());
						finish(Activity.RESULT_OK, getIntent());
					}
				});
		findViewById(R.id.common_right_photo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 照相
						startActivityForResult(new Intent(getActivity(),
								Camera_A.class),
								10002);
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
		// Defaults to 0, so a caller that omits the extra gets an activity that closes at once.
		IMAGE_SIZE = getIntent().getIntExtra("IMAGE_SIZE", 0);
		if (IMAGE_SIZE <= 0) {
			finish();
		} else {
			templist = new String[IMAGE_SIZE];
			ivs = new View[IMAGE_SIZE];
			// The adapter must exist before getImagFolders runs, because mHandler writes the
			// loaded list into mLoadImage_AD.
			InitGridView();
			InitHorizontalScrollView();
			getImagFolders();
		}
	}

	@SuppressLint("InflateParams")
	private void InitHorizontalScrollView() {
		// Runs backwards because addView appends. With IMAGE_SIZE 3, the strip children are
		// ivs[2], ivs[1], ivs[0] from left to right.
		for (int i = IMAGE_SIZE - 1; i >= 0; i--) {
			ivs[i] = LayoutInflater.from(getActivity()).inflate(
					R.layout.ad_loading_hsv, null);
			ivs[i].setVisibility(View.GONE);
			ivs[i].setPadding(1, 0, 0, 0);
			m_ll.addView(ivs[i]);
		}
	}

	// 初始化图片列表数据
	private void InitGridView() {
		mLoadImage_AD = new LoadImage_AD(getActivity());
		m_gv.setAdapter(mLoadImage_AD);
	}

	// 返回所选文件夹里的所有图片
	private ArrayList<File_O> getFolderImages(Folder_O mFolder_O) {
		// Reads the folder from the file system rather than from MediaStore. File.list returns
		// null for a path that is not a readable directory, and the loop guard turns that into an
		// empty list.
		ArrayList<File_O> mfiles = new ArrayList<File_O>();
		File file = new File(mFolder_O.getFolderpath());
		String[] imgs = file.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				// The suffix match ignores case, so ".JPG" files are listed too.
				filename = filename.toLowerCase(Locale.ENGLISH);
				return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename
						.endsWith(".jpeg"));
			}
		});
		for (int i = 0; imgs != null && i < imgs.length; i++) {
			File_O fileo = new File_O();
			fileo.setClick(false);
			String filepath = mFolder_O.getFolderpath() + "/" + imgs[i];
			fileo.setFilepath(filepath);
			File file2 = new File(filepath);
			// Only files that exist get a size; others keep whatever File_O holds by default.
			if (file2.exists()) {
				fileo.setFilesize(file2.length());
			}
			fileo.setClick(false);
			mfiles.add(fileo);
		}
		return mfiles;
	}

	// 获取所有图片
	private void getImagFolders() {
		// Without mounted external storage the grid stays empty and only a toast is shown.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastHelp.t("暂无外部存储");
			return;
		}
		// The list is cleared on the calling thread before the worker starts refilling it.
		JavaUtil.clearList(mifs);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getContentResolver();
				// The sort names no direction, so SQL orders it ascending by modification time and
				// the newest pictures come last.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);
				Folder_O all_folder_o = new Folder_O();
				// Placeholder first entry in the folder list, added before any paths are read.
				mifs.add(all_folder_o);
				Log.e("TAGUtils", "总共的图片数量 --> " + mCursor.getCount());
				ArrayList<File_O> pics = new ArrayList<File_O>();
				while (mCursor.moveToNext()) {
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					File_O file_o = new File_O();
					file_o.setClick(false);
					file_o.setFilepath(path);
					pics.add(file_o);
				}
				mCursor.close();
				// The grid and mAllPics are only touched on the main thread through mHandler.
				// This thread only collects the paths.
				mHandler.obtainMessage(1000, pics).sendToTarget();
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				@SuppressWarnings("unchecked")
				ArrayList<File_O> pics = (ArrayList<File_O>) msg.obj;
				// Appends the loaded paths, then points the adapter at the whole accumulated list.
				mAllPics.addAll(pics);
				mLoadImage_AD.setList(mAllPics);
				// Scrolls to the newest picture. An empty list gives count 0, so index -1, and
				// that is clamped to 0.
				int index = mLoadImage_AD.getCount() - 1;
				m_gv.setSelection(index > 0 ? index : 0);
				break;
			}
		}
	};

	// 获取展示要压缩的图片列表
	private ArrayList<String> getShowImages_YS() {
		// Each selected image is compressed to a fresh temp path. A null result drops that image,
		// so the list returned can be shorter than the selection. sez is only logged.
		ArrayList<String> imglist = new ArrayList<String>();
		ArrayList<String> showImages = getShowImages_HD();
		long sez = 0;
		for (int i = 0; i < showImages.size(); i++) {
			String srcPath = showImages.get(i);// 图片地址
			// The index keeps two copies made in the same millisecond apart.
			String thumbPath = Constant.TEMP_IMG_PATH() + System.currentTimeMillis()
					+ "_" + i + ".jpg";
			ImageObject temp = AndroidUtil.getImageObject(srcPath, thumbPath);
			if (temp != null) {
				File file = new File(temp.oPath);
				sez += file.length();
				imglist.add(thumbPath);
			}
		}
		LogUtils.d("JavaUtil.getFileSize(sez) = " + JavaUtil.getFileSize(sez));
		return imglist;
	}

	// 获取展示高清的图片列表
	private ArrayList<String> getShowImages_HD() {
		ArrayList<String> showImages = getImages();
		return showImages;
	}

	// 获取选中的图片列表
	private ArrayList<String> getImages() {
		ArrayList<String> imgslist = new ArrayList<String>();
		// Collects the filled slots in slot order, not the order they were picked; for example
		// [null, "b", "a"] gives ["b", "a"].
		for (int i = 0; i < templist.length; i++) {
			if (!JavaUtil.isNull(templist[i])) {
				imgslist.add(templist[i]);
			}
		}
		return imgslist;
	}

	// 添加或移除选中的图片
	public void addTemp(File_O file, int position) {
		// Files with no path are ignored entirely.
		if (file.getFilepath() == null || file.getFilepath().equals("")) {
			return;
		}
		// Each free slot overwrites first, so it ends as the last free slot. With IMAGE_SIZE 3 and
		// templist [a, null, null], adding b sets first to 2, stores b in slot 2, and b shows at
		// the left of the strip.
		int first = -1; // 最后一个空位
		int total = IMAGE_SIZE;
		for (int i = 0; i < templist.length; i++) {
			if ("".equals(templist[i]) || templist[i] == null) {
				first = i;
				total--;
			}
			// A path already present is removed instead of added, which makes a repeat tap a
			// deselect. Breaking here stops the add branch from running.
			if (file.getFilepath().equals(templist[i])) {
				templist[i] = null;
				// The tag is cleared so the view reloads its image when the slot is filled again.
				ivs[i].setTag(null);
				total--;
				filetotal -= file.getFilesize();
				break;
			} else {
				// The add happens only after the last slot has been checked for a duplicate. With
				// no free slot found, the toast is shown and the selection is left as it was.
				if (i == (templist.length - 1)) {
					if (first == -1) {
						Toast("已经选择了" + IMAGE_SIZE + "个，不能再加入！");
						return;
					}
					total++;
					templist[first] = file.getFilepath();
					filetotal += file.getFilesize();
				}
				continue;
			}
		}

		String fileSize = JavaUtil.getFileSize(filetotal);

		Log.e("TAGUtils", "选中的图片数量 --> " + total + "  总大小 --> " + fileSize);

		// Shows filled slots and hides empty ones. A view whose tag is already set skips the
		// reload, so each image loads once per fill.
		for (int i = 0; i < templist.length; i++) {
			if (templist[i] != null && !"".equals(templist[i])) {
				ivs[i].setVisibility(View.VISIBLE);
				if (ivs[i].getTag() == null) {
					ivs[i].setTag(templist[i]);
					ImageLoader.getInstance().displayImage("file://" + templist[i], 
							(ImageView) ivs[i].findViewById(R.id.ad_loading_image_iv));
				}
			} else {
				ivs[i].setVisibility(View.GONE);
			}
		}
		// A camera shot passes -1, which is never inside the visible range, so no grid cell is
		// toggled.
		updateProgressPartly(position);// 更新局部某行显示
	}

	// 局部更新当前视图
	private void updateProgressPartly(int position) {
		int firstVisiblePosition = m_gv.getFirstVisiblePosition();
		int lastVisiblePosition = m_gv.getLastVisiblePosition();

		if (position >= firstVisiblePosition
				&& position <= lastVisiblePosition) {
			// getChildAt counts from the first visible row, so the adapter position is shifted by
			// firstVisiblePosition.
			View view = m_gv.getChildAt(position - firstVisiblePosition);
			if (view.getTag() instanceof LoadImage_AD.ViewHolder) {
				LoadImage_AD.ViewHolder vh = (LoadImage_AD.ViewHolder) view
						.getTag();
				// Flips the cell's tick using the Boolean kept in its tag, so the tag and the
				// visibility change together.
				if ((Boolean) vh.mtag.getTag()) {
					vh.mtag.setTag(false);
					vh.mtag.setVisibility(View.INVISIBLE);
				} else {
					vh.mtag.setTag(true);
					vh.mtag.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10002:// 照相回传
			if (resultCode == RESULT_OK) {
				String r_file = data.getStringExtra("r_path"); // 照片的路径
				File_O temp = new File_O();
				temp.setFilepath(r_file);
				addTemp(temp, -1);
			}
			break;
		case 10016://文件夹回调
			if (resultCode == RESULT_OK) {
				Folder_O folder_o = (Folder_O) data
						.getSerializableExtra("folder");
				if (folder_o != null) {
					// A folder with an empty path shows the full loaded list; any other folder is
					// read from disk.
					if ("".equals(folder_o.getFolderpath())) {
						mLoadImage_AD.setList(mAllPics);
					} else {
						mLoadImage_AD.setList(getFolderImages(folder_o));
					}
					// 更新视图至最后一个位置 - 下一步执行
					m_gv.post(new Runnable() {
						@Override
						public void run() {
							m_gv.setSelection(mLoadImage_AD.getCount() - 1);
						}
					});
				} else {
					// A missing folder returns early, so super.onActivityResult is not called.
					return;
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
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
