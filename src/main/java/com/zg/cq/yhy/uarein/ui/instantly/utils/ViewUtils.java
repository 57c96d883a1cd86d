/*
 * Drives a T9 dial-pad search screen: the constructor finds the views, builds the result adapter
 * from DataUtils' search contacts and wires DataUtils callbacks that switch between the result
 * list and a blank view and show caller-location text. Key presses edit the number TextView, and
 * its TextWatcher runs the DataUtils search and redraws the adapter. A one-shot layout listener
 * records the keypad's resting Y and height, which hideIME, showIME, showOrhideKeyboard and
 * getKeyBoardVisbility all measure against. Dragging the result list slides the keypad down out of
 * view.
 */
package com.zg.cq.yhy.uarein.ui.instantly.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.instantly.ad.T9search_AD;
import com.zg.cq.yhy.uarein.ui.instantly.entity.Contacts;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.tools.CallUtils;
import com.zg.cq.yhy.uarein.widget.T9_LinearLayout;

import java.util.ArrayList;

public class ViewUtils implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, AbsListView.OnScrollListener{

	private static final String TAG= "Record_Chat_AD_ViewUtils";
	//context
	private Context mContext;
	//utils
	private DataUtils dataUtils;
	//views
	private ListView list_lv;
	private T9_LinearLayout keyboard;
	private TextView number_tv, attribution_tv;
	private View blank, bg;
	//adapter
	private T9search_AD mAdapter;
	//data
	private float keyboard_original_Y;
	private int keyboard_height;
	/**
	 * Set false while the hide animation runs, so repeated ACTION_MOVE events do not restart it;
	 * set back to true when it ends.
	 */
	private boolean is_hide_ready= true;
	
	public ViewUtils(@NonNull Context context, @NonNull View view, @NonNull DataUtils.LoadCallback loadCallback) {
		mContext= context;
		
		//init views
		list_lv= (ListView)view.findViewById(R.id.t9search_content_lv);
		number_tv= (TextView)view.findViewById(R.id.t9search_foot_number_tv);
		attribution_tv= (TextView)view.findViewById(R.id.t9search_foot_attribution_tv);
		keyboard= (T9_LinearLayout)view.findViewById(R.id.t9search_foot);
		bg= view.findViewById(R.id.layout);
		blank= view.findViewById(R.id.t9search_blank);
		
		mAdapter= new T9search_AD(mContext);
		list_lv.setAdapter(mAdapter);
		
		dataUtils= new DataUtils(loadCallback);
		// DataUtils reports whether a search matched anything, and the list and blank view are
		// shown in opposite states.
		dataUtils.setSearchCallback(new DataUtils.SearchCallback() {
			@Override
			public void onResult() {
				list_lv.setVisibility(View.VISIBLE);
				hideBlank();
			}
			@Override
			public void onNoResult() {
				list_lv.setVisibility(View.GONE);
				showBlank();
			}
		});
		
		dataUtils.setOnCheckCallerlocListener(new DataUtils.OnCheckCallerlocListener() {
			@Override
			public void onCheckCallerloc(String str) {
				attribution_tv.setText(str);
			}
		});
		
		// The adapter gets the list DataUtils returns, and later searches and refreshes only call
		// notifyDataSetChanged.
		mAdapter.setList(dataUtils.getSearchContacts());
		initListener(view);
	}
	
	/**
     * 关键字 高亮变色
     * @param view 需要变色的TextView
     * @param str 需要变色的字符串全文
     * @param keyword 需要变色的关键字
     */
    public static void showTextHighlight(TextView view, String str,
            String keyword) {
        // Any null argument leaves the view untouched.
        if (view == null || str == null || keyword == null) {
            return;
        }

        // Only the first occurrence is coloured; for "13800" with keyword "380", start is 1 and
        // length 3, giving "1" + coloured "380" + "0". Each piece is HTML-encoded before
        // Html.fromHtml, so characters such as < or & in the text do not break the markup. An
        // empty keyword matches at 0, so the whole text shows with no visible colouring.
        int start_Num = str.indexOf(keyword);
        if (start_Num < 0) {
            view.setText(str);
            return;
        }

        int length_Num = keyword.length();
        Spanned resultStr = Html.fromHtml(TextUtils.htmlEncode(str.substring(0, start_Num))
                + "<font color=#266abf >"
                + TextUtils.htmlEncode(str.substring(start_Num, start_Num + length_Num)) + "</font>"
                + TextUtils.htmlEncode(str.substring(start_Num + length_Num, str.length())));
        view.setText(resultStr);
    }
	
	private void initListener(View itemView) {
		
		// Keys 1 to 12 carry their character in the view tag, and onClick appends it; keys 14 and
		// 15 dial and delete.
		itemView.findViewById(R.id.t9search_dialNum1).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum2).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum3).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum4).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum5).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum6).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum7).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum8).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum9).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum10).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum11).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum12).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum13).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum14).setOnClickListener(this);
		itemView.findViewById(R.id.t9search_dialNum15).setOnClickListener(this);
		// Long press on the delete key clears the whole number.
		itemView.findViewById(R.id.t9search_dialNum15).setOnLongClickListener(this);
		
		list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Contacts data = mAdapter.getItem(position);
				String bind_uid = data.getBind_uid();
				// A contact with a bind_uid that is neither "0" nor null by JavaUtil is called by
				// uid; any other contact is called by phone number and name.
				if (!JavaUtil.compareStr(bind_uid, "0")
						&& !JavaUtil.isNull(bind_uid)) {
					String phone = data.getNumber();
					CallUtils.callByUid(mContext, phone, bind_uid, null);
				} else {
					String name = data.getName();
					String phone = data.getNumber();
					CallUtils.callByPhone(mContext, phone, name, null);
				}
			}
		});
		
		// The touch listener hides the keypad when the list is dragged; the scroll callbacks do
		// nothing.
		list_lv.setOnTouchListener(this);
		
		list_lv.setOnScrollListener(this);
		
		number_tv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every text change, including those made by key presses, backspace and clearing,
				// reruns the search with the full current text.
				onChanged(s.toString());
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		keyboard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@TargetApi(16)
			@Override
			public void onGlobalLayout() {
				// Early layout passes can report 0, so the listener stays registered until both Y
				// and height are positive, then removes itself. removeOnGlobalLayoutListener needs
				// API 16.
				keyboard_original_Y= keyboard.getY();
				keyboard_height= keyboard.getHeight();
				if (keyboard_original_Y > 0 && keyboard_height > 0) {
					keyboard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
		
	}

	private void onChanged(String str) {
		// The search runs first, so notifyDataSetChanged redraws the adapter from its results.
		dataUtils.synt9Search(str);
		mAdapter.notifyDataSetChanged();
	}
	
	public void setData(ArrayList<Contacts> mList) {
		dataUtils.parseContacts(mList);
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.t9search_dialNum1:
		case R.id.t9search_dialNum2:
		case R.id.t9search_dialNum3:
		case R.id.t9search_dialNum4:
		case R.id.t9search_dialNum5:
		case R.id.t9search_dialNum6:
		case R.id.t9search_dialNum7:
		case R.id.t9search_dialNum8:
		case R.id.t9search_dialNum9:
		case R.id.t9search_dialNum10:
		case R.id.t9search_dialNum11:
		case R.id.t9search_dialNum12:
			number_tv.setText(number_tv.getText().toString() + view.getTag().toString());
			break;
		case R.id.t9search_dialNum14:
			String str14 = number_tv.getText().toString();
			// Dials the typed text, passing it as both number and name.
			CallUtils.callByPhone(mContext, str14, str14, null);
			break;
		case R.id.t9search_dialNum15:
			String str = number_tv.getText().toString();
			// Removes the last character; empty text is left as it is.
			number_tv.setText(str.length() >= 1 ? str.substring(0, str.length() - 1) : str);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.t9search_dialNum15:
			number_tv.setText("");
			break;
		}
		// Returning true consumes the long press, so the delete click does not also fire on
		// release.
		return true;
	}

	/**
	 * 刷新所有列表数据
	 */
	public void refreshListView() {
		if(dataUtils != null){
			dataUtils.synrefresh();
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the result list is registered for touch here.
		switch (v.getId()) {
		case R.id.t9search_content_lv:
			if (is_hide_ready) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					hideIME();
				}
			}
			break;
		}
		// Returns false so the ListView still receives the event and scrolls.
		return false;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	} 
	
	private void hideIME() {
		is_hide_ready= false;
		// Slides the keypad down by its own height in 100 ms. The end listener is cleared because
		// a ViewPropertyAnimator keeps its listener for later animations, and showIME would
		// otherwise run it too.
		keyboard.animate().y(keyboard_original_Y + keyboard_height).setDuration(100).setInterpolator(new LinearInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						keyboard.animate().setListener(null);
						is_hide_ready= true;
					}
				});
	}

	private void showIME() {
		keyboard.animate().y(keyboard_original_Y).setDuration(100).setInterpolator(new LinearInterpolator());
	}
	public boolean getKeyBoardVisbility(){
		// Counts as visible only at exactly the recorded Y, so a keypad part way through either
		// animation reads as hidden.
		return keyboard.getY()==keyboard_original_Y?true:false;
	}
	public void showOrhideKeyboard(){
		// Toggles on the same exact-position test: at rest it hides, anywhere else it slides back.
		if(keyboard.getY()==keyboard_original_Y)
		hideIME();
		else showIME();
	}
	
	public void resetKeyboard(){
		// Puts the keypad back at once, without animating.
		keyboard.setY(keyboard_original_Y);
	}
	
	public void showBlank(){
		blank.setVisibility(View.VISIBLE);
	}
	
	public void hideBlank(){
		blank.setVisibility(View.GONE);
	}
	
	/**
	 * The listener is handed straight to the keypad layout, which decides when to call it.
	 */
	public void setOnKeyBoardVisbilityChangeListener(T9_LinearLayout.OnKeyBoardHideListener onKeyBoardHideListener){
		keyboard.setOnKeyBoardHideListener(onKeyBoardHideListener);
	}

}
