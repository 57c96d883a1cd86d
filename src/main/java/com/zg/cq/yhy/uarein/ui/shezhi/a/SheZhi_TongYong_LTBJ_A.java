/*
 * Shows a screen with three ways to choose an image: a grid picker activity, the gallery, or the
 * camera. Gallery and camera results come back to onActivityResult under request codes 2 and 3.
 * There the chosen file path is written into mBase_Config_O with setStrlocalurl and persisted
 * through Base_A.UpdateBaseConfig. The grid picker is started under 10009 and saves its own
 * choice, so an OK from it just closes this screen with OK too. Back closes with RESULT_CANCELED.
 */
package com.zg.cq.yhy.uarein.ui.shezhi.a;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.constant.Constant;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;

import java.io.File;

@ContentView(R.layout.a_shezhi_tongyong_ltbj)
public class SheZhi_TongYong_LTBJ_A extends Base_A {
//---------------------------------------------------------------------------------------------控件
	private Progress_Dialog mProgress_Dialog;

//--------------------------------------------------------------------------------------------监听事件

	@OnClick({R.id.common_left, R.id.a_shezhi_tongyong_ltbj_yxbjt_ll, R.id.a_shezhi_tongyong_ltbj_csjxcx_ll, R.id.a_shezhi_tongyong_ltbj_pyz_ll,})
	private void onClick(View v) {
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/") + 7, v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
			//-------------------------------------------------------------------------------基本控件
			case R.id.common_left:
				finish(Activity.RESULT_CANCELED, getIntent());
				break;
			//-------------------------------------------------------------------------------自定义控件
			case R.id.a_shezhi_tongyong_ltbj_yxbjt_ll:
				startActivityForResult(new Intent(mContext, SheZhi_TongYong_LTBJ_YXBJT_A.class), 10009);
				break;
			case R.id.a_shezhi_tongyong_ltbj_csjxcx_ll:
				// The TEMP_IMG_CUT_PATH directory is created if absent before the gallery opens;
				// mkdir makes only the last level of the path.
				File path = new File(Constant.TEMP_IMG_CUT_PATH());
				if (!path.exists()) {
					path.mkdir();
				}
				AndroidUtil.showAlbum((Activity) mContext, 2);
				break;
			case R.id.a_shezhi_tongyong_ltbj_pyz_ll:
				File mPath = new File(Constant.TEMP_IMG_CUT_PATH());
				if (!mPath.exists()) {
					mPath.mkdir();
				}
				// The camera is told to write to TEMP_IMG_PATH() + "temp.jpg". The request-code-3
				// branch reads back this same fixed name, so each new photo replaces the previous
				// one.
				File mFileSdCard = new File(Constant.TEMP_IMG_PATH() + "temp.jpg");
				AndroidUtil.showCamera((Activity) mContext, 3, mFileSdCard);
				break;
			//-------------------------------------------------------------------------------默认控件
			default:
				break;
		}
	}

//--------------------------------------------------------------------------------------------生命周期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		BuildCreate();
	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {

	}

	private void LoadData() {


	}

	@Override
	protected void onResume() {
		if (UAreIn_Application.isExit()) {
			super.onResume();
		} else {
			super.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}


	@Override
	protected void onDestroy() {
		mProgress_Dialog.dismiss();

		super.onDestroy();
	}

//--------------------------------------------------------------------------------------------接口

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode)

		{
			case 2: //相册选择
				//当它等于-1的时候才是RESULT_OK
				if (resultCode == Activity.RESULT_OK) {
					// The returned content URI is turned into a file path by querying its
					// MediaStore DATA column and reading the first row.
					Uri selectedImage = data.getData();
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					mBase_Config_O.setStrlocalurl(picturePath);
					Base_A.UpdateBaseConfig(mContext);
				}
				break;
			case 3: //拍照
				//当它等于-1的时候才是RESULT_OK
				if (resultCode == Activity.RESULT_OK) {
					// No data is read from the intent here: the photo is taken to be at the path
					// handed to the camera when it was launched.
					mBase_Config_O.setStrlocalurl(Constant.TEMP_IMG_PATH() + "temp.jpg");
					Base_A.UpdateBaseConfig(mContext);
				}
				break;

			// An OK result under 10009 closes this screen with OK as well, returning the original
			// intent.
			case 10009:
				if (resultCode == Activity.RESULT_OK) {
					finish(Activity.RESULT_OK, getIntent());
				}
				break;

			default:
				break;
		}
		// super runs after every case, including codes this switch does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
