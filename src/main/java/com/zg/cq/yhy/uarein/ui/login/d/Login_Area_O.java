/*
 * One country or area row for the login picker, with its name, dialing code and index letter.
 * tagKey defaults to false, so only rows that set it true are shown with a letter header. num is a
 * string, which keeps the dialing code exactly as received and leaves it to callers to parse it if
 * they need a number.
 */
package com.zg.cq.yhy.uarein.ui.login.d;

/**
 * 登录时选择的国家或地区
 */
public class Login_Area_O {
    private String country;//国家或地区名
    private String num;//电话区号
    private String sort;//索引字母
    private boolean tagKey;//是否是该字母的第一项（显示字母标题）

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isTagKey() {
        return tagKey;
    }

    public void setTagKey(boolean tagKey) {
        this.tagKey = tagKey;
    }
}
