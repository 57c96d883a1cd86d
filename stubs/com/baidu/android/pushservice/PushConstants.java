// Stand-in for Baidu push (com.baidu.android.pushservice): the broadcast actions and extras by
// which results and pushes reach a PushMessageReceiver. Not the library's code.
package com.baidu.android.pushservice;

public class PushConstants {
    /** A pass-through message: extras EXTRA_PUSH_MESSAGE_STRING and EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** The result of a method: extra EXTRA_METHOD, EXTRA_ERROR_CODE and the method's own extras. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** A notification was tapped: extras EXTRA_NOTIFICATION_TITLE, EXTRA_NOTIFICATION_CONTENT, EXTRA_EXTRA. */
    public static final String ACTION_RECEIVER_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    /** A notification was shown: same extras as a click. */
    public static final String ACTION_RECEIVER_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";

    public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
    public static final String EXTRA_EXTRA = "extra_extra_custom_content";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";

    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    /** String lists (getStringArrayListExtra). */
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";

    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LIST_TAGS = "method_list_tags";

    public static final int ERROR_SUCCESS = 0;
    /** No push service could be reached. */
    public static final int ERROR_NETWORK_ERROR = 10001;

    public static final int LOGIN_TYPE_API_KEY = 0;
}
