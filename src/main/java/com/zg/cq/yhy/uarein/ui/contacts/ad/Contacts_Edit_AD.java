/*
 * Adapter for the rows of editable phone numbers or emails on the contact edit screen, each row
 * showing a label, a value field and a delete icon. A TextWatcher added when a row is inflated
 * writes every edit into the Contacts_Edit_O the row currently shows, so the list passed to
 * setList holds the user's input. For another user's card (user type 2), the delete icon calls
 * del_phone or del_email on the Contacts_Edit_A activity, and the label opens
 * Contacts_Edit_Label_A for a result. For the user's own card only the delete icon image differs
 * and no click listeners are set.
 */
package com.zg.cq.yhy.uarein.ui.contacts.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.contacts.a.Contacts_Edit_A;
import com.zg.cq.yhy.uarein.ui.contacts.a.Contacts_Edit_Label_A;
import com.zg.cq.yhy.uarein.ui.contacts.d.Contacts_Edit_O;
import com.zg.cq.yhy.uarein.utils.JavaUtil;

import java.util.ArrayList;

public class Contacts_Edit_AD extends BaseAdapter {

    private Context context;
    private ArrayList<Contacts_Edit_O> mDataList = new ArrayList<>();
    private int value_type; // 1号码类型、2邮箱类型
    private int user_type; // 1自己卡片、2他人卡片

    /**
     * code is stored as user_type, so it should be 1 or 2; any value other than 1 gets the
     * other-user icon, and only 2 gets the click listeners.
     */
    public Contacts_Edit_AD(Context context, int value_type, int code) {
        this.context = context;
        this.value_type = value_type;
        user_type = code;
    }

    /**
     * A null argument gives zero rows. The list is cleared and refilled before one notify, so the
     * ListView sees a single change.
     */
    public void setList(ArrayList<Contacts_Edit_O> mList) {
        ArrayList<Contacts_Edit_O> tempList;
        if (mList == null) {
            tempList = new ArrayList<>();
        } else {
            tempList = mList;
        }
        mDataList.clear();
        mDataList.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Contacts_Edit_O getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated with a null parent, so its root layout params come from the
        // ListView rather than the layout file.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.ad_contacts_edit_item, null);
            findView(holder, convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete icon is picked on every bind because a recycled row may have served the other
        // card type.
        if (user_type == 1) {
            holder.del_iv.setImageResource(R.mipmap.a_contacts_edit_user_del);
        } else {
            holder.del_iv.setImageResource(R.mipmap.a_contacts_edit_unuser_del);
        }

        Contacts_Edit_O rawData = mDataList.get(position);
        // holder.data must be set before setText below: setText fires the TextWatcher, which would
        // otherwise write this row's value into the object of the row the view showed before.
        holder.data = rawData;
        if (!JavaUtil.isNull(rawData.getLabel())) {
            holder.label_tv.setText(rawData.getLabel());
        } else if (value_type == 1) {
            holder.label_tv.setText(context.getString(R.string.app_contacts_edit_phone));
        } else {
            holder.label_tv.setText(context.getString(R.string.app_contacts_edit_work));
        }
        // Because of the TextWatcher, this setText also writes the shown text back into rawData,
        // e.g. a null value becomes "".
        if (!JavaUtil.isNull(rawData.getValue())) {
            holder.value_et.setText(rawData.getValue());
        } else {
            holder.value_et.setText("");
        }
        // Listeners are set only for user type 2; a recycled view keeps whichever listeners it
        // already had.
        if (user_type == 2) {

            String label = "";
            if (!JavaUtil.isNull(rawData.getLabel())) {
                label = rawData.getLabel();
            }
            // Copies captured by the label click listener so it sends the label and type seen at
            // bind time.
            final String f_label = label;
            final int f_value_type = value_type;

            holder.del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts context to Contacts_Edit_A, so this adapter must be created with that
                    // activity when user type is 2.
                    if (value_type == 1) {
                        ((Contacts_Edit_A) context).del_phone(position);
                    } else {
                        ((Contacts_Edit_A) context).del_email(position);
                    }
                }
            });

            holder.label_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context must be an Activity. The result comes back with request code 3 for a
                    // phone row and 4 for an email row, with "index" identifying the row to relabel.
                    Intent intent = new Intent(context, Contacts_Edit_Label_A.class);

                    intent.putExtra("type", f_value_type);
                    intent.putExtra("label", f_label);
                    intent.putExtra("index", position);

                    ((Activity) context).startActivityForResult(intent, f_value_type == 1 ? 3 : 4);
                }

            });
        }
        return convertView;
    }

    /**
     * Runs once per inflated row, so each EditText gets a single TextWatcher, and the holder is
     * stored as the tag for later reuse.
     */
    private void findView(final ViewHolder holder, View convertView) {
        if (holder == null || convertView == null) {
            return;
        }
        holder.del_iv = (ImageView) convertView.findViewById(R.id.a_contacts_edit_item_delete_iv);
        holder.label_tv = (TextView) convertView.findViewById(R.id.a_contacts_edit_item_type_tv);
        holder.value_et = (EditText) convertView.findViewById(R.id.a_contacts_edit_item_et);
        // 输入的号码、邮件写回本行的数据
        holder.value_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into whatever object holder.data points to at the moment of the edit,
                // which getView updates on every bind.
                holder.data.setValue(s.toString());
            }
        });
        convertView.setTag(holder);
    }

    class ViewHolder {
        ImageView del_iv; // 删除
        TextView label_tv; // 号码、邮件等类型
        EditText value_et; // 号码、邮件等内容
        Contacts_Edit_O data; // 本行的数据
    }
}
