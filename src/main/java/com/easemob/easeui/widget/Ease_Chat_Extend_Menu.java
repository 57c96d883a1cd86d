/*
 * Shows the chat input's extra actions as a grid of cells, each with an icon and a label. Each
 * registerMenuItem call resolves the name string, stores an item model and refreshes the adapter,
 * so items appear in the order they were registered. Tapping a cell calls that item's listener
 * with the id it was registered with. No method here removes an item.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入菜单里点“+”弹出的扩展菜单（名片、拍照、相册……），每项一个图标和名称
 */
public class Ease_Chat_Extend_Menu extends GridView {
    private static final String TAG = "Ease_Chat_Extend_Menu";

    private List<ChatMenuItemModel> itemModels = new ArrayList<ChatMenuItemModel>();
    private ItemAdapter adapter;

    public Ease_Chat_Extend_Menu(Context context) {
        super(context);
        init();
    }

    public Ease_Chat_Extend_Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Ease_Chat_Extend_Menu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Four columns stretched to fill the width, so eight items form two rows.
        setNumColumns(4);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        adapter = new ItemAdapter();
        setAdapter(adapter);
    }

    /**
     * 注册一个菜单项
     *
     * @param nameRes     名称的字符串资源
     * @param drawableRes 图标资源
     * @param itemId      点击时回传的 id
     * @param listener    点击监听
     */
    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        ChatMenuItemModel item = new ChatMenuItemModel();
        item.name = getContext().getString(nameRes);
        item.image = drawableRes;
        item.id = itemId;
        item.clickListener = listener;
        itemModels.add(item);
        // Without this notify, the grid would keep the old count and not show the new item.
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemModels.size();
        }

        @Override
        public ChatMenuItemModel getItem(int position) {
            return itemModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; listeners receive the registered itemId, not
            // this value.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell keeps its inflated views, so only a null convertView is
                // inflated. The icon, label and click listener below are set again every time,
                // because a recycled cell may have shown another item.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_extend_menu_item, parent, false);
            }
            final ChatMenuItemModel item = getItem(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.ease_extend_menu_item_iv);
            TextView textView = (TextView) convertView.findViewById(R.id.ease_extend_menu_item_tv);
            imageView.setImageResource(item.image);
            textView.setText(item.name);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.clickListener != null) {
                        // An item registered with a null listener does nothing when tapped.
                        item.clickListener.onClick(item.id, v);
                    }
                }
            });
            return convertView;
        }
    }

    private static class ChatMenuItemModel {
        String name;
        int image;
        int id;
        EaseChatExtendMenuItemClickListener clickListener;
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
