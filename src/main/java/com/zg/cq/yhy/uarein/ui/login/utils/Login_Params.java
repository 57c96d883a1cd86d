/*
 * Keeps login state in process-wide static fields, a password and two flags, read and written
 * through static getters and setters and cleared together by reset.
 */
package com.zg.cq.yhy.uarein.ui.login.utils;

public  class Login_Params {

    private static String psw;

    private static boolean is_app_login = false;

    private static boolean is_first_login = false;

    public static void reset() {
        // Sets an empty string; until reset or setPsw runs, getPsw returns null.
        psw = "";

        is_app_login = false;

        is_first_login = false;
    }

    public static boolean is_app_login() {
        return is_app_login;
    }

    public static void setLogin(boolean login) {
        is_app_login = login;
    }

    public static String getPsw() {
        return psw;
    }

    public static void setPsw(String s) {
        psw = s;
    }

    public static boolean is_first_login() {
        return is_first_login;
    }

    public static void setIs_first_login(boolean is_first_login) {
        Login_Params.is_first_login = is_first_login;
    }

}
