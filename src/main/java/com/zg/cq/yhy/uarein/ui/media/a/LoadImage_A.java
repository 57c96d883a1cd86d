/*
 * Picker that lists JPEG and PNG images from shared storage in a grid and lets the user pick up to
 * IMAGE_SIZE of them; that limit comes from the intent, and zero or less closes the screen at
 * once. A worker thread queries MediaStore, groups rows by parent folder and posts the folders as
 * message 1000; the main-thread handler stores them in the static mifs and loads the first folder
 * into the grid adapter. Another folder is chosen through LoadImage_Folder_A (request 10006),
 * whose returned position indexes mifs. Picks live in the fixed slot array templist, mirrored by
 * the strip thumbnails in ivs, and the done button returns new temp paths derived from them under
 * imgslist.
 */
package com.zg.cq.yhy.uarein.ui.media.a;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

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
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.ui.media.ad.LoadImage_AD;
import com.zg.cq.yhy.uarein.ui.media.d.File_O;
import com.zg.cq.yhy.uarein.ui.media.d.Folder_O;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Locale;

@ContentView(R.layout.a_loadimage)
public class LoadImage_A extends Base_A {
	private Progress_Dialog mProgress_Dialog;
	/**
	 * Static, so it is shared by every instance; each scan builds its own list on the worker
	 * thread, and this list is cleared and refilled from it on the main thread at message 1000.
	 */
	public static ArrayList<Folder_O> mifs = new ArrayList<Folder_O>();// 所有本地文件夹list
	/**
	 * Folders already seen during a scan, so each parent directory is added once; the worker
	 * thread sets it to null when its scan ends.
	 */
	private ArrayList<String> mDirPaths = new ArrayList<String>(); // 图片的文件夹的路径集合

	/* 图片数量 */
	private int IMAGE_SIZE = 10; // 允许最大图片张数
	/**
	 * One slot per allowed pick; a null or empty slot is free, and slot i is shown by the strip
	 * view ivs[i].
	 */
	public String[] templist;// 选中本地路径数据集
	/**
	 * Running byte total of the picked files, raised and lowered by addTemp and read only for its
	 * log line.
	 */
	private long filetotal = 0;

	/* 本地图片Grid */
	@ViewInject(R.id.a_loadimg_gv)
	private GridView m_gv;

	/* 本地图片已选择横向Scroll */
	@ViewInject(R.id.a_loadimg_hsv)
	private HorizontalScrollView m_hsv;
	public View[] ivs;

	/* 本地图片已选择array */
	@ViewInject(R.id.a_loadimg_ll)
	private LinearLayout m_ll;

	/* title区 图片标题 */
	@ViewInject(R.id.common_title_tv)
	private TextView m_title_tv;

	/* 低清原图切换按钮 */
	@ViewInject(R.id.a_loadimage_yt_iv)
	private ImageView m_yt_iv;
	@ViewInject(R.id.a_loadimage_yt_ll)
	private LinearLayout m_yt_ll;

	String[] split = new String[] {};

	/* 是否选择原图 */
	private boolean isHD = false;

	/**
	 * @Function: 点击事件处理
	 */
	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_loadimage_yt_ll, R.id.a_loadimage_wc_tv })
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}

		switch (v.getId()) {
		case R.id.common_left:
			this.finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.common_right:
			Intent toFolder_A = new Intent(mContext, LoadImage_Folder_A.class);
			// Request code 10006 is matched in onActivityResult to switch the grid to the folder
			// picked there.
			startActivityForResult(toFolder_A, 10006);
			break;
		case R.id.a_loadimage_yt_ll:
			isHD = !isHD;
			m_yt_iv.setImageResource(isHD ? R.drawable.a_loadimage_yt_1 : R.drawable.a_loadimage_yt_0);
			break;
		case R.id.a_loadimage_wc_tv:
			// Each pick is processed here on the main thread before finishing, and the result
			// holds the new temp paths rather than the source paths.
			getIntent().putExtra("imgslist", isHD ? getShowImages_HD() : getShowImages_YS());
			this.finish(RESULT_OK, getIntent());
			break;
		}
	}

	/**
	 * @Function: getShowImages_YS 获取已经选中的低清压缩图片结果
	 * @return
	 */
	private ArrayList<String> getShowImages_YS() {
		ArrayList<String> imglist = new ArrayList<String>();
		// Starts from the paths getShowImages_HD already produced and feeds each one through
		// getImageObject again into a further temp path.
		ArrayList<String> showImages = getShowImages_HD();
		long sez = 0;
		for (int i = 0; i < showImages.size(); i++) {
			String srcPath = showImages.get(i);
			String thumbPath = Constant.TEMP_IMG_PATH() + System.currentTimeMillis() + ".jpg";
			
			ImageObject temp = AndroidUtil.getImageObject(srcPath,thumbPath);
			File file = new File(temp.oPath );
			sez += file.length();
			imglist.add(thumbPath);
		}
		LogUtils.d("JavaUtil.getFileSize(sez) = " + JavaUtil.getFileSize(sez));
		return imglist;
	}

	/**
	 * @Function: getShowImages_HD 获取已经选中的高清原图结果
	 * @return
	 */
	private ArrayList<String> getShowImages_HD() {
		ArrayList<String> imglist = new ArrayList<String>();
		ArrayList<String> showImages = getImages();
		long sez = 0;
		for (int i = 0; i < showImages.size(); i++) {
			String srcPath = showImages.get(i);
			// Each pick gets a new .jpg path under the temp folder, named from the current time in
			// milliseconds; that path, not temp.oPath, goes into the result.
			String thumbPath = Constant.TEMP_IMG_PATH() + System.currentTimeMillis() + ".jpg";
			
			ImageObject temp = AndroidUtil.getImageObject(srcPath,thumbPath);
			// The size of the temp.oPath file is summed only for the debug log below.
			File file = new File(temp.oPath );
			sez += file.length();
			imglist.add(thumbPath);
		}
		LogUtils.d("JavaUtil.getFileSize(sez) = " + JavaUtil.getFileSize(sez));
		return imglist;
	}

	/**
	 * Collects the filled slots of templist in slot order, skipping the ones JavaUtil.isNull
	 * flags, so the returned list has no gaps.
	 */
	private ArrayList<String> getImages() {
		ArrayList<String> imgslist = new ArrayList<String>();
		for (int i = 0; i < templist.length; i++) {
			if (JavaUtil.isNull(templist[i]))
				continue;
			imgslist.add(templist[i]);
		}
		return imgslist;
	}

	/**
	 * @Function: addTemp temp中是否有相应的数据 有删除 无添加
	 * @param fileO
	 */
	public void addTemp(File_O fileO, int positions) {
		// Items with no path are ignored, leaving both the selection and the grid tick unchanged.
		if (fileO.getFilepath() == null || fileO.getFilepath().equals("")) {
			return;
		}
		// One pass handles both directions of the toggle: temppos ends as the last free slot seen,
		// and a path already held in a slot is cleared there. With IMAGE_SIZE 3 and templist {a,
		// null, b}, tapping b clears slot 2, while tapping c reaches i 2 with temppos 1 and fills
		// slot 1.
		int temppos = -1;
		int num = IMAGE_SIZE;
		for (int i = 0; i < templist.length; i++) {
			if ("".equals(templist[i]) || templist[i] == null) {
				temppos = i;
				num--;
			}
			if (fileO.getFilepath().equals(templist[i])) {
				templist[i] = null;
				// The thumbnail's tag is reset, so a later pick placed in this slot loads its
				// image again.
				ivs[i].setTag(null);
				num--;
				filetotal -= fileO.getFilesize();
				break;
			}
			// Reaching the last slot without any free slot means all are taken: a toast is shown
			// and the method returns before the strip or the grid tick changes.
			if (i == templist.length - 1) {
				if (temppos == -1) {
					Toast.makeText(mContext, "已经选择了" + IMAGE_SIZE + "个，不能再加入！", Toast.LENGTH_SHORT).show();
					return;
				}
				num++;
				templist[temppos] = fileO.getFilepath();
				filetotal += fileO.getFilesize();
				break;
			}
		}
		String fileSize = JavaUtil.getFileSize(filetotal);
		Log.e("TAG", "选中的图片数量 --> " + num + "  总大小 --> " + fileSize);

		// Redraws the strip: filled slots are made visible and, when their tag is null, tagged
		// with the path and loaded; the tag check keeps thumbnails already shown from reloading.
		for (int i = 0; i < templist.length; i++) {
			if (templist[i] != null && !"".equals(templist[i])) {
				ivs[i].setVisibility(View.VISIBLE);
				if (ivs[i].getTag() == null) {
					ivs[i].setTag(templist[i]);
					bitmapUtils.display((ImageView) ivs[i].findViewById(R.id.ad_loading_image_iv), templist[i], bigPicDisplayConfig, null);
				}
			} else {
				ivs[i].setVisibility(View.GONE);
			}
		}
		// The grid tick is flipped rather than set, which matches because every path reaching here
		// has either added or removed this item.
		updateProgressPartly(positions);
	}

	private void updateProgressPartly(int position) {
		// Only on-screen cells exist as child views, so the child index is the offset from the
		// first visible position: position 14 with first visible 12 is child 2. Off-screen cells
		// are left for the adapter to draw.
		int visibleFirstPosy = m_gv.getFirstVisiblePosition();
		int visibleLastPosy = m_gv.getLastVisiblePosition();

		if (position >= visibleFirstPosy && position <= visibleLastPosy) {
			View view = m_gv.getChildAt(position - visibleFirstPosy);
			if (view.getTag() instanceof LoadImage_AD.ViewHolder) {
				LoadImage_AD.ViewHolder vh = (LoadImage_AD.ViewHolder) view.getTag();
				// The tick view's tag holds the selected state as a Boolean, flipped here together
				// with its icon.
				if ((Boolean) vh.mtag.getTag()) {
					vh.mtag.setTag(false);
					vh.mtag.setImageResource(R.drawable.picture_unselected);
				} else {
					vh.mtag.setTag(true);
					vh.mtag.setImageResource(R.drawable.pictures_selected);
				}
			}
		}
	}

	/**
	 * 建立UI元素
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// A missing or non-positive limit finishes at once, since BuildCreate sizes templist and
		// ivs from this value.
		IMAGE_SIZE = getIntent().getIntExtra("IMAGE_SIZE", 0);
		if (IMAGE_SIZE <= 0) {
			finish();
		} else {
			BuildCreate();
		}
	}

	/**
	 * 建立UI元素，给资源
	 */
	private void BuildCreate() {
		// Both arrays share the same length so slot indexes line up, and they must exist before
		// InitView fills ivs.
		templist = new String[IMAGE_SIZE];
		ivs = new View[IMAGE_SIZE];
		InitView();
		LoadData();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {
		InitGridView();
		InitHorizontalScrollView();
	}

	/**
	 * 底部横向加载初始化
	 */
	private void InitHorizontalScrollView() {
		/* 底部横向加载 */
		for (int i = IMAGE_SIZE - 1; i >= 0; i--) {
			ivs[i] = LayoutInflater.from(mContext).inflate(R.layout.ad_loading_hsv, null);
			ivs[i].setVisibility(View.GONE);
			ivs[i].setPadding(1, 0, 0, 0);
			m_ll.addView(ivs[i]);
		}
	}

	/**
	 * GridView加载初始化
	 */
	private void InitGridView() {
		mLoadImage_AD = new LoadImage_AD(mContext);
		m_gv.setAdapter(mLoadImage_AD);
	}

	/**
	 * 数据加载
	 */
	private void LoadData() {
		getImagFolders();
	}

	/**
	 * Grid adapter whose mlist is replaced as a whole each time a folder loads, followed by
	 * notifyDataSetChanged.
	 */
	private LoadImage_AD mLoadImage_AD = null;

	/**
	 * @Function: getFolderImages 为某文件夹中的所有图片
	 * @param mFolder_O
	 * @return
	 */
	private ArrayList<File_O> getFolderImages(Folder_O mFolder_O) {
		ArrayList<File_O> mfiles = new ArrayList<File_O>();
		File file = new File(mFolder_O.getFolderpath());
		String[] imgs = file.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// The extension match ignores case, so names ending in .JPG are included.
				String name = filename.toLowerCase(Locale.ENGLISH);
				return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
			}
		});

		// File.list returns null when the folder cannot be listed; the loop then never runs and an
		// empty list is returned.
		for (int i = 0; imgs != null && i < imgs.length; i++) {
			File_O fileo = new File_O();
			fileo.setClick(false);
			String filepath = mFolder_O.getFolderpath() + "/" + imgs[i];
			fileo.setFilepath(filepath);
			File file2 = new File(filepath);
			// The size is set only when the file still exists at this point.
			if (file2.exists()) {
				fileo.setFilesize(file2.length());
			}
			fileo.setClick(false);
			mfiles.add(fileo);
		}
		return mfiles;
	}

	/**
	 * @Function: getImagFolders 获取图片文件夹及其统计信息
	 * @return void
	 */
	private void getImagFolders() {
		// Without mounted external storage only a toast appears: no scan starts, the dialog is
		// never shown and the grid stays empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		mProgress_Dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = mContext.getContentResolver();
				ArrayList<Folder_O> folders = new ArrayList<Folder_O>();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
				Log.e("TAG", "总共的图片数量 --> " + mCursor.getCount());

				// Rows are sorted by modification date in ascending order, so each folder's cover
				// is its first row met, the least recently modified image.
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

					Log.e("TAG", "path -->" + path);
					// 获取该图片的父路径名
					File file = new File(path);
					File parentFile = file.getParentFile();

					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();
					String dirname = parentFile.getName();
					/* dirPath 图片在手机的地址 */
					if (mDirPaths.contains(dirPath)) {
						continue;
					} else {
						// The folder's count comes from listing the directory on disk with the
						// same extension filter, not from the query rows, so it can include files
						// the query did not return.
						String[] pics = parentFile.list(new FilenameFilter() {
							@Override
							public boolean accept(File dir, String filename) {
								Log.e("TAG", "filename --> " + filename);
								String name = filename.toLowerCase(Locale.ENGLISH);
								return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
							}
						});
						// An unlistable folder is not recorded in mDirPaths, so each later row
						// from it lists it again.
						if (pics == null)
							continue;
						int picSize = pics.length;

						Log.e("TAG", dirname + "图片数量 --> " + picSize);
						mDirPaths.add(dirPath);
						// 初始化图片文件夹的相关信息
						Folder_O ifobj = new Folder_O();
						ifobj.setFoldercover(path);
						ifobj.setFolderpath(dirPath);
						ifobj.setFoldernub(picSize + "");
						ifobj.setFoldername(dirname);
						folders.add(ifobj);
					}
				}
				// 关闭游标
				mCursor.close();
				mDirPaths = null;
				// 通知Handler扫描图片完成
				mHandler.obtainMessage(1000, folders).sendToTarget();
			}
		}).start();
	}

	/**
	 * Built on the main thread with the default constructor, so it binds to that thread's looper
	 * and message 1000 is handled where the adapter and dialog may be touched.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				JavaUtil.clearList(mifs);
				// The worker posts its folders list as msg.obj, hence the unchecked cast.
				mifs.addAll((ArrayList<Folder_O>) msg.obj);
				// 没有图片文件夹时不加载列表
				if (!mifs.isEmpty()) {
					mLoadImage_AD.mlist = getFolderImages(mifs.get(0));
				}
				mLoadImage_AD.notifyDataSetChanged();
				// The dialog is only hidden here; onDestroy dismisses it.
				mProgress_Dialog.hide();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// Both branches resume the activity; only when the application is not exiting is
		// ShowExitDialog cleared, and this activity is not recorded as the top one.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10006:
			if (resultCode == RESULT_OK) {
				int position = data.getIntExtra("position", 0);
				// A position beyond the folder list falls back to 0: with 3 folders and position
				// 5, 3 < 6 holds, so folder 0 is loaded.
				if (mifs.size() < position + 1) {
					position = 0;
				}
				mLoadImage_AD.mlist = getFolderImages(mifs.get(position));
				mLoadImage_AD.notifyDataSetChanged();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
