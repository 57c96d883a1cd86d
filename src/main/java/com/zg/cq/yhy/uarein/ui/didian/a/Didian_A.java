/*
 * Lets the user pick a location one level at a time (country, then province, then city, then
 * county) and returns the chosen codes and names to the calling activity as intent extras with
 * RESULT_OK. At start it loads the grouped country list and flattens it into header rows and
 * country rows for the first list. It also fills the side bar with the group letters, then selects
 * a fixed default country and opens the province level. Provinces, cities and counties share the
 * second list and its adapter, so the mode field (1 to 4) tells the click listener which level a
 * tapped row belongs to. Each tap stores codes in the selection fields, then either finishes when
 * the row reports no deeper level or loads the next level with a POST request. The tab rows let
 * the user step back to a higher level, and one progress dialog covers every request.
 */
package com.zg.cq.yhy.uarein.ui.didian.a;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.lanrator.bunn.unn.utils.view.sidebar.SideBar;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_O;
import com.zg.cq.yhy.uarein.base.r.Base_R;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.http.HttpHelp;
import com.zg.cq.yhy.uarein.ui.didian.ad.Didian_2_AD;
import com.zg.cq.yhy.uarein.ui.didian.ad.Didian_AD;
import com.zg.cq.yhy.uarein.ui.didian.model.Diandian_Guojia_2_O;
import com.zg.cq.yhy.uarein.ui.didian.model.Guojia_O;
import com.zg.cq.yhy.uarein.ui.didian.r.RDiandian_2_O;
import com.zg.cq.yhy.uarein.ui.didian.r.RDiandian_Guojia_O;

import java.util.LinkedList;

import net.arnx.jsonic.JSON;

/**
 * The xUtils annotations set the layout and inject the views below, so the fields are only usable
 * once super.onCreate has run in onCreate.
 */
@ContentView(R.layout.a_didian)
public class Didian_A extends Base_A {
    
    /**
     * The letter index beside the country list; its letters are rebuilt from the group names each
     * time the country list is decoded.
     */
    @ViewInject(R.id.a_didian_sb)
    private SideBar m_sb;
    
    /**
     * The container for the country list; it and m_2_fl are toggled so that exactly one list is
     * visible at a time.
     */
    @ViewInject(R.id.a_didian_fl)
    private FrameLayout m_fl;
    
    @ViewInject(R.id.a_didian_lv)
    private ListView m_lv;
    
    /**
     * The container for the second list, which shows provinces, cities or counties depending on
     * mode.
     */
    @ViewInject(R.id.a_didian_2_fl)
    private FrameLayout m_2_fl;
    
    @ViewInject(R.id.a_didian_2_lv)
    private ListView m_2_lv;
    
    /**
     * The country tab; its text turns the highlight color while mode is 1, and the other tab rows
     * below work the same way for their level.
     */
    @ViewInject(R.id.a_didian_gj_ll)
    private LinearLayout m_gj_ll;
    
    @ViewInject(R.id.a_didian_gj_tv)
    private TextView m_gj_tv;
    
    /**
     * This text field is injected but not used by any method here.
     */
    @ViewInject(R.id.a_didian_gj_sr_et)
    private EditText m_sr_et;
    
    @ViewInject(R.id.a_didian_sheng_ll)
    private LinearLayout m_sheng_ll;
    
    @ViewInject(R.id.a_didian_sheng_tv)
    private TextView m_sheng_tv;
    
    /**
     * The city tab row is hidden when a province with is_zxs equal to "1" is picked and shown
     * again by clickSheng and clickShi.
     */
    @ViewInject(R.id.a_didian_shi_ll)
    private LinearLayout m_shi_ll;
    
    @ViewInject(R.id.a_didian_shi_tv)
    private TextView m_shi_tv;
    
    @ViewInject(R.id.a_didian_xian_ll)
    private LinearLayout m_xian_ll;
    
    @ViewInject(R.id.a_didian_xian_tv)
    private TextView m_xian_tv;
    
    /**
     * The adapter for the country list; its mDataList is replaced with a new list reference rather
     * than edited in place.
     */
    private Didian_AD mDidian_AD;
    
    /**
     * A single adapter serves all three lower levels, so each level load overwrites the rows of
     * the previous one.
     */
    private Didian_2_AD mDidian_2_AD;
    
    /**
     * One dialog is shared by all four requests; each request shows it before sending and hides it
     * on failure, on error and on success.
     */
    private Progress_Dialog mProgress_Dialog;
    
    /**
     * Caches the flattened country list after the first successful load, so later visits to the
     * country tab skip the request.
     */
    private LinkedList<Guojia_O> guojialist = null;
    
    /**
     * Caches the province list after its first load, so clickSheng from a tab or a country tap
     * reuses it without a request.
     */
    private LinkedList<Guojia_O> shenglist = null;
    
    /**
     * A scratch list built fresh inside each country-list response before it is published to
     * guojialist.
     */
    private LinkedList<Guojia_O> templist = null;
    
    /**
     * The fields from here to xian_name hold the current selection, and the finishing branches
     * copy them into the result intent.
     */
    private String country_id;// 国家id
    
    private String country_name;// 国家名称
    
    private String sheng_code;// 省份编号
    
    private String sheng_name;// 省份名称
    
    private String shi_code;// 市区县编号
    
    /**
     * The city id sent as sxq_id by run_city_city, so it must be set before clickXian is called.
     */
    private String r_sxq_id;
    
    private String shi_name;// 市区县名称
    
    /**
     * The province id sent as p_id by run_city_province_shi, so it must be set before clickShi is
     * called.
     */
    private String r_p_id;
    
    private String xian_code;// 县区编号
    
    private String xian_name;// 县区名称
    
    /**
     * The current level: 1 means country, 2 province, 3 city, 4 county. It is set by the tab
     * handler and by clickSheng, clickShi and clickXian, and read by the second list's listener
     * and the tab checks.
     */
    private int mode = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before BuildCreate because LoadData starts the country request,
        // which shows it at once.
        mProgress_Dialog = Progress_Dialog.createDialog(mContext)
                .setBackCanncel(false);
        // Views are set up before data is loaded, so the adapters exist when the country callback
        // assigns their lists.
        BuildCreate();
    }
    
    private void BuildCreate() {
        InitView();
        LoadData();
    }
    
    private void InitView() {
        InitSideBar();
        InitListView();
    }
    
    /**
     * Wires both lists. The first list handles country taps and the second list's listener
     * branches on mode, because one list shows three different levels.
     */
    private void InitListView() {
        mDidian_AD = new Didian_AD(mContext);
        m_lv.setAdapter(mDidian_AD);
        m_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes the adapter's flattened list, which also holds the header
                // rows.
                Guojia_O temp = mDidian_AD.mDataList.get(position);
                country_id = temp.getId();
                country_name = temp.getCountry_name();
                
                // A new country clears the province, city and county names and codes, so no extras
                // from a previous pick leak into the result.
                sheng_code = null;// 省份编号
                sheng_name = null;// 省份名称
                r_sxq_id = null;
                shi_name = null;// 市区县名称
                xian_code = null;// 县区编号
                xian_name = null;// 县区名称
                // A back value of "0" opens the province level. Any other value returns only the
                // country, for example a country with back "1" finishes right away with just
                // country_id and country_name.
                if (JavaUtil.compareStr(temp.getBack(), "0")) {
                    clickSheng();
                } else {
                    getIntent().putExtra("country_id", country_id);
                    getIntent().putExtra("country_name", country_name);
                    finish(RESULT_OK, getIntent());
                }
            }
        });
        
        mDidian_2_AD = new Didian_2_AD(mContext);
        m_2_lv.setAdapter(mDidian_2_AD);
        m_2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The row comes from whichever level the shared adapter holds now, and mode
                // decides how it is interpreted.
                Guojia_O temp = mDidian_2_AD.mDataList.get(position);
                switch (mode) {
                    case 2:// 城市-省
                        // The province code serves both as the returned sheng_code and as r_p_id,
                        // which the city request sends. Lower levels are cleared so a new province
                        // starts a clean pick.
                        sheng_code = r_p_id = temp.getCity_code();
                        sheng_name = temp.getCity_name();
                        r_sxq_id = shi_code = null;
                        shi_name = null;// 市区县名称
                        xian_code = null;// 县区编号
                        xian_name = null;// 县区名称
                        
                        // A num of "0" means the province has no sub-areas, so the pick ends here
                        // with the city and county extras set to null.
                        if (JavaUtil.compareStr(temp.getNum(), "0")) {
                            getIntent().putExtra("sheng_code", sheng_code);
                            getIntent().putExtra("sheng_name", sheng_name);
                            getIntent().putExtra("shi_code", shi_code);
                            getIntent().putExtra("shi_name", shi_name);
                            getIntent().putExtra("xian_code", xian_code);
                            getIntent().putExtra("xian_name", xian_name);
                            
                            getIntent().putExtra("country_id", country_id);
                            getIntent().putExtra("country_name", country_name);
                            finish(RESULT_OK, getIntent());
                        } else {
                            // If is_zxs is not "1", the normal province then city path follows. If
                            // it is "1", the city level is skipped and the province code is reused
                            // as the city id for the county request.
                            if (!JavaUtil
                                    .compareStr(temp.getIs_zxs(), "1")) {
                                clickShi();
                            } else {
                                // Hiding the city tab shows that no city level exists on this
                                // path; the province code becomes r_sxq_id, and shi_name is set to
                                // empty rather than null.
                                m_shi_ll.setVisibility(View.GONE);
                                r_sxq_id = shi_code = temp.getCity_code();
                                shi_name = "";// 市区县名称
                                xian_code = null;// 县区编号
                                xian_name = null;// 县区名称
                                if (JavaUtil.compareStr(temp.getNum(),
                                        "0")) {
                                    getIntent().putExtra("sheng_code",
                                            sheng_code);
                                    getIntent().putExtra("sheng_name",
                                            sheng_name);
                                    getIntent().putExtra("shi_code", shi_code);
                                    getIntent().putExtra("shi_name", shi_name);
                                    getIntent().putExtra("xian_code",
                                            xian_code);
                                    getIntent().putExtra("xian_name",
                                            xian_name);
                                    
                                    getIntent().putExtra("country_id",
                                            country_id);
                                    getIntent().putExtra("country_name",
                                            country_name);
                                    finish(RESULT_OK, getIntent());
                                } else {
                                    clickXian();
                                }
                            }
                        }
                        break;
                    case 3:// 城市-市
                        // The city code goes into both shi_code, which is returned, and r_sxq_id,
                        // which the county request sends.
                        r_sxq_id = shi_code = temp.getCity_code();
                        shi_name = temp.getCity_name();// 市区县名称
                        xian_code = null;// 县区编号
                        xian_name = null;// 县区名称
                        // As at the province level, a num of "0" ends the pick with the county
                        // extras null; otherwise run_city_city loads the counties for r_sxq_id.
                        if (JavaUtil.compareStr(temp.getNum(), "0")) {
                            getIntent().putExtra("sheng_code", sheng_code);
                            getIntent().putExtra("sheng_name", sheng_name);
                            getIntent().putExtra("shi_code", shi_code);
                            getIntent().putExtra("shi_name", shi_name);
                            getIntent().putExtra("xian_code", xian_code);
                            getIntent().putExtra("xian_name", xian_name);
                            
                            getIntent().putExtra("country_id", country_id);
                            getIntent().putExtra("country_name", country_name);
                            finish(RESULT_OK, getIntent());
                        } else {
                            clickXian();
                        }
                        break;
                    case 4:// 城市-县
                        // The county is the deepest level, so choosing one always finishes with
                        // all eight extras filled from the fields set on the way down.
                        xian_code = temp.getCity_code();
                        xian_name = temp.getCity_name();
                        getIntent().putExtra("sheng_code", sheng_code);
                        getIntent().putExtra("sheng_name", sheng_name);
                        getIntent().putExtra("shi_code", shi_code);
                        getIntent().putExtra("shi_name", shi_name);
                        getIntent().putExtra("xian_code", xian_code);
                        getIntent().putExtra("xian_name", xian_name);
                        
                        getIntent().putExtra("country_id", country_id);
                        getIntent().putExtra("country_name", country_name);
                        finish(RESULT_OK, getIntent());
                        break;
                    // Mode 1 never reaches here, because the second list is hidden while the
                    // country list is shown.
                    default:
                        break;
                }
                
            }
        });
        
        // The starting state highlights the country tab and shows the country list, matching
        // mode's initial value of 1.
        m_gj_tv.setTextColor(getResources().getColor(R.color.zt_uarein_lanse));
        m_fl.setVisibility(View.VISIBLE);
        m_2_fl.setVisibility(View.GONE);
    }
    
    private void InitSideBar() {
        m_sb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            
            @Override
            public void onTouchingLetterChanged(String s) {
                // The loop scans the flattened list for the first header row whose index matches
                // the touched letter and scrolls there. Country rows are skipped through isTagBar,
                // and if nothing matches the list does not move.
                for (int i = 0; i < mDidian_AD.mDataList.size(); i++) {
                    if (mDidian_AD.mDataList.get(i).isTagBar()
                            && JavaUtil.compareStr(mDidian_AD.mDataList
                                    .get(i).getCountry_index(), s)) {
                        m_lv.setSelection(i);
                        break;
                    }
                    
                }
            }
        });
        // The side bar is shown at start; its letters are filled only after the country list
        // arrives.
        m_sb.setVisibility(View.VISIBLE);
    }
    
    /**
     * Only the country list is requested at start; later levels load when a row or tab is tapped.
     */
    private void LoadData() {
        run_country_list();
    }
    
    /**
     * 城市-市区县
     */
    @SuppressWarnings("deprecation")
    private void run_city_city() {
        // The city-city endpoint receives r_sxq_id as sxq_id along with the base parameters, and
        // its rows replace the shared adapter's list for the county level.
        String method = "city-city";
        mProgress_Dialog.show();
        String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        // r_sxq_id is set by the mode 3 tap or the is_zxs branch before clickXian reaches this
        // request.
        Base_R.getParam(params, "sxq_id", r_sxq_id);
        
        new HttpHelp()
                .configHttpCacheSize(1)
                .send(HttpRequest.HttpMethod.POST, url, params,
                        new RequestCallBack<String>() {
                            
                            @Override
                            public void onFailure(HttpException error,
                                    String msg) {
                                // A network failure leaves the previous rows in the shared list
                                // and only shows a toast and hides the dialog.
                                LogUtils.e("msg ==> " + msg);
                                Toast.makeText(mContext, R.string.api_net_error,
                                        Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }
                            
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                LogUtils.v("resposnseInfo.result ==> "
                                        + responseInfo.result);
                                // Base_R.setListener receives the raw body and the dialog. The
                                // listener below shows any non-null error message, and the decode
                                // in onSuccess runs only on the success callback.
                                Base_R.setListener(mContext,
                                        mProgress_Dialog,
                                        responseInfo.result,
                                        new Base_R.ResultListener() {
                                            
                                            @Override
                                            public void onError(String message,
                                                    Base_O mbase) {
                                                if (message != null) {
                                                    Toast.makeText(mContext, message,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                mProgress_Dialog.hide();
                                            }
                                            
                                            @Override
                                            public void onSuccess(String result) {
                                                RDiandian_2_O mdata = JSON
                                                        .decode(result,
                                                                RDiandian_2_O.class);
                                                // Counties are not cached; each visit to the county
                                                // level sends this request again.
                                                mDidian_2_AD.mDataList = mdata
                                                        .getData().getList();
                                                mDidian_2_AD
                                                        .notifyDataSetChanged();
                                                mProgress_Dialog.hide();
                                            }
                                        });
                            }
                        });
    }
    
    /**
     * 城市-市
     */
    @SuppressWarnings("deprecation")
    private void run_city_province_shi() {
        // Uses the same endpoint name as run_city_province, but also sends the base parameters and
        // p_id from r_p_id, and its rows fill the city level.
        String method = "city-province";
        mProgress_Dialog.show();
        String url = Base_R.getUrl(method);
        RequestParams params = new RequestParams();
        Base_R.getBaseParam(params);
        Base_R.getParam(params, "p_id", r_p_id);
        
        new HttpHelp()
                .configHttpCacheSize(1)
                .send(HttpRequest.HttpMethod.POST, url, params,
                        new RequestCallBack<String>() {
                            
                            @Override
                            public void onFailure(HttpException error,
                                    String msg) {
                                LogUtils.e("msg ==> " + msg);
                                Toast.makeText(mContext, R.string.api_net_error,
                                        Toast.LENGTH_SHORT).show();
                                mProgress_Dialog.hide();
                            }
                            
                            @Override
                            public void onSuccess(
                                    ResponseInfo<String> responseInfo) {
                                LogUtils.v("resposnseInfo.result ==> "
                                        + responseInfo.result);
                                Base_R.setListener(mContext,
                                        mProgress_Dialog,
                                        responseInfo.result,
                                        new Base_R.ResultListener() {
                                            
                                            @Override
                                            public void onError(String message,
                                                    Base_O mbase) {
                                                if (message != null) {
                                                    Toast.makeText(mContext, message,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                mProgress_Dialog.hide();
                                            }
                                            
                                            @Override
                                            public void onSuccess(String result) {
                                                RDiandian_2_O mdata = JSON
                                                        .decode(result,
                                                                RDiandian_2_O.class);
                                                // The city rows overwrite the shared adapter's list,
                                                // and unlike provinces they are not stored in
                                                // shenglist, so stepping back to the city tab
                                                // requests them again.
                                                mDidian_2_AD.mDataList = mdata
                                                        .getData().getList();
                                                mDidian_2_AD
                                                        .notifyDataSetChanged();
                                                mProgress_Dialog.hide();
                                            }
                                        });
                            }
                        });
    }
    
    /**
     * 城市-省
     */
    private void run_city_province() {
        // Unless JavaUtil.isNull reports the cache as absent, the cached provinces are shown at
        // once with no request and no dialog.
        if (!JavaUtil.isNull(shenglist)) {
            mDidian_2_AD.mDataList = shenglist;
            mDidian_2_AD.notifyDataSetChanged();
        } else {
            String method = "city-province";
            mProgress_Dialog.show();
            String url = Base_R.getUrl(method);
            
            // This call takes no RequestParams, so unlike the other level requests it sends
            // neither base parameters nor p_id.
            new HttpHelp()
                    .configHttpCacheSize(1)
                    .send(HttpRequest.HttpMethod.POST, url,
                            new RequestCallBack<String>() {
                                
                                @Override
                                public void onFailure(HttpException error,
                                        String msg) {
                                    LogUtils.e("msg ==> " + msg);
                                    Toast.makeText(mContext, R.string.api_net_error,
                                            Toast.LENGTH_SHORT).show();
                                    mProgress_Dialog.hide();
                                }
                                
                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> responseInfo) {
                                    LogUtils.v("resposnseInfo.result ==> "
                                            + responseInfo.result);
                                    Base_R.setListener(mContext,
                                            mProgress_Dialog,
                                            responseInfo.result,
                                            new Base_R.ResultListener() {
                                                
                                                @Override
                                                public void onError(String message,
                                                        Base_O mbase) {
                                                    if (message != null) {
                                                        Toast.makeText(mContext, message,
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                    }
                                                    mProgress_Dialog.hide();
                                                }
                                                
                                                @Override
                                                public void onSuccess(String result) {
                                                    RDiandian_2_O mdata = JSON
                                                            .decode(result,
                                                                    RDiandian_2_O.class);
                                                    // The decoded list is stored in shenglist and also
                                                    // shared by reference with the adapter, so both see
                                                    // the same rows.
                                                    shenglist = mdata
                                                            .getData()
                                                            .getList();
                                                    mDidian_2_AD.mDataList = shenglist;
                                                    mDidian_2_AD
                                                            .notifyDataSetChanged();
                                                    mProgress_Dialog.hide();
                                                }
                                            });
                                }
                            });
        }
    }
    
    /**
     * 国家列表
     */
    @SuppressWarnings("deprecation")
    private void run_country_list() {
        // After the first successful load, the country tab reuses guojialist and skips the request
        // and the default selection step below.
        if (!JavaUtil.isNull(guojialist)) {
            mDidian_AD.mDataList = guojialist;
            mDidian_AD.notifyDataSetChanged();
        } else {
            String method = "country-list";
            mProgress_Dialog.show();
            String url = Base_R.getUrl(method);
            
            new HttpHelp()
                    .configHttpCacheSize(1)
                    .send(HttpRequest.HttpMethod.POST, url,
                            new RequestCallBack<String>() {
                                
                                @Override
                                public void onFailure(HttpException error,
                                        String msg) {
                                    LogUtils.e("msg ==> " + msg);
                                    Toast.makeText(mContext, R.string.api_net_error,
                                            Toast.LENGTH_SHORT).show();
                                    mProgress_Dialog.hide();
                                }
                                
                                @Override
                                public void onSuccess(
                                        ResponseInfo<String> responseInfo) {
                                    LogUtils.v("resposnseInfo.result ==> "
                                            + responseInfo.result);
                                    Base_R.setListener(mContext,
                                            mProgress_Dialog,
                                            responseInfo.result,
                                            new Base_R.ResultListener() {
                                                
                                                @Override
                                                public void onError(String message,
                                                        Base_O mbase) {
                                                    if (message != null) {
                                                        Toast.makeText(mContext, message,
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                    }
                                                    mProgress_Dialog.hide();
                                                }
                                                
                                                @Override
                                                public void onSuccess(String result) {
                                                    // The response groups countries under a group
                                                    // letter. Each group becomes one header row (tagBar
                                                    // true, index set to the group) followed by its
                                                    // countries, and the last country of a group is
                                                    // marked as its end.
                                                    RDiandian_Guojia_O mdata = JSON
                                                            .decode(result,
                                                                    RDiandian_Guojia_O.class);
                                                    templist = new LinkedList<Guojia_O>();
                                                    // The letter array has one slot per group, with at
                                                    // least one slot. For example, 3 groups give 3
                                                    // letters, while 0 groups give a single slot that
                                                    // stays null.
                                                    String sbs[] = new String[mdata
                                                            .getData()
                                                            .getList()
                                                            .size() > 0 ? mdata
                                                            .getData()
                                                            .getList()
                                                            .size()
                                                            : 1];
                                                    for (int i = 0; i < mdata
                                                            .getData()
                                                            .getList()
                                                            .size(); i++) {
                                                        Diandian_Guojia_2_O guojia_O = mdata
                                                                .getData()
                                                                .getList()
                                                                .get(i);
                                                        Guojia_O mGuojia_O = new Guojia_O();
                                                        mGuojia_O
                                                                .setCountry_index(guojia_O
                                                                        .getGroup());
                                                        mGuojia_O
                                                                .setTagBar(true);
                                                        // Example: group A with two countries and group B
                                                        // with one give a list of header A, country, country
                                                        // (end), header B, country (end), and sbs holds A
                                                        // and B.
                                                        templist.addLast(mGuojia_O);
                                                        sbs[i] = guojia_O
                                                                .getGroup();
                                                        for (int j = 0; j < guojia_O
                                                                .getCountry()
                                                                .size(); j++) {
                                                            Guojia_O item = guojia_O
                                                                    .getCountry()
                                                                    .get(j);
                                                            if (j == guojia_O
                                                                    .getCountry()
                                                                    .size() - 1) {
                                                                item.setEnd(true);
                                                            }
                                                            templist.addLast(item);
                                                        }
                                                    }
                                                    // Clearing first replaces any letters already on the
                                                    // side bar instead of adding to them.
                                                    m_sb.clearLetter();
                                                    for (int i = 0; i < sbs.length; i++) {
                                                        m_sb.addLetter(sbs[i]);
                                                    }
                                                    // The list is published only after it is fully
                                                    // built, so the adapter never sees a partial
                                                    // templist.
                                                    guojialist = templist;
                                                    mDidian_AD.mDataList = guojialist;
                                                    mDidian_AD
                                                            .notifyDataSetChanged();
                                                    mProgress_Dialog.hide();
                                                    // After loading, the selection defaults to a fixed
                                                    // country id and name and moves straight to
                                                    // provinces. The screen shown after startup is
                                                    // therefore the province list, and the country list
                                                    // appears only through the country tab.
                                                    country_id = "1";// 国家id
                                                    country_name = "中国";// 国家名称
                                                    sheng_code = null;// 省份编号
                                                    sheng_name = null;// 省份名称
                                                    r_sxq_id = null;
                                                    shi_name = null;// 市区县名称
                                                    xian_code = null;// 县区编号
                                                    xian_name = null;// 县区名称
                                                    clickSheng();
                                                }
                                            });
                                }
                            });
        }
    }
    
    @Override
    protected void onResume() {
        // super.onResume runs on both branches; the exit-dialog flag is reset only when
        // UAreIn_Application.isExit returns false.
        if (!UAreIn_Application.isExit()) {
            super.onResume();
            UAreIn_Application.ShowExitDialog = false;
        } else {
            super.onResume();
        }
    }
    
    /**
     * Switches the shared list to the province level. It shows the city tab again in case the
     * is_zxs branch hid it, highlights only the province tab, and loads provinces from the cache
     * or the network.
     */
    private void clickSheng() {
        m_shi_ll.setVisibility(View.VISIBLE);
        mode = 2;
        m_gj_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_sheng_tv.setTextColor(getResources().getColor(
                R.color.zt_uarein_lanse));
        m_shi_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_xian_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_2_fl.setVisibility(View.VISIBLE);
        m_fl.setVisibility(View.GONE);
        // The view state changes before the data arrives, so during a request the second list
        // still shows the old rows until the callback replaces them.
        run_city_province();
    }
    
    /**
     * Switches to the city level and always sends a request with the current r_p_id, because
     * cities are not cached.
     */
    private void clickShi() {
        m_shi_ll.setVisibility(View.VISIBLE);
        mode = 3;
        m_gj_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_sheng_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_shi_tv.setTextColor(getResources().getColor(
                R.color.zt_uarein_lanse));
        m_xian_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_2_fl.setVisibility(View.VISIBLE);
        m_fl.setVisibility(View.GONE);
        run_city_province_shi();
    }
    
    /**
     * Click handler bound through the xUtils annotation; the switch below dispatches on the view's
     * id.
     */
    @OnClick({2131296284, 2131296286, 2131296329, 2131296331, 2131296333,
            2131296335})
    private void onClick(View v) {
        try {
            // Logs the view's id name taken from its toString text. Any exception from the
            // substring is ignored so that logging cannot stop the click handling.
            LogUtils.v(v.toString().substring(
                    v.toString().indexOf("app:id/") + 7,
                    v.toString().length() - 1));
        } catch (Exception e) {
        }
        switch (v.getId()) {
            // The back button returns RESULT_CANCELED with the intent as it is, including any
            // extras already put on it.
            case R.id.common_left:// 返回按钮
                finish(RESULT_CANCELED, getIntent());
                break;
            // The country tab can always be used. It resets mode to 1, swaps the visible list and
            // reloads the countries, which come from guojialist once cached.
            case R.id.a_didian_gj_ll:
                mode = 1;
                m_gj_tv.setTextColor(getResources().getColor(
                        R.color.zt_uarein_lanse));
                m_sheng_tv.setTextColor(getResources().getColor(
                        R.color.zt_dd_gj_heise));
                m_shi_tv.setTextColor(getResources().getColor(
                        R.color.zt_dd_gj_heise));
                m_xian_tv.setTextColor(getResources().getColor(
                        R.color.zt_dd_gj_heise));
                m_fl.setVisibility(View.VISIBLE);
                m_2_fl.setVisibility(View.GONE);
                run_country_list();
                break;
            case R.id.a_didian_sheng_ll:// 省
                // The province tab works only as a way back: it acts only from the city level
                // (mode 3) or the county level (mode 4). For example, at mode 2 a tap does
                // nothing.
                if (mode > 2) {
                    clickSheng();
                }
                break;
            case R.id.a_didian_shi_ll:// 市
                // The city tab goes back from the county level only, and reloads cities for the
                // r_p_id already chosen.
                if (mode > 3) {
                    clickShi();
                }
                break;
            case R.id.a_didian_xian_ll:// 县
                if (mode > 4) {
                    clickXian();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Switches to the county level and requests counties for r_sxq_id. Both callers set that field
     * just before calling here.
     */
    private void clickXian() {
        mode = 4;
        m_gj_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_sheng_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_shi_tv.setTextColor(getResources().getColor(
                R.color.zt_dd_gj_heise));
        m_xian_tv.setTextColor(getResources().getColor(
                R.color.zt_uarein_lanse));
        m_2_fl.setVisibility(View.VISIBLE);
        m_fl.setVisibility(View.GONE);
        run_city_city();
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy releases the dialog window tied to this activity, even
        // if a request is still in flight.
        mProgress_Dialog.dismiss();
        super.onDestroy();
    }
}
