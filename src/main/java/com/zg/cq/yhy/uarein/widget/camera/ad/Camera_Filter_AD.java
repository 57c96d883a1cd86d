/*
 * Supplies rows for a list of camera filter entries, each row showing the entry's preview bitmap
 * and name with the image sized to a third of the screen width. Callers fill it through setList or
 * addList, and the list view then calls getCount, getItem and getView. Rows are recycled through a
 * ViewHolder stored in each row's tag.
 */
package com.zg.cq.yhy.uarein.widget.camera.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.widget.camera.d.Camera_Filter_Holder_O;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class Camera_Filter_AD extends BaseAdapter {
    /**
     * Holds the entry bound by the latest getView call and is overwritten on every call.
     */
    Camera_Filter_Holder_O item;
    public Context mContext;
    public ArrayList<Camera_Filter_Holder_O> mDataList = new ArrayList<Camera_Filter_Holder_O>();
    ViewHolder mViewHolder;
    private Bitmap bitmap;
    private GPUImage gpuimage;
    private int screenWidth;
    /**
     * The context must be an Activity, because it is cast to one to read the display width.
     */
    public Camera_Filter_AD(Context context){
        this.mContext = context;
        JavaUtil.clearList(mDataList);

        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.a_camera_filter_wu);
        gpuimage = new GPUImage(mContext);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read once, so the row width does not follow later rotation or resizing.
        screenWidth = dm.widthPixels;
    }

    public void setList(ArrayList<Camera_Filter_Holder_O> mList){
        // A null list is treated as empty, so setList(null) empties the adapter.
        if (mList==null) { mList = new ArrayList<Camera_Filter_Holder_O>(); }

        // The list is emptied and reported before the new entries are added, so views are told
        // about the empty state first.
        JavaUtil.clearList(mDataList);
        notifyDataSetChanged();
        mDataList.addAll(mList);
        notifyDataSetChanged();
    }

    public void addList(ArrayList<Camera_Filter_Holder_O> mList){
        // The elements are copied into mDataList before the caller's list is handed to
        // JavaUtil.clearList.
        if (mList!=null&&mList.size()>0) {
            mDataList.addAll(mList);
        }
        JavaUtil.clearList(mList);
        notifyDataSetChanged();
    }

    public boolean areAllItemsEnabled(){ return false; }
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Camera_Filter_Holder_O getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // reaches ArrayList.get.
        return position>=getCount()?null:mDataList.get(position);
    }
    @Override
    public long getItemId(int position) { return position; }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        /* 置空 */
        mViewHolder = null;

        /* 获得数据 */
        item = mDataList.get(position);

        /* ViewHolder绑定数据 */
        if (convertView!=null){
            // A recycled row already carries its holder in its tag, so no lookup by id is needed.
            mViewHolder = (ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_camera_filter, viewGroup, false);
            mViewHolder = new ViewHolder();
            findView(mViewHolder, convertView);
            convertView.setTag(mViewHolder);
        }
        mViewHolder.ad_camera_filter_iv.setImageBitmap(item.getFilter_bitmap());
        mViewHolder.ad_camera_filter_tv.setText(item.getFilter_name());
        // Set on every bind, so recycled rows get the width too; with integer division a 1080 px
        // screen gives 360 px.
        mViewHolder.ad_camera_filter_iv.getLayoutParams().width = screenWidth/3;

        return convertView;
    }
    private void findView(ViewHolder mh, View ImageTextBtn) {
        // Does nothing when either the holder or the row is null.
        if (mh!=null&&ImageTextBtn!=null){
            mh.ad_camera_filter_iv = (ImageView)ImageTextBtn.findViewById(R.id.ad_camera_filter_iv);
            mh.ad_camera_filter_tv = (TextView)ImageTextBtn.findViewById(R.id.ad_camera_filter_tv);
        }
    }

    static class ViewHolder  {
        private ImageView ad_camera_filter_iv;
        private TextView ad_camera_filter_tv;
    }
}
