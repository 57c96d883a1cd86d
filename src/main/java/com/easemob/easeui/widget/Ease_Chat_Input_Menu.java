/*
 * Builds the chat input bar: a text field whose "+" button turns into a send button once it holds
 * text, a toggle to a press-to-speak button, an emoji panel with one tab per group, and the extend
 * menu. Each constructor inflates and wires the widgets, but emoji groups appear only after init,
 * which runs once, and setShowBigEmoj must be called before init to take effect. The emoji panel
 * and the extend menu are shown one at a time, and tapping or focusing the text field hides both.
 * Sending text, touching the speak button and choosing a big emoji are reported through
 * ChatInputMenuListener, which may be null.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.Ease_Emoj_icon;
import com.easemob.easeui.domain.Ease_Emoj_icon_Group_Entity;
import com.easemob.easeui.domain.Emoj_icon_Example_Group_Data;
import com.easemob.easeui.model.Ease_Default_Emoj_icon_Datas;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.base.a.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天输入菜单：输入框 + 发送按钮、按住说话按钮、表情面板、扩展菜单（“+”）
 */
public class Ease_Chat_Input_Menu extends LinearLayout {
    private static final String TAG = "Ease_Chat_Input_Menu";

    private Context context;
    private InputMethodManager imm;

    private TextView voice_tv;
    private EditText input_et;
    private TextView speak_tv;
    private TextView face_tv;
    private TextView more_tv;
    private TextView send_tv;
    private LinearLayout face_ll;
    private GridView face_gv;
    private LinearLayout face_tab_ll;
    private Ease_Chat_Extend_Menu extend_menu;

    private ChatInputMenuListener listener;
    /**
     * 是否显示大表情分组，在 init 之前设置
     */
    private boolean showBigEmoj = false;
    /**
     * Set at the end of init; once true, further init calls return without rebuilding the groups
     * or tabs.
     */
    private boolean inited = false;
    /**
     * 当前是否是按住说话模式
     */
    private boolean voiceMode = false;

    private List<Ease_Emoj_icon_Group_Entity> emojiconGroups = new ArrayList<Ease_Emoj_icon_Group_Entity>();
    /**
     * The items the face grid shows now. showEmojiconGroup swaps this for the chosen group's list,
     * and FaceAdapter reads whichever list is current.
     */
    private List<Ease_Emoj_icon> currentEmojicons = new ArrayList<Ease_Emoj_icon>();
    private FaceAdapter face_ad;

    public Ease_Chat_Input_Menu(Context context) {
        super(context);
        initView(context);
    }

    public Ease_Chat_Input_Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Ease_Chat_Input_Menu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        voice_tv = (TextView) findViewById(R.id.ease_input_voice_tv);
        input_et = (EditText) findViewById(R.id.ease_input_et);
        speak_tv = (TextView) findViewById(R.id.ease_input_speak_tv);
        face_tv = (TextView) findViewById(R.id.ease_input_face_tv);
        more_tv = (TextView) findViewById(R.id.ease_input_more_tv);
        send_tv = (TextView) findViewById(R.id.ease_input_send_tv);
        face_ll = (LinearLayout) findViewById(R.id.ease_input_face_ll);
        face_gv = (GridView) findViewById(R.id.ease_input_face_gv);
        face_tab_ll = (LinearLayout) findViewById(R.id.ease_input_face_tab_ll);
        extend_menu = (Ease_Chat_Extend_Menu) findViewById(R.id.ease_input_extend_menu);

        face_ad = new FaceAdapter();
        face_gv.setAdapter(face_ad);
        setListener();
    }

    /**
     * 初始化表情分组，传 null 时使用默认小表情（setShowBigEmoj(true) 时再加上大表情分组）
     */
    public void init(List<Ease_Emoj_icon_Group_Entity> emojiconGroupList) {
        if (inited) {
            return;
        }
        emojiconGroups.clear();
        // With null, the default small emoji set becomes group 0 with its tab icon. The big group
        // is appended only if the flag is on and the example data returns a non-empty list, so a
        // null or empty big group never gets a tab.
        if (emojiconGroupList == null) {
            emojiconGroups.add(new Ease_Emoj_icon_Group_Entity(R.mipmap.ee_01,
                    Arrays.asList(Ease_Default_Emoj_icon_Datas.getData())));
            if (showBigEmoj) {
                Ease_Emoj_icon_Group_Entity bigGroup = Emoj_icon_Example_Group_Data.getData();
                if (bigGroup != null && bigGroup.getEmojiconList() != null && bigGroup.getEmojiconList().size() > 0) {
                    emojiconGroups.add(bigGroup);
                }
            }
        } else {
            // Caller-supplied groups are added as given, and the default set is not added.
            emojiconGroups.addAll(emojiconGroupList);
        }
        // Tabs are built before group 0 is selected because showEmojiconGroup highlights tabs by
        // child index. An empty group list leaves the grid empty and no tab highlighted.
        buildFaceTabs();
        if (emojiconGroups.size() > 0) {
            showEmojiconGroup(0);
        }
        inited = true;
    }

    public void setShowBigEmoj(boolean showBigEmoj) {
        this.showBigEmoj = showBigEmoj;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 注册扩展菜单项
     *
     * @param nameRes     名称的字符串资源
     * @param drawableRes 图标资源
     * @param itemId      点击时回传的 id
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       Ease_Chat_Extend_Menu.EaseChatExtendMenuItemClickListener listener) {
        extend_menu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    private void setListener() {
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有文字时显示发送按钮，否则显示“+”
                if (s.length() > 0) {
                    more_tv.setVisibility(View.GONE);
                    send_tv.setVisibility(View.VISIBLE);
                } else {
                    more_tv.setVisibility(View.VISIBLE);
                    send_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field, or giving it focus, closes both the emoji panel and the
                // extend menu.
                hidePanels();
            }
        });
        input_et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hidePanels();
                }
            }
        });

        send_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input_et.getText().toString();
                // Whitespace-only text is ignored and stays in the field. Otherwise the untrimmed
                // text is sent, and the field is cleared before the listener runs, so it is
                // cleared even when there is no listener.
                if (content.trim().length() == 0) {
                    return;
                }
                input_et.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });

        voice_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(!voiceMode);
            }
        });

        speak_tv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    // The page's touch handler decides whether the event is consumed; with no
                    // listener, the touch is not consumed.
                    return listener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }
        });

        face_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read before anything changes, because setVoiceMode(false) hides
                // the panel; this lets a second tap close it. Leaving voice mode first makes the
                // text field visible again, and the extend menu is closed in every case.
                boolean show = face_ll.getVisibility() != View.VISIBLE;
                if (voiceMode) {
                    setVoiceMode(false);
                }
                hideKeyboard();
                extend_menu.setVisibility(View.GONE);
                face_ll.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle as the emoji button, but voice mode is kept, so "+" can open the
                // menu while the speak button is showing.
                boolean show = extend_menu.getVisibility() != View.VISIBLE;
                hideKeyboard();
                face_ll.setVisibility(View.GONE);
                extend_menu.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

        face_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Ease_Emoj_icon emojicon = face_ad.getItem(position);
                // Big expressions are handed to the page to send; a small one with a null text
                // code does nothing.
                if (emojicon.getType() == Ease_Emoj_icon.Type.BIG_EXPRESSION) {
                    // 大表情直接交给页面发送
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                } else if (emojicon.getEmojiText() != null) {
                    // 小表情以文字代码插入到光标处，显示为图片
                    int start = Math.max(input_et.getSelectionStart(), 0);
                    input_et.getText().insert(start,
                            BaseActivity.convertNormalStringToSpannableString(context, emojicon.getEmojiText()));
                }
            }
        });
    }

    /**
     * 切换“按住说话”与文字输入
     */
    private void setVoiceMode(boolean voice) {
        voiceMode = voice;
        // Both panels close whichever way the mode switches. Entering voice mode also hides the
        // keyboard, the field and the send button, and shows "+" beside the speak button.
        hidePanels();
        if (voice) {
            hideKeyboard();
            input_et.setVisibility(View.GONE);
            send_tv.setVisibility(View.GONE);
            more_tv.setVisibility(View.VISIBLE);
            speak_tv.setVisibility(View.VISIBLE);
            voice_tv.setText(R.string.ease_input_keyboard);
        } else {
            speak_tv.setVisibility(View.GONE);
            input_et.setVisibility(View.VISIBLE);
            // Only non-empty text brings the send button back. With an empty field, the "+" left
            // visible by voice mode stays, which is what the text watcher would show.
            if (input_et.getText().length() > 0) {
                more_tv.setVisibility(View.GONE);
                send_tv.setVisibility(View.VISIBLE);
            }
            // Focus returns to the field; if the field did not already have focus, its focus
            // listener closes the panels again.
            input_et.requestFocus();
            voice_tv.setText(R.string.app_chat_voice);
        }
    }

    private void hidePanels() {
        face_ll.setVisibility(View.GONE);
        extend_menu.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
    }

    private void buildFaceTabs() {
        // Removing the old tabs first keeps each tab's index equal to its group's index.
        face_tab_ll.removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Each tab is 48dp wide with a sixth of that as padding on every side; at density 2 that
        // is 96px wide with 16px padding, leaving a 64px icon area.
        int padding = size / 6;
        for (int i = 0; i < emojiconGroups.size(); i++) {
            // A final copy of i lets each tab's click listener select its own group.
            final int index = i;
            ImageView tab = new ImageView(context);
            tab.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(padding, padding, padding, padding);
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setImageResource(emojiconGroups.get(i).getIcon());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEmojiconGroup(index);
                }
            });
            face_tab_ll.addView(tab);
        }
    }

    private void showEmojiconGroup(int index) {
        Ease_Emoj_icon_Group_Entity group = emojiconGroups.get(index);
        // A group without a list shows an empty grid instead of failing in the adapter.
        currentEmojicons = group.getEmojiconList() == null ? new ArrayList<Ease_Emoj_icon>() : group.getEmojiconList();
        // 大表情每行 4 个，小表情每行 7 个
        face_gv.setNumColumns(group.getType() == Ease_Emoj_icon.Type.BIG_EXPRESSION ? 4 : 7);
        for (int i = 0; i < face_tab_ll.getChildCount(); i++) {
            // Only the tab at index gets the highlight colour and every other tab is reset to
            // white, so one tab is marked at a time.
            face_tab_ll.getChildAt(i).setBackgroundResource(i == index ? R.color.app_gray_shallow : R.color.app_white);
        }
        // Needed because currentEmojicons now points at a list the adapter has not yet shown.
        face_ad.notifyDataSetChanged();
    }

    private class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentEmojicons.size();
        }

        @Override
        public Ease_Emoj_icon getItem(int position) {
            return currentEmojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Ease_Emoj_icon emojicon = getItem(position);
            boolean big = emojicon.getType() == Ease_Emoj_icon.Type.BIG_EXPRESSION;
            // Cells are 64dp high for big expressions and 32dp for small ones, sized per item
            // rather than per group.
            int dp = big ? 64 : 32;
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
            // Cells are bare ImageViews, so a recycled view is reused only when it is one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (big) {
                // Big expressions load from their local file path; small ones load from their
                // drawable id.
                imageView.setImageURI(Uri.fromFile(new File(emojicon.getBigIconPath())));
            } else {
                imageView.setImageResource(emojicon.getIcon());
            }
            return imageView;
        }
    }

    public interface ChatInputMenuListener {
        /**
         * 点击发送按钮，content 为输入框文字（含表情代码）
         */
        void onSendMessage(String content);

        /**
         * 按住说话按钮的触摸事件
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        /**
         * 点击了大表情
         */
        void onBigExpressionClicked(Ease_Emoj_icon emojicon);
    }
}
