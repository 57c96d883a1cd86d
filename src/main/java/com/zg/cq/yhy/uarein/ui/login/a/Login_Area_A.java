/*
 * Lets the user pick a country or area calling code and returns the choice to the screen that
 * opened it. initData reads cached country groups through NetAction.country_list, flattens them
 * into mDataList with setCountryList, then rebuilds once more on the first Realm change. A side
 * bar jumps the list to the first row whose sort key matches the touched letter. A search mode
 * swaps the list's adapter to one fed by substring matches from mDataList. Tapping a row puts
 * "num" and "area_str" into the launching intent and hands it to finish with RESULT_OK.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.login.ad.Login_Area_AD;
import com.zg.cq.yhy.uarein.ui.login.ad.Login_Area_Search_AD;
import com.zg.cq.yhy.uarein.ui.login.d.Login_Area_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Code;
import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Group;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.widget.mysidebar.widget.MySideBar;

import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class Login_Area_A extends BaseActivity {
    private static final String TAG = "登录_选择国家";
    private ListView mDataList_lv;
    private FrameLayout search_fl;
    private LinearLayout search_ll, search_edit_ll;
    private EditText search_et;
    private TextView cancel_tv;
    private ImageView search_delete_iv;
    private MySideBar msb;
    private Dialog letter_dialog;
    private TextView letter_dialog_tv;
    /**
     * Set on the first letter touch and cleared on touch up, so the dialog's show is called once
     * per side-bar drag rather than on every letter change.
     */
    private boolean is_letter_dialog_show;//是否显示 悬浮字母窗

    private Login_Area_AD mDataList_AD;
    private Login_Area_Search_AD search_AD;

    /**
     * Flat rows built by setCountryList; also the source that the search filter scans.
     */
    private ArrayList<Login_Area_O> mDataList = new ArrayList<Login_Area_O>();
    /**
     * Reused buffer that is emptied and refilled on each search text change, then handed to
     * search_AD.
     */
    private ArrayList<Login_Area_O> searchList = new ArrayList<Login_Area_O>();

    /**
     * Realm results of country groups; replaced by the delivered element when the change listener
     * fires.
     */
    private RealmResults<Country_Group> mOriginal_countryList;
    /**
     * 国家列表从服务器缓存到 Realm 后重建列表，只刷新一次
     */
    private RealmChangeListener<RealmResults<Country_Group>> countryRealmChangeListener = new RealmChangeListener<RealmResults<Country_Group>>() {
        @Override
        public void onChange(RealmResults<Country_Group> element) {
            mOriginal_countryList = element;
            setCountryList();
            // Removing the listener inside its own callback means later Realm updates no longer
            // rebuild the list.
            mOriginal_countryList.removeChangeListener(this);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.a_login_area;
    }

    @Override
    protected void initView() {
        // findView must run first because setListener and initUI use its fields; initUI creates
        // mDataList_AD, which setCountryList needs, so this must run before initData fills the
        // list.
        findView();
        setListener();
        initUI();
    }

    @Override
    protected void initData() {
        //先显示缓存的国家，再从服务器更新
        mOriginal_countryList = NetAction.country_list(realm, null);
        // When no results come back, the list stays empty and no listener is registered, so it is
        // never rebuilt.
        if (mOriginal_countryList != null) {
            setCountryList();
            mOriginal_countryList.addChangeListener(countryRealmChangeListener);
        }
    }

    //国家分组转成列表：每组第一项显示字母标题
    private void setCountryList() {
        // Clearing first stops a rebuild from the change listener from appending duplicates to the
        // earlier rows.
        JavaUtil.clearList(mDataList);
        for (int i = 0; i < mOriginal_countryList.size(); i++) {
            RealmList<Country_Code> templist = mOriginal_countryList.get(i).getCountry();
            if (templist != null) {
                for (int j = 0; j < templist.size(); j++) {
                    Login_Area_O area_o = new Login_Area_O();
                    area_o.setCountry(templist.get(j).getCountry_name());
                    area_o.setNum(templist.get(j).getCountry_code());
                    area_o.setSort(templist.get(j).getCountry_index());
                    // Only the first country of each group is tagged; for a group holding three
                    // countries, the first gets true and the other two false. The side-bar lookup
                    // only considers tagged rows.
                    area_o.setTagKey(j == 0);
                    mDataList.add(area_o);
                }
            }
        }
        mDataList_AD.setList(mDataList);
    }

    //根据id获取所有控件
    private void findView() {
        mDataList_lv = (ListView) findViewById(R.id.a_login_area_lv);
        msb = (MySideBar) findViewById(R.id.a_login_area_msb);
        search_fl = (FrameLayout) findViewById(R.id.a_login_area_search_fl);
        search_ll = (LinearLayout) findViewById(R.id.a_login_area_search_ll);
        search_edit_ll = (LinearLayout) findViewById(R.id.a_login_area_search_edit_ll);
        search_et = (EditText) findViewById(R.id.a_login_area_search_et);
        search_delete_iv = (ImageView) findViewById(R.id.a_login_area_search_delete_iv);
        cancel_tv = (TextView) findViewById(R.id.a_login_area_search_cancel_tv);
    }

    //界面初始化
    @SuppressWarnings("deprecation")
    private void initUI() {
        TextView middle = (TextView) findViewById(R.id.common_topbar_middle);
        middle.setText(getResources().getString(R.string.app_login_area));
        findViewById(R.id.common_topbar_right).setVisibility(View.INVISIBLE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;
        // The side bar's letter size is scaled from the screen height in pixels.
        msb.initTextSize(screenHeigh);
        initLetterDialog();

        mDataList_AD = new Login_Area_AD(this);
        mDataList_lv.setAdapter(mDataList_AD);

        search_AD = new Login_Area_Search_AD(this);
    }

    //初始化 悬浮 窗
    private void initLetterDialog() {
        letter_dialog = new Dialog(this, R.style.zimuDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_com_letter_dialog, null);
        letter_dialog_tv = (TextView) view.findViewById(R.id.tv);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        letter_dialog.setContentView(view);
        // The layout params read here are the ones given to the view when it was set as the
        // dialog's content, so this must follow setContentView.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Square letter popup of one third of the screen width; for example, a 1080 px wide screen
        // gives 360 x 360.
        params.height = screenWidth / 3;
        params.width = screenWidth / 3;
        view.setLayoutParams(params);
    }

    private void setListener() {
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Back button returns result code 0, the value of RESULT_CANCELED, with the
                // launching intent.
                finish(0, getIntent());
            }
        });

        // Entering search mode hides the search bar and side bar and shows the edit row. Swapping
        // the adapter to search_AD means item clicks read from the search results.
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_fl.setVisibility(View.GONE);
                search_edit_ll.setVisibility(View.VISIBLE);
                msb.setVisibility(View.GONE);
                search_et.requestFocus();
                showOrHideSoftInput();
                mDataList_lv.setAdapter(search_AD);
            }
        });

        search_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                search_fl.setVisibility(View.VISIBLE);
                search_edit_ll.setVisibility(View.GONE);
                // Clearing the text runs afterTextChanged, which empties searchList before the
                // full list returns.
                search_et.setText("");
                msb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msb.setVisibility(View.VISIBLE);
                    }
                }, 100);

                // Restoring the full adapter makes item clicks and side-bar jumps apply to
                // mDataList again.
                mDataList_lv.setAdapter(mDataList_AD);
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows no results rather than every country.
                if (s.length() == 0) {
                    JavaUtil.clearList(searchList);
                    search_AD.setList(searchList);
                } else {
                    JavaUtil.clearList(searchList);
                    for (int i = 0; i < mDataList.size(); i++) {
                        // contains is case-sensitive, so typing "chi" does not match a name
                        // "China".
                        if (mDataList.get(i).getCountry().contains(s.toString())) {
                            searchList.add(mDataList.get(i));
                        }
                    }
                    search_AD.setList(searchList);
                }
            }
        });

        mDataList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the adapter from the parent lets one handler serve both the full list
                // and the search results.
                Adapter adapter = parent.getAdapter();
                Login_Area_O item = (Login_Area_O) adapter.getItem(position);
                Intent intent = getIntent();
                intent.putExtra("num", item.getNum());
                // For a country "Canada" with num "1", area_str becomes "Canada +1".
                intent.putExtra("area_str", item.getCountry() + " +" + item.getNum());
                finish(RESULT_OK, intent);
            }
        });

        mDataList_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
                // Returning false leaves the touch for the list, so scrolling and item clicks
                // still work after the keyboard is hidden.
                return false;
            }
        });

        msb.setOnTouchLetterChangedListener(new MySideBar.OnTouchLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (!is_letter_dialog_show) {
                    letter_dialog.show();
                    is_letter_dialog_show = true;
                }
                letter_dialog_tv.setText(s);

                // Scans the adapter's own list for the first tagged row whose sort key equals the
                // letter, ignoring case. With tagged rows at 0 for "A" and 5 for "B" and no
                // headers, touching "b" selects position 5. If nothing matches, the selection does
                // not change.
                for (int i = 0; i < mDataList_AD.mDataList.size(); i++) {
                    if (mDataList_AD.mDataList.get(i).isTagKey()) {
                        if (mDataList_AD.mDataList.get(i).getSort() != null) {
                            if (mDataList_AD.mDataList.get(i).getSort().equalsIgnoreCase(s)) {
                                int headerCount = mDataList_lv.getHeaderViewsCount();
                                // ListView positions count header views, so they are added to the
                                // data index.
                                mDataList_lv.setSelection(i + headerCount);
                                break;
                            }
                        }
                    }
                }
            }
        });

        msb.setOnTouchUpListener(new MySideBar.OnTouchUpListener() {
            @Override
            public void onTouchUp() {
                // Hidden rather than dismissed so the same dialog is reused on the next drag; the
                // flag reset lets it be shown again.
                letter_dialog.hide();
                is_letter_dialog_show = false;
            }
        });
    }

    private void showOrHideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //以下方法：显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows every Enter key event, down and up, so it never reaches the search field or the
        // list.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void destroy() {
        // The letter dialog is dismissed here when the screen is torn down.
        letter_dialog.dismiss();
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing uses TAG as the page name and is closed in onPause.
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

}
