/*
 * Takes the results of MingPian_A's card search and updates the screen. what 0 carries the fetched
 * list, which is merged into the shared static local list before the count, list and info screens
 * are refreshed. what 1 marks a failed search. Both paths post the next run_card_search five
 * seconds later, which keeps the polling going.
 */
package com.zg.cq.yhy.uarein.ui.mingpian.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.ui.mingpian.d.MingPian_O;

import java.util.ArrayList;

class MingPianHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 网络是正常的
			MingPian_A.a_mingpian_possbar_ll.setVisibility(View.GONE);
			MingPian_A.mergeLocalNet((ArrayList<MingPian_O>) msg.obj);// 本地和网络合并
			// When JavaUtil.isNull holds for the merged list, the card is put back at its captured
			// bounds and the next search is queued. The break skips the refresh and the jump
			// below.
			if (JavaUtil.isNull(MingPian_A.mMP_Local_List)) {
				MingPian_A.run_nub = 0;// 继续扫描
				MingPian_A.a_mingpian_possbar_ll.setVisibility(View.GONE);
				MingPian_A.a_mingpian_ll.setVisibility(View.VISIBLE);

				if (MingPian_A.firstLeft != 0 && MingPian_A.firstTop != 0 && MingPian_A.firstRight != 0 && MingPian_A.firstBottom != 0)
					MingPian_A.a_mingpian_ll.layout(MingPian_A.firstLeft, MingPian_A.firstTop, MingPian_A.firstRight, MingPian_A.firstBottom);

				MingPian_A.a_mingpian_ll.postDelayed(new Runnable() {
					@Override
					public void run() {
						MingPian_A.run_card_search();
					}
				}, 5000);
				break;
			}

			MingPian_List_A.LoadData();
			if (MingPian_A.a_mingpian_nub_tv != null)
				MingPian_A.a_mingpian_nub_tv.setText(JavaUtil.isNull(MingPian_A.mMP_Local_List) ? "0" : MingPian_A.mMP_Local_List.size() + "");// 放在显示数量的地方
			MingPian_Info_A.refreshUI();

			MingPian_A.a_mingpian_ll.postDelayed(new Runnable() {
				@Override
				public void run() {
					MingPian_A.run_card_search();
				}
			}, 5000);

			// 发送成功后跳转到名片列表
			if (MingPian_A.isOver && MingPian_A.context != null) {
				MingPian_A.isOver = false;
				((Activity) MingPian_A.context).startActivityForResult(new Intent(MingPian_A.context, MingPian_List_A.class), 10009);
				((Base_A) MingPian_A.context).finish(0, ((Activity) MingPian_A.context).getIntent());
			}

			break;
		case 1: // 网络异常
			MingPian_A.a_mingpian_ll.postDelayed(new Runnable() {
				@Override
				public void run() {
					MingPian_A.run_card_search();
				}
			}, 5000);
			break;

		}
	}
}
