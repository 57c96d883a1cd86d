/*
 * Lets the user pick an image folder and hands it back to the caller. initData first attaches an
 * empty LoadImg_Folder_AD to the list, then getImagFolders scans on a worker thread, fills mifs
 * and posts message 1000. The handler turns that message into a setList call on the adapter.
 * Tapping a row puts the chosen Folder_O into the launching intent under "folder" and finishes
 * with -1, while the back control finishes with 0 and adds no extra.
 */
package com.zg.cq.yhy.uarein.widget.media.a;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.ToastHelp;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.media.ad.LoadImg_Folder_AD;
import com.zg.cq.yhy.uarein.widget.media.d.Folder_O;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Locale;

/**
 * @ClassName: LoadImage_Folder_A
 * @Description: (加载文件夹列表页面)
 */

public class LoadImage_Folder_A extends BaseActivity {

    private static final String TAG = "意见反馈_加载文件夹列表";

    private ListView m_folder_lv;
    private LoadImg_Folder_AD mLoadImg_Folder_AD;

    /**
     * Folder entries built by the scan; once it ends, index 0 is the "all pictures" entry and the
     * others follow in the order their folders were first met.
     */
    public ArrayList<Folder_O> mifs = new ArrayList<>();
    /**
     * Directories that already have an entry, so each folder is added once even though the cursor
     * yields one row per image.
     */
    private ArrayList<String> mDirPaths = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.a_loadimage_folder;
    }

    private void findView() {
        m_folder_lv = (ListView) findViewById(R.id.a_loadimage_folder_lv);
    }

    private void setListener() {
        findViewById(R.id.common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0, getIntent());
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
        // The adapter must exist before the scan starts, because the handler calls setList on it
        // when results arrive.
        InitListView();
        getImagFolders();
    }

    private void InitListView() {
        mLoadImg_Folder_AD = new LoadImg_Folder_AD(getActivity());
        m_folder_lv.setAdapter(mLoadImg_Folder_AD);

        m_folder_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter's getItem, so this is the Folder_O
                // shown in the tapped row.
                Folder_O folder_o = (Folder_O) parent.getItemAtPosition(position);
                getIntent().putExtra("folder", folder_o);
                finish(-1, getIntent());
            }
        });
    }

    /**
     * @Title: getImagFolders
     * @Description: (扫描手机里面所有图片)
     */
    private void getImagFolders() {

        // Without mounted external storage nothing is queried and the list stays empty.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastHelp.t("暂无外部存储");
            return;
        }

        // Drops entries from any earlier scan so the list is rebuilt from scratch.
        JavaUtil.clearList(mifs);

        new Thread(new Runnable() {

            @Override
            public void run() {
                final Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getActivity().getContentResolver();

                // Keeps only rows whose MIME type is JPEG or PNG, sorted by DATE_MODIFIED
                // ascending since no DESC is given. Each folder's first row is therefore its
                // oldest-modified image, and the last row overall is the newest.
                final Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                Folder_O all_folder_o = new Folder_O();//所有照片文件
                // The all-pictures count is the number of MediaStore rows, while per-folder counts
                // below come from the filesystem, so the two need not add up.
                all_folder_o.setFoldernub(String.valueOf(mCursor.getCount()));
                all_folder_o.setFoldername(getResources().getString(R.string.loadimage_all_pic));
                // An empty path marks the combined entry rather than a real directory.
                all_folder_o.setFolderpath("");

                Log.e("TAGUtils", "总共的图片数量 --> " + mCursor.getCount());

                String path = null;

                while (mCursor.moveToNext()) {
                    //获取图片的路径
                    path = mCursor.getString(mCursor.getColumnIndex("_data"));
                    Log.e("TAGUtils", "path -->" + path);
                    String firstImage = path;
                    //获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    // A bare name such as "a.jpg" has no parent, so it gets no folder entry,
                    // though it still counts toward the total.
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    String dirName = parentFile.getName();
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        //统计该文件夹中的图片文件数量
                        String[] picNames = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                Log.e("TAGUtils", "filename --> " + filename);
                                String lowerName = filename.toLowerCase(Locale.ROOT);
                                return lowerName.endsWith(".jpg")
                                        || lowerName.endsWith(".png")
                                        || lowerName.endsWith(".jpeg");
                            }
                        });
                        // list returns null when the directory can't be read, which is shown as a
                        // count of 0.
                        int picSize = picNames == null ? 0 : picNames.length;
                        Log.e("TAGUtils", dirName + "图片数量 --> " + picSize);
                        mDirPaths.add(dirPath);
                        Folder_O folder_o = new Folder_O();
                        // The cover is the first image the cursor reached in this folder.
                        folder_o.setFoldercover(firstImage);
                        folder_o.setFolderpath(dirPath);
                        folder_o.setFoldernub(picSize + "");
                        folder_o.setFoldername(dirName);
                        mifs.add(folder_o);
                    }
                }

                // After the loop, path holds the last row's path, the most recently modified
                // image; with no rows it stays null.
                all_folder_o.setFoldercover(path);
                // Inserted at the front so the combined entry is always the first row.
                mifs.add(0, all_folder_o); //添加所有照片

                mCursor.close();
                mDirPaths = null;
                // The adapter is updated only through the handler, not from this worker thread.
                mHandler.sendEmptyMessage(1000);

            }
        }).start();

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
        // Page tracking starts here and ends in onPause, both keyed by TAG so each service can
        // pair the two calls.
        StatService.onPageStart(this, TAG); //监听页面加载
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);  //监听页面结束
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Created along with the activity, so messages are handled on that thread; 1000 is the only
     * code it reacts to.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    mLoadImg_Folder_AD.setList(mifs);
                    break;
            }
        }
    };
}
