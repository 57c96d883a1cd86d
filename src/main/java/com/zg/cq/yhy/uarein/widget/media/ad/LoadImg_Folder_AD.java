/*
 * Adapter behind the folder list, one row per Folder_O showing its cover thumbnail, name and image
 * count. The folder activity fills it once through setList after its scan. It reads the tapped
 * folder back through getItem.
 */
package com.zg.cq.yhy.uarein.widget.media.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.widget.media.d.Folder_O;

import java.util.ArrayList;

/**
 * @ClassName: LoadImg_Folder_AD
 * @Description: (图片文件夹列表展示adapter)
 */
public class LoadImg_Folder_AD extends BaseAdapter {

    public ArrayList<Folder_O> mDataList = new ArrayList<>();
    public Context mContext;

    ViewHolder mViewHolder = null;
    private Folder_O item = null;
    ViewGroup.LayoutParams params = null;

    public LoadImg_Folder_AD(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(ArrayList<Folder_O> mList) {
        ArrayList<Folder_O> list = mList == null ? new ArrayList<Folder_O>() : mList;
        // A null list leaves the adapter empty. The old rows are cleared and the view notified
        // before the new items are copied in, then notified again.
        JavaUtil.clearList(mDataList);
        this.notifyDataSetChanged();
        this.mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Folder_O itself, which the activity's click listener casts and sends back to
        // its caller.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        item = mDataList.get(position);

        // A reused view already carries its holder in its tag; a new one is inflated and tagged
        // once.
        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_loadimage_folder, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mimg = (ImageView) convertView.findViewById(R.id.ad_loading_folder_img_iv);
            mViewHolder.mfolder = (TextView) convertView.findViewById(R.id.ad_loading_folder_folder_tv);
            mViewHolder.mnub = (TextView) convertView.findViewById(R.id.ad_loading_folder_nub_tv);
            convertView.setTag(mViewHolder);
        }

        ImageLoader.getInstance().displayImage("file://" + item.getFoldercover(), mViewHolder.mimg);
        mViewHolder.mfolder.setText(item.getFoldername());
        mViewHolder.mnub.setText(item.getFoldernub());

        return convertView;
    }

    public class ViewHolder {
        public ImageView mimg;
        public TextView mfolder;
        public TextView mnub;
    }
}
