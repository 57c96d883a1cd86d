// Stand-in for Umeng social sharing (com.umeng.socialize.bean): the codes SnsPostListener.onComplete reports. Not the library's code.
package com.umeng.socialize.bean;

public class StatusCode {
    /** The share was handed to the target's app. */
    public static final int ST_CODE_SUCCESSED = 200;
    /** The target's app is not installed (or cannot take the share). */
    public static final int ST_CODE_NO_CLIENT = -102;
    /** No handler for the target was added with addToSocialSDK(). */
    public static final int ST_CODE_NO_PLATFORM = -103;
    /** Nothing was set with setShareMedia(). */
    public static final int ST_CODE_NO_CONTENT = -104;
}
