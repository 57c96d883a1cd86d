/*
 * Holds the result of the first avatar-upload step: the avatar reference in header_img and its MD5
 * string in header_img_md5.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.user_steponeheader;

public class User_Steponeheader {
    private static final String TAG = "User_Steponeheader";
    private String header_img;
    /**
     * An MD5 string kept as text; it pairs with header_img, so callers should set both together.
     */
    private String header_img_md5;

    public String getHeader_img_md5() {
        return header_img_md5;
    }

    public void setHeader_img_md5(String header_img_md5) {
        this.header_img_md5 = header_img_md5;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }
}
