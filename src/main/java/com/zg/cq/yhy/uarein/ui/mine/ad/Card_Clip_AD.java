/*
 * Lays out up to eight small card views per page on a container in two staggered columns and, on
 * tap, animates a larger detail view out of the tapped card and back again. Sizes come from the
 * container's first layout pass, so setList, firstPage and the paging calls should follow it, and
 * setParems must supply the detail view before a tap can open it. bindData takes small cards from
 * a view pool, places them with set_card_params and fills them with bind_little_card_data. A tap
 * copies the card's entry into the detail view with bind_card_data, and hide_clip_display replays
 * the closing tap.
 */
package com.zg.cq.yhy.uarein.ui.mine.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.mine.d.Send_Card_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search.Card;
import com.zg.cq.yhy.uarein.utils.tools.ImageOperater;

import java.util.ArrayList;

public class Card_Clip_AD {

    private Context mContext;
    private ViewGroup clip;
    private View card_clip_display;
    /**
     * Called once, after a close that hide_clip_display started has finished.
     */
    private On_display_hide_Listener display_hide_listener;   //弹出界面消失了

    /**
     * Container size and small-card size in pixels. initParams derives them, and they stay zero
     * until the container's first layout.
     */
    private int card_clip_w, card_clip_h, card_clip_card_h, card_clip_card_w;
    /**
     * Grid metrics: the padding from the container edges, the gap between the four rows, and the
     * left x of each of the two columns.
     */
    private int vertical_padding, horizontal_padding, vertical_spacing, column_one_x, column_two_x;

    //确定收缩卡片位置
    private int card_clip_x, card_clip_y, scale_card_x, scale_width, scale_height;

    /**
     * Full card list copied in by setList. Each page is an eight-entry window over it.
     */
    private ArrayList<Send_Card_O> mDataList = new ArrayList<>();
    /**
     * Pool of every small card view inflated so far. A view whose parent is null is free for
     * reuse.
     */
    private ArrayList<View> mViewList = new ArrayList<>();

    /**
     * Zero-based index of the page currently shown.
     */
    private int card_clip_page = 0;

    private final int clip_max_size = 8;

    /**
     * is_clip_display_show is true from the tap that opens the detail view until its close
     * animation ends. should_clip_out marks a close requested through hide_clip_display, so the
     * listener fires only for that close.
     */
    public boolean is_clip_display_show, should_clip_out;

    public Card_Clip_AD(ViewGroup clip, Context mContext) {
        this.clip = clip;
        this.mContext = mContext;
        initParams();
    }

    /**
     * Stores the detail view and its geometry. card_clip_x and card_clip_y are added to small-card
     * positions inside the container, scale_card_x is the open x, and width and height are the
     * open size. Must be called before a tap for the detail view to open.
     */
    public void setParems(int card_clip_x, int card_clip_y, int scale_card_x, int width, int height, View card_clip_display) {
        this.scale_width = width;
        this.scale_height = height;
        this.card_clip_x = card_clip_x;
        this.card_clip_y = card_clip_y;
        this.scale_card_x = scale_card_x;
        this.card_clip_display = card_clip_display;
    }

    private void initParams() {
        //开始的时候初始化
        clip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                card_clip_h = clip.getHeight();
                card_clip_w = clip.getWidth();

                card_clip_card_h = card_clip_h / 6;
                // Integer division runs before the multiply, so the width is seven tenths of the
                // height with the tenth truncated. For example, a height of 105 gives 10 * 7 = 70.
                card_clip_card_w = card_clip_card_h / 10 * 7;

                vertical_padding = card_clip_h / 8;
                horizontal_padding = card_clip_w / 6;

                // Four rows fill the height left after top and bottom padding, with three gaps
                // between them. For a 360 by 600 container: the card is 100 high and 70 wide, the
                // padding is 75 vertical and 60 horizontal, and the spacing is (600 - 150 - 400) /
                // 3 = 16.
                vertical_spacing = (card_clip_h - vertical_padding * 2 - card_clip_card_h * 4) / 3;

                column_one_x = horizontal_padding;
                // The right column's card ends horizontal_padding from the right edge. With the
                // example above, column_one_x is 60 and column_two_x is 360 - 60 - 70 = 230.
                column_two_x = card_clip_w - horizontal_padding * 1 - card_clip_card_w;              //border box sizing

                // Removing the listener keeps the metrics fixed after the first pass. The call
                // needs API 16, which the TargetApi annotation declares.
                clip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setList(ArrayList<Send_Card_O> list) {
        // A null list is treated as empty. The entries are copied into mDataList, so adding to or
        // removing from the caller's list later does not change paging. The page and views are
        // left as they are, and firstPage shows the new data.
        final ArrayList<Send_Card_O> source_list = list == null ? new ArrayList<Send_Card_O>() : list;
        mDataList.clear();
        mDataList.addAll(source_list);
    }

    /**
     * Rebinds page zero. end is the smaller of start + 8 and the list size, so an empty list binds
     * no cards and just clears the container.
     */
    public void firstPage() {
        resetPage();
        int clip_size = mDataList.size();

        ArrayList<Send_Card_O> list = new ArrayList<>();
        int start = card_clip_page * clip_max_size;
        int end = clip_size - start > clip_max_size ? start + clip_max_size : clip_size;

        for (int i = start; i < end; i++) {
            list.add(mDataList.get(i));
        }
        bindData(list);
    }

    public void nextPage() {
        int clip_size = mDataList.size();
        // Advances only if entries exist beyond the current page. With 11 entries, from page 0 the
        // test 11 > 8 holds, so page 1 binds entries 8 to 10. From page 1 the test 11 > 16 fails
        // and nothing changes.
        if (clip_size > (card_clip_page + 1) * clip_max_size) {
            card_clip_page++;
            ArrayList<Send_Card_O> list = new ArrayList<>();
            int start = card_clip_page * clip_max_size;
            int end = clip_size - start > clip_max_size ? start + clip_max_size : clip_size;

            for (int i = start; i < end; i++) {
                list.add(mDataList.get(i));
            }
            bindData(list);
        }
    }

    public void prePage() {
        if (card_clip_page > 0) {
            card_clip_page--;
            ArrayList<Send_Card_O> list = new ArrayList<>();
            int start = card_clip_page * clip_max_size;
            // end is start + 8 with no clamp. This relies on every page before the current one
            // holding eight entries, which nextPage ensures because it only moves past a full
            // page.
            int end = start + clip_max_size;

            for (int i = start; i < end; i++) {
                list.add(mDataList.get(i));
            }
            bindData(list);
        }
    }

    public void resetPage() {
        card_clip_page = 0;
    }

    /**
     * Clears the container and adds one small card per entry. It reuses a pooled view when one is
     * detached and inflates a new one otherwise, so the pool grows only to the largest page bound,
     * at most eight.
     */
    private void bindData(ArrayList<Send_Card_O> datalist) {
        if (clip == null || datalist == null)
            return;

        // Detaching every view here is what frees all pooled views for the loop below.
        clip.removeAllViews();

        for (int i = 0; i < datalist.size(); i++) {
            View convertView = null;
            boolean has_rest_view = false;
            for (int j = 0; j < mViewList.size(); j++) {
                View view = mViewList.get(j);
                if (view.getParent() == null) {
                    has_rest_view = true;
                    convertView = view;
                    break;
                }
            }
            if (!has_rest_view) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_send_card_clip_little_card, null);
                mViewList.add(convertView);
            }

            clip.addView(convertView);
            // Starts transparent. bind_little_card_data fades it in once its header image finishes
            // loading or fails.
            convertView.setAlpha(0.0f);

            Send_Card_O send_card_o = datalist.get(i);
            bind_little_card_data(convertView, send_card_o);
            // Positions must be set before oX, oY and oR are read below, so the captured values
            // include the random offset and tilt.
            set_card_params(convertView, i);

            final View finalView = convertView;
            // Captured for each card, so the open animation starts from this card's own place and
            // tilt, and the close animation returns there.
            final float oX = convertView.getX();
            final float oY = convertView.getY();
            final float oR = convertView.getRotation();

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing opens until setParems has supplied the detail view.
                    if (card_clip_display != null) {
                        is_clip_display_show = true;
                        // bind_little_card_data set this tag, and it carries the entry bound to
                        // this view.
                        LittleCardHolder littleCardHolder = (LittleCardHolder) finalView.getTag();
                        bind_card_data(card_clip_display, littleCardHolder);

                        final View info = card_clip_display.findViewById(R.id.send_card_card_info);
                        final View card_label = card_clip_display.findViewById(R.id.send_card_card_label);

                        // The detail sections stay hidden while the view flies out and reappear
                        // when the open animation ends.
                        info.setVisibility(View.GONE);
                        card_label.setVisibility(View.GONE);

                        card_clip_display.getLayoutParams().width = scale_width;
                        card_clip_display.getLayoutParams().height = scale_height;

                        final float fX = scale_card_x;
                        // The open position is centred vertically in the container's height and
                        // shifted by card_clip_y. Integer division truncates half of the leftover
                        // height.
                        final float fY = (card_clip_h - scale_height) / 2 + card_clip_y;
                        // Ratio of the small card's width to the open width, for example 70 / 350
                        // = 0.2. The animation starts slightly larger, at 0.25.
                        final float scale_s = (float) finalView.getWidth() / scale_width;

                        card_clip_display.setScaleX(scale_s + .05f);
                        card_clip_display.setScaleY(scale_s + .05f);

                        // Places the detail view's centre over the small card's centre. The
                        // unscaled view is wider and taller by these amounts, and scaling pivots
                        // on the view's centre by default. For example, a card at x 230 with width
                        // 70, an open width of 350 and card_clip_x 0 gives 230 - 140 = 90.
                        final float x = card_clip_x + oX - (scale_width - card_clip_card_w) / 2;
                        final float y = card_clip_y + oY - (scale_height - card_clip_card_h) / 2;

                        card_clip_display.setX(x);
                        card_clip_display.setY(y);
                        card_clip_display.setRotation(oR);

                        card_clip_display.animate().x(fX).y(fY).scaleX(1f).scaleY(1f).rotation(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                card_clip_display.setVisibility(View.VISIBLE);
                                // The small card hides while its enlarged copy is shown, so the
                                // card does not appear twice.
                                finalView.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // A ViewPropertyAnimator keeps its listener for later animations.
                                // Clearing it stops these callbacks from firing again on the next
                                // animate() call.
                                card_clip_display.animate().setListener(null);
                                info.setVisibility(View.VISIBLE);
                                card_label.setVisibility(View.VISIBLE);
                            }
                        });

                        //退出显示状态
                        card_clip_display.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each open replaces the close handler. The close animation runs
                                // back to the captured start position and tilt at the plain ratio
                                // scale_s, without the extra 0.05.
                                card_clip_display.animate().x(x).y(y).scaleX(scale_s).scaleY(scale_s).rotation(oR).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        info.setVisibility(View.GONE);
                                        card_label.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        card_clip_display.animate().setListener(null);
                                        // State resets only after the animation ends, so
                                        // is_clip_display_show stays true throughout the close.
                                        is_clip_display_show = false;
                                        card_clip_display.setVisibility(View.GONE);
                                        finalView.setVisibility(View.VISIBLE);

                                        // Notifies only for a close requested through
                                        // hide_clip_display. The flag is cleared first, so one
                                        // request yields one callback.
                                        if (should_clip_out && display_hide_listener != null) {
                                            should_clip_out = false;
                                            display_hide_listener.on_display_hide();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Picks one of eleven cases with equal chance. Because Math.random is below 1, (int)(1 +
     * Math.random() * 11) is 1 to 11. The result is ±10, ±15, ±20, ±25, ±30 or 0 pixels.
     */
    private int get_x_offset() {
        int x_offset = 0;
        int x_offset_type = (int) (1 + Math.random() * 11);

        switch (x_offset_type) {
            case 1:
                x_offset = 10;
                break;

            case 2:
                x_offset = -10;
                break;

            case 3:
                x_offset = 15;
                break;

            case 4:
                x_offset = -15;
                break;

            case 5:
                x_offset = 20;
                break;

            case 6:
                x_offset = -20;
                break;

            case 7:
                x_offset = 25;
                break;

            case 8:
                x_offset = -25;
                break;

            case 9:
                x_offset = 30;
                break;

            case 10:
                x_offset = -30;
                break;

            case 11:
                x_offset = 0;
                break;
        }
        return x_offset;
    }

    /**
     * Uses the same eleven-way draw as get_x_offset, giving a tilt of ±5, ±8, ±10, ±12, ±15 or 0
     * degrees.
     */
    private float get_rotation() {
        float rotation = 0.0f;
        int rotation_type = (int) (1 + Math.random() * 11);

        switch (rotation_type) {
            case 1:
                rotation = +5f;
                break;

            case 2:
                rotation = -5f;
                break;

            case 3:
                rotation = +8f;
                break;

            case 4:
                rotation = -8f;
                break;

            case 5:
                rotation = +10f;
                break;

            case 6:
                rotation = -10f;
                break;

            case 7:
                rotation = +12f;
                break;

            case 8:
                rotation = -12f;
                break;

            case 9:
                rotation = +15f;
                break;

            case 10:
                rotation = -15f;
                break;

            case 11:
                rotation = 0f;
                break;
        }
        return rotation;
    }

    /**
     * Even indexes go to the left column and odd ones to the right, two cards per row from the
     * top. With the 360 by 600 metrics, index 5 is odd, so x is 230. It sits in row 3, so y = 75 +
     * (16 + 100) * 2 = 307, and then x shifts by a random offset.
     */
    private void set_card_params(final View card, int index) {
        card.getLayoutParams().width = card_clip_card_w;
        card.getLayoutParams().height = card_clip_card_h;

        int x, y;
        x = index % 2 == 0 ? column_one_x : column_two_x;
        int rowCount = index / 2 + 1;
        y = vertical_padding + (vertical_spacing + card_clip_card_h) * (rowCount - 1);

        float x_offset = get_x_offset();
        card.setX(x + x_offset);
        card.setY(y);
        card.setRotation(get_rotation());
    }

    private void bind_little_card_data(final View card, Send_Card_O send_card_o) {
        if (card == null || send_card_o == null)
            return;

        // The holder is kept as the view's tag. A recycled view reuses its looked-up ImageView,
        // and only the bound entry changes.
        LittleCardHolder littleCardHolder = (LittleCardHolder) card.getTag();
        if (littleCardHolder == null) {
            littleCardHolder = new LittleCardHolder();
            littleCardHolder.header_iv = (ImageView) card.findViewById(R.id.header_iv);
            card.setTag(littleCardHolder);
        }

        littleCardHolder.send_card_o = send_card_o;

        // With no card data an empty url is passed. Only complete and failed loads fade the card
        // in, so a cancelled load leaves it transparent.
        String header_img_url = "";
        if (send_card_o.getCard() != null)
            header_img_url = send_card_o.getCard().getHeader_img();

        ImageOperater.showHeaderImg_without_onLoading(header_img_url, littleCardHolder.header_iv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                card.animate().alpha(1.0f).setDuration(150);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                card.animate().alpha(1.0f).setDuration(150);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Fills the detail view from the tapped entry. When the entry or its card is missing, it
     * returns early and leaves the previous contents.
     */
    private void bind_card_data(View card, LittleCardHolder littleCardHolder) {
        if (littleCardHolder == null || card == null)
            return;

        Card card_data;

        card_data = littleCardHolder.send_card_o == null ? null
                : littleCardHolder.send_card_o.getCard();

        if (card_data == null)
            return;

        // Child views are looked up once. findCardView stores the holder as the detail view's tag
        // for later taps.
        CardViewHolder cardViewHolder = (CardViewHolder) card.getTag();
        if (cardViewHolder == null) {
            cardViewHolder = findCardView(card);
        }

        ImageOperater.showHeaderImg(card_data.getHeader_img(), cardViewHolder.header_iv);

        cardViewHolder.name_tv.setText(card_data.getName());
        cardViewHolder.position_tv.setText(card_data.getCalling_str());

        // The company, industry and address rows are hidden first and shown only when their value
        // is present. This stops a previous card's values from staying visible.
        cardViewHolder.company_ll.setVisibility(View.GONE);
        if (!JavaUtil.isNull(card_data.getCompany_name())) {
            cardViewHolder.company_ll.setVisibility(View.VISIBLE);
            cardViewHolder.company_tv.setText(card_data.getCompany_name());
        }

        cardViewHolder.industry_ll.setVisibility(View.GONE);
        if (!JavaUtil.isNull(card_data.getIndustry_str())) {
            cardViewHolder.industry_ll.setVisibility(View.VISIBLE);
            cardViewHolder.industry_tv.setText(card_data.getIndustry_str());
        }

        cardViewHolder.phone_one_ll.setVisibility(View.GONE);
        cardViewHolder.phone_two_ll.setVisibility(View.GONE);
        if (!JavaUtil.isNull(card_data.getMain_phone())) {
        }

        cardViewHolder.address_ll.setVisibility(View.GONE);
        if (!JavaUtil.isNull(card_data.getNowlive_city_id_str())) {
            cardViewHolder.address_ll.setVisibility(View.VISIBLE);
            cardViewHolder.address_tv.setText(card_data.getNowlive_city_id_str());
        }
    }

    /**
     * Requests a close by replaying a tap on the detail view, which runs the close handler
     * installed by the last opening tap. setParems must have supplied the view.
     */
    public void hide_clip_display() {
        should_clip_out = true;
        card_clip_display.performClick();
    }

    public void setOn_display_hide_Listener(On_display_hide_Listener display_hide_listener) {
        this.display_hide_listener = display_hide_listener;
    }

    /**
     * Lookups for the detail view's child views, filled once by findCardView.
     */
    class CardViewHolder {
        public ImageView header_iv;
        public TextView name_tv, position_tv, company_tv;
        public LinearLayout company_ll, phone_ll, phone_one_ll, phone_two_ll, address_ll, industry_ll, email_ll;
        public TextView phone_one_one_tv, phone_one_two_tv, phone_two_one_tv, phone_two_two_tv, email_tv, address_tv, industry_tv;
        public View info;
    }

    private CardViewHolder findCardView(View convertView) {
        CardViewHolder holder = new CardViewHolder();
        holder.header_iv = (ImageView) convertView.findViewById(R.id.a_send_card_card_header_iv);
        holder.name_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_name_tv);
        holder.position_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_position_tv);
        holder.company_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_company_ll);
        holder.phone_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_ll);
        holder.phone_one_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_one_ll);
        holder.phone_two_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_phone_two_ll);
        holder.email_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_email_ll);
        holder.address_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_address_ll);
        holder.industry_ll = (LinearLayout) convertView.findViewById(R.id.a_send_card_card_industry_ll);
        holder.company_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_company_tv);
        holder.phone_one_one_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_one_one_tv);
        holder.phone_one_two_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_one_two_tv);
        holder.phone_two_one_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_two_one_tv);
        holder.phone_two_two_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_phone_two_two_tv);
        holder.email_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_email_tv);
        holder.address_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_address_tv);
        holder.industry_tv = (TextView) convertView.findViewById(R.id.a_send_card_card_industry_tv);
        holder.info = convertView.findViewById(R.id.send_card_card_info);

        convertView.setTag(holder);
        return holder;
    }

    /**
     * Per small card: its header image view and the entry currently bound to it.
     */
    class LittleCardHolder {
        public ImageView header_iv;
        public Send_Card_O send_card_o;
    }

    /**
     * Callback for a close that hide_clip_display requested.
     */
    public interface On_display_hide_Listener {
        public void on_display_hide();
    }
}
