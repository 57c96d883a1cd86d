package com.zg.cq.yhy.uarein.utils.realm.net.entity;

/**
 * Common head of every reply: {"code":..,"code_str":..,"data":..}. Code "1" means success;
 * code_str is the message shown to the user. Subclasses add their own data.
 */
public class Base_Entity {

    private static final String TAG = "Base_Entity";

    private String code;
    private String code_str;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_str() {
        return code_str;
    }

    public void setCode_str(String code_str) {
        this.code_str = code_str;
    }
}
