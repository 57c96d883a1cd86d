/*
 * Grid adapter for the images of one folder, showing each as a square thumbnail with a selection
 * mark. Its context must be a LoadImage_A. getView reads that activity's templist of selected
 * paths to decide which marks to show, and image taps are forwarded to its addTemp. Selection
 * state lives in the activity, and the adapter only mirrors it on each bind.
 */
package com.zg.cq.yhy.uarein.widget.media.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.widget.media.a.LoadImage_A;
import com.zg.cq.yhy.uarein.widget.media.d.File_O;

import java.util.ArrayList;

/**
 * @ClassName: LoadImage_AD
 * @Description: (图片列表展示adapter)
 */
public class LoadImage_AD extends BaseAdapter {

    private ArrayList<File_O> mlist = new ArrayList<File_O>();
    public Context mContext;

    ViewHolder mViewHolder = null;
    private File_O item = null;
    ViewGroup.LayoutParams params = null;

    public LoadImage_AD(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(ArrayList<File_O> mlist) {
        // A null list clears the grid; otherwise the items are copied into the adapter's own list,
        // so later changes to the caller's list don't show until setList is called again.
        ArrayList<File_O> list = mlist == null ? new ArrayList<File_O>() : mlist;
        this.mlist.clear();
        this.mlist.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist == null ? null : mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = null;
        item = mlist.get(position);

        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_loadimage, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mimg = (ImageView) convertView.findViewById(R.id.ad_loading_image_iv);

            // Sizing happens only when a row view is first inflated; recycled views keep their
            // size.
            params = mViewHolder.mimg.getLayoutParams(); //获取layoutparams布局对象

            // 获得手机屏幕信息
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Four thumbnails per screen width: a screen 1080 pixels wide gives 270 by 270.
            params.height = dm.widthPixels / 4;
            params.width = dm.widthPixels / 4;
            mViewHolder.mimg.setLayoutParams(params);

            mViewHolder.mtag = (ImageView) convertView.findViewById(R.id.ad_loading_image_click_ib);
            convertView.setTag(mViewHolder);
        }
        // Recycled views keep the previous item's mark, so it is reset to unselected before this
        // item is checked.
        mViewHolder.mtag.setTag(false);
        mViewHolder.mtag.setVisibility(View.INVISIBLE);
        mViewHolder.mtag.setImageResource(R.mipmap.a_loadimage_selected);
        item.setClick(false);

        // Compares this file's path with every selected path; a match makes the mark visible, sets
        // its tag to true and sets the item's click flag.
        for (int i = 0; i < ((LoadImage_A) mContext).templist.length; i++) {
            if (item.getFilepath().equals(((LoadImage_A) mContext).templist[i])) {
                item.setClick(true);
                mViewHolder.mtag.setTag(true);
                mViewHolder.mtag.setVisibility(View.VISIBLE);
            }
        }

        // The tap passes the item and its position to the activity, which owns the selection.
        mViewHolder.mimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoadImage_A) mContext).addTemp(mlist.get(position), position);
            }
        });


        ImageLoader.getInstance().displayImage("file://" + item.getFilepath(), mViewHolder.mimg);

        return convertView;
    }

    public class ViewHolder {
        public ImageView mimg;
        public ImageView mtag;
    }
}
