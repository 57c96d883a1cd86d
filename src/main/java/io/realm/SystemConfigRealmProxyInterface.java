/*
 * Declares accessors for stored app and device configuration: account identifiers and login
 * fields, device details, the last GPS position and screen metrics. Identifiers, login fields and
 * coordinates are text. By contrast, version, the pixel sizes and versionCode are ints, and
 * scaledDensity is a double.
 */
package io.realm;

public interface SystemConfigRealmProxyInterface {
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public String realmGet$jid();
    public void realmSet$jid(String value);
    public String realmGet$pwd();
    public void realmSet$pwd(String value);
    public String realmGet$deivce_os();
    public void realmSet$deivce_os(String value);
    public String realmGet$device_number();
    public void realmSet$device_number(String value);
    public String realmGet$device_model();
    public void realmSet$device_model(String value);
    public String realmGet$gpsaddr();
    public void realmSet$gpsaddr(String value);
    public String realmGet$gpslatitude();
    public void realmSet$gpslatitude(String value);
    public String realmGet$gpslongitude();
    public void realmSet$gpslongitude(String value);
    public String realmGet$login_account();
    public void realmSet$login_account(String value);
    public String realmGet$login_password();
    public void realmSet$login_password(String value);
    /**
     * Two int version values exist, version and versionCode, alongside the text versionName, so
     * callers must pick the one they mean.
     */
    public int realmGet$version();
    public void realmSet$version(int value);
    /**
     * Stored as a double, so writing a float density widens it without loss.
     */
    public double realmGet$app_scaledDensity();
    public void realmSet$app_scaledDensity(double value);
    public int realmGet$app_widthPixels();
    public void realmSet$app_widthPixels(int value);
    public int realmGet$app_heightPixels();
    public void realmSet$app_heightPixels(int value);
    public int realmGet$versionCode();
    public void realmSet$versionCode(int value);
    public String realmGet$versionName();
    public void realmSet$versionName(String value);
}
