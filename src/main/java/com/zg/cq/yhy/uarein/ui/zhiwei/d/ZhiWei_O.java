package com.zg.cq.yhy.uarein.ui.zhiwei.d;

/**
 * 职位O
 */
public class ZhiWei_O {

}
