package com.zg.cq.yhy.uarein;

import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.base.d.Base_Config_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;

import net.arnx.jsonic.JSON;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Leaves the state the older generation's login leaves (its screen is not in the tree): a tokenkey
 * from system-gettokenkey with the account in the Base_Config_O row, and the user's User_Config_O.
 */
public final class OldLogin {

    private static final Random RANDOM = new Random();
    private static final Map<String, String> PHONES = new HashMap<String, String>();

    private OldLogin() {
    }

    /** Logs the account in as the older login does; returns the user's uid. */
    @SuppressWarnings("unchecked")
    public static String as(String account, String pwd) throws Exception {
        Map<String, Object> data = (Map<String, Object>) post("system-gettokenkey", "account", account, "pwd", pwd).get("data");
        Base_Config_O base = new Base_Config_O();
        base.setAccount(account);
        base.setPwd(pwd);
        base.setTokenkey((String) data.get("tokenkey"));
        User_Config_O user = JSON.decode(JSON.encode(data.get("list")), User_Config_O.class);
        user.setAccount(account);
        user.setPwd(pwd);
        Base_A.mBase_Config_O = base;
        Base_A.mUser_Config_O = user;
        Base_A.SavaBaseConfig(RuntimeEnvironment.getApplication());
        Base_A.SavaUserConfig(RuntimeEnvironment.getApplication());
        return user.getUid();
    }

    /**
     * Registers a new account (so tests share no server state), names it and logs it in as the
     * older login does; returns its uid. {@link #switchTo} logs in as it again later.
     */
    public static String newUser(String name, String company) throws Exception {
        String phone = "137" + (10000000 + RANDOM.nextInt(90000000));
        post("user-RegVerify", "account", phone);
        post("user-register", "account", phone, "pwd", "123456", "code", AppTest.server().lastCode(phone));
        if (!name.isEmpty()) {
            as(phone, "123456");
            call("user-update", "name", name, "company_name", company);
        }
        String uid = as(phone, "123456");
        PHONES.put(uid, phone);
        return uid;
    }

    /** Logs in again as a user made by {@link #newUser}. */
    public static void switchTo(String uid) throws Exception {
        as(PHONES.get(uid), "123456");
    }

    /** Calls the backend as the logged-in older user (name/value pairs); returns the whole reply. */
    public static Map<String, Object> call(String method, String... params) throws Exception {
        String[] all = new String[params.length + 2];
        all[0] = "tokenkey";
        all[1] = Base_A.mBase_Config_O.getTokenkey();
        System.arraycopy(params, 0, all, 2, params.length);
        return post(method, all);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String method, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(AppTest.server().getBaseUrl() + method).post(form.build()).build();
        return (Map<String, Object>) JSON.decode(new OkHttpClient().newCall(request).execute().body().string());
    }
}
