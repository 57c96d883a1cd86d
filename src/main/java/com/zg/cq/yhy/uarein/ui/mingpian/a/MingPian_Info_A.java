/*
 * Shows the locally held business cards one per page in a swipeable pager, opened on the card the
 * caller tapped, and lets the user accept the shown card with a POST request. BuildCreate copies
 * MingPian_A.mMP_Local_List into the static datalist and picks selectItem. It then builds the
 * pager and calls refreshUI to style the accept button. A swipe changes selectItem and fills that
 * page's text once the pager settles. Every change of selection or of a card's mode goes through
 * refreshUI. The list, the selected card and the button are static so refreshUI can run without an
 * instance, and onDestroy resets all three.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.mingpian.d.MingPian_O;

import java.util.ArrayList;

@ContentView(R.layout.a_mingpian_info)
public class MingPian_Info_A extends Base_A {

	/**
	 * Static and filled with addAll, so it holds only the current cards because onDestroy empties
	 * it; its indexes match the pager's page positions.
	 */
	private static ArrayList<MingPian_O> datalist = new ArrayList<MingPian_O>();
	/**
	 * Null when there are no cards or after onDestroy. Otherwise it starts at the tapped card and
	 * follows the pager once it comes to rest.
	 */
	private static MingPian_O selectItem;//当前选中的名片
	
	
	/**
	 * Back closes the page with RESULT_CANCELED; the accept button sends the request only for a
	 * card whose mode allows it.
	 */
	@OnClick({R.id.common_left,R.id.a_mingpian_info_jsmp_btn})
	private void onClick(View v) {
		try {
			// Logs the clicked view's id name, cut from its toString between "app:id/" and the
			// last character; any parse failure is swallowed so the switch below still runs.
			String resString = v.toString();
			int start = resString.indexOf("app:id/")+7;
			int length = resString.length()-1;
			resString = resString.substring(start,length);
			LogUtils.v(resString);
		} catch (Exception e) { }
		switch (v.getId()) {
			case R.id.common_left:
				finish(RESULT_CANCELED, getIntent());
				break;
			case R.id.a_mingpian_info_jsmp_btn:
				// A successful accept sets mode 2, and refreshUI sets mode 3 for a card whose uid
				// is missing from MingPian_A.mMP_Local_List, so both skip the request.
				if(selectItem.mode != 2 && selectItem.mode != 3){
					run_card_accept_card();
				}
				break;
		default:
			break;
		}
	}
	
	@ViewInject(R.id.a_mingpian_info_vp)
	private ViewPager m_vp;
	/**
	 * One inflated page per card, kept for the activity's life so a page keeps its filled text
	 * when the pager removes and re-adds it.
	 */
	private View[] m_views;//所有加载的view
	@ViewInject(R.id.a_mingpian_list_lv)
	private ListView m_lv;
	/**
	 * Static so the static refreshUI can restyle it; onDestroy sets it back to null.
	 */
	@ViewInject(R.id.a_mingpian_info_jsmp_btn)
	private static Button a_mingpian_info_jsmp_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}

	/**
	 * 初始化数据，没有名片时关闭页面
	 */
	private void BuildCreate() {
		this.datalist.addAll(MingPian_A.mMP_Local_List);
		// An empty list closes the page with RESULT_CANCELED before InitViewPager runs, because
		// that method reads m_views[position].
		if(JavaUtil.isNull(datalist)){selectItem = null;finish(RESULT_CANCELED, getIntent());}
		else{
			// The position extra indexes MingPian_A.mMP_Local_List, which datalist was just copied
			// from, so the same index is also the pager page.
			selectItem = MingPian_A.mMP_Local_List.get(getIntent().getIntExtra("position", 0));
			InitView();
			LoadData();
		}
	}

	/**
	 * 初始化UI
	 */
	private void InitView() {
		InitViewPager();
	}

	/**
	 * 根据选择的对象刷新UI
	 * 
	 * 说明：
	 * 先标记名片的状态，再按选中名片的状态设置按钮的文字和背景
	 * 
	 */
	public static void refreshUI() {
		// With no cards only selectItem is cleared and the button is left as it is; a null
		// selectItem skips all the work below.
		if(JavaUtil.isNull(datalist)){selectItem = null;}
		else if(null != selectItem){
			// A card whose uid matches no entry in MingPian_A.mMP_Local_List gets mode 3 unless it
			// is already 2. Example: local uids [a, b] and a card with uid c miss at j=0 and j=1,
			// and at j=1 (size-1) the mode becomes 3. With an empty local list the inner loop
			// never runs, so no card is marked.
			for (MingPian_O model : MingPian_Info_A.datalist) {
				for (int j = 0; j < MingPian_A.mMP_Local_List.size(); j++) {
					if(JavaUtil.compareStr(MingPian_A.mMP_Local_List.get(j).getUid(), model.getUid())){break;}
					else{
						if(j==MingPian_A.mMP_Local_List.size()-1){
							model.mode = model.mode == 2? 2:3; 
						}
					}
				}
			}
			int text = R.string.mingpian_info_jsmp;
			int bg = R.drawable.com_ok_btn;
			// Modes 2 and 3 both use com_no_btn and only mode 2 changes the text; any other mode
			// shows the accept text on com_ok_btn.
			switch (selectItem.mode) {
			case 2:text = R.string.mingpian_info_yjs;bg = R.drawable.com_no_btn;break;
			case 3:text = R.string.mingpian_info_jsmp;bg = R.drawable.com_no_btn;break;
			default:text = R.string.mingpian_info_jsmp;bg = R.drawable.com_ok_btn;break;
			}
			a_mingpian_info_jsmp_btn.setText(text);
			a_mingpian_info_jsmp_btn.setBackgroundResource(bg);
		}
		
	}
	
	

	/**
	 * 初始化viewpager,并设置它的adapter
	 * 
	 */
	@SuppressLint("InflateParams")
	private void InitViewPager() {
		int size = this.datalist.size();
		int position = getIntent().getIntExtra("position", 0);
		m_views = new View[size];
		for (int i = 0; i < m_views.length; i++){m_views[i] = LayoutInflater.from(mContext).inflate(R.layout.ad_mingpian_info, null);}
		// Only the tapped card's page is filled now. Other pages get their text when the pager
		// comes to rest on them.
		TextView ad_mingpian_info_name_tv = (TextView) m_views[position].findViewById(R.id.ad_mingpian_info_name_tv);
		TextView ad_mingpian_info_zw_tv = (TextView) m_views[position].findViewById(R.id.ad_mingpian_info_zw_tv);
		TextView ad_mingpian_info_gs_tv = (TextView) m_views[position].findViewById(R.id.ad_mingpian_info_gs_tv);
		TextView ad_mingpian_info_hy_tv = (TextView) m_views[position].findViewById(R.id.ad_mingpian_info_hy_tv);
		ImageView ad_mingpian_info_sex_iv = (ImageView) m_views[position].findViewById(R.id.ad_mingpian_info_sex_iv);
		TextView ad_mingpian_info_dz_tv = (TextView) m_views[position].findViewById(R.id.ad_mingpian_info_dz_tv);
		ad_mingpian_info_name_tv.setText(selectItem.getName());
		ad_mingpian_info_zw_tv.setText(selectItem.getCalling_str());
		ad_mingpian_info_gs_tv.setText(selectItem.getCompany_name());
		ad_mingpian_info_hy_tv.setText(selectItem.getIndustry_str());
		ad_mingpian_info_dz_tv.setText(selectItem.getNowlive_city_id_str());
		ad_mingpian_info_sex_iv.setImageResource(R.drawable.a_mingpian_woman);
		if(JavaUtil.compareStr(selectItem.getSex(),"1")){ad_mingpian_info_sex_iv.setImageResource(R.drawable.a_mingpian_man);}
		m_vp.setAdapter(new MyAdapter());// 设置adapter
		// tempposition keeps the latest page reported by the selection and scroll callbacks. Only
		// when the state returns to 0 (SCROLL_STATE_IDLE) does that page become the selection. The
		// page is then filled and refreshUI runs.
		m_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int tempposition = 0;
			@Override
			public void onPageSelected(int position) {tempposition = position;}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {tempposition = position;}
			@Override
			public void onPageScrollStateChanged(int state) {
				if(state == 0){
					// Positions run from 0 to size-1 because getCount is datalist.size(), so the
					// modulo leaves them unchanged, e.g. 2 % 3 = 2.
					selectItem = datalist.get(tempposition % m_views.length);
					TextView ad_mingpian_info_name_tv = (TextView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_name_tv);
					TextView ad_mingpian_info_zw_tv = (TextView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_zw_tv);
					TextView ad_mingpian_info_gs_tv = (TextView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_gs_tv);
					TextView ad_mingpian_info_hy_tv = (TextView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_hy_tv);
					ImageView ad_mingpian_info_sex_iv = (ImageView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_sex_iv);
					TextView ad_mingpian_info_dz_tv = (TextView) m_views[tempposition % m_views.length].findViewById(R.id.ad_mingpian_info_dz_tv);
					ad_mingpian_info_name_tv.setText(selectItem.getName());
					ad_mingpian_info_zw_tv.setText(selectItem.getCalling_str());
					ad_mingpian_info_gs_tv.setText(selectItem.getCompany_name());
					ad_mingpian_info_hy_tv.setText(selectItem.getIndustry_str());
					ad_mingpian_info_dz_tv.setText(selectItem.getNowlive_city_id_str());
					ad_mingpian_info_sex_iv.setImageResource(R.drawable.a_mingpian_woman);
					if(JavaUtil.compareStr(selectItem.getSex(),"1")){
						ad_mingpian_info_sex_iv.setImageResource(R.drawable.a_mingpian_man);}
					refreshUI();}
	  		}
		});
		// Set after the adapter and listener so the pager opens on the tapped card, whose page was
		// filled above.
		m_vp.setCurrentItem(position);
	}
	
	/**
	 * Hands out the pre-inflated m_views; each page's key is the view itself, which
	 * isViewFromObject compares by identity.
	 */
	public class MyAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return datalist.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(m_views[position % m_views.length]);
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(m_views[position % m_views.length],0);
			return m_views[position % m_views.length];
		}
		
	}

	/**
	 * 通用获取数据方法
	 */
	private void LoadData(){ refreshUI();}
	
	/**
	 * 接受名片
	 */
	private void run_card_accept_card() {
		String method = "card-accept_card";
		String url = Base_R.getUrl(method);
		RequestParams params = new RequestParams();
		Base_R.getBaseParam(params);
		// Captured now so the reply marks the card that was sent, even if the user swipes to
		// another card before it arrives.
		final MingPian_O item = selectItem;
		Base_R.getParam(params, "fid", item.getUid());
		HttpHelp httpHelp = new HttpHelp();
		httpHelp.configHttpCacheSize(1);
		httpHelp.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> "+msg);
				Toast.makeText(mContext, R.string.api_net_error, Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.v("resposnseInfo.result ==> "+responseInfo.result);
				Base_R.setListener(mContext, null, responseInfo.result, new Base_R.ResultListener() {
					@Override
					public void onSuccess(String mString) {
						Toast.makeText(mContext, R.string.api_net_js_success, Toast.LENGTH_SHORT).show();
						item.mode = 2;
						refreshUI();
					}
					@Override
					public void onError(String msg, Base_O mbase) {
						if(msg != null){Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();}
						// Code 26020 is handled like a success: the card becomes mode 2 and the
						// button is restyled.
						if(JavaUtil.compareStr(mbase.getCode(), "26020")){
							item.mode = 2;
							refreshUI();
						}
					}
				});
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Both branches resume; ShowExitDialog is reset only when isExit() is false.
		if(UAreIn_Application.isExit()){
			super.onResume();
		}else{
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static state so the next opening starts from an empty datalist, and a later
		// refreshUI call finds no cards and leaves the button alone.
		selectItem = null;
		a_mingpian_info_jsmp_btn = null;
		JavaUtil.clearList(datalist);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10010:
			// When the page started with request code 10010 finishes with RESULT_OK, this page
			// also closes with RESULT_OK.
			if(resultCode == RESULT_OK){ finish(RESULT_OK, getIntent());}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
