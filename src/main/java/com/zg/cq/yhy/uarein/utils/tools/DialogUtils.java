/*
 * Builds modal Android dialogs from shared layouts through three nested builders: a general
 * Builder driven by a button count, plus OneBtnBuilder and TwoBtnBuilder with fixed button sets.
 * Each builder stores its settings in fields. Its build() then inflates the layout, fills in the
 * title, message and button labels, hides unused buttons and dividers, and wires each visible
 * button to one shared click listener that routes by view id to the caller's callback. build()
 * must run before the show methods, because they use the Dialog that build() creates. Every dialog
 * here is made non-cancelable, so closing it is left to the callbacks.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;

@SuppressWarnings("deprecation")
public class DialogUtils {
    /**
     * Shape codes accepted by setDialogShape, which ignores any other value. A Builder whose shape
     * was never set keeps 0, and build() handles that like the fillet case.
     */
    public static final int DIALOG_RIGHT_ANGLE = 1;
    public static final int DIALOG_FILLET_ANGLE = 2;


    /**
     * Configurable dialog with one to three buttons. Set it up with the full constructor or the
     * chained setters, then call build() or buildNoImage(), then showDialog().
     */
    public static class Builder {
        /**
         * Cast to Activity in build() and buildNoImage() to reach its layout inflater, so it must
         * be an Activity.
         */
        private Context context;
        private DialogClickListener dialogClickListener;
        /**
         * Created anew by each build call and null until then, so showDialog and dismissDialog
         * need a prior build.
         */
        private Dialog dialog;
        private int shape;
        private String title;
        private String text;
        /**
         * Must equal btnStr.length, or build() and buildNoImage() return null.
         */
        private int btncount;
        private String[] btnStr;
        //-1为居左，0为居中，1为居右
        private int textPositon;
        /**
         * Optional drawable resource id for the title image; only build() reads it.
         */
        private Integer Icon;

        /**
         * Stores every setting as given, without the filtering setDialogShape applies, so a shape
         * outside the two codes is kept as is.
         */
        public Builder(Context context, int shape, String title, String text, int textPositon, int btncount, String[] btnStr, Integer Icon, DialogClickListener dialogClickListener) {
            this.context = context;
            this.shape = shape;
            this.title = title;
            this.text = text;
            this.textPositon = textPositon;
            this.btncount = btncount;
            this.btnStr = btnStr;
            this.Icon = Icon;
            this.dialogClickListener = dialogClickListener;
        }

        /**
         * Leaves every setting at its default: null strings and listener, shape 0, button count 0
         * and message alignment 0 (centered). The setters must supply at least the buttons before
         * building.
         */
        public Builder(Context context) {
            super();
            this.context = context;
        }

        @SuppressLint("ResourceType")
        public Builder setDialogShape(int shape) {
            // Only the two known codes change the shape. For example, setDialogShape(5) returns
            // this with the previous shape kept.
            if (shape == DIALOG_FILLET_ANGLE) {
                this.shape = DIALOG_FILLET_ANGLE;
            } else if (shape == DIALOG_RIGHT_ANGLE) {
                this.shape = DIALOG_RIGHT_ANGLE;
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param textposition -1为居左，0为居中，1为居右
         */
        public Builder setText(int textposition, String text) {
            this.text = text;
            this.textPositon = textposition;
            return this;
        }

        /**
         * The count and the array are stored separately and only compared in build(), so a
         * mismatch surfaces later as a null from build() rather than here.
         */
        public Builder setBtn(int btncount, String[] btnStr) {
            this.btnStr = btnStr;
            this.btncount = btncount;
            return this;
        }

        /**
         * Passing null clears any icon set earlier.
         */
        public Builder setIcon(Integer iconResId) {
            this.Icon = null;
            if (iconResId != null) {
                this.Icon = iconResId;
            }

            return this;
        }

        /**
         * The click handler reads this field at tap time, so it can be set before or after
         * build(). It must be non-null by the first tap, since the handler calls it directly.
         */
        public Builder setDialogClickListener(DialogClickListener dialogClickListener) {
            this.dialogClickListener = dialogClickListener;
            return this;
        }

        /**
         * Returns null when btncount and btnStr.length differ. For example, count 2 with {"OK"}
         * gives null, while count 2 with {"No","Yes"} gives this. btnStr must be non-null, and the
         * context must be an Activity.
         */
        @SuppressLint("ResourceType")
        public Builder build() {
            if (btnStr.length != btncount) {
                return null;
            }
            dialog = new Dialog(context, R.style
                    .MyDialog);
            // The back key and touches outside the dialog don't close it; only a callback that
            // calls dismissDialog or dismisses the returned Dialog does.
            dialog.setCancelable(false);
            /** 从文件中定义布局对象 */
            View v = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_com_contentview, null);
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
            ImageView IVtitle = (ImageView) v.findViewById(R.id.iv_title);
            TextView TVtitle = (TextView) v.findViewById(R.id.tv_title);
            TextView TVmessage = (TextView) v.findViewById(R.id.tv_message);
            TextView TVleft = (TextView) v.findViewById(R.id.dialog_left);
            TextView TVmiddle = (TextView) v.findViewById(R.id.dialog_mid);
            TextView TVright = (TextView) v.findViewById(R.id.dialog_right);
            View Lineright = (View) v.findViewById(R.id.dialog_line_two);
            View Lineleft = (View) v.findViewById(R.id.dialog_line_one);
            // A non-null Icon replaces the picture that the layout gives the title image.
            if (Icon != null) {
                IVtitle.setVisibility(View.VISIBLE);
                IVtitle.setImageResource(Icon);
            } else {
                IVtitle.setVisibility(View.VISIBLE);
            }
            TVtitle.setText(title);
            TVmessage.setText(text);
            // Values other than -1, 0 and 1 leave the gravity defined in the layout.
            if (textPositon == -1) {
                TVmessage.setGravity(Gravity.LEFT);
            } else if (textPositon == 0) {
                TVmessage.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (textPositon == 1) {
                TVmessage.setGravity(Gravity.RIGHT);
            }
            // One button keeps only the left view and hides both dividers. Two buttons use left
            // and right with the left divider between them. Any other count fills all three slots
            // from btnStr[0] to btnStr[2], so it needs at least three entries. For example, count
            // 3 with {"A","B","C"} puts A left, B in the middle and C right.
            if (btncount == 1) {
                TVmiddle.setVisibility(View.GONE);
                TVright.setVisibility(View.GONE);
                Lineleft.setVisibility(View.GONE);
                Lineright.setVisibility(View.GONE);
                TVleft.setText(btnStr[0]);
                // The shared listener maps this view's id to oneClick.
                TVleft.setOnClickListener(clickListener);
            } else if (btncount == 2) {
                TVmiddle.setVisibility(View.GONE);
                Lineright.setVisibility(View.GONE);
                TVleft.setText(btnStr[0]);
                TVright.setText(btnStr[1]);
                TVleft.setOnClickListener(clickListener);
                // In clickListener the right view maps to twoClick and the middle view to
                // threeClick.
                TVright.setOnClickListener(clickListener);
            } else {
                TVleft.setText(btnStr[0]);
                TVmiddle.setText(btnStr[1]);
                TVright.setText(btnStr[2]);
                TVleft.setOnClickListener(clickListener);
                TVmiddle.setOnClickListener(clickListener);
                TVright.setOnClickListener(clickListener);
            }
            // Right-angle dialogs get square backgrounds on the container and both side buttons.
            // Every other shape, including the unset 0, keeps the layout's backgrounds and gives
            // only a lone left button its own selector.
            if (shape == DIALOG_RIGHT_ANGLE) {
                ll.setBackgroundResource(R.drawable.shape_dialog_rightangle_bg);
                TVleft.setBackgroundResource(R.drawable
                        .selector_dialog_click);
                TVright.setBackgroundResource(R.drawable
                        .selector_dialog_click);
            } else {
                if (btncount == 1) {
                    TVleft.setBackgroundResource(R.drawable
                            .selector_dialog_filltangle_onebtn);
                }
            }
            dialog.setContentView(v);
            return this;
        }

        /**
         * Runs the same steps as build() on a layout without a title image, so Icon is never used
         * here. It returns null on the same count mismatch and also needs an Activity context.
         */
        public Builder buildNoImage() {
            if (btnStr.length != btncount) {
                return null;
            }
            dialog = new Dialog(context, R.style
                    .MyDialog);
            dialog.setCancelable(false);
            /** 从文件中定义布局对象 */
            View v = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dia_common_no_ic, null);
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
            TextView TVtitle = (TextView) v.findViewById(R.id.tv_title);
            TextView TVmessage = (TextView) v.findViewById(R.id.tv_message);
            TextView TVleft = (TextView) v.findViewById(R.id.dialog_left);
            TextView TVmiddle = (TextView) v.findViewById(R.id.dialog_mid);
            TextView TVright = (TextView) v.findViewById(R.id.dialog_right);
            View Lineright = (View) v.findViewById(R.id.dialog_line_two);
            View Lineleft = (View) v.findViewById(R.id.dialog_line_one);
            TVtitle.setText(title);
            TVmessage.setText(text);
            if (textPositon == -1) {
                TVmessage.setGravity(Gravity.LEFT);
            } else if (textPositon == 0) {
                TVmessage.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (textPositon == 1) {
                TVmessage.setGravity(Gravity.RIGHT);
            }
            if (btncount == 1) {
                TVmiddle.setVisibility(View.GONE);
                TVright.setVisibility(View.GONE);
                Lineleft.setVisibility(View.GONE);
                Lineright.setVisibility(View.GONE);
                TVleft.setText(btnStr[0]);
                TVleft.setOnClickListener(clickListener);
            } else if (btncount == 2) {
                TVmiddle.setVisibility(View.GONE);
                Lineright.setVisibility(View.GONE);
                TVleft.setText(btnStr[0]);
                TVright.setText(btnStr[1]);
                TVleft.setOnClickListener(clickListener);
                TVright.setOnClickListener(clickListener);
            } else {
                TVleft.setText(btnStr[0]);
                TVmiddle.setText(btnStr[1]);
                TVright.setText(btnStr[2]);
                TVleft.setOnClickListener(clickListener);
                TVmiddle.setOnClickListener(clickListener);
                TVright.setOnClickListener(clickListener);
            }
            if (shape == DIALOG_RIGHT_ANGLE) {
                ll.setBackgroundResource(R.drawable.shape_dialog_rightangle_bg);
                TVleft.setBackgroundResource(R.drawable
                        .selector_dialog_click);
                TVright.setBackgroundResource(R.drawable
                        .selector_dialog_click);
            } else {
                if (btncount == 1) {
                    TVleft.setBackgroundResource(R.drawable
                            .selector_dialog_filltangle_onebtn);
                }
            }
            dialog.setContentView(v);
            return this;
        }

        /**
         * Callbacks are tied to button position: oneClick for left, twoClick for right, threeClick
         * for middle. In a two-button dialog the right button therefore fires twoClick.
         */
        public interface DialogClickListener {
            void oneClick();

            void twoClick();

            void threeClick();
        }

        /**
         * Shows the dialog from the latest build call and returns it, so the caller can dismiss it
         * directly.
         */
        public Dialog showDialog() {
            dialog.show();
            return dialog;
        }

        /**
         * Closes only the dialog from the latest build call, since each build replaces the field.
         */
        public void dismissDialog() {
            dialog.dismiss();
        }

        /**
         * dialog点击回调
         */
        private View.OnClickListener clickListener = new View.OnClickListener
                () {

            @Override
            public void onClick(View v) {
                // Routing by view id lets one instance serve every button; ids not listed are
                // ignored. dialogClickListener is read when the tap happens, not when build()
                // attaches this handler.
                switch (v.getId()) {
                    case R.id.dialog_left:
                        dialogClickListener.oneClick();
                        break;
                    case R.id.dialog_mid:
                        dialogClickListener.threeClick();
                        break;
                    case R.id.dialog_right:
                        dialogClickListener.twoClick();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Dialog with a single button (the left view, with the others hidden), a title and one or two
     * message lines.
     */
    public static class OneBtnBuilder {
        private Context context;
        private OneBtnDialogClickListener oneBtnDialogClickListener;
        private Dialog dialog;
        private String title;
        /**
         * Holds the message lines; the single-string constructor wraps its text in a one-element
         * array.
         */
        private String[] text;
        private String btnStr;

        public OneBtnBuilder(Context context, String title, String text, String btrStr, OneBtnDialogClickListener oneBtnDialogClickListener) {
            this.context = context;
            this.title = title;
            this.text = new String[]{text};
            this.btnStr = btrStr;
            this.oneBtnDialogClickListener = oneBtnDialogClickListener;
        }

        public OneBtnBuilder(Context context, String title, String[] text, String
                btrStr, OneBtnDialogClickListener oneBtnDialogClickListener) {
            this.context = context;
            this.title = title;
            this.text = text;
            this.btnStr = btrStr;
            this.oneBtnDialogClickListener = oneBtnDialogClickListener;
        }

        /**
         * Unlike Builder.build(), this has no count check and never returns null. The context must
         * still be an Activity.
         */
        public OneBtnBuilder build() {
            dialog = new Dialog(context, R.style
                    .MyDialog);
            /** 从文件中定义布局对象 */
            View v = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_com_contentview, null);
            dialog.setContentView(v);
            dialog.setCancelable(false);
            TextView title_tv = (TextView) v.findViewById(R.id.tv_title);
            TextView message_tv = (TextView) v.findViewById(R.id.tv_message);
            TextView message_second_tv = (TextView) v.findViewById(R.id
                    .tv_message_second);
            TextView left_tv = (TextView) v.findViewById(R.id.dialog_left);
            TextView middle_tv = (TextView) v.findViewById(R.id.dialog_mid);
            TextView right_tv = (TextView) v.findViewById(R.id.dialog_right);
            View left_line_v = (View) v.findViewById(R.id.dialog_line_one);
            View right_line_v = (View) v.findViewById(R.id.dialog_line_two);
            title_tv.setText(title);
            // The second line starts hidden and is shown only when two texts are given.
            message_second_tv.setVisibility(View.GONE);
            // Case 2 falls through into case 1, so both lines get filled. A null or empty array,
            // or one with three or more entries, matches no case and leaves both messages as the
            // layout defines them. For example, {"a","b"} shows a and then b, while {"a","b","c"}
            // sets neither.
            switch (text == null ? 0 : text.length) {
                case 2:
                    message_second_tv.setVisibility(View.VISIBLE);
                    message_second_tv.setText(text[1]);
                case 1:
                    message_tv.setText(text[0]);
                    break;
            }
            // Only the left view remains as the button, with no dividers.
            middle_tv.setVisibility(View.GONE);
            right_tv.setVisibility(View.GONE);
            left_line_v.setVisibility(View.GONE);
            right_line_v.setVisibility(View.GONE);
            left_tv.setText(btnStr);
            left_tv.setOnClickListener(clickListener);
            return this;
        }

        /**
         * Needs build() first. Returns the Dialog so the caller can close it.
         */
        public Dialog show() {
            dialog.show();
            return dialog;
        }

        public interface OneBtnDialogClickListener {
            /**
             * Receives the dialog so the callback can close it; a tap doesn't dismiss it by
             * itself.
             */
            void midCLick(Dialog dialog);
        }

        /**
         * dialog点击回调
         */
        private View.OnClickListener clickListener = new View.OnClickListener
                () {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_left:
                        // With a null listener a tap does nothing, and because the dialog is not
                        // cancelable it then stays open.
                        if (oneBtnDialogClickListener != null) {
                            // Passes the dialog field as it is at tap time, which is the one from
                            // the latest build.
                            oneBtnDialogClickListener.midCLick(dialog);
                        }
                        break;
                    default:
                        break;
                }
            }
        };


    }

    /**
     * Two-button dialog using the left and right views with the left divider between them and the
     * middle button hidden.
     */
    public static class TwoBtnBuilder {
        private Context context;
        private TwoBtnDialogClickListener twoBtnDialogClickListener;
        private Dialog dialog;
        private String title;
        private String[] text;
        private String[] btnStr;
        /**
         * When true, build() left-aligns the first message line; otherwise the layout's alignment
         * stays.
         */
        private boolean is_content_left = false;

        public TwoBtnBuilder(Context context, String title, String text, String LeftBtnStr, String RightBtnStr, TwoBtnDialogClickListener twoBtnDialogClickListener) {
            this.context = context;
            this.title = title;
            this.text = new String[]{text};
            // A fixed two-element array, so build()'s reads of indices 0 and 1 are always in
            // range.
            btnStr = new String[]{LeftBtnStr, RightBtnStr};
            this.twoBtnDialogClickListener = twoBtnDialogClickListener;
        }

        public TwoBtnBuilder(Context context, String title, String text, boolean is_content_left, String LeftBtnStr, String RightBtnStr, TwoBtnDialogClickListener twoBtnDialogClickListener) {
            this.context = context;
            this.title = title;
            this.text = new String[]{text};
            this.is_content_left = is_content_left;
            btnStr = new String[]{LeftBtnStr, RightBtnStr};
            this.twoBtnDialogClickListener = twoBtnDialogClickListener;
        }

        /**
         * Accepts one or two message lines, handled as in OneBtnBuilder; content alignment stays
         * false.
         */
        public TwoBtnBuilder(Context context, String title, String[] text, String LeftBtnStr, String RightBtnStr, TwoBtnDialogClickListener twoBtnDialogClickListener) {
            this.context = context;
            this.title = title;
            this.text = text;
            btnStr = new String[]{LeftBtnStr, RightBtnStr};
            this.twoBtnDialogClickListener = twoBtnDialogClickListener;
        }

        /**
         * Handles text as OneBtnBuilder.build() does; only the left and right views get labels and
         * the handler.
         */
        public TwoBtnBuilder build() {
            dialog = new Dialog(context, R.style
                    .MyDialog);
            /** 从文件中定义布局对象 */
            View v = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_com_contentview, null);
            dialog.setCancelable(false);
            dialog.setContentView(v);
            TextView title_tv = (TextView) v.findViewById(R.id.tv_title);
            TextView message_tv = (TextView) v.findViewById(R.id.tv_message);
            TextView message_second_tv = (TextView) v.findViewById(R.id
                    .tv_message_second);
            TextView left_tv = (TextView) v.findViewById(R.id.dialog_left);
            TextView middle_tv = (TextView) v.findViewById(R.id.dialog_mid);
            TextView right_tv = (TextView) v.findViewById(R.id.dialog_right);
            View right_line_v = (View) v.findViewById(R.id.dialog_line_two);
            title_tv.setText(title);

            message_second_tv.setVisibility(View.GONE);
            // Same fall-through as in OneBtnBuilder: two entries fill both lines, one fills the
            // first line, and other lengths set nothing.
            switch (text == null ? 0 : text.length) {
                case 2:
                    message_second_tv.setVisibility(View.VISIBLE);
                    message_second_tv.setText(text[1]);
                case 1:
                    message_tv.setText(text[0]);
                    break;
            }
            // Only message_tv is realigned; the second line keeps the layout's gravity.
            if (is_content_left) {
                message_tv.setGravity(Gravity.LEFT);
            }
            middle_tv.setVisibility(View.GONE);
            right_line_v.setVisibility(View.GONE);
            left_tv.setText(btnStr[0]);
            right_tv.setText(btnStr[1]);
            left_tv.setOnClickListener(clickListener);
            right_tv.setOnClickListener(clickListener);
            return this;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }

        public interface TwoBtnDialogClickListener {
            void LeftClick(Dialog dialog);

            void RightClick(Dialog dialog);

        }

        /**
         * dialog点击回调
         */
        private View.OnClickListener clickListener = new View.OnClickListener
                () {

            @Override
            public void onClick(View v) {
                // The left and right ids route to the matching callback along with the current
                // dialog; with a null listener taps are ignored.
                switch (v.getId()) {
                    case R.id.dialog_left:
                        if (twoBtnDialogClickListener != null) {
                            twoBtnDialogClickListener.LeftClick(dialog);
                        }
                        break;
                    case R.id.dialog_right:
                        if (twoBtnDialogClickListener != null) {
                            twoBtnDialogClickListener.RightClick(dialog);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


}
