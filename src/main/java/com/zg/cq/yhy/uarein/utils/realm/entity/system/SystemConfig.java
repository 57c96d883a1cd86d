package com.zg.cq.yhy.uarein.utils.realm.entity.system;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Settings of the app on this device, one row per app version (the key is the versionCode).
 * Holds the logged-in uid with its chat jid and pwd, the saved login account, the device
 * description sent with every request and the last known location.
 */
public class SystemConfig extends RealmObject {

    @Ignore
    private static final String TAG = "SystemConfig";

    /**
     * versionCode of the app that wrote this row.
     */
    @PrimaryKey
    private int version;

    /**
     * uid of the logged-in user, "" after logout.
     */
    private String uid;

    private String versionName;
    private int versionCode;
    private String deivce_os;
    private String device_model;
    private String device_number;
    private int app_widthPixels;
    private int app_heightPixels;
    private double app_scaledDensity;
    /**
     * Last location: address text, latitude and longitude, each stored as text.
     */
    private String gpsaddr;

    private String gpslatitude;
    private String gpslongitude;
    /**
     * Account and password of the last manual login, used for the automatic login.
     */
    private String login_account;

    private String login_password;
    /**
     * Chat login (jid and its password) handed out by the server at login.
     */
    private String pwd;

    private String jid;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeivce_os() {
        return deivce_os;
    }

    public void setDeivce_os(String deivce_os) {
        this.deivce_os = deivce_os;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public int getApp_widthPixels() {
        return app_widthPixels;
    }

    public void setApp_widthPixels(int app_widthPixels) {
        this.app_widthPixels = app_widthPixels;
    }

    public int getApp_heightPixels() {
        return app_heightPixels;
    }

    public void setApp_heightPixels(int app_heightPixels) {
        this.app_heightPixels = app_heightPixels;
    }

    public double getApp_scaledDensity() {
        return app_scaledDensity;
    }

    public void setApp_scaledDensity(double app_scaledDensity) {
        this.app_scaledDensity = app_scaledDensity;
    }

    public String getGpsaddr() {
        return gpsaddr;
    }

    public void setGpsaddr(String gpsaddr) {
        this.gpsaddr = gpsaddr;
    }

    public String getGpslatitude() {
        return gpslatitude;
    }

    public void setGpslatitude(String gpslatitude) {
        this.gpslatitude = gpslatitude;
    }

    public String getGpslongitude() {
        return gpslongitude;
    }

    public void setGpslongitude(String gpslongitude) {
        this.gpslongitude = gpslongitude;
    }

    public String getLogin_account() {
        return login_account;
    }

    public void setLogin_account(String login_account) {
        this.login_account = login_account;
    }

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
