// Stand-in for Baidu statistics (com.baidu.mobstat): when logs would be sent. Not the library's code.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START,
    ONCE_A_DAY,
    SET_TIME_INTERVAL
}
