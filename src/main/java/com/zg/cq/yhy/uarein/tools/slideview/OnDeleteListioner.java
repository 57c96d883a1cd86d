package com.zg.cq.yhy.uarein.tools.slideview;

/**
 * DelSlideListView 的滑动删除监听
 */
public interface OnDeleteListioner {

	/**
	 * 打开了删除按钮的第 ID 行已删除（DelSlideListView.deleteItem 时回调）
	 */
	void onDelete(int ID);

	/**
	 * 第 position 行（含 HeaderView）能否滑出删除按钮
	 */
	boolean isCandelete(int position);

	/**
	 * 删除按钮被收起（右滑或点了别处）
	 */
	void onBack();
}
