/*
 * Wraps the app's HTTP API in static calls: each builds its URL with getUrl, posts form parameters
 * through NetWork, and routes the reply through onResponse, which reads the common code field and
 * calls the NetCallback. Login, register, profile, user-search and reference-data requests also
 * write their payload into the default Realm, mostly on a new thread with its own instance, while
 * the lookup methods return cached RealmResults at once. Contact upload and download are
 * synchronous and share the class lock; the upload blocks on two volatile fields while a token
 * request and a Qiniu file upload finish. A successful login starts the download.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.action;

import android.support.annotation.NonNull;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.network.NetWork;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.utils.LogUtils;
import com.zg.cq.yhy.uarein.utils.UIUtils;
import com.zg.cq.yhy.uarein.utils.jsonic.JSONIC;
import com.zg.cq.yhy.uarein.utils.realm.contacts.ContactsBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.DataBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.RealmBridge;
import com.zg.cq.yhy.uarein.utils.realm.contacts.VersionBridge;
import com.zg.cq.yhy.uarein.utils.realm.entity.country.Country_Group;
import com.zg.cq.yhy.uarein.utils.realm.entity.industry.Industry;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.City;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.County;
import com.zg.cq.yhy.uarein.utils.realm.entity.province.Province;
import com.zg.cq.yhy.uarein.utils.realm.entity.system.SystemConfig;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User_Phone;
import com.zg.cq.yhy.uarein.utils.realm.net.callback.NetCallback;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.city_city.County_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.city_province.Province_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list.Contacts;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.contacts_contacts_list.Contacts_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.country_list.Country_List_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu.Qiniu_CallBack;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.qiniu.Qiniu_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.system_getindustry.Industry_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.userContacts_uploadContacts_response.ResponseLabel;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_ExtInfo_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_ExtInfo_User;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login.User_Login_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_login.User_Login_User;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register.User_Register_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.user_register.User_Register_User;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_Data;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.usersearch_searchbyfid.UserSearch_User;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.arnx.jsonic.JSON;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Every member is static. Reply callbacks run on whatever thread NetWork delivers them on, so each
 * save helper opens and closes its own default Realm instead of sharing one, because a Realm
 * instance and the managed objects read from it belong to the thread that opened it.
 */
public class NetAction {

    /**
     * Selects the host set: 0 means the test hosts, 1 the online hosts. getUrl treats any other
     * value like 0, while getH5Url returns an empty string for it.
     */
    public static int DEBUG_MODE = 0;
    /**
     * Set while a user-extInfo request or its background save is in progress. It is volatile so
     * the reply thread and the save thread see writes made on the calling thread.
     */
    private static volatile boolean user_extInfo_Lock = false;
    /**
     * True while the blocking contact upload waits on the token request and the Qiniu file upload.
     * The callbacks clear it and the waiting thread polls it, so every callback path must set it
     * to false.
     */
    private static volatile boolean contacts_uploadcontacts_Lock = false;
    /**
     * Also carries the outcome of the file upload: it is set to null before the token request and
     * set to an empty string only on the successful upload path. After the wait, null therefore
     * means the file upload did not complete.
     */
    private static volatile String contacts_uploadcontacts_response = "";

    /**
     * Base addresses for the web pages, chosen by getH5Url from DEBUG_MODE.
     */
    public static final String H5_Test_Url = "http://card.test.example/p/";
    public static final String H5_Online_Url = "http://card.online.example/p/";

    // getUrl reads the system property uarein.base.url on every call and uses it in place of Test_Url.
    private static final String Test_Url = "https://api.test.example/";
    /**
     * Used by getUrl only when DEBUG_MODE is 1, and unlike the test base it has no property
     * override.
     */
    private static final String Online_Url = "https://api.online.example/";

    /**
     * Only cases 0 and 1 assign a value; for any other mode the initial empty string is returned.
     */
    public static String getH5Url() {
        String url = "";
        switch (DEBUG_MODE) {
            case 0:
                url = H5_Test_Url;
                break;
            case 1:
                url = H5_Online_Url;
                break;
        }
        return url;
    }

    /**
     * The action name is appended directly, so each base must end with a slash. For example, with
     * DEBUG_MODE 1 the action "user-login" yields the online base followed by user-login. The
     * default branch repeats case 0, so values such as 2 or -1 also reach the test base.
     */
    public static String getUrl(String action) {
        String url = "";
        switch (DEBUG_MODE) {
            case 0:
                url = System.getProperty("uarein.base.url", Test_Url) + action;
                break;
            case 1:
                url = Online_Url + action;
                break;
            default:
                url = System.getProperty("uarein.base.url", Test_Url) + action;
                break;
        }
        return url;
    }

    @NonNull
    private static StringCallback getCallback(final String api, final NetCallback netCallback) {
        return new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                NetAction.onResponse(api, response, id, netCallback);
            }
        };
    }

    /**
     * A null netCallback is allowed; the failure is then only logged.
     */
    public static void onError(String api, Call call, Exception e, int id, NetCallback netCallback) {
        LogUtils.d("接口请求", api + " --> " + e);
        if (netCallback != null) {
            netCallback.onError(call, e, id);
        }
    }

    /**
     * Dispatch by the decoded code: "1" goes to onNormal, "10017" clears the stored login and
     * notifies no callback at all, and every other code, "20029" included, goes to unNormal. The
     * 20029 branch and the final branch currently do the same thing.
     */
    public static void onResponse(String api, String response, int id, NetCallback netCallback) {
        LogUtils.d("接口请求", api + " --> " + response);

        // An unparsable response is treated like any other non-success code.
        Base_Entity base_result = null;
        try {
            base_result = JSON.decode(response, Base_Entity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = base_result == null ? "" : base_result.getCode();

        if (JavaUtil.compareStr(code, "1")) {
            if (netCallback != null) {
                netCallback.onNormal(response, id);
            }
        } else if (JavaUtil.compareStr(code, "20029")) {
            if (netCallback != null) {
                netCallback.unNormal(response, id);
            }
        } else if (JavaUtil.compareStr(code, "10017")) {
            // For this code the caller's callback is not invoked, so a screen waiting on onNormal
            // or unNormal receives nothing; only the uid and the saved login password are blanked.
            clearConfig();
        } else {
            if (netCallback != null) {
                netCallback.unNormal(response, id);
            }
        }
    }

    /**
     * Runs a single transaction on the calling thread's default Realm against the SystemConfig row
     * whose version equals MainApplication.versionCode. That row is expected to exist, because it
     * is passed on without a check. The caller must not already be inside a transaction on this
     * thread.
     */
    public static void clearConfig() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();
        clearSystemConfig(systemConfig);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Writes to a managed object, so it must run inside an open Realm transaction, as clearConfig
     * ensures.
     */
    private static void clearSystemConfig(SystemConfig systemConfig) {
        systemConfig.setUid("");
        systemConfig.setLogin_password("");
    }

    /**
     * Copies only the uid into SystemConfig; jid and pwd are written only by the login and
     * register saves. It must be called inside a transaction.
     */
    private static void updateSystemConfig(SystemConfig systemConfig, User user) {
        systemConfig.setUid(user.getUid());
    }

    /**
     * Returns true only when the reply decodes and its code equals "1". A decode exception, or a
     * null result whose getCode call throws, is caught and yields false, so callers can pass any
     * string.
     */
    private static boolean resultCodeIsOk(String response) {
        boolean result = false;
        try {
            Base_Entity base_result = JSON.decode(response, Base_Entity.class);
            result = JavaUtil.compareStr(base_result.getCode(), "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //===========异步请求-用户-注册======================================================================
    public static void user_regVerify(final NetCallback netCallback, String account) {
        // Uses the default callback, so nothing is stored locally. The country_id parameter is
        // fixed at "86".
        String api = "user-RegVerify";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("account", account),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-用户-登录======================================================================
    public static void user_login(final NetCallback netCallback, final String account, final String pwd) {
        // Posts account, pwd and the fixed country_id. On success it saves the returned user and
        // then starts the contact download on a new thread, because contacts_contacts_list blocks
        // on a synchronous post and on the class lock.
        String api = "user-login";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure marks the session as logged out before the caller is
                // notified.
                Login_Params.setLogin(false);
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                // The success check and save run before NetAction.onResponse, so the login flag
                // and the stored user are already written when the caller's onNormal runs.
                if (resultCodeIsOk(response)) {
                    Login_Params.setLogin(true);
                    saveSystemConfig(response);

                    // 登录成功后下载通讯录
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            NetAction.contacts_contacts_list();
                        }
                    }).start();
                }
                NetAction.onResponse(api, response, id, netCallback);
            }

            private void saveSystemConfig(String response) {
                // Decodes the reply, takes the data object and re-encodes it to JSON so that Realm
                // can create the User or update it by its key. The SystemConfig row for the
                // current versionCode must already exist, since its setters are called directly on
                // the query result.
                User_Login_Data result = JSON.decode(response, User_Login_Data.class);
                User_Login_User temp = result.getData();
                String json = JSON.encode(temp);

                Realm realm = Realm.getDefaultInstance();
                final SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();

                realm.beginTransaction();
                User user = realm.createOrUpdateObjectFromJson(User.class, json);

                systemConfig.setUid(user.getUid());
                systemConfig.setJid(user.getJid());
                systemConfig.setPwd(user.getPwd());

                systemConfig.setLogin_account(account);
                // The account name is kept while the saved login password is blanked; the password
                // field of SystemConfig receives the pwd value carried by the User instead.
                systemConfig.setLogin_password("");

                realm.commitTransaction();
                realm.close();
            }
        }, new NetWork.Param("account", account),
                new NetWork.Param("pwd", pwd),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-用户-注册======================================================================
    public static void user_register(final NetCallback netCallback, final String account, final String pwd, String code) {
        // Same flow as user_login with the verification code added, except that the plain password
        // is also kept through Login_Params.setPsw and no contact download is started after
        // success.
        String api = "user-register";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Login_Params.setLogin(false);
                NetAction.onError("user-register", call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    Login_Params.setLogin(true);
                    Login_Params.setPsw(pwd);
                    saveSystemConfig(response);
                }
                NetAction.onResponse("user-register", response, id, netCallback);
            }

            // Identical to the login save except that it decodes User_Register_Data; both write
            // uid, jid, pwd and the account into the same SystemConfig row.
            private void saveSystemConfig(String response) {
                User_Register_Data result = JSON.decode(response, User_Register_Data.class);
                User_Register_User temp = result.getData();
                String json = JSON.encode(temp);

                Realm realm = Realm.getDefaultInstance();
                final SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();

                realm.beginTransaction();
                User user = realm.createOrUpdateObjectFromJson(User.class, json);

                systemConfig.setUid(user.getUid());
                systemConfig.setJid(user.getJid());
                systemConfig.setPwd(user.getPwd());

                systemConfig.setLogin_account(account);
                systemConfig.setLogin_password("");

                realm.commitTransaction();
                realm.close();
            }
        }, new NetWork.Param("account", account),
                new NetWork.Param("pwd", pwd),
                new NetWork.Param("code", code),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-忘记密码-发送验证码===========================================================
    public static void accountFindPwd_FindPwdOne(NetCallback netCallback, String account) {
        // First of three forgot-password steps. Each sends the account and the fixed country_id;
        // the second step adds the code and the third adds the code and both password entries.
        String api = "accountFindPwd-FindPwdOne";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("account", account),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-忘记密码-校验验证码===========================================================
    public static void accountFindPwd_FindPwdTow(NetCallback netCallback, String account, String code) {
        String api = "accountFindPwd-FindPwdTow";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("account", account),
                new NetWork.Param("code", code),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-忘记密码-设置新密码===========================================================
    public static void accountFindPwd_FindPwdThree(NetCallback netCallback, String account, String code, String pwd_one, String pwd_tow) {
        // pwd_one and pwd_tow are sent exactly as given; this code does not compare them before
        // posting.
        String api = "accountFindPwd-FindPwdThree";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("account", account),
                new NetWork.Param("code", code),
                new NetWork.Param("pwd_one", pwd_one),
                new NetWork.Param("pwd_tow", pwd_tow),
                new NetWork.Param("country_id", "86"));
    }

    //===========异步请求-用户-第一步==================================================================
    public static void user_stepOne(final NetCallback netCallback, String name, String sex, String header_img_md5) {
        // Sends name, sex and the header_img_md5 value through the default callback; the local
        // User is not updated by this call.
        String api = "user-StepOne";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("name", name),
                new NetWork.Param("sex", sex),
                new NetWork.Param("header_img_md5", header_img_md5));
    }

    //===========异步请求-用户-资料-获取===============================================================
    public static void user_extInfo(final NetCallback netCallback) {
        // Plain flag guard against overlapping requests. While it is set, a call returns without a
        // request and its callback is never invoked. It is cleared on error, on a non-success
        // code, or once the background save has finished.
        if (!user_extInfo_Lock) {
            user_extInfo_Lock = true;
            String api = "user-extInfo";
            // This request carries no form parameters, unlike the other user requests in this
            // class.
            NetWork.asynPost(getUrl(api), getExtInfoCallback(api, netCallback));
        }
    }

    @NonNull
    private static StringCallback getExtInfoCallback(final String api, final NetCallback netCallback) {
        return new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
                user_extInfo_Lock = false;
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike login, the caller is notified before the save begins, and the save runs
                // on its own thread, so onNormal can run while the User row still holds old
                // values.
                NetAction.onResponse(api, response, id, netCallback);
                if (resultCodeIsOk(response)) {
                    saveMyInfo(response);
                } else {
                    user_extInfo_Lock = false;
                }
            }

            // On a new thread with its own default Realm, upserts the User from the reply's data
            // object and copies its uid into the SystemConfig row for the current versionCode, all
            // in one transaction.
            private void saveMyInfo(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            User_ExtInfo_Data result = JSON.decode(response, User_ExtInfo_Data.class);
                            User_ExtInfo_User temp = result.getData();
                            String json = JSON.encode(temp);

                            Realm realm = Realm.getDefaultInstance();
                            final SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();

                            realm.beginTransaction();
                            User user = realm.createOrUpdateObjectFromJson(User.class, json);

                            updateSystemConfig(systemConfig, user);

                            realm.commitTransaction();
                            realm.close();
                        } finally {
                            // Cleared only after the save has ended, so a new request cannot begin
                            // while this save is still writing.
                            user_extInfo_Lock = false;
                        }
                    }
                }).start();
            }
        };
    }

    //===========异步请求-用户-资料-修改===============================================================
    public static void user_update(@NonNull Realm realm, final NetCallback netCallback, String name, String sex, String industry_one, String industry_tow, String calling_str, String company_name,
                                   String nowlive_city_id, String nowlive_city_country_id, String birthday, String shengxiao_id, String xingzuo_id, String hometown_city_id, String hometown_city_country_id, String sketch) {
        // Every profile field is posted through the default callback; nothing is written to the
        // local User by this call, so the stored copy changes only when user_extInfo or a user
        // search saves it.
        String api = "user-update";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("name", name),
                new NetWork.Param("sex", sex),
                new NetWork.Param("industry_one", industry_one),
                new NetWork.Param("industry_tow", industry_tow),
                new NetWork.Param("calling_str", calling_str),
                new NetWork.Param("company_name", company_name),
                new NetWork.Param("nowlive_city_id", nowlive_city_id),
                new NetWork.Param("nowlive_city_country_id", nowlive_city_country_id),
                new NetWork.Param("birthday", birthday),
                new NetWork.Param("shengxiao_id", shengxiao_id),
                new NetWork.Param("xingzuo_id", xingzuo_id),
                new NetWork.Param("hometown_city_id", hometown_city_id),
                new NetWork.Param("hometown_city_country_id", hometown_city_country_id),
                new NetWork.Param("sketch", sketch)
        );
    }

    //===========用户-信息========================================================================
    public static User userSearch_SearchByFid(@NonNull Realm realm, final NetCallback netCallback, final String uid) {
        // Returns the cached User at once. An unknown uid gets an empty placeholder row, created
        // in a transaction on the caller's realm so a managed object can be returned, and a fetch
        // is started; a known user whose header_img counts as empty to JavaUtil.isNull also
        // triggers a fetch. The caller's realm must not be inside a transaction.
        User user = realm.where(User.class).equalTo("uid", uid).findFirst();
        if (user == null) {
            realm.beginTransaction();
            user = realm.createObject(User.class, uid);
            realm.commitTransaction();
            userSearch_SearchByFid(netCallback, uid);
        } else if (JavaUtil.isNull(user.getHeader_img())) {
            userSearch_SearchByFid(netCallback, uid);
        }
        // The returned object is managed, so it reflects the later background save once the
        // caller's realm refreshes.
        return user;
    }

    /**
     * Starts a fetch without reading the cache. The uid is sent as fid and is also captured by the
     * callback, so the reply is stored under that same key.
     */
    public static void userSearch_SearchByFid(NetCallback netCallback, String uid) {
        String api = "userSearch-SearchByFid";
        NetWork.asynPost(getUrl(api), getSearchByFidCallback(api, netCallback, uid),
                new NetWork.Param("fid", uid));
    }

    @NonNull
    private static StringCallback getSearchByFidCallback(final String api, final NetCallback netCallback, final String uid) {
        return new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                // The save is started before the caller is notified, but it runs on its own
                // thread, so it may commit after onNormal has returned.
                if (resultCodeIsOk(response)) {
                    saveUserInfo(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }

            private void saveUserInfo(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UserSearch_Data result = JSON.decode(response, UserSearch_Data.class);
                        // The reply's data.list holds a single user object here, not an array.
                        UserSearch_User temp = result.getData().getList();

                        // 查询用户原来数据
                        Realm realm = Realm.getDefaultInstance();
                        final SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();
                        realm.beginTransaction();
                        // The row is read again on this thread, inside the transaction, because
                        // managed objects from the caller's realm cannot be used on another
                        // thread; if it is absent, setUser creates it.
                        User user = realm.where(User.class).equalTo("uid", uid).findFirst();
                        user = setUser(temp, realm, user);
                        // Only when the fetched user is the logged-in one is its uid copied into
                        // SystemConfig.
                        if (JavaUtil.compareStr(user.getUid(), systemConfig.getUid())) {
                            updateSystemConfig(systemConfig, user);
                        }
                        realm.commitTransaction();
                        realm.close();
                    }
                }).start();
            }

            @NonNull
            private User setUser(UserSearch_User temp, Realm realm, User user) {
                if (user == null) {
                    user = realm.createObject(User.class, uid);
                }

                user.setName(temp.getName());
                user.setAge(temp.getAge());
                user.setBirthday_str(temp.getBirthday_str());
                user.setCalling_str(temp.getCalling_str());
                user.setCompany_name(temp.getCompany_name());
                user.setHeader_img(temp.getHeader_img());
                user.setHometown_city_id_str(temp.getHometown_city_id_str());
                user.setIndustry_str(temp.getIndustry_str());
                user.setJid(temp.getUid());
                user.setNowlive_city_id_str(temp.getNowlive_city_id_str());
                user.setSex(temp.getSex());
                user.setShengxiao_id(temp.getShengxiao_id());
                user.setSketch(temp.getSketch());
                user.setXingzuo_id(temp.getXingzuo_id());

                // Fetched phones replace the existing list.
                RealmList<User_Phone> phone_list = user.getPhone_list();
                phone_list.clear();
                for (com.zg.cq.yhy.uarein.utils.realm.net.entity.user_extinfo.User_Phone phone : temp.getPhone_list()) {
                    // Each phone is copied field by field from the network entity with the same
                    // simple name into a new unmanaged User_Phone; adding it to the managed list
                    // copies it into the Realm.
                    User_Phone user_phone = new User_Phone();
                    user_phone.setId(phone.getId());
                    user_phone.setIs_main(phone.getIs_main());
                    user_phone.setPhone(phone.getPhone());
                    phone_list.add(user_phone);
                }
                return user;
            }
        };
    }

    //===========用户-信息========================================================================
    public static void userSearch_UserSearchByAccount(NetCallback netCallback, String account) {
        // Searches by account through the default callback; the result is not cached locally.
        String api = "userSearch-UserSearchByAccount";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("account", account));
    }

    //===========好友-好友======================================================================
    public static void friends_DirectAddFriendByFid(NetCallback netCallback, String fid) {
        // Sends only the fid through the default callback; no local friend data is written here.
        String api = "friends-DirectAddFriendByFid";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("fid", fid));
    }

    //===========七牛-客户端-获取Key===================================================================
    public static void qiniu_client_token(final NetCallback netCallback) {
        // Fetches the upload token; contacts_uploadcontacts reads it from data.uptoken in the
        // onNormal reply.
        String api = "file-client_token";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback));
    }

    //===========名片分享-云片-发送====================================================================
    public static void card_send(NetCallback netCallback) {
        // The position comes from MainApplication.systemConfigCopy at call time, so that object
        // must be set before any card request; card_search and card_accept_card read the same two
        // values.
        String api = "card-send";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("now_gps_latitude", MainApplication.systemConfigCopy.getGpslatitude()),
                new NetWork.Param("now_gps_longitude", MainApplication.systemConfigCopy.getGpslongitude()));
    }

    //===========名片分享-云片-查询====================================================================
    public static void card_search(NetCallback netCallback) {
        String api = "card-search";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("now_gps_latitude", MainApplication.systemConfigCopy.getGpslatitude()),
                new NetWork.Param("now_gps_longitude", MainApplication.systemConfigCopy.getGpslongitude()));
    }

    //===========名片分享-云片-接受名片================================================================
    public static void card_accept_card(NetCallback netCallback, String fid) {
        String api = "card-accept_card";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("fid", fid),
                new NetWork.Param("now_gps_latitude", MainApplication.systemConfigCopy.getGpslatitude()),
                new NetWork.Param("now_gps_longitude", MainApplication.systemConfigCopy.getGpslongitude()));
    }

    //===========行业==================================================================
    public static RealmResults<Industry> system_GetIndustry(@NonNull Realm realm, final NetCallback netCallback) {
        // Returns the live cached results at once and refreshes them from the reply on a
        // background thread. Because the save upserts by key, entries missing from a new reply
        // stay in the local table.
        RealmResults<Industry> industry_list = realm.where(Industry.class).findAll();

        String api = "system-GetIndustry";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    saveIndustry(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }
        });
        return industry_list;
    }

    /**
     * Decodes the whole reply, re-encodes data.list to JSON and upserts it in one transaction on a
     * new thread with its own Realm, so the caller's results update only after that commit.
     */
    private static void saveIndustry(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Industry_Data base_result = JSON.decode(response, Industry_Data.class);
                String json = JSON.encode(base_result.getData().getList());

                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(Industry.class, json);
                realm.commitTransaction();
                realm.close();
            }
        }).start();
    }

    //===========国家==================================================================
    public static RealmResults<Country_Group> country_list(@NonNull Realm realm, final NetCallback netCallback) {
        // Same pattern as the industry lookup: cached Country_Group results now, with a background
        // upsert after a reply whose code is "1".
        RealmResults<Country_Group> country_groups = realm.where(Country_Group.class).findAll();

        String api = "country-list";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    saveCountryInfo(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }
        });
        return country_groups;
    }

    /**
     * Decodes with Country_List_Data and stores data.list as Country_Group rows in a single
     * transaction on a new thread.
     */
    private static void saveCountryInfo(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Country_List_Data base_result = JSON.decode(response, Country_List_Data.class);
                String country_group_json = JSON.encode(base_result.getData().getList());
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(Country_Group.class, country_group_json);
                realm.commitTransaction();
                realm.close();
            }
        }).start();
    }

    //===========省份==================================================================
    public static RealmResults<Province> city_province(@NonNull Realm realm, final NetCallback netCallback) {
        // Returns all cached provinces at once; the request sends no parameters, and the reply is
        // upserted later by saveProvince.
        RealmResults<Province> province_list = realm.where(Province.class).findAll();

        String api = "city-Province";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    saveProvince(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }
        });
        return province_list;
    }

    /**
     * The local variable name is shared with the country save, but the rows written here are
     * Province objects.
     */
    private static void saveProvince(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Province_Data base_result = JSON.decode(response, Province_Data.class);
                String country_group_json = JSON.encode(base_result.getData().getList());
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(Province.class, country_group_json);
                realm.commitTransaction();
                realm.close();
            }
        }).start();
    }

    //===========城市==================================================================
    public static RealmResults<City> city(@NonNull Realm realm, final NetCallback netCallback, String city_code) {
        // Matches cities whose city_code lies from city_code to city_code + 9999 inclusive; for
        // example the code 500000 selects 500000 through 509999. The same code is posted as p_id,
        // and the reply is stored by saveCity.
        RealmResults<City> list = realm.where(City.class).between("city_code", JavaUtil.toLong(city_code), JavaUtil.toLong(city_code) + 9999).findAll();

        String api = "city-Province";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    saveCity(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }
        }, new NetWork.Param("p_id", city_code));
        return list;
    }

    private static void saveCity(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decodes with Province_Data and writes the list as City rows, so this relies on
                // the city reply sharing the province reply's list layout.
                Province_Data base_result = JSON.decode(response, Province_Data.class);
                String city_json = JSON.encode(base_result.getData().getList());
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(City.class, city_json);
                realm.commitTransaction();
                realm.close();
            }
        }).start();
    }

    //===========区县==================================================================
    public static RealmResults<County> city_city(@NonNull Realm realm, final NetCallback netCallback, String city_code, boolean isCounty) {
        // The upper bound adds 99 when isCounty is true and 9999 otherwise; with the code 500100
        // that selects 500100 to 500199, or 500100 to 510099. The code is posted as sxq_id.
        RealmResults<County> list = realm.where(County.class).between("city_code", JavaUtil.toLong(city_code), (isCounty ? 99 : 9999) + JavaUtil.toLong(city_code)).findAll();

        String api = "city-city";
        NetWork.asynPost(getUrl(api), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                NetAction.onError(api, call, e, id, netCallback);
            }

            @Override
            public void onResponse(String response, int id) {
                if (resultCodeIsOk(response)) {
                    saveCity_City(response);
                }
                NetAction.onResponse(api, response, id, netCallback);
            }
        }, new NetWork.Param("sxq_id", city_code));
        return list;
    }

    /**
     * Decodes with County_Data and upserts data.list as County rows in one transaction on a new
     * thread.
     */
    private static void saveCity_City(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                County_Data base_result = JSON.decode(response, County_Data.class);
                String city_json = JSON.encode(base_result.getData().getList());
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.createOrUpdateAllFromJson(County.class, city_json);
                realm.commitTransaction();
                realm.close();
            }
        }).start();
    }

    //===========通讯录========================================================================
    public static void user_updatehead(final NetCallback netCallback, String header_img_md5) {
        // The header_img_md5 value is posted under the parameter name file; the local User is not
        // changed.
        String api = "user-UpdateHead";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("file", header_img_md5));
    }

    //===========用户-修改密码=========================================================================
    public static void user_updatePwd(NetCallback netCallback, String uid, String old_pwd, String new_pwd) {
        // uid and both passwords are posted exactly as given; no local state changes.
        String api = "user-UpdatePwd";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("uid", uid),
                new NetWork.Param("old_pwd", old_pwd),
                new NetWork.Param("new_pwd", new_pwd));
    }

    /**
     * Blocks the calling thread until the whole upload finishes. Being static synchronized, it
     * locks NetAction.class, as do the private overload and contacts_contacts_list, so these never
     * run at the same time. The label selects which VersionBridge time receives data.uptime; an
     * unknown label, an empty response or any exception records nothing.
     */
    public static synchronized void contacts_uploadcontacts(int upload_count, File upload_file, String label) {
        String time = "";
        String response = contacts_uploadcontacts(upload_count, upload_file);
        try {
            ResponseLabel label_time = JSONIC.decode(response, ResponseLabel.class);
            if (!JavaUtil.isNull(label_time) && !JavaUtil.isNull(label_time.getData())) {
                time = label_time.getData().getUptime();
                // For example, the label "del_upload" stores the time through setDel_upload.
                // Long.valueOf throws on a non-numeric uptime, and the empty catch absorbs that.
                if (JavaUtil.compareStr(label, "scan_upload")) {
                    VersionBridge.getINTERNAL().setScan_upload(Long.valueOf(time));
                } else if (JavaUtil.compareStr(label, "del_upload")) {
                    VersionBridge.getINTERNAL().setDel_upload(Long.valueOf(time));
                } else if (JavaUtil.compareStr(label, "edit_upload")) {
                    VersionBridge.getINTERNAL().setEdit_upload(Long.valueOf(time));
                } else if (JavaUtil.compareStr(label, "add_upload")) {
                    VersionBridge.getINTERNAL().setAdd_upload(Long.valueOf(time));
                } else if (JavaUtil.compareStr(label, "merget_upload")) {
                    VersionBridge.getINTERNAL().setMerget_upload(Long.valueOf(time));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the raw reply of the record post, or an empty string when no upload happened or it
     * failed. The steps run in a fixed order: token request, Qiniu upload of the file, then a
     * synchronous post of unique_id, count and the key returned by the upload.
     */
    private static synchronized String contacts_uploadcontacts(int upload_count, final File upload_file) {
        String result = "";
        // A zero count, or a null or absent file, returns an empty string without sending any
        // request.
        if (upload_count == 0) {

        } else if (upload_file == null || !upload_file.exists()) {

        } else {
            // The flag is set and the marker cleared before the token request is sent, because its
            // callbacks may run on another thread before this thread reaches the wait loop.
            contacts_uploadcontacts_Lock = true;
            contacts_uploadcontacts_response = null;
            // Filled on the upload callback thread and read here after the wait. The volatile lock
            // write that follows the puts, and this thread's read of that write in the loop, make
            // the entries visible.
            final Map<String, String> params = new HashMap<>();
            LogUtils.i("线程控制", "七牛上传头像 - " + Thread.currentThread().getName());
            qiniu_client_token(new NetCallback() {
                @Override
                public void onNormal(String response, int id) {
                    LogUtils.i("通讯录", "七牛客户端tokenKey获取成功!");
                    Qiniu_Data data = JSON.decode(response, Qiniu_Data.class);
                    Qiniu_CallBack callBack = data == null ? null : data.getData();
                    String uptoken = callBack == null ? "" : callBack.getUptoken();
                    // With a null key the upload service assigns the stored name, and the assigned
                    // key is read back from res in the completion handler.
                    String key = null;
                    LogUtils.i("线程控制", "七牛上传头像 - " + Thread.currentThread().getName());
                    MainApplication.getQiNiuManager().put(upload_file, key, uptoken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    LogUtils.i("线程控制", "七牛上传头像 - " + Thread.currentThread().getName());
                                    // Each completion path clears the lock, otherwise the waiting
                                    // thread would poll forever. Only the path with a reply body
                                    // and a logged-in uid sets the marker to an empty string and
                                    // so counts as success.
                                    if (info.isOK()) {
                                        LogUtils.i("通讯录", "七牛上传头像成功!");
                                        if (res != null) {
                                            String header_img_md5 = res.optString("key");
                                            Realm realm = Realm.getDefaultInstance();
                                            SystemConfig systemConfig = realm.where(SystemConfig.class).equalTo("version", MainApplication.versionCode).findFirst();
                                            // Without a logged-in uid the params stay empty and
                                            // the response stays null, so the final post is
                                            // skipped.
                                            if (JavaUtil.isNull(systemConfig.getUid())) {
                                                realm.close();
                                                contacts_uploadcontacts_Lock = false;
                                            } else {
                                                // unique_id is the stored device number, count is
                                                // upload_count as text, and file is the key returned
                                                // by the upload.
                                                params.put("unique_id", systemConfig.getDevice_number());
                                                params.put("count", upload_count + "");
                                                params.put("file", header_img_md5);
                                                realm.close();

                                                // The marker is set before the lock is released, so
                                                // the waiting thread already sees it as non-null
                                                // when it leaves the loop.
                                                contacts_uploadcontacts_response = "";
                                                contacts_uploadcontacts_Lock = false;
                                            }
                                        } else {
                                            contacts_uploadcontacts_Lock = false;
                                        }
                                    } else {
                                        LogUtils.i("通讯录", "七牛上传头像失败");
                                        // 释放等待中的上传线程
                                        contacts_uploadcontacts_Lock = false;
                                    }
                                }
                            }, null);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i("线程控制", "七牛上传头像 - " + Thread.currentThread().getName());
                    // A failed or unsuccessful token request also releases the wait, with the
                    // marker still null, so the upload is treated as failed and no file is sent.
                    contacts_uploadcontacts_Lock = false;
                }

                @Override
                public void unNormal(String response, int id) {
                    LogUtils.i("线程控制", "七牛上传头像 - " + Thread.currentThread().getName());
                    contacts_uploadcontacts_Lock = false;
                }
            });
            LogUtils.e("通讯录", "等待七牛上传！");
            // Polls every millisecond with no timeout, so it ends only when one of the callbacks
            // above clears the lock; an interrupt is logged and polling continues.
            while (contacts_uploadcontacts_Lock) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (contacts_uploadcontacts_response == null) {
                LogUtils.e("通讯录", "七牛上传失败！");
                return result;
            } else {
                LogUtils.e("通讯录", "七牛上传成功！");
            }
            LogUtils.e("通讯录", "同步上传开始！");
            // This runs only after the file upload succeeded.
            String response = NetWork.synPost(getUrl("contacts-UploadContacts"), params);
            // The local file is deleted whether or not the record post succeeds. On success the
            // reply is returned so the caller can read its uptime; otherwise an empty string is
            // returned.
            if (resultCodeIsOk(response)) {
                if (upload_file != null) {
                    upload_file.delete();
                }
                LogUtils.e("通讯录", "同步上传结束！" + response);
                contacts_uploadcontacts_response = response;
                contacts_uploadcontacts_Lock = false;
                result = contacts_uploadcontacts_response;
            } else {
                if (upload_file != null) {
                    upload_file.delete();
                }
                LogUtils.e("通讯录", "同步上传错误！");
                contacts_uploadcontacts_response = "";
                contacts_uploadcontacts_Lock = false;
                result = contacts_uploadcontacts_response;
            }

        }
        return result;
    }

    /**
     * Synchronous download that posts no parameters. When the code is "1" it replaces the local
     * contacts with the server list; any other reply is only logged. It shares the class lock with
     * the upload, so a download started after login waits for an upload already in progress.
     */
    public static synchronized void contacts_contacts_list() {
        LogUtils.e("通讯录", "同步下载通讯录开始！");
        String response = NetWork.synPost(getUrl("contacts-contacts_list"));
        if (resultCodeIsOk(response)) {
            LogUtils.e("通讯录", "同步保存通讯录开始！");
            saveContacts(response);
            LogUtils.e("通讯录", "同步保存通讯录结束！");
        } else {
            LogUtils.e("通讯录", "同步下载通讯录出错！");
        }
        LogUtils.e("通讯录", "同步下载通讯录结束！");
    }

    /**
     * Converts the server list with DataBridge.coludToScanning, deletes and reinserts through
     * ContactsBridge using the activity from UIUtils, then clears the Realm copy through
     * RealmBridge and rebuilds it from the same converted list on this thread's Realm. The encoded
     * json is built only for the log line.
     */
    private static void saveContacts(final String response) {
        Contacts_Data base_result = JSON.decode(response, Contacts_Data.class);
        ArrayList<Contacts> list = base_result.getData().getList();
        String json = JSON.encode(list);
        LogUtils.e("通讯录", "json == " + json);
        ArrayList<com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts> local_contacts = DataBridge.coludToScanning(list);
        ContactsBridge.delete(UIUtils.getActivity());
        ContactsBridge.insert(UIUtils.getActivity(), local_contacts);
        Realm realm = Realm.getDefaultInstance();
        RealmBridge.delete(realm);
        DataBridge.coludToRealm(realm, local_contacts);
        realm.close();
    }

    //===========号码归属地接口========================================================================
    public static void system_callerloc(NetCallback netCallback, String number) {
        // Looks up the given number through the default callback; nothing is stored locally.
        String api = "system-callerloc";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("number", number));
    }

    //===========系统信息（用户协议地址）========================================================================
    public static void system_info(NetCallback netCallback) {
        // Posts no parameters; the reply goes to the caller unchanged through the default
        // callback.
        String api = "system-info";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback));
    }

    //===========服务器-版本号-最后一个新版本下载路径========================================================================
    public static void software_lastversiondown(NetCallback netCallback) {
        // Unlike the other action names, this one contains a slash, so getUrl produces a
        // two-segment path; the type parameter is fixed at "1".
        String api = "software/LastVersionDown";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("type", "1"));
    }

    /**
     * Posts the phone number through the default callback; no local contact data changes.
     */
    public static void contacts_msgShareSend(NetCallback netCallback, String phone){
        String api = "contacts-msgShareSend";
        NetWork.asynPost(getUrl(api), getCallback(api, netCallback),
                new NetWork.Param("phone", phone));
    }
}
