package com.zg.cq.yhy.uarein.ui.fjdr.d;

/**
 * 附近的人O
 */
public class FJDR_O {

}
