/*
 * Edits a personal introduction. Text passed in the "words" extra fills the edit field. The right
 * button returns the edited text to the caller under "str" with RESULT_OK, and the left button
 * cancels.
 */
package com.zg.cq.yhy.uarein.ui.user.a;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;

@ContentView(R.layout.a_user_info_grjs)
public class User_Info_GRJS_A extends Base_A{

	// 个人介绍
	@ViewInject(R.id.a_user_info_grjs_et)
	private EditText m_grjs_et;

	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_user_info_grjs_et })
	private void onClick(View view) {
		try {
			// Logs the clicked view's id name by cutting view.toString() from just after "app:id/"
			// up to its last character; any exception from the cut is swallowed, so logging never
			// stops the click from being handled.
			LogUtils.v(view
					.toString()
					.substring(view.toString().indexOf("app:id/") + 7,
							view.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (view.getId()) {
		case R.id.common_right:
			// The text rides back on the same Intent that started this screen, so the caller reads
			// it from the data delivered with RESULT_OK.
			getIntent().putExtra("str", m_grjs_et.getText().toString());
			finish(RESULT_OK, getIntent());
			break;
		case R.id.common_left:
			finish(RESULT_CANCELED, getIntent());
			break;
		}
	}

	private String words;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuildCreate();
	}

	private void BuildCreate() {
		words = getIntent().getStringExtra("words");
		InitView();
		LoadData();
	}

	private void InitView() {
		
		

	}

	private void LoadData() {
		if(!JavaUtil.isNull(words)){
			
			m_grjs_et.setText(words);
			
		}
		
	}

	@Override
	protected void onResume() {
		// Both branches resume; only when the app is not exiting is the shared ShowExitDialog flag
		// cleared.
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog=false;
		}
	}

}
