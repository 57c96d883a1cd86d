/*
 * Screen for starting a new contact from a typed number. As the user types into the search field,
 * the bottom button switches between a new-contact label and an add label and the search icon
 * hides. Pressing the button opens Contacts_Edit_Progress_A with the typed text. initView finds
 * the views, records the content view's height after its first layout and then wires the listeners
 * through onClick(). The right title icon compares the current height with that recorded height to
 * tell whether the soft keyboard is shrinking the screen, and hides the keyboard if so. Page start
 * and end are reported to two analytics services in onResume and onPause.
 */
package com.zg.cq.yhy.uarein.ui.contacts.a;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;
import com.zg.cq.yhy.uarein.base.c.RequestCode;
import com.zg.cq.yhy.uarein.ui.contacts.ad.Contacts_A_Add_New_AD;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;

/*新建联系人*/
public class Contacts_Add_A extends BaseActivity {

    /**
     * Also used as the page name reported to both analytics services, so renaming it changes the
     * statistics page key.
     */
    private static final String TAG = "新建联系人";

    private Contacts_A_Add_New_AD new_ad;
    private View contentView;//软键盘输入内容的时候，将contentView的高度变小
    /**
     * Height of contentView captured on its first layout; it stays 0 until then.
     */
    private int background_Origin_H;
    private ImageView common_left, common_right;
    private TextView title_name;
    private View search_iv;
    private ListView a_contacts_new_lv;
    private EditText serch_et;
    private Button add_new_btn;
    private LinearLayout null_ll;

    @Override
    protected int getLayoutId() {
        return R.layout.a_contacts_add;
    }

    @Override
    protected void initView() {

        contentView = findViewById(R.id.bg);
        common_left = (ImageView) findViewById(R.id.common_left);
        title_name = (TextView) findViewById(R.id.title_name);
        common_right = (ImageView) findViewById(R.id.common_right);
        search_iv = findViewById(R.id.a_contacts_add_search_iv);
        common_right.setImageResource(R.mipmap.a_contacts_add_info);
        common_right.setVisibility(View.VISIBLE);
        title_name.setText(getText(R.string.app_contacts_new));
        title_name.setVisibility(View.VISIBLE);

        a_contacts_new_lv = (ListView) findViewById(R.id.a_contacts_new_lv);
        serch_et = (EditText) findViewById(R.id.a_contacts_add_search_et);
        add_new_btn = (Button) findViewById(R.id.a_contacts_add_new_btn);
        null_ll = (LinearLayout) findViewById(R.id.null_ll);

        // The view has no height until it has been laid out, so the height is read in the first
        // global layout callback rather than here.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                //记录contentView的初始高度，并移除此监听
                background_Origin_H = contentView.getHeight();
                // Removed right after the first reading, so later keyboard-driven resizes do not
                // overwrite the full height.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Sets the starting label the same way the text watcher does later: empty or
        // whitespace-only text shows the new-contact label, and anything else shows the add label.
        if (JavaUtil.isNull(serch_et.getText().toString().trim())) {
            add_new_btn.setText(getString(R.string.app_contacts_new));
        } else {
            add_new_btn.setText(getString(R.string.app_contacts_add));
        }

        onClick();
    }

    private void onClick() {

        common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*_______________________关闭软键盘，并恢复contentView的原高度______________*/
        common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A smaller height than the recorded one is taken to mean the keyboard is open,
                // e.g. 1800 recorded and 1100 now. Equal or larger heights do nothing, and so does
                // a click before the first layout, where both values are 0.
                int nowHeight = contentView.getHeight();
                if (nowHeight < background_Origin_H) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(serch_et.getWindowToken(), 0);

                    // This listener detaches itself only when the height returns exactly to the
                    // recorded value; until then it keeps running on every layout pass.
                    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            if (contentView.getHeight() == background_Origin_H) {
                                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });

                }
            }
        });

        serch_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means spaces alone count as empty, which keeps the new-contact label
                // and the search icon visible.
                if (JavaUtil.isNull(s.toString().trim())) {
                    add_new_btn.setText(getString(R.string.app_contacts_new));
                    search_iv.setVisibility(View.VISIBLE);
                } else {
                    add_new_btn.setText(getString(R.string.app_contacts_add));
                    search_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        add_new_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getActivity(), Contacts_Edit_Progress_A.class);
                // The raw, untrimmed text is passed, so leading or trailing spaces reach the next
                // screen.
                intent.putExtra("contacts_phone", serch_et.getText().toString());
                startActivityForResult(intent, RequestCode.DEFAULT);

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        /*_______________________页面统计_______________________*/
        StatService.onPageStart(this, TAG);
        // Baidu and Umeng page timing come in pairs: each start here is matched by an end in
        // onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void destroy() {

    }

    @Override
    protected void onChange_systemConfig(SystemConfig element) {

    }

}
