/*
 * Shows a grid of the JPEG and PNG images in one picture folder and lets the user pick one, choose
 * another folder, or take a photo instead. On create, a worker thread queries MediaStore for
 * images and groups them by parent directory into Folder_O records with a cover, path, count and
 * name. It posts them to mHandler as message 1000, which refills the static mifs on the main
 * thread and loads the first folder's files into the grid. Tapping an image opens Album_Filter_A
 * with its path. A folder picked through request 10006 reloads the grid. A RESULT_OK from the
 * camera (10035) or the filter screen (10036) ends this activity and passes that result's data
 * back.
 */
package com.zg.cq.yhy.uarein.ui.album.a;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.ui.album.ad.Album_AD;
import com.zg.cq.yhy.uarein.ui.camera.a.Camera_A;
import com.zg.cq.yhy.uarein.ui.media.a.LoadImage_Folder_A;
import com.zg.cq.yhy.uarein.ui.media.d.File_O;
import com.zg.cq.yhy.uarein.ui.media.d.Folder_O;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Locale;

@ContentView(R.layout.a_album)
public class Album_A extends Base_A 
{
	/**
	 * Path of the last tapped image, sent to Album_Filter_A as the "r_path" extra.
	 */
	private  String r_path;

	/**
	 * view
	 */
	@ViewInject(R.id.a_album_gv) 
	private GridView m_gv;
 
	/**
	 *data
	 */
	private Progress_Dialog mProgress_Dialog;
	/**
	 * Static, so the folder list outlives this activity and is shared by every instance. Each scan
	 * builds its own list on the worker thread, and this list is cleared and refilled from it on
	 * the main thread at message 1000.
	 */
	public static ArrayList<Folder_O> mifs =new ArrayList<Folder_O>();
	/**
	 * Directories already turned into a Folder_O during the scan, so each folder is recorded once,
	 * from the first of its rows in the cursor.
	 */
	private ArrayList<String> mDirPaths =new ArrayList<String>();
	/**
	 * Its mlist is replaced wholesale, then notifyDataSetChanged redraws the grid.
	 */
	private Album_AD mAlbum_AD=null;
	
	
	/**
	 * onClick
	 */ 
	@OnClick( { 2131296284, 2131296288, R.id.a_album_zxj_iv })
	private void onClick(View v)
	{
		 try {
			 // Logs the view's id name by cutting View.toString() after "app:id/" up to the final
			 // character; any exception is swallowed, so logging never blocks the click.
			 LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7,v.toString().length()-1));
		 } catch (Exception e) {}
		switch (v.getId()) 
		{  
			case R.id.common_left:
				// Passes code 0, the value of RESULT_CANCELED, with the launching intent.
				finish(0, getIntent()); 
			break;
			case R.id.a_album_xjjj_tv:
				// The picker's reply carries a "position" extra, read under request 10006 in
				// onActivityResult.
				startActivityForResult(new Intent(mContext, LoadImage_Folder_A.class),10006);
			break;
			case R.id.a_album_zxj_iv:
				startActivityForResult(new Intent(mContext, Camera_A.class),10035);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		// Must exist before BuildCreate, because getImagFolders shows it and the handler hides it.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();  
	}
	
	/**
	 * InitView and LoadData
	 */
	private void BuildCreate()
	{
		// InitView must run first so mAlbum_AD exists before the handler assigns its mlist.
		InitView();
		LoadData();
	}

	private void InitView()
	{     
		InitGridView();
	}

	private void InitGridView()
	{
		mAlbum_AD=new Album_AD(mContext);
		m_gv.setAdapter(mAlbum_AD);
		// With xUtils' PauseOnScrollListener(handler, false, true), bitmap loading keeps running
		// during a normal scroll and pauses only during a fling.
		m_gv.setOnScrollListener(new PauseOnScrollListener(super.bitmapUtils, false, true));
		m_gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				File_O clickItem=mAlbum_AD.getItem(position);
				r_path=clickItem.getFilepath();
				Intent mIntent=new Intent(mContext,Album_Filter_A.class);
				mIntent.putExtra("r_path", r_path);
				startActivityForResult(mIntent,10036);
				
			}
		});
	}

	private void LoadData()
	{
		getImagFolders();  
	}
	/**
	 * Created as a field during construction on the main thread, so handleMessage runs there; the
	 * worker posts results here instead of touching mifs or the adapter itself.
	 */
	Handler mHandler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch (msg.what)
			{
			case 1000:
				JavaUtil.clearList(mifs);
				mifs.addAll((ArrayList<Folder_O>) msg.obj);
				// 没有找到图片文件夹时不加载
				if (!mifs.isEmpty())
				{
					// Rows are sorted by DATE_MODIFIED ascending, so folders are ordered by each
					// one's first row. Images a(t=1) in /x, b(t=2) in /y and c(t=3) in /x give [/x
					// with cover a, /y with cover b], and /x is shown.
					mAlbum_AD.mlist=getFolderImages(mifs.get(0));
					mAlbum_AD.notifyDataSetChanged();
				}
				// hide, not dismiss, because the dialog object is kept until onDestroy.
				mProgress_Dialog.hide();
				break;
			}
		}
	};

	/**
	 * Lists the folder on disk by suffix rather than through MediaStore, so the grid matches the
	 * Folder_O count. If list returns null (not a readable directory), the result is an empty
	 * list. Order is whatever File.list returns.
	 */
	private ArrayList<File_O> getFolderImages(Folder_O mFolder_O)
	{
		ArrayList<File_O> mfiles=new ArrayList<File_O>();
		File file=new File(mFolder_O.getFolderpath());
		//文件过滤，只找后缀名如下的文件
		String[] imgs=file.list(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String filename)//FilenameFilter接口自带函数
			{
				// The suffix match ignores case, so "a.JPG" is listed too.
				filename=filename.toLowerCase(Locale.ENGLISH);
				if(filename.endsWith(".jpg")||filename.endsWith(".png")||filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		});
		for (int i = 0; imgs != null && i < imgs.length; i++)
		{
			File_O fileo=new File_O();
			fileo.setClick(false);
			String filepath=mFolder_O.getFolderpath()+"/"+imgs[i];
			fileo.setFilepath(filepath);
			File file2=new File(filepath);
			// The file may be gone since listing; the size is then left unset.
			if (file2.exists())
			{
				fileo.setFilesize(file2.length());
			}
			fileo.setClick(false);
			mfiles.add(fileo);
		}
		return mfiles;
	}

	/**
	 * 利用ContentProvider扫描手机中所有的图片，根据遍历文件夹中所有的图片数
	 */
	private void getImagFolders()
	{
		// 判断SD卡是否挂载
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{// 通过getExternalStorageState方法获得外存的挂载状态和MEDIA_MOUNTED判断是否可读写
			// No scan runs and the dialog is never shown, so the grid stays empty.
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		// 开启新线程，遍历图片
		mProgress_Dialog.show();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Uri mImageUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ArrayList<Folder_O> folders = new ArrayList<Folder_O>();
				ContentResolver mContentResolver = mContext.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);

				try {
				// The finally block closes the cursor even when processing a row throws.
				Log.e("TAG", "总共的图片数量 --> " + mCursor.getCount());
				while (mCursor.moveToNext())
				{
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					Log.e("TAG", "path -->" + path);

					// 通过图片路径获取父目录
					File parentFile = new File(path).getParentFile();
					// A bare file name with no directory part has no parent and is skipped.
					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();

					// 防止多次扫描同一个文件夹
					if (mDirPaths.contains(dirPath))
						continue;
					else
					{
						mDirPaths.add(dirPath);
					}

					String dirName = parentFile.getName();
					// 获取该目录的属性
					String[] picNames = parentFile.list(new FilenameFilter()
					{
						public boolean accept(File dir, String filename)
						{
							Log.e("TAG", "filename --> " + filename);
							filename = filename.toLowerCase(Locale.ENGLISH);
							return (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
						}
					});
					// An unreadable directory stays in mDirPaths, so later rows from it are
					// skipped too.
					if (picNames == null)
						continue;
					int picSize = picNames.length;

					Log.e("TAG", dirName + "图片数量 --> " + picSize);

					Folder_O ifobj = new Folder_O();
					ifobj.setFoldercover(path);
					ifobj.setFolderpath(dirPath);
					ifobj.setFoldernub(picSize + "");
					ifobj.setFoldername(dirName);
					folders.add(ifobj);
				}
				} finally {
				mCursor.close();
				}
				// 通知Handler扫描图片完成
				mDirPaths = null;
				// The worker's own list is handed to the main thread, which copies it into mifs.
				mHandler.obtainMessage(1000, folders).sendToTarget();
			}
		}).start();

	}
	@Override
	protected void onResume()
	{
		// Reset the exit dialog flag unless the app is exiting
		if(UAreIn_Application.isExit())
			super.onResume();
		else
		{
			super.onResume();
			UAreIn_Application.ShowExitDialog=false;
		}
	}
	@Override
	protected void onDestroy()
	{
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 10006:
			if (resultCode==RESULT_OK)
			{
				int position=data.getIntExtra("position", 0);
				// Out-of-range positions fall back to the first folder: with 3 folders, position 3
				// gives 3 < 4, so 0 is used.
				if (mifs.size()<position+1)
				{
					position=0;
				}
				mAlbum_AD.mlist=getFolderImages(mifs.get(position));
				mAlbum_AD.notifyDataSetChanged();
			}
			break;
		case 10035:
			if (resultCode==RESULT_OK)
			{
				// -1 is the value of RESULT_OK; the camera's data is passed through unchanged.
				finish(-1, data);
			}
			break;
		case 10036:
			if (resultCode==RESULT_OK)
			{
				finish(-1, data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
