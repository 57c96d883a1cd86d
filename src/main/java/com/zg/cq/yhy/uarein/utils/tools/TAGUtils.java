package com.zg.cq.yhy.uarein.utils.tools;

/**
 * log的TAG统一管理
 */

public interface TAGUtils {

    /**
     * 更新软件
     */
    String UPDATE = "更新软件";
    /**
     * 网络请求
     */
    String NETACTION = "接口请求";
    /**
     * 界面操作
     */
    String UI = "界面控制";
    /**
     * 环信消息
     */
    String EASECHAT = "环信消息";
    /**
     * 通讯录
     */
    String CONTACTS = "通讯录";
    /**
     * 线程控制
     */
    String THREAD = "线程控制";
}
