/*
 * Holds a single system-information record: share text, a version string, a registration protocol
 * URL and an integer id, read through System_Info_Data.getData().getList().
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_info;

/**
 * 系统信息
 */
public class System_Info {
    private static final String TAG = "System_Info";
    private String share_content;
    /**
     * Kept as a String, so comparing versions takes the caller's own parsing.
     */
    private String version;
    private String reg_protocol_url;
    /**
     * Starts at 0, not null, so a record whose id was never set reads as 0 and can't be told apart
     * from a real id of 0.
     */
    private int id = 0;

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReg_protocol_url() {
        return reg_protocol_url;
    }

    public void setReg_protocol_url(String reg_protocol_url) {
        this.reg_protocol_url = reg_protocol_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
