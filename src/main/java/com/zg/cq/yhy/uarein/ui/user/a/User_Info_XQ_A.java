/*
 * Lets the user pick interests from a two-level list. A POST to systemInterest-ListInterest loads
 * categories, each with child interests, into the left list, and the first category's children go
 * into the right list. Interests already in mUser_Config_O.getInterest() are preselected while
 * loading. Tapping a child toggles it, keeping iid (a comma-joined id string) and iidobj (the
 * chosen objects) in step, and re-marks each category by whether any of its children is selected.
 * The right button returns both values, and the left cancels.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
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
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.user.ad.User_XQ_Child_AD;
import com.zg.cq.yhy.uarein.ui.user.ad.User_XQ_Menu_AD;
import com.zg.cq.yhy.uarein.ui.user.d.User_XQ_O;
import com.zg.cq.yhy.uarein.ui.user.d.XQ_O;
import com.zg.cq.yhy.uarein.ui.user.r.User_XQ_R;

import java.util.ArrayList;

import net.arnx.jsonic.JSON;

@ContentView(R.layout.a_user_xq)
public class User_Info_XQ_A extends Base_A {

	private Progress_Dialog mProgress_Dialog;
	// 选择兴趣
	@ViewInject(R.id.a_user_xq_lv)
	private ListView m_lv;
	// 选择兴趣
	@ViewInject(R.id.a_user_xq_2_lv)
	private ListView m_2_lv;
	private User_XQ_Menu_AD mUser_XQ_Menu_AD;
	private User_XQ_Child_AD mUser_XQ_Child_AD;
	private ArrayList<User_XQ_O> mmenulist;
	private ArrayList<XQ_O> mchildlist;
	/**
	 * Index of the category whose children are in the right list; selecting a child marks this
	 * category.
	 */
	private int mmenupostion = 0;
	/**
	 * Selected child ids joined by commas, e.g. "3,7"; an empty string means nothing is selected.
	 */
	private String iid = "";
	private ArrayList<XQ_O> iidobj = new ArrayList<XQ_O>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		BuildCreate();
	}

	@OnClick({ R.id.common_left, R.id.common_right, 2131296329,
			2131296331, 2131296333, 2131296335 })
	private void onClick(View view) {
		try {
			LogUtils.v(view
					.toString()
					.substring(view.toString().indexOf("app:id/") + 7,
							view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_right:
			// The selection goes back in two forms, the objects and the id string, on the Intent
			// that started this screen.
			getIntent().putExtra("iidobj", iidobj);
			getIntent().putExtra("iid", iid);
			finish(RESULT_OK, getIntent());
			break;
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		}
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		InitListView();

	}

	private void InitListView() {
		mUser_XQ_Menu_AD = new User_XQ_Menu_AD(mContext);
		m_lv.setAdapter(mUser_XQ_Menu_AD);
		m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The right list follows the left one by swapping the child adapter's data to this
				// category's children and refreshing it.
				User_XQ_O user_XQ_O = mUser_XQ_Menu_AD.mDataList.get(position);
				mmenupostion = position;
				mchildlist = user_XQ_O.getChild();
				mUser_XQ_Child_AD.mDataList = mchildlist;
				mUser_XQ_Child_AD.notifyDataSetChanged();
			}
		});

		mUser_XQ_Child_AD = new User_XQ_Child_AD(mContext);
		m_2_lv.setAdapter(mUser_XQ_Child_AD);
		m_2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				XQ_O tmdobj = mUser_XQ_Child_AD.mDataList.get(position);
				String link = "";
				String tempiid = "";
				// A separator is needed only when iid already holds an id, so the first id is
				// added without a leading comma.
				if(!JavaUtil.isNull(iid)){
					link = ",";
				}
				// Deselect: rebuild iid from the other ids. E.g. with iid "3,7,9", tapping id 7
				// keeps "3", blanks 7 and drops its object from iidobj, then appends ",9", giving
				// "3,9".
				if (tmdobj.isClick()) {
					String[] strs = iid.split(",");
					link = "";
					for (int i = 0; i < strs.length; i++) {
						if (JavaUtil.compareStr(strs[i], tmdobj.getId())) {
							strs[i] = "";
							iidobj.remove(tmdobj);
						} else {
							if(!JavaUtil.isNull(tempiid)){
								link = ",";
							}
							tempiid = tempiid + link+ strs[i];
						}
					}
					iid = tempiid;
				} else {
					// Select: append the id, e.g. "3" becomes "3,7", mark the current category and
					// add the object to iidobj.
					iid = iid + link +tmdobj.getId();
					mUser_XQ_Menu_AD.mDataList.get(mmenupostion).setClick(true);
					iidobj.add(tmdobj);
				}
				// The flag is flipped only after the branch above, because that branch reads the
				// old state to choose between adding and removing.
				tmdobj.setClick(!tmdobj.isClick());
				// For each marked category, isclick turns true at the first selected child and
				// stays true, so the category flag ends as "any child selected"; it is reset to
				// false before the next category.
				boolean isclick = false;
				for (int i = 0; i < mUser_XQ_Menu_AD.mDataList.size(); i++) {
					if (mUser_XQ_Menu_AD.mDataList.get(i).isClick()) {
						for (int j = 0; j < mUser_XQ_Menu_AD.mDataList.get(i)
								.getChild().size(); j++) {
							if (mUser_XQ_Menu_AD.mDataList.get(i).getChild()
									.get(j).isClick()) {
								isclick = true;
							}
							mUser_XQ_Menu_AD.mDataList.get(i)
									.setClick(isclick);
						}
						isclick = false;
					}
				}
				mUser_XQ_Menu_AD.notifyDataSetChanged();
				mUser_XQ_Child_AD.notifyDataSetChanged();
			}
		});

	}

	private void LoadData() {
		run_country_list();
	}

	private void run_country_list() {
		final String method = "systemInterest-ListInterest";
		// The dialog is shown before the request and hidden on network failure, on server error
		// and on success.
		mProgress_Dialog.show();
		final String url = Base_R.getUrl(method);
		new HttpHelp().configHttpCacheSize(1).send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.e("msg ==> " + msg);
				Toast.makeText(mContext, R.string.api_net_error,
						Toast.LENGTH_SHORT).show();
				mProgress_Dialog.hide();
			}

			@Override
			public void onSuccess(final ResponseInfo<String> resposnseInfo) {
				LogUtils.v("resposnseInfo.result ==> " + resposnseInfo.result);
				Base_R.setListener(mContext, mProgress_Dialog,
						resposnseInfo.result, new Base_R.ResultListener() {
							@Override
							public void onError(final String message,
									Base_O mbase) {
								if (message != null) {
									Toast.makeText(mContext, message,
											Toast.LENGTH_SHORT).show();
								}
								mProgress_Dialog.hide();
							}

							@Override
							public void onSuccess(final String result) {
								User_XQ_R mdata = JSON.decode(result,
										User_XQ_R.class);
								String link = "";
								ArrayList<User_XQ_O> data = mdata.getData();
								// Preselection compares every child of every category against
								// every saved interest; on an id match it adds the child to iidobj
								// and iid and marks both child and category, so the first view
								// reflects the saved choice.
								if (!JavaUtil.isNull(mUser_Config_O.getInterest())) {
									for (int i = 0; i < data.size(); i++) {
										for (int j = 0; j < data.get(i).getChild().size(); j++) {
											
											for (int k = 0; k < mUser_Config_O.getInterest().size(); k++) {
												
												if (JavaUtil.compareStr(
														mUser_Config_O.getInterest()
																.get(k).getId(),
														data.get(i).getChild()
																.get(j).getId())) {
													if(!JavaUtil.isNull(iid)){
														link = ",";
													}
													iidobj.add(data.get(i).getChild()
															.get(j));     
													iid = iid + link +data.get(i).getChild()
															.get(j).getId();
													data.get(i).getChild()
															.get(j)
															.setClick(true);
													data.get(i).setClick(true);
												}
											}
										}
									}
								}
								mmenulist = data;
								mUser_XQ_Menu_AD.mDataList = mmenulist;
								mUser_XQ_Menu_AD.notifyDataSetChanged();
								// The first category's children are shown by default; this reads
								// index 0, so the response needs at least one category.
								User_XQ_O user_XQ_O = mUser_XQ_Menu_AD.mDataList
										.get(0);
								mmenupostion = 0;
								mchildlist = user_XQ_O.getChild();
								mUser_XQ_Child_AD.mDataList = mchildlist;
								mUser_XQ_Child_AD.notifyDataSetChanged();
								mProgress_Dialog.hide();
							}
						});
			}
		});
	}

	@Override
	protected void onResume() {
		// Both branches resume; only when the app is not exiting is the shared ShowExitDialog flag
		// cleared.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog =false;
		}
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed before super.onDestroy so its window does not outlive
		// the activity.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}

}
