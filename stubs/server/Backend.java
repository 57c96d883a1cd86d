// Stand-in for the app's backend servers: the state in memory and every endpoint of both app generations.
// Written from the app's callers (see BackendServer for the HTTP side).
package server;

import net.arnx.jsonic.JSON;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * The backend's state and endpoints. Every reply is {@code {"code","code_str","data"}}. Callers are
 * told apart by {@code tokenkey} (older generation, from system-gettokenkey) or else by
 * {@code device_number} (main generation, bound at user-login / user-register).
 */
public class Backend {

    /** Cards sent with card-send are found by card-search for this long, within this radius. */
    private static final long CARD_SECONDS = 600;
    private static final double CARD_METERS = 5000;
    /** A star sign begins on this day of each month (seed xingzuo: 白羊座 first; seed shengxiao: 鼠 first, 1900 a 鼠 year). */
    private static final int[] SIGN_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    final String baseUrl;

    private final Random random = new Random();
    private final byte[] secret;
    private int nextUid;
    private int nextId = 1;

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> deviceSessions = new LinkedHashMap<String, String>();
    private final Map<String, String> tokenSessions = new LinkedHashMap<String, String>();
    private final Map<String, String> codes = new LinkedHashMap<String, String>();
    private final Map<String, String> lastCodes = new LinkedHashMap<String, String>();
    private final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    private final Set<String> friends = new HashSet<String>();
    private final Map<String, Map<String, String>> relations = new LinkedHashMap<String, Map<String, String>>();
    private final List<Map<String, String>> friendRequests = new ArrayList<Map<String, String>>();
    private final Map<String, List<Map<String, Object>>> books = new LinkedHashMap<String, List<Map<String, Object>>>();
    private final Map<String, Long> bookTimes = new LinkedHashMap<String, Long>();
    private final List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
    private final Set<String> acceptedCards = new HashSet<String>();
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> shares = new ArrayList<Map<String, String>>();
    /** The server's XMPP account for friend notices, shared by every Backend of the process. */
    private static XMPPConnection noticeXmpp;

    private List<Map<String, Object>> countries;
    private List<Map<String, Object>> regions;
    private List<Map<String, Object>> industries;
    private List<Map<String, Object>> interests;
    private List<Map<String, Object>> notices;
    private List<Map<String, Object>> helpers;
    private List<Map<String, Object>> xingzuo;
    private List<Map<String, Object>> shengxiao;
    private List<Map<String, Object>> callerloc;
    private List<Object> schools;
    private List<Object> themes;
    private Map<String, Object> version;
    private Map<String, Object> info;
    private Map<String, Object> pages;

    /** A stored upload. */
    public static class StoredFile {
        public final String type;
        public final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A registered user: profile fields under the names the app uses, plus phones and records. */
    static class User {
        String uid;
        String pwdHash;
        String chatPwd;
        final Map<String, String> p = new LinkedHashMap<String, String>();
        final List<Map<String, String>> phones = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> work = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> edu = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> disturb = new ArrayList<Map<String, String>>();

        String p(String key) {
            String value = p.get(key);
            return value == null ? "" : value;
        }

        String mainPhone() {
            for (Map<String, String> phone : phones) {
                if ("1".equals(phone.get("is_main"))) {
                    return phone.get("phone");
                }
            }
            return phones.isEmpty() ? "" : phones.get(0).get("phone");
        }
    }

    /** An application-level error: still HTTP 200, with this code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    Backend(String baseUrl, byte[] secret, int firstUid) {
        this.baseUrl = baseUrl;
        this.secret = secret;
        this.nextUid = firstUid;
        loadSeed();
    }

    //==========对外==========

    synchronized int nextUid() {
        return nextUid;
    }

    public synchronized String lastCode(String phoneOrMail) {
        return lastCodes.get(phoneOrMail);
    }

    /** Publishes a new app version: its number, description and installer, served as its download. */
    public synchronized void publishVersion(String v, String descscript, byte[] apk) {
        String name = "uarein_v" + v + ".apk";
        files.put(name, new StoredFile("application/vnd.android.package-archive", apk));
        version.put("v", v);
        version.put("descscript", descscript);
        version.put("downurl", "file/" + name);
    }

    /** The uid of the user with this phone, or null. */
    public synchronized String uid(String phone) {
        User user = byPhone(phone);
        return user == null ? null : user.uid;
    }

    /** Whether the users with these phones are friends. */
    public synchronized boolean friends(String phone, String otherPhone) {
        return isFriend(byPhone(phone), byPhone(otherPhone));
    }

    /** The cloud address book of the user with this phone: a copy of its contacts as stored. */
    public synchronized List<Map<String, Object>> contacts(String phone) {
        return new ArrayList<Map<String, Object>>(book(byPhone(phone)));
    }

    /** Replaces the cloud address book of the user with this phone by contacts made from these entries. */
    public synchronized void setContacts(String phone, List<Map<String, Object>> entries) {
        User owner = byPhone(phone);
        List<Map<String, Object>> book = book(owner);
        book.clear();
        long now = System.currentTimeMillis();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> contact = new LinkedHashMap<String, Object>();
            contact.put("cid", String.valueOf(nextId++));
            contact.put("uid", owner.uid);
            contact.put("txl_kg", "1");
            fillContact(contact, entry, now);
            book.add(contact);
        }
        bookTimes.put(owner.uid, now);
    }

    /** The feedback sent so far: uid, content and the number of attached files of each. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<Map<String, String>>(feedbacks);
    }

    public synchronized StoredFile file(String key) {
        return files.get(key);
    }

    public synchronized String page(String name) {
        Object page = pages.get(name);
        return page == null ? null : page.toString();
    }

    /** Answers one API call. */
    public synchronized Map<String, Object> call(String route, BackendServer.Request req) {
        try {
            return reply("1", "成功", dispatch(route, req));
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    /** The Qiniu form upload: returns {HTTP status, JSON body}. */
    public synchronized Object[] upload(BackendServer.Request req) {
        if (!validUpToken(req.get("token"))) {
            return new Object[]{401, map("error", "invalid upload token")};
        }
        BackendServer.Part part = req.files.get("file");
        if (part == null || part.bytes.length == 0) {
            return new Object[]{400, map("error", "file is empty")};
        }
        // The hash here is the hex SHA-1 of the bytes, and it also serves as the default key.
        // Qiniu instead reports its own etag, a URL-safe Base64 string, as the hash.
        String hash = sha1(part.bytes);
        String key = req.get("key").isEmpty() ? hash : req.get("key");
        files.put(key, new StoredFile(typeOf(part.bytes, part.type), part.bytes));
        return new Object[]{200, map("key", key, "hash", hash)};
    }

    //==========路由==========

    private Object dispatch(String route, BackendServer.Request r) {
        switch (route) {
            // ---- 注册 / 登录 ----
            case "user-RegVerify":
                return regVerify(r);
            case "user-register":
                return register(r);
            case "user-login":
                return login(r);
            case "system-gettokenkey":
                return getTokenkey(r);
            case "user-quit":
                return quit(r);
            // ---- 资料 ----
            case "user-StepOne":
                return stepOne(r, r.get("header_img_md5"));
            case "user-stepOne":
                return stepOne(r, r.get("header_img"));
            case "user-stepTow":
                return stepTow(r);
            case "user-extInfo":
                return extInfo(r);
            case "user-update":
                return update(r);
            case "user-UpdateHead":
                return updateHead(r);
            case "user-updatehead":
                return updateHead(r);
            case "user-UpdatePwd":
                return updatePwd(r);
            case "user-interest":
                return userInterest(r);
            case "user-UserLink":
                return userLink(r);
            case "file-client_token":
                return map("uptoken", newUpToken());
            // ---- 搜索 / 好友 ----
            case "userSearch-SearchByFid":
                return searchByFid(r);
            case "userSearch-UserSearchByAccount":
                return searchByAccount(r);
            case "friends-DirectAddFriendByFid":
                return directAddFriend(r);
            case "userFriendPolicy-ListFriendPolicy":
                return listFriendPolicy(r);
            case "userFriendPolicy-AddFriendPolicy":
                return addFriendPolicy(r);
            case "userFriendPolicy-AgreeFriend":
                return agreeFriend(r);
            case "userFriendPolicy-delFriendRequest":
                return delFriendRequest(r);
            case "userFriendPolicy-deleteFriend":
                return deleteFriend(r);
            case "userFriendPolicy-OnlineSubscription":
                me(r);
                return null;
            case "userOpenFire-GetFriendList":
                return friendList(r);
            case "userOpenFire-ChatReport":
                return chatReport(r);
            case "userConfig-setNickName":
                return setRelation(r, "nick_name", "roster_phone");
            case "userConfig-kgTxlOther":
                return setRelation(r, "kg_txl");
            case "shareNoLook-AddHeiMingDan":
                return shareNoLook(r, "hei_ming_dan_id", "hei_ming_dan");
            case "shareNoLook-AddMeNoLook":
                return shareNoLook(r, "me_no_look_id", "me_no_look");
            case "shareNoLook-AddNoLookMe":
                return shareNoLook(r, "no_look_me_id", "no_look_me");
            // ---- 名片 ----
            case "card-send":
                return cardSend(r);
            case "card-search":
                return cardSearch(r);
            case "card-accept_card":
                return acceptCard(r);
            // ---- 通讯录 ----
            case "contacts-contacts_list":
                return contactsList(r);
            case "contacts-UploadContacts":
                return uploadContacts(r);
            case "contacts-msgShareSend":
                return msgShareSend(r);
            // ---- 参考数据 ----
            case "country-list":
                return countryList();
            case "city-Province":
            case "city-province":
                return provinceOrCities(r.get("p_id"));
            case "city-city":
                return counties(r.get("sxq_id"));
            case "system-GetIndustry":
                return map("list", industries);
            case "systemInterest-ListInterest":
                return interests;
            case "system-schoolSearchList":
                return schoolSearch(r);
            case "system-callerloc":
                return callerloc(r.get("number"));
            case "software/LastVersionDown":
            case "software-LastVersionDown":
                return map("list", versionView());
            case "system-about":
                return aboutView();
            case "system-helper":
                return map("items", helpers);
            case "system-feedback":
                return feedback(r);
            case "system-info":
                return infoView();
            case "system-NoticeList":
                return noticeList(r);
            case "system-NoticeDetail":
                return noticeDetail(r);
            case "theme-pic":
                return themePics();
            // ---- 设置 ----
            case "userConfig-updateConfig":
                return updateConfig(r);
            case "userConfigDisturb-GetList":
                return disturbList(r);
            case "userConfigDisturb-AddDisturb":
                checkDisturb(me(r), r);
                return addRecord(me(r).disturb, r, "start_time", "end_time");
            case "userConfigDisturb-updateDisturb":
                checkDisturb(me(r), r);
                return updateRecord(me(r).disturb, r, "start_time", "end_time");
            case "userConfigDisturb-DelDisturb":
                return deleteRecord(me(r).disturb, r);
            // ---- 工作 / 教育经历 ----
            case "userExperience-getList":
                return records(me(r).work, true);
            case "userExperience-getListFid":
                me(r);
                return records(user(r.get("fid")).work, true);
            case "userExperience-addExperience":
                return addRecord(me(r).work, r, "company_name", "industry_id", "calling", "start_time", "end_time");
            case "userExperience-updateExperience":
                return updateRecord(me(r).work, r, "company_name", "industry_id", "calling", "start_time", "end_time");
            case "userExperience-delExperience":
                return deleteRecord(me(r).work, r);
            case "userExperienceEdu-getList":
                return records(me(r).edu, false);
            case "userExperienceEdu-getListFid":
                me(r);
                return records(user(r.get("fid")).edu, false);
            case "userExperienceEdu-addEdu":
                return addRecord(me(r).edu, r, "school_name", "professional", "start_time", "end_time");
            case "userExperienceEdu-updateEdu":
                return updateRecord(me(r).edu, r, "school_name", "professional", "start_time", "end_time");
            case "userExperienceEdu-delEdu":
                return deleteRecord(me(r).edu, r);
            // ---- 手机号 / 邮箱 / 密码 ----
            case "account-phone_list":
                return phoneList(r);
            case "account-send_phone_verify":
                return sendPhoneVerify(r);
            case "account-add_phone":
                return addPhone(r);
            case "account-change_phone":
                return changePhone(r);
            case "account-del_phone":
                return delPhone(r);
            case "account-set_main":
                return setMainPhone(r);
            case "account-editMail":
                return editMail(r);
            case "account-sendBindMail":
                return sendMailCode(r, "bindmail");
            case "account-sendUnBindMail":
                return sendMailCode(r, "unbindmail");
            case "account-bindMail":
                return bindMail(r, true);
            case "account-unbindMail":
                return bindMail(r, false);
            case "accountFindPwd-FindPwdOne":
                return findPwdOne(r);
            case "accountFindPwd-FindPwdTow":
                return findPwdTow(r);
            case "accountFindPwd-FindPwdThree":
                return findPwdThree(r);
            default:
                throw new Fail("20404", "接口不存在：" + route);
        }
    }

    //==========会话==========

    /** The calling user, or a Fail with 20029 (unknown tokenkey) / 10017 (not logged in). */
    private User me(BackendServer.Request r) {
        String token = r.get("tokenkey");
        if (!token.isEmpty()) {
            User user = users.get(tokenSessions.get(token));
            if (user == null) {
                throw new Fail("20029", "登录已过期，请重新登录");
            }
            return user;
        }
        String device = r.get("device_number");
        User user = device.isEmpty() ? null : users.get(deviceSessions.get(device));
        if (user == null) {
            throw new Fail("10017", "请先登录");
        }
        return user;
    }

    private User meOrNull(BackendServer.Request r) {
        try {
            return me(r);
        } catch (Fail f) {
            return null;
        }
    }

    private String openSession(User user, BackendServer.Request r) {
        if (!r.get("device_number").isEmpty()) {
            deviceSessions.put(r.get("device_number"), user.uid);
        }
        String token = hex(16);
        tokenSessions.put(token, user.uid);
        return token;
    }

    private User user(String uid) {
        User user = users.get(uid);
        if (user == null) {
            throw new Fail("21034", "用户不存在");
        }
        return user;
    }

    /** The user for an "uid" parameter the older screens send, or the caller when it is empty. */
    private User target(BackendServer.Request r, User me) {
        return r.get("uid").isEmpty() ? me : user(r.get("uid"));
    }

    private User byPhone(String phone) {
        String wanted = digits(phone);
        if (wanted.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            for (Map<String, String> p : user.phones) {
                if (wanted.equals(digits(p.get("phone")))) {
                    return user;
                }
            }
        }
        return null;
    }

    //==========验证码==========

    private String sendCode(String purpose, String target) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + "|" + target, code);
        lastCodes.put(target, code);
        System.out.println("[backend] verification code for " + target + " (" + purpose + "): " + code);
        return code;
    }

    private void checkCode(String purpose, String target, String code) {
        String expected = codes.get(purpose + "|" + target);
        if (expected == null || !expected.equals(code)) {
            throw new Fail("20019", "验证码错误");
        }
    }

    private void useCode(String purpose, String target) {
        codes.remove(purpose + "|" + target);
    }

    //==========注册 / 登录==========

    private Object regVerify(BackendServer.Request r) {
        String phone = phoneParam(r, "account");
        if (byPhone(phone) != null) {
            throw new Fail("21033", "该手机号已注册");
        }
        sendCode("register", phone);
        return null;
    }

    private Object register(BackendServer.Request r) {
        String phone = phoneParam(r, "account");
        if (byPhone(phone) != null) {
            throw new Fail("21033", "该手机号已注册");
        }
        String pwd = need(r, "pwd", "请输入密码");
        checkCode("register", phone, r.get("code"));
        useCode("register", phone);
        User user = newUser(phone, pwd);
        String token = openSession(user, r);
        Map<String, Object> data = userView(user, null);
        // header_img is the stored key here (Fill_Info_A sends it back as header_img_md5).
        data.put("header_img", user.p("header"));
        data.put("show_header_img", url(user.p("header")));
        putLogin(data, user, token);
        return data;
    }

    private Object login(BackendServer.Request r) {
        User user = checkLogin(r);
        String token = openSession(user, r);
        Map<String, Object> data = userView(user, null);
        putLogin(data, user, token);
        return data;
    }

    private Object getTokenkey(BackendServer.Request r) {
        User user = checkLogin(r);
        String token = openSession(user, r);
        Map<String, Object> view = userView(user, null);
        putLogin(view, user, token);
        return map("tokenkey", token, "list", view);
    }

    private User checkLogin(BackendServer.Request r) {
        String account = need(r, "account", "请输入手机号");
        User user = byPhone(account);
        if (user == null) {
            throw new Fail("21032", "该账号未注册");
        }
        if (!hash(r.get("pwd")).equals(user.pwdHash)) {
            throw new Fail("20004", "密码错误");
        }
        return user;
    }

    private void putLogin(Map<String, Object> data, User user, String token) {
        data.put("jid", user.uid);
        data.put("pwd", user.chatPwd);
        data.put("tokenkey", token);
    }

    private Object quit(BackendServer.Request r) {
        tokenSessions.remove(r.get("tokenkey"));
        deviceSessions.remove(r.get("device_number"));
        return null;
    }

    private User newUser(String phone, String pwd) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.pwdHash = hash(pwd);
        user.chatPwd = sign("chat:" + user.uid).substring(0, 16);
        String[] defaults = {"name", "", "sex", "", "header", "", "header_img_ratio", "1", "step", "1",
                "name_count", "0", "sex_count", "0", "email", "", "email_status", "1",
                "kg_message", "1", "kg_voice", "1", "kg_shake", "1", "kg_disturb", "0", "auth_type", "0"};
        for (int i = 0; i < defaults.length; i += 2) {
            user.p.put(defaults[i], defaults[i + 1]);
        }
        user.phones.add(phone(phone, "1"));
        users.put(user.uid, user);
        createChatAccount(user);
        return user;
    }

    /**
     * Makes the user's account on the older generation's XMPP server (settings uarein.xmpp.host / port /
     * domain, as the app reads them): in-band registration with the uid and the chat password.
     */
    private static void createChatAccount(User user) {
        XMPPConnection xmpp = xmpp();
        try {
            xmpp.connect();
            xmpp.getAccountManager().createAccount(user.uid, user.chatPwd);
        } catch (XMPPException e) {
            // e.g. no XMPP server, or an account left by an earlier run (prosody.sh start begins empty)
            System.out.println("[backend] no chat account for " + user.uid + ": " + e);
        } finally {
            xmpp.disconnect();
        }
    }

    private static XMPPConnection xmpp() {
        String host = System.getProperty("uarein.xmpp.host", "localhost");
        return new XMPPConnection(new ConnectionConfiguration(host,
                Integer.getInteger("uarein.xmpp.port", 5222), System.getProperty("uarein.xmpp.domain", host)));
    }

    /**
     * Tells the older app of a friend event over XMPP, as TaxiChatManagerListener reads it (an Xmpp_Message:
     * type 1 with friend_id = a friend request, type 3 with uid = the friend list changed), from the
     * server's own account "uarein", made on first use; with no XMPP server nothing is sent.
     */
    private void notice(String toUid, String type, String key, String value) {
        synchronized (Backend.class) {
            try {
                if (noticeXmpp == null || !noticeXmpp.isAuthenticated()) {
                    noticeXmpp = xmpp();
                    noticeXmpp.connect();
                    String pwd = sign("chat:uarein").substring(0, 16);
                    try {
                        noticeXmpp.getAccountManager().createAccount("uarein", pwd);
                    } catch (XMPPException e) {
                        // made by an earlier Backend of this server
                    }
                    noticeXmpp.login("uarein", pwd);
                }
                Message message = new Message(toUid + "@" + noticeXmpp.getServiceName(), Message.Type.chat);
                message.setBody(JSON.encode(map("message_type", type, "message_content", map(key, value))));
                noticeXmpp.sendPacket(message);
            } catch (XMPPException e) {
                System.out.println("[backend] no friend notice to " + toUid + ": " + e);
                noticeXmpp.disconnect();
                noticeXmpp = null;
            }
        }
    }

    private Map<String, String> phone(String phone, String isMain) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("id", String.valueOf(nextId++));
        p.put("phone", phone);
        p.put("is_main", isMain);
        return p;
    }

    //==========资料==========

    private Object stepOne(BackendServer.Request r, String headerKey) {
        User me = me(r);
        String name = need(r, "name", "请填写姓名");
        String sex = r.get("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new Fail("20001", "请选择性别");
        }
        if (r.has("email") && !r.get("email").isEmpty()) {
            mailParam(r);
        }
        BackendServer.Part part = r.files.get("file");
        if (part != null && part.bytes.length > 0) {
            headerKey = store(part);
        } else if (headerKey.startsWith(baseUrl + "file/")) {
            // the older guide sends back the URL of the head image it already has
            headerKey = headerKey.substring((baseUrl + "file/").length());
        }
        if (headerKey.isEmpty() || !files.containsKey(headerKey)) {
            throw new Fail("20001", "请上传头像");
        }
        me.p.put("name", name);
        me.p.put("sex", sex);
        me.p.put("header", headerKey);
        if (r.has("email")) {
            setEmail(me, r.get("email"));
        }
        me.p.put("step", "2");
        return map("header_img", url(headerKey));
    }

    private Object stepTow(BackendServer.Request r) {
        User me = me(r);
        copy(r, me, "iid", "office_address", "office_address_country_id", "industry_one", "industry_tow");
        return null;
    }

    private Object extInfo(BackendServer.Request r) {
        User me = me(r);
        return userView(target(r, me), me);
    }

    private Object update(BackendServer.Request r) {
        User me = me(r);
        if (r.has("name")) {
            String name = r.get("name");
            if (name.isEmpty()) {
                throw new Fail("20001", "姓名不能为空");
            }
            if (!name.equals(me.p("name"))) {
                me.p.put("name_count", String.valueOf(toInt(me.p("name_count")) + 1));
            }
        }
        if (r.has("sex") && !r.get("sex").isEmpty() && !r.get("sex").equals(me.p("sex"))) {
            me.p.put("sex_count", String.valueOf(toInt(me.p("sex_count")) + 1));
        }
        copy(r, me, "name", "sex", "calling_str", "company_name", "shengxiao_id", "xingzuo_id", "sketch",
                "office_address", "office_address_country_id", "address", "city_id", "marital_status",
                "view_email", "iid");
        // Personal_Info_A holds only the names of industry and places and sends their ids empty: a pair sent
        // all empty stays (a country picked without a city still clears the city).
        for (String[] ids : new String[][]{{"industry_one", "industry_tow"},
                {"nowlive_city_id", "nowlive_city_country_id"}, {"hometown_city_id", "hometown_city_country_id"}}) {
            if (!r.get(ids[0]).isEmpty() || !r.get(ids[1]).isEmpty()) {
                copy(r, me, ids);
            }
        }
        if (r.has("birthday")) {
            // User_Info_BJ_A sends yyyyMMdd and no star sign or zodiac: their names come from the birthday
            String birthday = r.get("birthday").replaceFirst("^(\\d{4})(\\d\\d)(\\d\\d)$", "$1-$2-$3");
            me.p.put("birthday", birthday);
            if (r.get("xingzuo_id").isEmpty() && birthday.matches("\\d{4}-(0?[1-9]|1[0-2])-\\d{1,2}.*")) {
                String[] ymd = birthday.split("[- ]");
                int month = toInt(ymd[1]);
                me.p.put("xingzuo_id", str(xingzuo.get((month + (toInt(ymd[2]) < SIGN_DAYS[month - 1] ? 8 : 9)) % 12).get("name")));
                me.p.put("shengxiao_id", str(shengxiao.get(((toInt(ymd[0]) - 1900) % 12 + 12) % 12).get("name")));
            }
        }
        return null;
    }

    private Object updateHead(BackendServer.Request r) {
        User me = me(r);
        String key;
        BackendServer.Part part = r.files.get("file");
        if (part != null) {
            key = store(part);
        } else {
            key = r.get("file");
            if (!files.containsKey(key)) {
                throw new Fail("20001", "头像文件不存在");
            }
        }
        me.p.put("header", key);
        return map("header_img", url(key));
    }

    private Object updatePwd(BackendServer.Request r) {
        User me = me(r);
        if (!hash(r.get("old_pwd")).equals(me.pwdHash)) {
            throw new Fail("20004", "原密码错误");
        }
        me.pwdHash = hash(need(r, "new_pwd", "请输入新密码"));
        return null;
    }

    private Object userInterest(BackendServer.Request r) {
        User me = me(r);
        return map("list", interestsOf(target(r, me)));
    }

    private Object userLink(BackendServer.Request r) {
        User me = me(r);
        User user = target(r, me);
        return map("list", map("phone", user.mainPhone(), "email", user.p("email")));
    }

    private void copy(BackendServer.Request r, User user, String... keys) {
        for (String key : keys) {
            if (r.has(key)) {
                user.p.put(key, r.get(key));
            }
        }
    }

    //==========搜索 / 好友==========

    private Object searchByFid(BackendServer.Request r) {
        User me = meOrNull(r);
        return map("list", userView(user(need(r, "fid", "缺少用户")), me));
    }

    private Object searchByAccount(BackendServer.Request r) {
        User me = meOrNull(r);
        List<Object> list = new ArrayList<Object>();
        User found = byPhone(r.get("account"));
        if (found != null) {
            list.add(userView(found, me));
        }
        return map("list", list);
    }

    private Object directAddFriend(BackendServer.Request r) {
        User me = me(r);
        User other = user(need(r, "fid", "缺少用户"));
        if (other == me) {
            throw new Fail("20001", "不能添加自己");
        }
        makeFriends(me, other);
        return null;
    }

    private boolean isFriend(User a, User b) {
        return friends.contains(a.uid + "|" + b.uid);
    }

    private void makeFriends(User a, User b) {
        friends.add(a.uid + "|" + b.uid);
        friends.add(b.uid + "|" + a.uid);
        notice(a.uid, "3", "uid", b.uid);
        notice(b.uid, "3", "uid", a.uid);
    }

    private Object listFriendPolicy(BackendServer.Request r) {
        User me = me(r);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = friendRequests.size() - 1; i >= 0; i--) {
            Map<String, String> req = friendRequests.get(i);
            if (me.uid.equals(req.get("to")) && users.containsKey(req.get("from"))) {
                User from = users.get(req.get("from"));
                list.add(map("friend_id", from.uid, "name", from.p("name"), "header_img", url(from.p("header")),
                        "company_name", from.p("company_name"), "descript", req.get("descript"),
                        "ftype", req.get("ftype"), "status", req.get("status")));
            }
        }
        return map("list", page(list, r));
    }

    private Object addFriendPolicy(BackendServer.Request r) {
        User me = me(r);
        User other = user(need(r, "friend_id", "缺少用户"));
        if (other == me) {
            throw new Fail("20001", "不能添加自己");
        }
        if (isFriend(me, other)) {
            throw new Fail("20001", "你们已经是好友了");
        }
        Map<String, String> req = findRequest(me.uid, other.uid);
        if (req == null) {
            req = new LinkedHashMap<String, String>();
            friendRequests.add(req);
        }
        req.put("from", me.uid);
        req.put("to", other.uid);
        req.put("descript", r.get("descript"));
        req.put("ftype", r.get("ftype"));
        req.put("status", "1");
        notice(other.uid, "1", "friend_id", me.uid);
        return null;
    }

    private Map<String, String> findRequest(String from, String to) {
        for (Map<String, String> req : friendRequests) {
            if (from.equals(req.get("from")) && to.equals(req.get("to"))) {
                return req;
            }
        }
        return null;
    }

    private Object agreeFriend(BackendServer.Request r) {
        User me = me(r);
        User other = user(need(r, "friend_id", "缺少用户"));
        Map<String, String> req = findRequest(other.uid, me.uid);
        if (req == null) {
            throw new Fail("20001", "好友请求不存在");
        }
        req.put("status", "3");
        makeFriends(me, other);
        return null;
    }

    private Object delFriendRequest(BackendServer.Request r) {
        User me = me(r);
        Map<String, String> req = findRequest(r.get("friend_id"), me.uid);
        if (req == null) {
            throw new Fail("20001", "好友请求不存在");
        }
        friendRequests.remove(req);
        return null;
    }

    private Object deleteFriend(BackendServer.Request r) {
        User me = me(r);
        String other = need(r, "friend_id", "缺少用户");
        friends.remove(me.uid + "|" + other);
        friends.remove(other + "|" + me.uid);
        notice(me.uid, "3", "uid", other);
        notice(other, "3", "uid", me.uid);
        return null;
    }

    private Object friendList(BackendServer.Request r) {
        User me = me(r);
        User user = target(r, me);
        List<Object> list = new ArrayList<Object>();
        for (User other : users.values()) {
            if (isFriend(user, other)) {
                Map<String, Object> view = userView(other, user);
                view.put("py", initial(other.p("name")));
                list.add(view);
            }
        }
        Collections.sort(list, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return key((Map<?, ?>) a).compareTo(key((Map<?, ?>) b));
            }

            private String key(Map<?, ?> view) {
                return ("#".equals(view.get("py")) ? "~" : view.get("py")) + "|" + view.get("name");
            }
        });
        return map("list", list);
    }

    /** Upper-case first letter of a name's pinyin (the letter index of the older friends list), or "#". */
    private static String initial(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }


    private Object feedback(BackendServer.Request r) {
        Map<String, String> feedback = new LinkedHashMap<String, String>();
        feedback.put("uid", me(r).uid);
        feedback.put("content", need(r, "content", "缺少反馈内容"));
        feedback.put("files", String.valueOf(r.files.size()));
        feedbacks.add(feedback);
        return null;
    }

    private Object chatReport(BackendServer.Request r) {
        User me = me(r);
        user(need(r, "to_report_uid", "缺少举报对象"));
        Map<String, String> report = new LinkedHashMap<String, String>();
        report.put("uid", me.uid);
        report.put("to_report_uid", r.get("to_report_uid"));
        report.put("content", r.get("content"));
        reports.add(report);
        return null;
    }

    private Map<String, String> relation(User me, String other) {
        Map<String, String> rel = relations.get(me.uid + "|" + other);
        if (rel == null) {
            rel = new LinkedHashMap<String, String>();
            relations.put(me.uid + "|" + other, rel);
        }
        return rel;
    }

    private Object setRelation(BackendServer.Request r, String... keys) {
        User me = me(r);
        User other = user(need(r, "fid", "缺少用户"));
        Map<String, String> rel = relation(me, other.uid);
        for (String key : keys) {
            if (r.has(key)) {
                rel.put(key, r.get(key));
            }
        }
        return null;
    }

    /** type "1" sets the flag, "2" clears it. */
    private Object shareNoLook(BackendServer.Request r, String idParam, String flag) {
        User me = me(r);
        User other = user(need(r, idParam, "缺少用户"));
        relation(me, other.uid).put(flag, "1".equals(r.get("type")) ? "1" : "0");
        return null;
    }

    //==========名片==========

    private Object cardSend(BackendServer.Request r) {
        User me = me(r);
        for (Iterator<Map<String, String>> it = cards.iterator(); it.hasNext(); ) {
            if (me.uid.equals(it.next().get("uid"))) {
                it.remove();
            }
        }
        Map<String, String> card = new LinkedHashMap<String, String>();
        card.put("id", String.valueOf(nextId++));
        card.put("uid", me.uid);
        card.put("lat", r.get("now_gps_latitude"));
        card.put("lon", r.get("now_gps_longitude"));
        card.put("time", String.valueOf(System.currentTimeMillis()));
        cards.add(card);
        return null;
    }

    private Object cardSearch(BackendServer.Request r) {
        User me = me(r);
        String lat = r.has("la") ? r.get("la") : r.get("now_gps_latitude");
        String lon = r.has("lo") ? r.get("lo") : r.get("now_gps_longitude");
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<Object>();
        for (Map<String, String> card : cards) {
            long time = Long.parseLong(card.get("time"));
            User owner = users.get(card.get("uid"));
            if (owner == null || owner == me || now - time > CARD_SECONDS * 1000) {
                continue;
            }
            double meters = distance(lat, lon, card.get("lat"), card.get("lon"));
            if (meters > CARD_METERS) {
                continue;
            }
            Map<String, Object> view = map("id", card.get("id"), "uid", owner.uid, "name", owner.p("name"),
                    "header_img", url(owner.p("header")), "header_img_ratio", owner.p("header_img_ratio"),
                    "sex", owner.p("sex"), "company_name", owner.p("company_name"),
                    "calling_str", owner.p("calling_str"), "industry_str", industryStr(owner),
                    "nowlive_city_id_str", placeStr(owner.p("nowlive_city_country_id"), owner.p("nowlive_city_id")),
                    "hometown_city_id_str", placeStr(owner.p("hometown_city_country_id"), owner.p("hometown_city_id")),
                    "main_phone", owner.mainPhone(), "now_gps_latitude", card.get("lat"),
                    "now_gps_longitude", card.get("lon"), "createdAt", dateTime(new Date(time)),
                    "distance", String.valueOf(Math.round(meters)),
                    "ttl", String.valueOf(Math.max(0, CARD_SECONDS - (now - time) / 1000)));
            list.add(view);
        }
        return list;
    }

    private Object acceptCard(BackendServer.Request r) {
        User me = me(r);
        User owner = user(need(r, "fid", "缺少名片"));
        if (owner == me) {
            throw new Fail("20001", "不能接受自己的名片");
        }
        if (!acceptedCards.add(me.uid + "|" + owner.uid)) {
            throw new Fail("26020", "已接受过该名片");
        }
        makeFriends(me, owner);
        return null;
    }

    /** Meters between two points; a side without coordinates counts as right here. */
    private static double distance(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1;
            double dLon = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    //==========通讯录==========

    private List<Map<String, Object>> book(User user) {
        List<Map<String, Object>> book = books.get(user.uid);
        if (book == null) {
            book = new ArrayList<Map<String, Object>>();
            books.put(user.uid, book);
        }
        return book;
    }

    private Object contactsList(BackendServer.Request r) {
        User me = me(r);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> contact : book(me)) {
            Map<String, Object> view = new LinkedHashMap<String, Object>(contact);
            User bound = boundUser(contact, me);
            view.put("bind_uid", bound == null ? "0" : bound.uid);
            view.put("group_header", bound == null ? "" : url(bound.p("header")));
            list.add(view);
        }
        return map("list", list);
    }

    private User boundUser(Map<String, Object> contact, User owner) {
        Object field = contact.get("field");
        if (!(field instanceof Map)) {
            return null;
        }
        Object phones = ((Map<?, ?>) field).get("phone");
        if (!(phones instanceof List)) {
            return null;
        }
        for (Object value : (List<?>) phones) {
            if (value instanceof Map) {
                User user = byPhone(String.valueOf(((Map<?, ?>) value).get("value")));
                if (user != null && user != owner) {
                    return user;
                }
            }
        }
        return null;
    }

    private Object uploadContacts(BackendServer.Request r) {
        User me = me(r);
        StoredFile file = files.get(r.get("file"));
        if (file == null) {
            throw new Fail("20001", "通讯录文件不存在");
        }
        Object decoded;
        try {
            decoded = JSON.decode(new String(file.bytes, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Fail("20001", "通讯录文件格式错误");
        }
        if (decoded instanceof Map) {
            decoded = ((Map<?, ?>) decoded).get("list");
        }
        if (!(decoded instanceof List)) {
            throw new Fail("20001", "通讯录文件格式错误");
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> book = book(me);
        for (Object item : (List<?>) decoded) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<?, ?> entry = (Map<?, ?>) item;
            String action = str(entry.get("_do"));
            Map<String, Object> existing = findContact(book, "cid", str(entry.get("cid")));
            if (existing == null && "edit".equals(action)) {
                existing = findContact(book, "rawid", str(entry.get("rawid")));
            }
            if ("del".equals(action)) {
                if (existing != null) {
                    book.remove(existing);
                }
            } else if ("add".equals(action) || existing == null) {
                Map<String, Object> contact = new LinkedHashMap<String, Object>();
                contact.put("cid", String.valueOf(nextId++));
                contact.put("uid", me.uid);
                contact.put("txl_kg", "1");
                fillContact(contact, entry, now);
                book.add(contact);
            } else {
                fillContact(existing, entry, now);
            }
        }
        bookTimes.put(me.uid, now);
        return map("uptime", String.valueOf(now));
    }

    /** The stored contact whose key (cid, or the rawid the app's upload kept) holds the given non-empty value. */
    private Map<String, Object> findContact(List<Map<String, Object>> book, String key, String value) {
        for (Map<String, Object> contact : book) {
            if (!value.isEmpty() && value.equals(contact.get(key))) {
                return contact;
            }
        }
        return null;
    }

    private void fillContact(Map<String, Object> contact, Map<?, ?> entry, long now) {
        String[] keys = {"rawid", "version_id", "group_id", "group_spell", "group_name", "group_company",
                "group_job", "website", "industry", "shengxiao", "xingzuo", "sketch"};
        for (String key : keys) {
            if (entry.containsKey(key) || !contact.containsKey(key)) {
                contact.put(key, str(entry.get(key)));
            }
        }
        String spell = str(contact.get("group_spell"));
        contact.put("index", spell.isEmpty() ? "#" : spell.substring(0, 1).toUpperCase());
        Map<String, Object> field = new LinkedHashMap<String, Object>();
        Object given = entry.get("field");
        for (String kind : new String[]{"phone", "email", "birthday", "address"}) {
            List<Object> values = new ArrayList<Object>();
            Object list = given instanceof Map ? ((Map<?, ?>) given).get(kind) : null;
            if (list instanceof List) {
                for (Object v : (List<?>) list) {
                    if (v instanceof Map) {
                        Map<?, ?> value = (Map<?, ?>) v;
                        values.add(map("key", str(value.get("key")), "value", str(value.get("value")),
                                "is_main", str(value.get("is_main"))));
                    }
                }
            } else if (contact.get("field") instanceof Map) {
                Object old = ((Map<?, ?>) contact.get("field")).get(kind);
                if (old instanceof List) {
                    values.addAll((List<?>) old);
                }
            }
            field.put(kind, values);
        }
        contact.put("field", field);
        contact.put("upload_time", String.valueOf(now));
        contact.put("handle_time", String.valueOf(now));
    }

    private Object msgShareSend(BackendServer.Request r) {
        User me = me(r);
        Map<String, String> share = new LinkedHashMap<String, String>();
        share.put("uid", me.uid);
        share.put("phone", phoneParam(r, "phone"));
        shares.add(share);
        return null;
    }

    //==========参考数据==========

    private Object countryList() {
        Map<String, List<Object>> groups = new TreeMap<String, List<Object>>();
        for (Map<String, Object> country : countries) {
            String letter = str(country.get("country_index"));
            if (!groups.containsKey(letter)) {
                groups.put(letter, new ArrayList<Object>());
            }
            groups.get(letter).add(country);
        }
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
            list.add(map("group", group.getKey(), "country", group.getValue()));
        }
        return map("list", list);
    }

    /** Provinces (no p_id), or the cities of province p_id. Codes: province xx0000, city xxyy00, county xxyyzz. */
    private Object provinceOrCities(String pId) {
        List<Object> list = new ArrayList<Object>();
        long parent = pId.isEmpty() ? -1 : toLong(pId);
        for (Map<String, Object> region : regions) {
            long code = toLong(str(region.get("city_code")));
            boolean wanted = parent < 0 ? code % 10000 == 0
                    : code % 100 == 0 && code % 10000 != 0 && code / 10000 == parent / 10000;
            if (wanted) {
                list.add(regionView(region));
            }
        }
        return map("list", list);
    }

    /** Counties of a city (sxq_id xxyy00) or of a municipality (sxq_id xx0000). */
    private Object counties(String sxqId) {
        List<Object> list = new ArrayList<Object>();
        long parent = toLong(sxqId);
        for (Map<String, Object> region : regions) {
            long code = toLong(str(region.get("city_code")));
            if (code % 100 == 0) {
                continue;
            }
            if (parent % 10000 == 0 ? code / 10000 == parent / 10000 : code / 100 == parent / 100) {
                list.add(regionView(region));
            }
        }
        return map("list", list);
    }

    private Map<String, Object> regionView(Map<String, Object> region) {
        long code = toLong(str(region.get("city_code")));
        int children = 0;
        for (Map<String, Object> other : regions) {
            long c = toLong(str(other.get("city_code")));
            if (code % 10000 == 0) {
                boolean city = c % 100 == 0 && c % 10000 != 0;
                if (c / 10000 == code / 10000 && (city || (c % 100 != 0 && !hasCities(code)))) {
                    children++;
                }
            } else if (code % 100 == 0 && c % 100 != 0 && c / 100 == code / 100) {
                children++;
            }
        }
        return map("id", str(region.get("city_code")), "city_code", str(region.get("city_code")),
                "city_name", str(region.get("city_name")),
                "is_zxs", region.containsKey("is_zxs") ? str(region.get("is_zxs")) : "0",
                "country_id", "1", "num", String.valueOf(children));
    }

    private boolean hasCities(long province) {
        for (Map<String, Object> other : regions) {
            long c = toLong(str(other.get("city_code")));
            if (c / 10000 == province / 10000 && c % 100 == 0 && c % 10000 != 0) {
                return true;
            }
        }
        return false;
    }

    private Object schoolSearch(BackendServer.Request r) {
        List<Object> list = new ArrayList<Object>();
        for (Object school : schools) {
            if (school.toString().contains(r.get("name"))) {
                list.add(map("name", school.toString()));
            }
        }
        return map("list", page(list, r));
    }

    private Object callerloc(String number) {
        String digits = digits(number);
        Map<String, Object> best = null;
        for (Map<String, Object> row : callerloc) {
            String prefix = str(row.get("prefix"));
            if (digits.startsWith(prefix) && (best == null || prefix.length() > str(best.get("prefix")).length())) {
                best = row;
            }
        }
        if (best == null) {
            return map("mobileArea", "未知", "mobileType", "");
        }
        return map("mobileArea", str(best.get("mobileArea")), "mobileType", str(best.get("mobileType")));
    }

    private Map<String, Object> versionView() {
        Map<String, Object> view = new LinkedHashMap<String, Object>(version);
        view.put("id", "1");
        view.put("downurl", baseUrl + str(version.get("downurl")));
        return view;
    }

    private Object aboutView() {
        Map<String, Object> view = versionView();
        view.put("url", baseUrl + "page/about");
        return map("list", view);
    }

    private Object infoView() {
        return map("list", map("id", "1", "xingzuo", xingzuo, "shengXiao", shengxiao,
                "version", str(info.get("version")), "share_content", str(info.get("share_content")),
                "reg_protocol_url", baseUrl + "page/protocol"));
    }

    private Map<String, Object> noticeView(Map<String, Object> notice) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(notice);
        view.put("thumb", url(str(notice.get("thumb"))));
        return view;
    }

    private Object noticeList(BackendServer.Request r) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> notice : notices) {
            list.add(noticeView(notice));
        }
        return map("list", page(list, r));
    }

    private Object noticeDetail(BackendServer.Request r) {
        for (Map<String, Object> notice : notices) {
            if (str(notice.get("id")).equals(r.get("id"))) {
                return map("list", noticeView(notice));
            }
        }
        throw new Fail("20001", "公告不存在");
    }

    private Object themePics() {
        List<Object> list = new ArrayList<Object>();
        for (Object key : themes) {
            list.add(map("url", url(key.toString()), "thumb_url", url(key.toString())));
        }
        return map("list", list);
    }

    //==========设置 / 经历==========

    private Object updateConfig(BackendServer.Request r) {
        User me = me(r);
        copy(r, me, "kg_message", "kg_voice", "kg_shake", "kg_disturb");
        return null;
    }

    /** The do-not-disturb periods with the notification switches they belong to. */
    private Object disturbList(BackendServer.Request r) {
        User me = me(r);
        Map<String, Object> data = map("list", page(me.disturb, r));
        for (String key : new String[]{"kg_message", "kg_voice", "kg_shake", "kg_disturb"}) {
            data.put(key, me.p(key));
        }
        return data;
    }

    /** A period ("H:mm" to "H:mm", may pass midnight) must not be empty nor overlap another one. */
    private void checkDisturb(User me, BackendServer.Request r) {
        boolean[] mine = minutes(r.get("start_time"), r.get("end_time"));
        for (Map<String, String> other : me.disturb) {
            if (other.get("id").equals(r.get("id"))) {
                continue;
            }
            boolean[] taken = minutes(other.get("start_time"), other.get("end_time"));
            for (int m = 0; m < mine.length; m++) {
                if (mine[m] && taken[m]) {
                    throw new Fail("20001", "该时段与已有时段重叠");
                }
            }
        }
    }

    private static boolean[] minutes(String start, String end) {
        int from = minuteOfDay(start);
        int to = minuteOfDay(end);
        if (from == to) {
            throw new Fail("20001", "开始时间和结束时间不能相同");
        }
        boolean[] covered = new boolean[24 * 60];
        for (int m = from; m != to; m = (m + 1) % covered.length) {
            covered[m] = true;
        }
        return covered;
    }

    private static int minuteOfDay(String time) {
        String[] hm = time.split(":");
        int h = toInt(hm[0].trim());
        int m = hm.length > 1 ? toInt(hm[1].trim()) : 0;
        if (time.trim().isEmpty() || h < 0 || h > 23 || m < 0 || m > 59) {
            throw new Fail("20001", "时间格式错误");
        }
        return h * 60 + m;
    }

    private Object records(List<Map<String, String>> list, boolean work) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> record : list) {
            Map<String, Object> view = new LinkedHashMap<String, Object>(record);
            if (work) {
                view.put("industry_str", industryName(record.get("industry_id")));
            }
            out.add(view);
        }
        return map("list", out, "totalSize", String.valueOf(out.size()));
    }

    private Object addRecord(List<Map<String, String>> list, BackendServer.Request r, String... keys) {
        Map<String, String> record = new LinkedHashMap<String, String>();
        record.put("id", String.valueOf(nextId++));
        for (String key : keys) {
            record.put(key, r.get(key));
        }
        list.add(record);
        return map("id", record.get("id"));
    }

    private Object updateRecord(List<Map<String, String>> list, BackendServer.Request r, String... keys) {
        Map<String, String> record = findRecord(list, r.get("id"));
        for (String key : keys) {
            if (r.has(key)) {
                record.put(key, r.get(key));
            }
        }
        return null;
    }

    private Object deleteRecord(List<Map<String, String>> list, BackendServer.Request r) {
        list.remove(findRecord(list, r.get("id")));
        return null;
    }

    private Map<String, String> findRecord(List<Map<String, String>> list, String id) {
        for (Map<String, String> record : list) {
            if (record.get("id").equals(id)) {
                return record;
            }
        }
        throw new Fail("20001", "记录不存在");
    }

    //==========手机号 / 邮箱 / 找回密码==========

    private Object phoneList(BackendServer.Request r) {
        User me = me(r);
        User user = target(r, me);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, String> phone : user.phones) {
            if ("1".equals(phone.get("is_main"))) {
                list.add(0, new LinkedHashMap<String, String>(phone));
            } else {
                list.add(new LinkedHashMap<String, String>(phone));
            }
        }
        return map("list", list);
    }

    private Object sendPhoneVerify(BackendServer.Request r) {
        me(r);
        String phone = phoneParam(r, "phone");
        if (byPhone(phone) != null) {
            throw new Fail("21033", "该手机号已被使用");
        }
        sendCode("phone", phone);
        return null;
    }

    private Object addPhone(BackendServer.Request r) {
        User me = me(r);
        String phone = phoneParam(r, "phone");
        if (byPhone(phone) != null) {
            throw new Fail("21033", "该手机号已被使用");
        }
        checkCode("phone", phone, r.get("code"));
        useCode("phone", phone);
        me.phones.add(phone(phone, "0"));
        return null;
    }

    private Object changePhone(BackendServer.Request r) {
        User me = me(r);
        String phone = phoneParam(r, "phone");
        Map<String, String> old = myPhone(me, r.get("id"));
        if (byPhone(phone) != null) {
            throw new Fail("21033", "该手机号已被使用");
        }
        checkCode("phone", phone, r.get("code"));
        useCode("phone", phone);
        old.put("phone", phone);
        return null;
    }

    private Object delPhone(BackendServer.Request r) {
        User me = me(r);
        Map<String, String> phone = myPhone(me, r.get("id"));
        if ("1".equals(phone.get("is_main"))) {
            throw new Fail("20001", "主号码不能删除");
        }
        me.phones.remove(phone);
        return null;
    }

    private Object setMainPhone(BackendServer.Request r) {
        User me = me(r);
        String wanted = digits(r.get("phone"));
        Map<String, String> main = null;
        for (Map<String, String> phone : me.phones) {
            if (digits(phone.get("phone")).equals(wanted)) {
                main = phone;
            }
        }
        if (main == null) {
            throw new Fail("20001", "号码不存在");
        }
        for (Map<String, String> phone : me.phones) {
            phone.put("is_main", phone == main ? "1" : "0");
        }
        return null;
    }

    private Map<String, String> myPhone(User me, String id) {
        for (Map<String, String> phone : me.phones) {
            if (phone.get("id").equals(id)) {
                return phone;
            }
        }
        throw new Fail("20001", "号码不存在");
    }

    private Object editMail(BackendServer.Request r) {
        User me = me(r);
        setEmail(me, mailParam(r));
        return null;
    }

    /** email_status as the app reads it: "1" = not bound yet, "2" = bound. */
    private void setEmail(User user, String email) {
        if (!email.equals(user.p("email"))) {
            user.p.put("email", email);
            user.p.put("email_status", "1");
        }
    }

    private Object sendMailCode(BackendServer.Request r, String purpose) {
        me(r);
        sendCode(purpose, mailParam(r));
        return null;
    }

    private Object bindMail(BackendServer.Request r, boolean bind) {
        User me = me(r);
        String email = mailParam(r);
        String purpose = bind ? "bindmail" : "unbindmail";
        checkCode(purpose, email, r.get("code"));
        useCode(purpose, email);
        me.p.put("email", email);
        me.p.put("email_status", bind ? "2" : "1");
        return null;
    }

    private Object findPwdOne(BackendServer.Request r) {
        String phone = phoneParam(r, "account");
        if (byPhone(phone) == null) {
            throw new Fail("21032", "该账号未注册");
        }
        sendCode("findpwd", phone);
        return null;
    }

    private Object findPwdTow(BackendServer.Request r) {
        checkCode("findpwd", phoneParam(r, "account"), r.get("code"));
        return null;
    }

    private Object findPwdThree(BackendServer.Request r) {
        String phone = phoneParam(r, "account");
        User user = byPhone(phone);
        if (user == null) {
            throw new Fail("21032", "该账号未注册");
        }
        checkCode("findpwd", phone, r.get("code"));
        String pwd = need(r, "pwd_one", "请输入新密码");
        if (!pwd.equals(r.get("pwd_tow"))) {
            throw new Fail("20001", "两次输入的密码不一致");
        }
        useCode("findpwd", phone);
        user.pwdHash = hash(pwd);
        return null;
    }

    //==========用户数据的输出==========

    /** A user as every profile reply shows it; with a viewer, also how the two relate. */
    private Map<String, Object> userView(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("uid", u.uid);
        m.put("name", u.p("name"));
        m.put("name_count", u.p("name_count"));
        m.put("header_img", url(u.p("header")));
        m.put("header_img_ratio", u.p("header_img_ratio"));
        m.put("sex", u.p("sex"));
        m.put("sex_count", u.p("sex_count"));
        m.put("step", u.p("step"));
        String[] birthday = birthday(u.p("birthday"));
        m.put("birthday", birthday[0]);
        m.put("birthday_str", birthday[1]);
        m.put("age", birthday[2]);
        m.put("shengxiao_id", u.p("shengxiao_id"));
        m.put("xingzuo_id", u.p("xingzuo_id"));
        m.put("sketch", u.p("sketch"));
        m.put("calling_str", u.p("calling_str"));
        m.put("job", u.p("calling_str"));
        m.put("company_name", u.p("company_name"));
        m.put("company_address", u.p("office_address"));
        m.put("industry_one", u.p("industry_one"));
        m.put("industry_tow", u.p("industry_tow"));
        m.put("industry_str", industryStr(u));
        m.put("nowlive_city_country_id", u.p("nowlive_city_country_id"));
        m.put("nowlive_city_id", u.p("nowlive_city_id"));
        m.put("nowlive_city_id_str", placeStr(u.p("nowlive_city_country_id"), u.p("nowlive_city_id")));
        m.put("nowlive_city_country_id_str", countryName(u.p("nowlive_city_country_id")));
        m.put("hometown_city_country_id", u.p("hometown_city_country_id"));
        m.put("hometown_city_id", u.p("hometown_city_id"));
        m.put("hometown_city_id_str", placeStr(u.p("hometown_city_country_id"), u.p("hometown_city_id")));
        m.put("hometown_city_country_id_str", countryName(u.p("hometown_city_country_id")));
        m.put("office_address", u.p("office_address"));
        m.put("office_address_country_id", u.p("office_address_country_id"));
        m.put("office_address_str", u.p("office_address"));
        m.put("address", u.p("address"));
        m.put("city_id", u.p("city_id"));
        m.put("marital_status", u.p("marital_status"));
        m.put("view_email", u.p("view_email"));
        m.put("email", u.p("email"));
        m.put("email_status", u.p("email_status"));
        m.put("iid", u.p("iid"));
        m.put("interest", interestsOf(u));
        m.put("bg_pic", url(u.p("bg_pic")));
        m.put("auth_type", u.p("auth_type"));
        m.put("kg_message", u.p("kg_message"));
        m.put("kg_voice", u.p("kg_voice"));
        m.put("kg_shake", u.p("kg_shake"));
        m.put("kg_disturb", u.p("kg_disturb"));
        m.put("phone", u.mainPhone());
        List<Object> phones = new ArrayList<Object>();
        for (Map<String, String> phone : u.phones) {
            phones.add(new LinkedHashMap<String, String>(phone));
        }
        m.put("phone_list", phones);
        if (viewer != null && viewer != u) {
            Map<String, String> rel = relation(viewer, u.uid);
            String friend = isFriend(viewer, u) ? "1" : "2";
            m.put("is_friend", friend);
            m.put("istrueFrind", friend);
            m.put("is_hei_ming_dan", flag(rel.get("hei_ming_dan")));
            m.put("is_me_no_look", flag(rel.get("me_no_look")));
            m.put("is_no_look_me", flag(rel.get("no_look_me")));
            m.put("kg_txl", flag(rel.get("kg_txl")));
            m.put("nick_name", rel.get("nick_name") == null ? "" : rel.get("nick_name"));
            m.put("nick_phone", rel.get("roster_phone") == null ? "" : rel.get("roster_phone"));
        } else {
            m.put("is_friend", "2");
            m.put("istrueFrind", "2");
        }
        return m;
    }

    /** A per-friend flag as User_Other_Info_SZ_A reads it: set ("1" sent when the switch went ON) = "2", else "1". */
    private static String flag(String value) {
        return "1".equals(value) ? "2" : "1";
    }

    /** {birthday "Y-m-d H:i:s", birthday_str "Y-m-d", age} from what the user gave. */
    private static String[] birthday(String given) {
        if (!given.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            return new String[]{given, given, ""};
        }
        String[] ymd = given.split("[- ]");
        int y = Integer.parseInt(ymd[0]);
        int mo = Integer.parseInt(ymd[1]);
        int d = Integer.parseInt(ymd[2]);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - y;
        if (now.get(Calendar.MONTH) + 1 < mo || (now.get(Calendar.MONTH) + 1 == mo && now.get(Calendar.DAY_OF_MONTH) < d)) {
            age--;
        }
        String date = String.format("%04d-%02d-%02d", y, mo, d);
        return new String[]{date + " 00:00:00", date, String.valueOf(Math.max(age, 0))};
    }

    private String industryStr(User u) {
        Map<String, Object> child = industryChild(u.p("industry_tow"));
        if (child != null) {
            return str(child.get("parent_name")) + " | " + str(child.get("name"));
        }
        Map<String, Object> parent = industryParent(u.p("industry_tow"));
        if (parent == null) {
            parent = industryParent(u.p("industry_one"));
        }
        return parent == null ? "" : str(parent.get("name"));
    }

    private String industryName(String id) {
        Map<String, Object> child = industryChild(id);
        if (child != null) {
            return str(child.get("name"));
        }
        Map<String, Object> parent = industryParent(id);
        return parent == null ? "" : str(parent.get("name"));
    }

    private Map<String, Object> industryParent(String id) {
        for (Map<String, Object> parent : industries) {
            if (str(parent.get("id")).equals(id)) {
                return parent;
            }
        }
        return null;
    }

    private Map<String, Object> industryChild(String id) {
        for (Map<String, Object> parent : industries) {
            for (Object child : (List<?>) parent.get("child")) {
                Map<?, ?> c = (Map<?, ?>) child;
                if (str(c.get("id")).equals(id)) {
                    return map("name", str(c.get("name")), "parent_name", str(parent.get("name")));
                }
            }
        }
        return null;
    }

    private List<Object> interestsOf(User u) {
        List<Object> list = new ArrayList<Object>();
        for (String id : u.p("iid").split(",")) {
            for (Map<String, Object> group : interests) {
                for (Object child : (List<?>) group.get("child")) {
                    Map<?, ?> c = (Map<?, ?>) child;
                    if (str(c.get("id")).equals(id.trim())) {
                        list.add(map("id", str(c.get("id")), "name", str(c.get("name"))));
                    }
                }
            }
        }
        return list;
    }

    private String countryName(String id) {
        for (Map<String, Object> country : countries) {
            if (str(country.get("id")).equals(id)) {
                return str(country.get("country_name"));
            }
        }
        return "";
    }

    /** "四川省 成都市 武侯区" for a region code; the country name for a country without one. */
    private String placeStr(String countryId, String cityId) {
        if (!cityId.isEmpty()) {
            long code = toLong(cityId);
            List<String> parts = new ArrayList<String>();
            for (long c : new long[]{code / 10000 * 10000, code / 100 * 100, code}) {
                String name = regionName(c);
                if (!name.isEmpty() && !parts.contains(name)) {
                    parts.add(name);
                }
            }
            if (!parts.isEmpty()) {
                return join(parts, " ");
            }
        }
        return countryId.isEmpty() || "1".equals(countryId) ? "" : countryName(countryId);
    }

    private String regionName(long code) {
        for (Map<String, Object> region : regions) {
            if (toLong(str(region.get("city_code"))) == code) {
                return str(region.get("city_name"));
            }
        }
        return "";
    }

    private String url(String key) {
        return key == null || key.isEmpty() ? "" : baseUrl + "file/" + key;
    }

    //==========上传凭证 / 文件==========

    /** A Qiniu-style upload token: accessKey:sign:base64url({"scope","deadline"}). */
    private String newUpToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                JSON.encode(map("scope", "uarein", "deadline", deadline)).getBytes(StandardCharsets.UTF_8));
        return "uarein:" + sign(policy) + ":" + policy;
    }

    private boolean validUpToken(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) {
            return false;
        }
        try {
            Map<?, ?> policy = JSON.decode(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
            return toLong(str(policy.get("deadline"))) >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String store(BackendServer.Part part) {
        String key = sha1(part.bytes);
        files.put(key, new StoredFile(typeOf(part.bytes, part.type), part.bytes));
        return key;
    }

    private static String typeOf(byte[] b, String given) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return given == null || given.isEmpty() ? "application/octet-stream" : given;
    }

    //==========种子数据==========

    /** Reads seed.json: system property uarein.server.seed, else the classpath, else stubs/server/seed.json. */
    private void loadSeed() {
        Map<String, Object> seed;
        try {
            String path = System.getProperty("uarein.server.seed");
            InputStream in = path == null ? Backend.class.getResourceAsStream("seed.json") : null;
            byte[] bytes;
            if (in != null) {
                try {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    bytes = out.toByteArray();
                } finally {
                    in.close();
                }
            } else {
                bytes = Files.readAllBytes(new File(path == null ? "stubs/server/seed.json" : path).toPath());
            }
            seed = JSON.decode(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found (set -Duarein.server.seed=<path>)", e);
        }
        countries = list(seed.get("countries"));
        regions = list(seed.get("regions"));
        industries = list(seed.get("industries"));
        interests = list(seed.get("interests"));
        notices = list(seed.get("notices"));
        helpers = list(seed.get("helpers"));
        xingzuo = list(seed.get("xingzuo"));
        shengxiao = list(seed.get("shengxiao"));
        callerloc = list(seed.get("callerloc"));
        schools = new ArrayList<Object>((List<?>) seed.get("schools"));
        themes = new ArrayList<Object>((List<?>) seed.get("themes"));
        version = obj(seed.get("version"));
        info = obj(seed.get("info"));
        pages = obj(seed.get("pages"));
        // Industries as both generations read them: parent {pid, id, name}, child {id, pid = parent id, name}.
        for (Map<String, Object> parent : industries) {
            parent.put("pid", parent.get("id"));
            for (Object child : (List<?>) parent.get("child")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> c = (Map<String, Object>) child;
                c.put("pid", parent.get("id"));
            }
        }
        for (Map.Entry<String, Object> file : obj(seed.get("files")).entrySet()) {
            byte[] bytes = Base64.getDecoder().decode(file.getValue().toString());
            files.put(file.getKey(), new StoredFile(typeOf(bytes, null), bytes));
        }
        for (Map<String, Object> row : list(seed.get("users"))) {
            User user = newUser(str(row.get("account")), str(row.get("pwd")));
            for (Map.Entry<String, Object> field : row.entrySet()) {
                if (!"account".equals(field.getKey()) && !"pwd".equals(field.getKey())) {
                    user.p.put(field.getKey(), str(field.getValue()));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add((Map<String, Object>) item);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.<String, Object>emptyMap();
    }

    //==========小工具==========

    private static Map<String, Object> reply(String code, String codeStr, Object data) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", code);
        reply.put("code_str", codeStr);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** One page of a list (page from 1, pageSize default 20). */
    private static <T> List<T> page(List<T> list, BackendServer.Request r) {
        int page = Math.max(1, toInt(r.get("page")));
        int size = toInt(r.get("pageSize")) > 0 ? toInt(r.get("pageSize")) : 20;
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String need(BackendServer.Request r, String name, String message) {
        String value = r.get(name);
        if (value.isEmpty()) {
            throw new Fail("20001", message);
        }
        return value;
    }

    private static String phoneParam(BackendServer.Request r, String name) {
        String phone = digits(r.get(name));
        if (phone.length() < 5) {
            throw new Fail("20001", "请输入正确的手机号");
        }
        return phone;
    }

    private static String mailParam(BackendServer.Request r) {
        String email = r.get("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("20001", "请输入正确的邮箱");
        }
        return email;
    }

    /** Digits of a phone number without a leading +86 / 86 country code. */
    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    private static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof java.math.BigDecimal) {
            return ((java.math.BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static String hash(String pwd) {
        return sha1(("uarein:" + pwd).getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
