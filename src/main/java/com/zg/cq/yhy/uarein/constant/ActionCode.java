/*
 * Holds one intent action string that identifies the home screen.
 */
package com.zg.cq.yhy.uarein.constant;

/**
 * Activity Action
 */
public class ActionCode {

    public static final String home = "com.zg.cq.yhy.uarein.ui.home";
}
