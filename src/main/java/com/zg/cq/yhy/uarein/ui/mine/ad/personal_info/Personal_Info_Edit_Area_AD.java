/*
 * Backs one list view that shows a single level of a place picker at a time: countries, provinces,
 * cities or counties. Each setter replaces its own list, switches the mode to that level and asks
 * the view to redraw, and getCount, getItem and getView all read the list the current mode
 * selects. The other three lists keep their last contents but are not shown until their setter
 * runs again. All rows use one layout, and only country rows may show the heading label.
 */
package com.zg.cq.yhy.uarein.ui.mine.ad.personal_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.mine.d.Personal_Info_Edit_Area_Country_O;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.City;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.County;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.Province;

import java.util.ArrayList;

public class Personal_Info_Edit_Area_AD extends BaseAdapter {
    /**
     * Mode values set by the setters; each switch below maps them to a list, and any other value
     * gives zero rows.
     */
    private static final int COUNTRY_MODE = 0;
    private static final int PROVINCE_MODE = 1;
    private static final int CITY_MODE = 2;
    private static final int COUNTY_MODE = 3;

    private ArrayList<Personal_Info_Edit_Area_Country_O> countryList;
    private ArrayList<Province> provinceList;
    private ArrayList<City> cityList;
    private ArrayList<County> countyList;
    private Context mContext;
    private int mode = 1;//默认-省份模式

    public Personal_Info_Edit_Area_AD(Context mContext) {
        countryList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        countyList = new ArrayList<>();
        this.mContext = mContext;
    }

    public void setCountryList(ArrayList<Personal_Info_Edit_Area_Country_O> data) {
        // A null argument empties the level instead of failing. The rows are copied into the
        // adapter's own list, so later changes to the caller's list are not shown until a setter
        // runs again.
        if (null == data) data = new ArrayList<>();
        countryList.clear();
        countryList.addAll(data);
        // The mode changes before notifyDataSetChanged so that the redraw counts and binds rows
        // from the new level.
        mode = COUNTRY_MODE;
        notifyDataSetChanged();
    }

    public void setProvinceList(ArrayList<Province> data) {
        if (null == data) data = new ArrayList<>();
        provinceList.clear();
        provinceList.addAll(data);
        mode = PROVINCE_MODE;
        notifyDataSetChanged();
    }

    public void setCityList(ArrayList<City> data) {
        if (null == data) data = new ArrayList<>();
        cityList.clear();
        cityList.addAll(data);
        mode = CITY_MODE;
        notifyDataSetChanged();
    }

    public void setCountyList(ArrayList<County> data) {
        if (null == data) data = new ArrayList<>();
        countyList.clear();
        countyList.addAll(data);
        mode = COUNTY_MODE;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        switch (mode) {
            case COUNTRY_MODE:
                count = countryList.size();
                break;
            case PROVINCE_MODE:
                count = provinceList.size();
                break;
            case CITY_MODE:
                count = cityList.size();
                break;
            case COUNTY_MODE:
                count = countyList.size();
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The caller gets an Object and must cast it according to the current mode:
        // Personal_Info_Edit_Area_Country_O, Province, City or County.
        Object object = null;
        switch (mode) {
            case COUNTRY_MODE:
                object = countryList.get(position);
                break;
            case PROVINCE_MODE:
                object = provinceList.get(position);
                break;
            case CITY_MODE:
                object = cityList.get(position);
                break;
            case COUNTY_MODE:
                object = countyList.get(position);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with an entry when a list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row views are recycled: a new row is inflated and its TextViews are looked up once, then
        // stored as the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout parameters of the row's root element
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_personal_info_edit_area, null);
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        switch (mode) {
            case COUNTRY_MODE:
                Personal_Info_Edit_Area_Country_O country_code = countryList.get(position);
                // Visibility is set in both branches because a recycled row may still show the
                // heading from the entry it held before. For example, a row first bound to a
                // heading entry and then to a plain one must hide the label again.
                if (country_code.isTagKey()) {
                    viewHolder.tagkey_tv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagkey_tv.setVisibility(View.GONE);
                }
                viewHolder.name_tv.setText(country_code.getCountry());
                viewHolder.tagkey_tv.setText(country_code.getSort());
                break;
            case PROVINCE_MODE:
                Province province = provinceList.get(position);
                // Province, city and county rows always hide the heading, and all three show
                // getCity_name as the row text.
                viewHolder.tagkey_tv.setVisibility(View.GONE);
                viewHolder.name_tv.setText(province.getCity_name());
                break;
            case CITY_MODE:
                City city = cityList.get(position);
                viewHolder.tagkey_tv.setVisibility(View.GONE);
                viewHolder.name_tv.setText(city.getCity_name());
                break;
            case COUNTY_MODE:
                County county = countyList.get(position);
                viewHolder.tagkey_tv.setVisibility(View.GONE);
                viewHolder.name_tv.setText(county.getCity_name());
                break;
            default:
                break;
        }
        return convertView;
    }

    private void findView(ViewHolder viewHolder, View convertView) {
        viewHolder.tagkey_tv = (TextView) convertView.findViewById(R.id.ad_personal_info_edit_area_tagkey_tv);
        viewHolder.name_tv = (TextView) convertView.findViewById(R.id.ad_personal_info_edit_area_tv);
    }

    private class ViewHolder {
        TextView tagkey_tv, name_tv;
    }
}
