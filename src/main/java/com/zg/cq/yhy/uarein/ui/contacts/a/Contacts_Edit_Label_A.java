/*
 * Lets the user pick a label for a contact's phone number or email, either from a fixed list or as
 * custom text, and returns it to the caller. initData reads "type" and "label" from the incoming
 * intent, builds the default list (seven phone labels for type 1, two email labels otherwise),
 * then either highlights the matching entry or puts the label into the custom field. List clicks
 * and typing both write the shared label field and keep the two choices exclusive. The Complete
 * button returns the label with RESULT_OK, and the back icon returns result code 10000.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_Edit_Label_AD;
import com.zg.cq.yhy.uarein.ui.contacts.o.Contacts_Edit_Type_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.ToastHelp;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.widget.FixHeightListView;

import java.util.ArrayList;

/**
 * 编辑联系人标签
 */
public class Contacts_Edit_Label_A extends BaseActivity {

    private static final String TAG = "编辑联系人_标签";

    private ImageView common_left;
    private TextView title_name;
    private TextView common_right_tv;

    private View edit_label_layout;

    private EditText edit_label_et;// 自定义

    private FixHeightListView edit_label_lv;// 标签列表

    private Contacts_Edit_Label_AD edit_label_ad;

    /**
     * Holds whichever choice is current, a default name or the custom text; null means nothing is
     * chosen and blocks Complete.
     */
    private String label;// 当前选中的标签

    /**
     * Any value other than 1 is treated as email.
     */
    private int type;// 1号码2邮件

    /**
     * Built in initData before the adapter gets it; only the names are compared against the
     * incoming label.
     */
    private ArrayList<Contacts_Edit_Type_O> defaultTags;// 默认标签
    @Override
    protected int getLayoutId() {
        return R.layout.a_contacts_edit_label;
    }
    @Override
    protected void initView() {
        common_left = (ImageView) findViewById(R.id.common_topbar_left);
        title_name = (TextView) findViewById(R.id.common_topbar_middle);
        common_right_tv = (TextView) findViewById(R.id.common_topbar_right);

        title_name.setText("标签");
        title_name.setVisibility(View.VISIBLE);
        common_right_tv.setVisibility(View.VISIBLE);
        common_right_tv.setText(getResources().getString(R.string.app_com_complete));

        edit_label_lv = (FixHeightListView) findViewById(R.id.a_contact_edit_label_phone_lv);

        edit_label_et = (EditText) findViewById(R.id.a_contact_edit_label_et);
        edit_label_layout = findViewById(R.id.a_contact_edit_label_layout);

        onClick();
    }
    private void onClick() {
        common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the incoming intent unchanged with code 10000 instead of RESULT_OK, so
                // no new label is sent back.
                finish(10000, getIntent());
            }
        });
        common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JavaUtil.isNull(label)) {// 未选择标签
                    ToastHelp.t(getResources().getString(R.string.app_contacts_edit_label_please_select_label));
                } else {
                    // Writes over the "label" extra the caller sent in, on the same intent that is
                    // returned.
                    getIntent().putExtra("label", label);
                    finish(RESULT_OK, getIntent());
                }
            }
        });
        edit_label_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contacts_Edit_Type_O item = (Contacts_Edit_Type_O) parent.getItemAtPosition(position);
                // The field is cleared before label is set. Clearing fires afterTextChanged, which
                // resets label on empty text, so the pick must come afterwards.
                //清空自定义输入
                edit_label_et.setText("");
                label = item.get_name();
                edit_label_ad.setSelectItem(position);
                //自定义标签处理
                edit_label_layout.setFocusable(true);
                edit_label_layout.setFocusableInTouchMode(true);
                edit_label_layout.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(edit_label_et.getWindowToken(), 0);
            }
        });
        edit_label_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets label, so deleting the custom text leaves no label selected.
                if (s.length() > 0) {
                    //取消默认可以选择的标签
                    edit_label_ad.setSelectItem(-1);
                    // Typed text replaces any default choice; for example, typing "A" clears the
                    // highlight and sets label to "A".
                    label = s.toString();
                } else {
                    label = null;
                }
            }
        });
    }
    @Override
    protected void initData() {
        // With no "type" extra the phone labels are used.
        type = getIntent().getIntExtra("type", 1);
        label = getIntent().getStringExtra("label");
        //默认标签
        if (type == 1) {
            initPhoneLabel();// 需要先加载默认标签
        } else {
            initEmailLabel();
        }

        // The adapter must exist before the custom field is filled below, because setText fires
        // afterTextChanged, which calls setSelectItem on it.
        edit_label_ad = new Contacts_Edit_Label_AD(Contacts_Edit_Label_A.this);
        edit_label_lv.setAdapter(edit_label_ad);
        edit_label_ad.setList(defaultTags);

        boolean is_default_label = false;

        // The loop does not stop at a match, so if several names matched, the last one would stay
        // highlighted.
        for (int i = 0; i < defaultTags.size(); i++) {
            Contacts_Edit_Type_O temp = defaultTags.get(i);
            if (JavaUtil.compareStr(temp.get_name(), label)) {
                is_default_label = true;
                edit_label_ad.setSelectItem(i);
            }
        }
        if (!is_default_label) {
            // A label not in the defaults, for example "Office", is shown as custom text, and
            // afterTextChanged then stores the same text back into label.
            edit_label_et.setText(label);
        }

    }
    @Override
    protected void destroy() {

    }
    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }
    /**
     * 生成默认标签
     */
    public void initPhoneLabel() {
        // The ids are not contiguous (1, 2, 3, then 7 to 10); selection and matching use only the
        // names.
        defaultTags = new ArrayList<>();
        Contacts_Edit_Type_O tag;
        //住宅
        tag = new Contacts_Edit_Type_O();
        tag.set_id("1");
        tag.set_name("住宅");
        defaultTags.add(tag);
        //工作
        tag = new Contacts_Edit_Type_O();
        tag.set_id("2");
        tag.set_name("工作");
        defaultTags.add(tag);
        //手机
        tag = new Contacts_Edit_Type_O();
        tag.set_id("3");
        tag.set_name("手机");
        defaultTags.add(tag);
        //主要
        tag = new Contacts_Edit_Type_O();
        tag.set_id("7");
        tag.set_name("主要");
        defaultTags.add(tag);
        //住宅传真
        tag = new Contacts_Edit_Type_O();
        tag.set_id("8");
        tag.set_name("住宅传真");
        defaultTags.add(tag);
        //工作传真
        tag = new Contacts_Edit_Type_O();
        tag.set_id("9");
        tag.set_name("工作传真");
        defaultTags.add(tag);
        //传呼
        tag = new Contacts_Edit_Type_O();
        tag.set_id("10");
        tag.set_name("传呼");
        defaultTags.add(tag);
    }
    public void initEmailLabel() {
        // Replaces any earlier list, like initPhoneLabel, so only one set is shown.
        defaultTags = new ArrayList<>();
        Contacts_Edit_Type_O tag;
        //住宅
        tag = new Contacts_Edit_Type_O();
        tag.set_id("1");
        tag.set_name("住宅");
        defaultTags.add(tag);
        //工作
        tag = new Contacts_Edit_Type_O();
        tag.set_id("2");
        tag.set_name("工作");
        defaultTags.add(tag);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same TAG for both analytics
        // services.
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
