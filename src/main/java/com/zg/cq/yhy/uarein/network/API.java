/*
 * Holds the server endpoint names as string constants, mostly a module and an action joined by a
 * hyphen. The inline comments state what each endpoint does.
 */
package com.zg.cq.yhy.uarein.network;

public class API {

    /*user*/
    public static final String user_login = "user-login";//登录
    /**
     * Letter case and separators vary between names (user-login, user-StepOne,
     * software/LastVersionDown), so none can be rebuilt from its constant's name; copy each one
     * exactly.
     */
    public static final String user_stepone = "user-StepOne";//自己的信息
    public static final String user_extInfo = "user-extInfo";//扩展信息
    public static final String user_register = "user-register";//注册
    public static final String user_regverify = "user-RegVerify";//注册验证码
    public static final String user_update = "user-update";//更新用户信息
    public static final String user_updatehead = "user-UpdateHead";//更新用户头像
    /*city*/
    public static final String city_province = "city-Province";//获取省份
    public static final String city_city = "city-city";//获取某一省份的城市
    /*card*/
    public static final String card_send = "card-send";//名片交换
    public static final String card_search = "card-search";//名片详情＋历史详情
    public static final String card_accept_card = "card-accept_card";//接受名片
    /*file*/
    public static final String file_client_token = "file-client_token";//获取七牛token
    /*country*/
    public static final String country_list = "country-list";
    /* 业务-系统接口 Service-System*/
    public static final String system_GetIndustry = "system-GetIndustry";//行业
    public static final String system_callerloc = "system-callerloc";//电话地址
    /* 业务-系统接口 Service-Contacts*/
    public static final String contacts_contacts_list = "contacts-contacts_list";//联系人
    public static final String contacts_uploadcontacts = "contacts-UploadContacts";//上传联系人
    public static final String contacts_msgShareSend = "contacts-msgShareSend";//发送提交内推
    /* 业务-系统接口 Service-Friends*/
    public static final String friends_DirectAddFriendByFid = "friends-DirectAddFriendByFid";//发送提交名片
    /* 业务-系统接口 Service-UserSearch*/
    public static final String userSearch_UserSearchByAccount = "userSearch-UserSearchByAccount";
    public static final String userSearch_SearchByFid = "userSearch-SearchByFid";//通过fid或直接获得用户基本信息

    /**
     * The only name here that uses a slash instead of a hyphen.
     */
    public static final String software_lastversiondown = "software/LastVersionDown";//app升级检查
}
