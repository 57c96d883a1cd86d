/*
 * Feeds a contact search ListView from Contacts_Search_O results and colours the typed text blue
 * inside each row. searchType 2 shows the contact's name and phone number and colours the start of
 * the number. Any other value shows only the name and colours the first place the typed text
 * occurs in it. The call button picks a dialling path from searchType and the item's user_type.
 * getView reads enter_content and searchType directly, so setEnter and setSearchType need to run
 * before rows are drawn.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts_Search_O;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import java.util.ArrayList;

/**
 * @	Introduction: 通讯录搜索	
 * @ 	Type：Contacts_Search_AD
 */
public class Contacts_Search_AD extends BaseAdapter {
    public ArrayList<Contacts_Search_O> mDataList = new ArrayList<Contacts_Search_O>();//数组列表数据
    private Context mContext;		//具体内容详见Context注释
    private PhoneCallListener phoneCallListener;	//电话监听器
    private String enter_content;	//输入的内容
    /**
     * Any value other than 2 uses the name layout, but the call button only acts for 1 or 2.
     */
    private int searchType;	//搜索类别（1或2）
    
    /**
     * 构造器
     * @param mContext
     * @param phoneCallListener
     */
    public Contacts_Search_AD(Context mContext, PhoneCallListener phoneCallListener) {
        this.mContext = mContext;
        this.phoneCallListener = phoneCallListener;
    }
    
    /**
     * 设置搜索类别
     * @param searchType
     */
    public void setSearchType(int searchType) {
    	this.searchType = searchType;
    }
    
    /**
     * 设置数据数组
     * @param mDataList
     */
    public void setList(ArrayList<Contacts_Search_O> mDataList) {
    	// A null argument leaves the current rows in place. Otherwise the rows are copied into
    	// this adapter's own list, with a notify after the clear and after the refill.
    	if (mDataList != null) {
    		JavaUtil.clearList(this.mDataList);
            this.notifyDataSetChanged();
            this.mDataList.addAll(mDataList);
            this.notifyDataSetChanged();
    	}
    }

    /**
     * 设置输入的内容
     * @param enter_content
     */
    public void setEnter(String enter_content) {
    	// Null is stored as "", so the highlight code always has a string to measure.
    	this.enter_content = enter_content == null ? "" : enter_content;
    }
    
    @Override
    public int getCount() {
        return JavaUtil.isNull(mDataList) ? 0 : mDataList.size();
    }

    @Override
	public Contacts_Search_O getItem(int position) {
		return position < 0 ? null : mDataList.get(position);
	}
    
	@Override
    public long getItemId(int position) {
        return position;
    }
    
    @SuppressLint("InflateParams") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Contacts_Search_O item = mDataList.get(position);
        final Contacts contacts = item.getContacts();
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_contacts_search, null);
            findView(holder, convertView);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (searchType == 2) {
        	holder.name_tv.setVisibility(View.GONE);
        	holder.num.setVisibility(View.VISIBLE);
        	holder.name_num_tv.setText(contacts.getGroup_name());
        	if (!JavaUtil.isNull(item.getPhone())) {
        		String key = enter_content;
        		// The span runs from 0 to the length of the typed text, which assumes the number
        		// begins with those digits. For example, typing "138" for "13800001111" colours
        		// "138".
        		int matchStart = key.length();
        		SpannableStringBuilder ssb = new SpannableStringBuilder(item.getPhone());
        		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.zt_blue));
        		ssb.setSpan(foregroundColorSpan, 0, matchStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		holder.num_num_tv.setText(ssb);
        	} else {
        		holder.num_num_tv.setText("");
        	}
        } else {
        	holder.num.setVisibility(View.GONE);
        	holder.name_tv.setVisibility(View.VISIBLE);
        	String name = item == null ? "" : contacts.getGroup_name();
            String key = enter_content;
            // indexOf finds the first occurrence only. For name "张小明" and key "小明", start is 1 and
            // end is 3, so characters 1 and 2 turn blue. When the key is not found, start is -1
            // and the plain name is shown.
            int matchStart = name.indexOf(key);
            int matchEnd = matchStart + key.length();
            if (matchStart < 0 || matchEnd > name.length()) {
                holder.name_tv.setText(name);
            } else {
            	SpannableStringBuilder ssb = new SpannableStringBuilder(name);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.zt_blue));
                ssb.setSpan(foregroundColorSpan, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.name_tv.setText(ssb);
            }
        }
        
        holder.call_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With user_type 1, name search hands the whole phone list to the listener, while
				// number search dials the matched number directly. With user_type 2, both modes
				// call through the contact's bind_uid. Other user_type values do nothing.
				if (searchType == 1) {
					if (item.getUser_type() == 1) {
						phoneCallListener.onPhoneCall(item.getPhoneList());
					} else if (item.getUser_type() == 2) {
						String uid = contacts.getBind_uid();
						String phone = item.getPhone();
						CallUtils.callByUid(mContext, phone, uid, null);
					}
				} else if (searchType == 2) {
					if (item.getUser_type() == 1) {
				        AndroidUtil.call(mContext, item.getPhone(), 0);
					} else if (item.getUser_type() == 2) {
						String uid = contacts.getBind_uid();
						String phone = item.getPhone();
						CallUtils.callByUid(mContext, phone, uid, null);
					}
				}
			}
		});
        
        //加载头像
        ImageOperater.showHeaderImg(contacts.getGroup_header(), holder.header_iv);
        
        //最后一位不显示分割线
        if (position == mDataList.size() - 1) {
        	// INVISIBLE hides the last row's divider but keeps its space in the layout.
        	holder.divider.setVisibility(View.INVISIBLE);
        } else {
        	holder.divider.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }

	/**
	 * 绑定控件
	 * @param holder
	 * @param view
	 */
	private void findView(Holder holder, View view) {
		holder.header_iv = (ImageView) view.findViewById(R.id.ad_contacts_search_head_iv);
        holder.name_num_tv = (TextView) view.findViewById(R.id.ad_contacts_search_num_name_tv);
        holder.num_num_tv = (TextView) view.findViewById(R.id.ad_contacts_search_num_tv);
        holder.divider = view.findViewById(R.id.dir_view);
        holder.name_tv = (TextView) view.findViewById(R.id.ad_contacts_search_name_tv);
        holder.num = view.findViewById(R.id.ad_contacts_search_num_rl);
        holder.call_btn = view.findViewById(R.id.ad_contacts_search_phone_iv);
        // The holder is stored as the tag so that recycled views give it back in getView.
        view.setTag(holder);
	}
    
    /*************** 内部类 ********************/
    /**
     * 缓存ListView Item对象
     * @Type Holder
     */
    private class Holder {
    	private ImageView header_iv;	//头像
    	private TextView name_num_tv;	//搜索类别为2时显示的名称
    	private TextView num_num_tv;	//搜索类别为2时显示的电话号码
    	private View divider;		//分割线
        private TextView name_tv;	//用户名
        private View num;	//搜索类别为2时显示该布局
        private View call_btn;	//拨打电话按钮
    }
    
    /**************** 接口 ******************/
	/**
	 * 拨打电话监听器
	 */
    public interface PhoneCallListener {
		/**
		 * Called only for name search when user_type is 1, with the item's full phone list.
		 */
		void onPhoneCall(ArrayList<String> phoneList);
    }
}
