/*
 * Lists every stored contact from Realm in an alphabetised, searchable list where the user ticks
 * contacts to delete. Contacts are loaded into a detached copy (list_check_data), sorted by
 * group_spell and handed to the Contacts_Delete_AD adapter by setData, which the search box, the
 * change listener and deletion all reuse. The adapter reports ticked ids back through delete(),
 * which enables the red delete button. Confirming the dialog bumps the Contacts_Version row,
 * removes each ticked contact's card locally, refreshes the list and uploads the deletions through
 * ContactsBridge. The version change also fires contacts_onChangeListener, which reloads the list
 * from realm_contact.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_Delete_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.card.CardBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.ContactsBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.DataBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.RealmBridge;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Value;
import com.zg.cq.yhy.uarein.utils.realm.entity.contacts.Contacts_Version;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.tools.DialogUtils;
import com.zg.cq.yhy.uarein.widget.BladeView;
import com.zg.cq.yhy.uarein.widget.wheelview.widget.ViewUtil;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @title 联系人删除
 */
public class Contacts_Delete_A extends BaseActivity implements Contacts_Delete_AD.OnItemDelete {

    private static final String TAG = "删除联系人";

    private ListView delete_lv;
    private TextView title_name;//Title

    private LinearLayout a_search_default;//搜索框 默认

    private ImageView common_left;//左边

    private TextView common_right_tv;//右边

    private Contacts_Delete_AD delete_ad;//Adapter

    private BladeView f_contacts_sb;

    private List<String> list_item = new ArrayList<>();

    private TextView a_delete_check_tv;//选中人数
    private TextView a_delete_all_tv;//总共人数
    /**
     * Index letters in the same order and length (27) as sections and counts, so an indexOf result
     * doubles as a counts slot, e.g. "C" gives 3.
     */
    private static final String ALL_CHARACTER = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Dialog dialog;
    private int[] counts;
    private String[] sections = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private EditText a_search_search;//搜索框
    private Realm realm_contact;
    private RealmResults<Contacts> contacts_list;
    private Contacts_Version contacts_version;
    /**
     * Registered on contacts_version in initData and removed in destroy; any change to that row
     * re-queries all contacts and rebuilds the detached copy, discarding any search filter
     * currently applied.
     */
    private RealmChangeListener contacts_onChangeListener = new RealmChangeListener<Contacts_Version>() {
        @Override
        public void onChange(Contacts_Version element) {
            contacts_list = realm_contact.where(Contacts.class).findAll();
            // copyFromRealm yields unmanaged objects, so the sorting and removals done on this
            // list never write to the database.
            list_check_data = realm_contact.copyFromRealm(contacts_list);
            setData();
        }
    };
    private List<Contacts> list_search;//匹配出来的list
    private List<Contacts> list_check_data;
    /**
     * Ids last reported by the adapter through delete(); delete_contacts looks each one up by the
     * rawid field.
     */
    private List<String> list_rawid = new ArrayList<>();
    /**
     * Managed contacts found during deletion, later converted by DataBridge into the payload sent
     * to the server.
     */
    private ArrayList<Contacts> list_updata = new ArrayList<>();
    private View bg;

    @Override
    protected int getLayoutId() {
        return R.layout.a_contacts_delete;
    }

    @Override
    protected void initView() {
        common_left = (ImageView) findViewById(R.id.common_left);
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(getString(R.string.app_contacts_delete));

        common_right_tv = (TextView) findViewById(R.id.common_right_tv);
        common_right_tv.setVisibility(View.VISIBLE);
        common_right_tv.setText("删除");

        delete_lv = (ListView) findViewById(R.id.f_contacts_list_ptrlv);
        f_contacts_sb = (BladeView) findViewById(R.id.f_contacts_navigation_sb);

        a_delete_check_tv = (TextView) findViewById(R.id.a_delete_check_tv);
        a_delete_all_tv = (TextView) findViewById(R.id.a_delete_all_tv);
        a_search_default = (LinearLayout) findViewById(R.id.a_search_default);
        a_search_search = (EditText) findViewById(R.id.a_search_search);
        bg = findViewById(R.id.a_search_bg_ll);

        onClick();
    }

    private void onClick() {
        common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        a_search_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the static search placeholder for the real EditText and forces focus so
                // the keyboard opens straight into it.
                a_search_default.setVisibility(View.GONE);
                a_search_search.setVisibility(View.VISIBLE);
                a_search_search.setFocusable(true);
                a_search_search.setFocusableInTouchMode(true);
                a_search_search.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        f_contacts_sb.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // The tapped letter is used as its character code, e.g. "A" becomes 65, which is
                // what the adapter's getPositionForSection takes.
                int item = s.charAt(0);//转成ASCLL码
                int position = delete_ad.getPositionForSection(item);
                // -1 means no row starts with that letter, so the list is left where it is.
                if (position != -1) {
                    delete_lv.setSelection(position);
                }
            }
        });

        list_search = new ArrayList<>();

        a_search_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!JavaUtil.isNull(list_search)) {
                    list_search.clear();
                }

                // The visible list is rebuilt from contacts_list on every keystroke rather than
                // narrowed from the previous result, so deleting characters widens the match
                // again.
                list_check_data.clear();//清空数据源

                if (JavaUtil.isNull(charSequence.toString().trim())) {//如果输入为空显示所有数据

                    list_check_data.addAll(contacts_list);

                    setData();
                } else {//为其他显示匹配的数据
                    // All-digit input is matched against phone numbers; anything else is matched
                    // against the name.
                    if (JavaUtil.isNumber(charSequence.toString().trim())) {//输入是数字 搜索号码
                        for (Contacts contacts : contacts_list) {
                            RealmList<Contacts_Value> fiel = JavaUtil.isNull(contacts.getField()) ? null : contacts.getField().getPhone();
                            // Contacts with no field record or no phone list cannot match a number
                            // and are skipped.
                            if (JavaUtil.isNull(contacts.getField()) || JavaUtil.isNull(fiel)) {
                                continue;
                            }
                            for (int i = 0; i < fiel.size(); i++) {
                                String phone = fiel.get(i).getValue();
                                // Substring match, so "138" finds any number containing those
                                // digits; the break adds a contact only once even if several of
                                // its numbers match.
                                if (phone.contains(charSequence.toString().trim())) {
                                    list_search.add(contacts);
                                    break;
                                }
                            }
                        }
                    } else { //输入是文字 搜索名字
                        for (Contacts contacts : contacts_list) {
                            String name = contacts.getGroup_name();
                            if (JavaUtil.isNull(name)) {
                                continue;
                            }
                            name = name.trim();

                            // String.contains is case-sensitive and matches anywhere in the
                            // trimmed name.
                            if (name.contains(charSequence.toString().trim())) {
                                list_search.add(contacts);
                            }
                        }
                    }

                    if (!JavaUtil.isNull(list_check_data)) {
                        list_check_data.clear();
                    }

                    list_check_data.addAll(list_search);
                    setData();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        delete_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Touching the list always dismisses the keyboard opened by the search box.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                // The placeholder comes back only when nothing has been typed, so an active filter
                // keeps the search box visible.
                if (a_search_search.getText().length() == 0) {

                    a_search_search.setText("");
                    a_search_default.setVisibility(View.VISIBLE);
                    a_search_search.setVisibility(View.GONE);
                }
                // Returning false lets the ListView still handle the touch for scrolling and item
                // clicks.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Reuses an already opened Realm; the instance is closed in destroy.
        if (realm_contact == null) {
            realm_contact = Realm.getDefaultInstance();
        }
        contacts_list = realm_contact.where(Contacts.class).findAll();
        list_check_data = realm_contact.copyFromRealm(contacts_list);
        a_delete_all_tv.setText("总共" + String.valueOf(list_check_data.size()) + "人");

        counts = new int[sections.length];

        delete_ad = new Contacts_Delete_AD(UIUtils.getActivity(), this);
        delete_lv.setAdapter(delete_ad);

        // The version row is keyed by the app's versionCode; if none exists,
        // RealmBridge.setVersion() is called and the query is repeated before a listener is
        // attached.
        contacts_version = realm.where(Contacts_Version.class).equalTo("id", MainApplication.versionCode).findFirst();
        if (JavaUtil.isNull(contacts_version)) {
            RealmBridge.setVersion();
            contacts_version = realm.where(Contacts_Version.class).equalTo("id", MainApplication.versionCode).findFirst();
        }

        contacts_version.addChangeListener(contacts_onChangeListener);

        setData();
    }

    /**
     * @title设置adapter
     */
    private void setData() {
        // Sorting by group_spell puts "#" before letters because '#' has a lower character code
        // than 'A'.
        Collections.sort(list_check_data, new MyComparator());
        counts[0] = 0;

        String firstCharacter = "";

        // The total label reflects the currently shown list, so during a search it shows the match
        // count.
        a_delete_all_tv.setText("总共" + String.valueOf(list_check_data.size()) + "人");

        for (Contacts contacts : list_check_data) {
            firstCharacter = contacts.getGroup_spell();
            // indexOf looks up group_spell inside ALL_CHARACTER, e.g. "B" gives 2 and increments
            // counts[2]; a spell not found returns -1 and is not counted.
            int index = ALL_CHARACTER.indexOf(firstCharacter);

            if (index >= 0) {
                counts[index]++;
            }
        }

        delete_ad.setList(list_check_data);
    }

    /**
     * Called by the adapter with the ids of all currently ticked contacts, not just the latest
     * change; the list replaces the previous selection.
     */
    @Override
    public void delete(List<String> position) {
        list_rawid.clear();
        list_rawid.addAll(position);

        // With nothing selected the label is plain; otherwise the count inside "已选中N人" is
        // highlighted.
        if (position.size() == 0) {
            a_delete_check_tv.setText("已选中" + String.valueOf(position.size()) + "人");
        } else {
            ViewUtil.showTextHighlight(a_delete_check_tv, "已选中" + String.valueOf(position.size()) + "人", String.valueOf(position.size()));
        }

        // The delete button is greyed and unclickable when the selection is empty, and otherwise
        // turned red with a listener that opens the confirm dialog.
        if (JavaUtil.isNull(position) || JavaUtil.compareStr("0", String.valueOf(position.size()))) {
            common_right_tv.setTextColor(getResources().getColor(R.color.app_gray));
            common_right_tv.setClickable(false);
        } else {
            common_right_tv.setClickable(true);
            common_right_tv.setTextColor(getResources().getColor(R.color.app_red));

            common_right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        }
    }

    private void showDialog() {

        new DialogUtils.TwoBtnBuilder(getActivity(),
                getResources().getString(R.string.app_tips),
                getResources().getString(R.string.app_delete_selected_contacts),
                getResources().getString(R.string.app_com_cancel),
                getResources().getString(R.string.app_com_confirm), new DialogUtils.TwoBtnBuilder.TwoBtnDialogClickListener() {
            @Override
            public void LeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void RightClick(Dialog dialog) {
                // Clears the adapter's own selection so it matches the "0 selected" label set
                // next.
                delete_ad.list_id.clear();
                a_delete_check_tv.setText("已选中0人");

                // Incrementing the version inside a transaction is what notifies
                // contacts_onChangeListener, which reloads contacts from realm_contact.
                realm.beginTransaction();
                long version = contacts_version.getVersion() + 1;
                contacts_version.setVersion(version);
                realm.commitTransaction();

                common_right_tv.setTextColor(getResources().getColor(R.color.app_gray));
                common_right_tv.setClickable(false);

                // 删除用户联系人
                delete_contacts();

                dialog.dismiss();
            }
        }).build().show();
    }

    // 删除联系人
    private void delete_contacts() {
        // Shows the total before removals; setData after the loop updates it to the count after
        // deletion.
        a_delete_all_tv.setText("总共" + String.valueOf(list_check_data.size()) + "人");
        list_updata.clear();

        for (String rawid : list_rawid) {
            // Ids that no longer match a stored contact are skipped silently.
            Contacts contacts = realm_contact.where(Contacts.class).equalTo("rawid", rawid).findFirst();
            if (JavaUtil.isNull(contacts)) {
                continue;
            }

            list_updata.add(contacts);

            String fid = contacts.getBind_uid();
            String phone = "";
            String name = "";
            // Phone and name are read only when a phone list exists; the first phone entry is
            // used.
            if (!JavaUtil.isNull(contacts.getField()) && !JavaUtil.isNull(contacts.getField().getPhone())) {
                phone = contacts.getField().getPhone().get(0).getValue();
                name = contacts.getGroup_name();
            }

            // Without a bound uid the card key is built from phone and name, e.g. phone "555" and
            // name "Bo" give "555nameBo".
            if (JavaUtil.isNull(fid)) {
                fid = phone + "name" + name;
            }

            // Removes the deleted contact from the detached display list by cid so the refreshed
            // list no longer shows it.
            for (int i = 0; i < list_check_data.size(); i++) {
                Contacts contacts_n = list_check_data.get(i);
                if (JavaUtil.compareStr(contacts_n.getCid(), contacts.getCid())) {
                    list_check_data.remove(contacts_n);
                }
            }

            // Deletes the card stored under the key computed above, using the same Realm the
            // contacts were read from.
            CardBridge.delete(realm_contact, fid);
        }

        setData();

        // Converts the collected managed contacts into the server's delete entities before
        // uploading.
        ArrayList<com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_uploadcontacts.del.Contacts> realmdelete = DataBridge.realmToDeldata(realm_contact, list_updata);
        ContactsBridge.upload_del(realmdelete);//更新到服务器
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng page tracking use the same label and are paired with the end calls in
        // onPause.
        StatService.onPageStart(this, "删除联系人");
        MobclickAgent.onPageStart("删除联系人");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "删除联系人");
        MobclickAgent.onPageEnd("删除联系人");
    }

    /**
     * Required by BaseActivity; system config changes have no effect on this screen.
     */
    @Override
    protected void onChange_systemConfig(SystemConfig systemConfig) {

    }

    // 通讯录排序
    public class MyComparator implements Comparator<Contacts> {

        @Override
        public int compare(Contacts entity, Contacts entity2) {
            String a = entity.getGroup_spell().toUpperCase();
            String b = entity2.getGroup_spell().toUpperCase();
            // 结果可能有为负数，0，正数
            int flag = a.compareTo(b);
            return flag;
        }
    }

    @Override
    protected void destroy() {
        // Detaches the version listener before the Realm is closed so no reload runs against a
        // closed instance.
        if (!JavaUtil.isNull(contacts_onChangeListener)) {
            contacts_version.removeChangeListener(contacts_onChangeListener);
        }

        if (!JavaUtil.isNull(realm_contact)) {
            realm_contact.close();
        }

        if (!JavaUtil.isNull(list_item)) {
            list_item.clear();
        }
    }
}
