/*
 * Builds the app's local folder and file paths on demand and exposes the server and QR-code base
 * addresses held by NetAction. Folder paths are built by chaining these methods, and each one ends
 * with a slash. The chain starts from external storage when AndroidUtil reports an SD card and
 * from the app's data directory otherwise.
 */
package com.zg.cq.yhy.uarein.constant;

import android.os.Environment;

import com.zg.cq.yhy.uarein.utils.AndroidUtil;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;

/**
 * <p>项目常用常量</p>
 */
public class Constant {

    private static final String TAG = "Constant";
    /**
     * Read once when the class loads, whereas BASE_PATH re-checks for the card on every call.
     */
    private static final String SD_CARD = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * 程序内部基础路径 data
     */
    private static final String PHONE_CARD = "/data/data/com.zg.cq.yhy.uarein/";
    /*_____________________________________________本地 文件夹_____________________________________________*/

    /**
     * 基本 目录
     */
    public static String BASE_PATH() {
        return AndroidUtil.hasSdcard() ? SD_CARD : PHONE_CARD;
    }

    /**
     * uarein 目录
     */
    public static String UAREIN_PATH() {
        return BASE_PATH() + "uarein/";
    }

    /**
     * 数据 目录
     */
    public static String DATA_PATH() {
        return UAREIN_PATH() + "data/";
    }

    /**
     * 临时文件 目录
     */
    public static String TEMP_PATH() {
        return UAREIN_PATH() + "temp/";
    }

    /**
     * 临时文件 升级目录
     */
    public static String TEMP_UPDATE_PATH() {
        return UAREIN_PATH() + "update/";
    }

    /**
     * 临时文件 图片
     */
    public static String TEMP_IMG_PATH() {
        return TEMP_PATH() + "img/";
    }

    /**
     * 临时文件 图片 剪切
     */
    public static String TEMP_IMG_CUT_PATH() {
        return TEMP_IMG_PATH() + "cut/";
    }

    /**
     * 临时文件 图片 剪切 一张
     */
    public static String TEMP_IMG_CUT_FILE_PATH() {
        // With an SD card this yields <card>/uarein/temp/img/cut/temp.jpg; without one the same
        // suffix is appended to the app data folder.
        return  TEMP_IMG_CUT_PATH() + "temp.jpg";
    }

    /**
     * 临时文件 图片 剪切 两张
     */
    public static String TEMP_IMG_CUT_FILE_PATH2() {
        return  TEMP_IMG_CUT_PATH() + "temp2.jpg";
    }

    /**
     * 临时文件 用户声音
     */
    public static String TEMP_USER_VOICE_PATH(String userFid) {
        // Returns null whenever the user folder cannot be built, so callers must check before
        // appending a file name; fid abc gives .../uarein/temp/abc/voice/.
        String userPath = TEMP_USER_PATH(userFid);
        if (JavaUtil.isNull(userPath))
            return null;
        return userPath + "voice/";
    }

    /**
     * 临时文件 用户目录
     */
    public static String TEMP_USER_PATH(String userFid) {
        if (JavaUtil.isNull(userFid))
            return null;
        return TEMP_PATH() + userFid + "/";
    }

    /**
     * 服务器接口 基础地址，以 "/" 结尾；与 NetAction.getUrl 同一个设置
     */
    public static String getUAreInUrl() {
        // Passing an empty path makes NetAction return only its base address, so this follows any
        // change to NetAction's setting.
        return NetAction.getUrl("");
    }

    /**
     * 个人二维码的内容前缀，后接 uid；与新版 Mine_F 的二维码相同
     */
    public static String API_QRCODE_HEAD() {
        return NetAction.getH5Url();
    }
}
