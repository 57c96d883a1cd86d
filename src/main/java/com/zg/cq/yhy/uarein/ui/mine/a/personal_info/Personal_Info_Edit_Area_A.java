/*
 * Lets the user pick an area by stepping down through country, province, city and county lists,
 * then returns the chosen names and ids to the caller as the activity result. All levels share one
 * ListView and one adapter, and the field mode (0 country, 1 province, 2 city, 3 county) decides
 * which list is shown and how a row click is handled. The show_ methods set mode, highlight the
 * matching tab and call the matching load method. Each load method gets Realm results from
 * NetAction, copies them into an ArrayList for the adapter, and registers a change listener that
 * recopies the list on the next Realm update and then removes itself. Names and codes picked at
 * each step stay in fields, so the final county click can build the area text and the most
 * specific id.
 */
package com.zg.cq.yhy.uarein.ui.mine.a.personal_info;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.mine.ad.personal_info.Personal_Info_Edit_Area_AD;
import com.zg.cq.yhy.uarein.ui.mine.d.Personal_Info_Edit_Area_Country_O;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Code;
import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Group;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.City;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.County;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.Province;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.widget.mysidebar.widget.MySideBar;

import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 个人资料_编辑_地址
 */
public class Personal_Info_Edit_Area_A extends BaseActivity {
    /**
     * Page name passed to both analytics calls in onResume and onPause.
     */
    private static final String TAG = "个人资料编辑_地址";
    /**
     * Names picked at each level; city_str is set back to null when the province is a
     * municipality, and that null selects the two-part area text.
     */
    private String province_str, city_str, county_str, country_str;
    /**
     * Ids of the picked levels as strings; country_code can be filled before any pick, from the
     * country list or the first province.
     */
    private String province_code, city_code, county_code, country_code;

    /**
     * Values for the "type" extra read in initUI; any other value, including a missing extra
     * (default 0), gets the hometown title.
     */
    public static final int TYPE_EDIT_NOWLIVINGPLACE = 0x000001; //目前居住地址
    public static final int TYPE_EDIT_HOMETOWN = 0x000002;// 家乡地址


    /**
     * Level tabs; the one for the current mode gets the gray background.
     */
    private TextView country_tv;
    private TextView province_tv;
    private TextView city_tv;
    private TextView county_tv;

    private FrameLayout mDataList_fl;
    /**
     * One ListView and adapter serve every level; the set*List call made last decides what the
     * rows are.
     */
    private ListView mDataList_lv;
    private Personal_Info_Edit_Area_AD mDataList_ad;
    /**
     * Letter side bar, visible only in country mode.
     */
    private MySideBar msb;
    /**
     * Divider beside the city tab, hidden along with that tab when a municipality is picked.
     */
    private View city_line_v;
    private TextView title_tv;

    /**
     * Each level keeps an ArrayList copy given to the adapter and the Realm results it was copied
     * from; the results fields are also what listeners are added to and removed from.
     */
    private ArrayList<Personal_Info_Edit_Area_Country_O> countryList = new ArrayList<>();
    private RealmResults<Country_Group> mOriginal_countryList;
    private ArrayList<Province> provinceList = new ArrayList<>();
    private RealmResults<Province> mOriginal_provinceList;
    private ArrayList<City> cityList = new ArrayList<>();
    private RealmResults<City> mOriginal_cityList;
    private ArrayList<County> countyList = new ArrayList<>();
    private RealmResults<County> mOriginal_countyList;
    /**
     * Runs on the next Realm update of the country groups and refills countryList in place; it
     * does not call the adapter itself.
     */
    private RealmChangeListener<RealmResults<Country_Group>> countryRealmChangeListener = new RealmChangeListener<RealmResults<Country_Group>>() {
        @Override
        public void onChange(RealmResults<Country_Group> element) {
            mOriginal_countryList = element;
            countryList.clear();
            if (mOriginal_countryList != null) {
                for (int i = 0; i < mOriginal_countryList.size(); i++) {
                    // Flattens groups into rows: every Country_Code in a group becomes one row,
                    // and only the first in each group is tagged, e.g. a group of three gives tags
                    // true, false, false, which the letter bar uses to find group starts.
                    RealmList<Country_Code> templist = mOriginal_countryList.get(i).getCountry();
                    if (templist != null) {
                        for (int j = 0; j < templist.size(); j++) {
                            Personal_Info_Edit_Area_Country_O country_o = new Personal_Info_Edit_Area_Country_O();
                            country_o.setCountry(templist.get(j).getCountry_name());
                            country_o.setSort(templist.get(j).getCountry_index());
                            country_o.setCode(templist.get(j).getId());
                            country_o.setTagKey(j == 0);
                            // The entry whose country code equals "86" sets country_code to its
                            // id, used as country_id in the result if no other country is picked.
                            if ("86".equals(templist.get(j).getCountry_code())) {
                                country_code = templist.get(j).getId();
                            }
                            countryList.add(country_o);
                        }
                    }
                }
                // Unregisters after the first update, so the list is rebuilt once per
                // registration.
                mOriginal_countryList.removeChangeListener(this);

            }

        }
    };
    /**
     * Refreshes provinceList on a Realm update, but pushes it to the adapter only while mode is
     * still 1, so a late update cannot replace a city or county list on screen.
     */
    private RealmChangeListener<RealmResults<Province>> provinceRealmChangeListener = new RealmChangeListener<RealmResults<Province>>() {
        @Override
        public void onChange(RealmResults<Province> element) {
            mOriginal_provinceList = element;
            if (mOriginal_provinceList != null) {
                provinceList.clear();
                provinceList.addAll(mOriginal_provinceList);
                if (mode == 1)
                    mDataList_ad.setProvinceList(provinceList);
                mOriginal_provinceList.removeChangeListener(this);
                // Falls back to the first province's country id when no country id is known yet;
                // stays null if the list is empty.
                if (country_code == null) {
                    country_code = provinceList.size() > 0 ? provinceList.get(0).getCountry_id() : null;
                }

            }
        }
    };
    /**
     * Same as the province listener, but only pushes to the adapter while mode is 2.
     */
    private RealmChangeListener<RealmResults<City>> cityRealmChangeListener = new RealmChangeListener<RealmResults<City>>() {
        @Override
        public void onChange(RealmResults<City> element) {
            LogUtils.i("--------------城市缓存完成-----------------" + element);
            mOriginal_cityList = element;
            if (mOriginal_cityList != null) {
                cityList.clear();
                cityList.addAll(mOriginal_cityList);
                if (mode == 2)
                    mDataList_ad.setCityList(cityList);
            }
            mOriginal_cityList.removeChangeListener(this);
        }
    };
    /**
     * Same pattern for counties, shown only while mode is 3.
     */
    private RealmChangeListener<RealmResults<County>> countyRealmChangeListener = new RealmChangeListener<RealmResults<County>>() {
        @Override
        public void onChange(RealmResults<County> element) {
            LogUtils.i("--------------区县缓存完成-----------------" + element);
            mOriginal_countyList = element;
            if (mOriginal_countyList != null) {
                countyList.clear();
                countyList.addAll(mOriginal_countyList);
                if (mode == 3)
                    mDataList_ad.setCountyList(countyList);
            }
            mOriginal_countyList.removeChangeListener(this);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.a_personal_info_edit_area;
    }

    /**
     * Views are looked up before listeners are attached to them.
     */
    @Override
    protected void initView() {
        findView();
        setListener();
    }

    /**
     * Mode 0 means the country list, set by show_Country.
     */
    private int mode;//1表示省级，2表示地级，3县级
    /**
     * Set by the network success callbacks; once true, loadProvince reuses provinceList without a
     * new query and loadCountry shows countryList before querying again.
     */
    private boolean has_load_province, has_load_country;

    /**
     * initUI must run first because it creates the adapter that loadProvince fills. The screen
     * opens at province level, and initCountry only prefetches countries without showing them.
     */
    @Override
    protected void initData() {
        initUI();
        initLetterDialog();
        mode = 1;
        has_load_province = false;
        loadProvince();
        initCountry();
    }

    private void findView() {
        country_tv = (TextView) findViewById(R.id.a_personal_info_edit_area_country_tv);
        province_tv = (TextView) findViewById(R.id.a_personal_info_edit_area_province_tv);
        city_tv = (TextView) findViewById(R.id.a_personal_info_edit_area_city_tv);
        county_tv = (TextView) findViewById(R.id.a_personal_info_edit_area_county_tv);
        mDataList_fl = (FrameLayout) findViewById(R.id.a_personal_info_edit_area_parent_fl);
        mDataList_lv = (ListView) findViewById(R.id.a_personal_info_edit_area_parent_lv);
        msb = (MySideBar) findViewById(R.id.a_personal_info_edit_area_msb);
        city_line_v = findViewById(R.id.a_personal_info_edit_area_city_v);
        title_tv = (TextView) findViewById(R.id.common_topbar_middle);
    }

    private void setListener() {
        // Back button returns RESULT_CANCELED with the unchanged launch intent.
        findViewById(R.id.common_topbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RESULT_CANCELED, getIntent());
            }
        });
        country_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_Country();
            }
        });

        // Tabs only move back up: the province tab works once a lower level is shown, and the city
        // tab only from county level, reusing the province_code from the earlier pick.
        province_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode > 1)
                    show_Province();
            }
        });
        city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode > 2)
                    show_City(province_code);
            }
        });
        county_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Row clicks act on the current mode. Levels 1 and 2 store the pick and go down one level,
        // while a country pick or a county pick finishes the activity.
        mDataList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                Personal_Info_Edit_Area_Country_O country_o;
                Province province;
                City city;
                County county;
                switch (mode) {
                    case 0:
                        country_o = (Personal_Info_Edit_Area_Country_O) mDataList_ad.getItem(position);
                        // A country whose code is "1" goes on to the province list. Any other
                        // country finishes at once with an empty city_id.
                        if (country_o != null && "1".equals(country_o.getCode())) {
                            show_Province();
                        } else {
                            country_str = country_o.getCountry();
                            country_code = country_o.getCode();
                            intent.putExtra("area_str", country_str);
                            intent.putExtra("country_id", country_code);
                            intent.putExtra("city_id", "");
                            finish(RESULT_OK, intent);
                        }
                        break;
                    case 1:
                        province = (Province) mDataList_ad.getItem(position);
                        if (province != null) {
                            // The numeric code goes through Long.valueOf and becomes its decimal
                            // text, e.g. 500000 becomes "500000".
                            province_code = Long.valueOf(province.getCity_code()).toString();
                            LogUtils.i("province " + province);
                            province_str = province.getCity_name();
                            // A municipality skips the city level: the city tab and divider are
                            // hidden, the city name and code are cleared, and counties are loaded
                            // with the province code and the municipality flag set to true.
                            if ("1".equals(province.getIs_zxs())) {//直辖市
                                city_tv.setVisibility(View.GONE);
                                city_line_v.setVisibility(View.GONE);
                                city_str = null;
                                city_code = null;
                                show_County(province_code, true);
                            } else {
                                show_City(province_code);
                            }
                        }
                        break;
                    case 2:
                        city = (City) mDataList_ad.getItem(position);
                        if (city != null) {
                            city_code = Long.valueOf(city.getCity_code()).toString();
                            city_str = city.getCity_name();
                            show_County(city_code, false);
                        }
                        break;
                    case 3:
                        county = (County) mDataList_ad.getItem(position);
                        if (county != null) {
                            county_code = Long.valueOf(county.getCity_code()).toString();
                            county_str = county.getCity_name();
                        }
                        // Parts are joined with single spaces, e.g. "P C" for a municipality or "P
                        // Ci C" otherwise, where P is the province, Ci the city and C the county.
                        String area_str = "", city_id = null;
                        if (city_str == null) {//直辖市
                            area_str = province_str + " " + county_str;
                        } else {
                            area_str = province_str + " " + city_str + " " + county_str;
                        }

                        // city_id is the most specific code known: county, else city, else
                        // province, and null if none is set.
                        if (county_code != null)
                            city_id = county_code;
                        else if (city_code != null)
                            city_id = city_code;
                        else if (province_code != null)
                            city_id = province_code;
                        // The result intent is the launch intent with three extras added:
                        // area_str, country_id and city_id.
                        intent.putExtra("area_str", area_str);
                        intent.putExtra("country_id", country_code);
                        intent.putExtra("city_id", city_id);
                        finish(RESULT_OK, intent);
                        break;
                }

            }
        });

        // While a finger is on the bar, the letter dialog is shown once per touch and shows the
        // current letter. The adapter is scanned for the first tagged row whose sort key matches
        // the letter, ignoring case. The scan casts every row to the country item type, which
        // holds because the bar is visible only in country mode.
        msb.setOnTouchLetterChangedListener(new MySideBar.OnTouchLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (!is_letter_dialog_show) {
                    letter_dialog.show();
                    is_letter_dialog_show = true;
                }
                letter_dialog_tv.setText(s);
                for (int i = 0; i < mDataList_ad.getCount(); i++) {
                    if (((Personal_Info_Edit_Area_Country_O) mDataList_ad.getItem(i)).isTagKey() && ((Personal_Info_Edit_Area_Country_O) mDataList_ad.getItem(i)).getSort() != null && ((Personal_Info_Edit_Area_Country_O) mDataList_ad.getItem(i)).getSort().equalsIgnoreCase(s)) {
                        int headerCount = mDataList_lv.getHeaderViewsCount();
                        // Header views come before adapter rows in the ListView, so their count is
                        // added to the adapter index.
                        mDataList_lv.setSelection(i + headerCount);
                        break;
                    }
                }

            }
        });

        // Hides the dialog on release and clears the flag, so the next touch shows it again.
        msb.setOnTouchUpListener(new MySideBar.OnTouchUpListener() {
            @Override
            public void onTouchUp() {
                letter_dialog.hide();
                is_letter_dialog_show = false;
            }
        });
    }

    /**
     * Switches to country mode and shows the letter bar, which the other levels hide.
     */
    private void show_Country() {
        mode = 0;
        country_tv.setBackgroundColor(getResources().getColor(R.color.app_gray_dcdcdc));
        province_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        city_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        county_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        msb.setVisibility(View.VISIBLE);
        loadCountry();
    }

    /**
     * Also shows the city tab and divider again, since a municipality pick may have hidden them.
     */
    private void show_Province() {
        mode = 1;
        city_tv.setVisibility(View.VISIBLE);
        city_line_v.setVisibility(View.VISIBLE);
        country_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        province_tv.setBackgroundColor(getResources().getColor(R.color.app_gray_dcdcdc));
        city_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        county_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        msb.setVisibility(View.GONE);
        loadProvince();
    }

    /**
     * The code argument comes from the province row just clicked, or from province_code when the
     * city tab is used.
     */
    private void show_City(String province_code) {
        mode = 2;
        country_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        province_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        city_tv.setBackgroundColor(getResources().getColor(R.color.app_gray_dcdcdc));
        county_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        msb.setVisibility(View.GONE);
        loadCity(province_code);
    }

    /**
     * is_municipality is true when the code passed is a province code, because the city level was
     * skipped.
     */
    private void show_County(String city_code, boolean is_municipality) {
        mode = 3;
        country_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        province_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        city_tv.setBackgroundColor(getResources().getColor(R.color.app_white));
        county_tv.setBackgroundColor(getResources().getColor(R.color.app_gray_dcdcdc));
        msb.setVisibility(View.GONE);
        loadCounty(city_code, is_municipality);
    }

    /**
     * Prefetches countries at start-up. The results come back from the NetAction call at once and
     * are copied now; the callback only marks a normal response. The list is not given to the
     * adapter because the screen starts at province level.
     */
    private void initCountry() {
        mOriginal_countryList = NetAction.country_list(realm, new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
                has_load_country = true;
            }

            @Override
            public void unNormal(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        if (mOriginal_countryList != null) {
            countryList.clear();
            for (int i = 0; i < mOriginal_countryList.size(); i++) {
                RealmList<Country_Code> templist = mOriginal_countryList.get(i).getCountry();
                if (templist != null) {
                    for (int j = 0; j < templist.size(); j++) {
                        Personal_Info_Edit_Area_Country_O country_o = new Personal_Info_Edit_Area_Country_O();
                        country_o.setCountry(templist.get(j).getCountry_name());
                        country_o.setSort(templist.get(j).getCountry_index());
                        country_o.setCode(templist.get(j).getId());
                        country_o.setTagKey(j == 0);
                        if ("86".equals(templist.get(j).getCountry_code())) {
                            country_code = templist.get(j).getId();
                        }
                        countryList.add(country_o);
                    }
                }
            }
            // Catches the later Realm update once the network data is stored.
            mOriginal_countryList.addChangeListener(countryRealmChangeListener);
        }
    }

    /**
     * If a normal response has already arrived, the cached list is shown first. The query and
     * rebuild still run every time, so the adapter then gets the fresh copy.
     */
    private void loadCountry() {
        if (has_load_country) {
            mDataList_ad.setCountryList(countryList);
            mDataList_lv.setSelection(0);
        }
        mOriginal_countryList = NetAction.country_list(realm, new NetCallback() {
            @Override
            public void onNormal(String response, int id) {

                has_load_country = true;
            }

            @Override
            public void unNormal(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        if (mOriginal_countryList != null) {
            countryList.clear();
            for (int i = 0; i < mOriginal_countryList.size(); i++) {
                RealmList<Country_Code> templist = mOriginal_countryList.get(i).getCountry();
                if (templist != null) {
                    for (int j = 0; j < templist.size(); j++) {
                        Personal_Info_Edit_Area_Country_O country_o = new Personal_Info_Edit_Area_Country_O();
                        country_o.setCountry(templist.get(j).getCountry_name());
                        country_o.setSort(templist.get(j).getCountry_index());
                        country_o.setCode(templist.get(j).getId());
                        country_o.setTagKey(j == 0);
                        if ("86".equals(templist.get(j).getCountry_code())) {
                            country_code = templist.get(j).getId();
                        }
                        countryList.add(country_o);
                    }
                }
            }
            mDataList_ad.setCountryList(countryList);
            mDataList_lv.setSelection(0);
            mOriginal_countryList.addChangeListener(countryRealmChangeListener);

        }
    }

    /**
     * Reuses the cached province list once a normal response has arrived. Otherwise the listener
     * is removed from the old results before they are replaced, so only one result set can call
     * it.
     */
    private void loadProvince() {
        if (has_load_province) {
            mDataList_ad.setProvinceList(provinceList);
            mDataList_lv.setSelection(0);
        } else {
            if (mOriginal_provinceList != null)
                mOriginal_provinceList.removeChangeListener(provinceRealmChangeListener);
            mOriginal_provinceList = NetAction.city_province(realm, new NetCallback() {
                @Override
                public void onNormal(String response, int id) {
                    has_load_province = true;
                }

                @Override
                public void unNormal(String response, int id) {

                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });

            // The list is shown at once from the current Realm contents, and the listener fills it
            // again when the network data arrives.
            if (mOriginal_provinceList != null) {
                provinceList.clear();
                provinceList.addAll(mOriginal_provinceList);
                mDataList_ad.setProvinceList(provinceList);
                mDataList_lv.setSelection(0);
                mOriginal_provinceList.addChangeListener(provinceRealmChangeListener);
            }
        }
    }

    /**
     * Queries the cities under the given code, first removing the listener from the previous
     * query's results.
     */
    private void loadCity(String code) {
        if (mOriginal_cityList != null)
            mOriginal_cityList.removeChangeListener(cityRealmChangeListener);
        mOriginal_cityList = NetAction.city(realm, new NetCallback() {
            @Override
            public void onNormal(String response, int id) {
            }

            @Override
            public void unNormal(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        }, code);
        // Same show-now, update-once pattern as provinces; the listener only touches the adapter
        // while mode is 2.
        if (mOriginal_cityList != null) {
            cityList.clear();
            cityList.addAll(mOriginal_cityList);
            mDataList_ad.setCityList(cityList);
            mDataList_lv.setSelection(0);
            mOriginal_cityList.addChangeListener(cityRealmChangeListener);
        }
    }

    /**
     * Passes the code and the negated municipality flag to NetAction.city_city, so a municipality
     * sends false.
     */
    private void loadCounty(String code, boolean is_municipality) {
        if (mOriginal_countyList != null)
            mOriginal_countyList.removeChangeListener(countyRealmChangeListener);
        mOriginal_countyList = NetAction.city_city(realm, new NetCallback() {
            @Override
            public void onNormal(String response, int id) {

            }

            @Override
            public void unNormal(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        }, code, !is_municipality);
        // Shows the current county rows at once and registers the one-time update listener.
        if (mOriginal_countyList != null) {
            LogUtils.i("--------------区县缓存 code " + code + "-----" + mOriginal_cityList);
            countyList.clear();
            countyList.addAll(mOriginal_countyList);
            mDataList_ad.setCountyList(countyList);
            mDataList_lv.setSelection(0);
            mOriginal_countyList.addChangeListener(countyRealmChangeListener);
        }
    }

    /**
     * Hides the right top-bar button, picks the title from the "type" extra, attaches the shared
     * adapter and highlights the province tab to match the starting mode.
     */
    private void initUI() {
        findViewById(R.id.common_topbar_right).setVisibility(View.GONE);
        if (getIntent().getIntExtra("type", 0) == TYPE_EDIT_NOWLIVINGPLACE) {
            title_tv.setText(getResources().getString(R.string.app_personal_info_now_living_place));
        } else {
            title_tv.setText(getResources().getString(R.string.app_personal_info_hometown));
        }
        mDataList_ad = new Personal_Info_Edit_Area_AD(getActivity());
        mDataList_lv.setAdapter(mDataList_ad);
        province_tv.setBackgroundColor(getResources().getColor(R.color.app_gray_dcdcdc));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The side bar's letter size is set from the screen height in pixels.
        int screenHeigh = dm.heightPixels;
        msb.initTextSize(screenHeigh);

        msb.setVisibility(View.GONE);
    }

    private Dialog letter_dialog;
    private TextView letter_dialog_tv;
    private boolean is_letter_dialog_show;

    /**
     * The letter dialog is a square a third of the screen width on each side, e.g. 1080 px wide
     * gives 360 by 360. The layout params are read after setContentView, because adding the view
     * gives it params.
     */
    private void initLetterDialog() {
        letter_dialog = new Dialog(this, R.style.zimuDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_com_letter_dialog, null);
        letter_dialog_tv = (TextView) view.findViewById(R.id.tv);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        letter_dialog.setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = screenWidth / 3;
        params.width = screenWidth / 3;
        view.setLayoutParams(params);
    }

    /**
     * Analytics page start is reported to both StatService and MobclickAgent under TAG, with a
     * matching page end in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, TAG);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Closes the letter dialog and removes every change listener from all four result sets, so no
     * Realm update reaches this activity after it is torn down.
     */
    @Override
    protected void destroy() {
        letter_dialog.dismiss();
        if (mOriginal_countryList != null)
            mOriginal_countryList.removeChangeListeners();
        if (mOriginal_provinceList != null)
            mOriginal_provinceList.removeChangeListeners();
        if (mOriginal_cityList != null)
            mOriginal_cityList.removeChangeListeners();
        if (mOriginal_countyList != null)
            mOriginal_countyList.removeChangeListeners();
    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }
}
