/*
 * Carries the about-page payload as an int id, four text fields and a nested Version for the
 * latest release, all reached through plain accessors.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_about;

/**
 * About page data with the latest version.
 */
public class System_About {

    private static final String TAG = "System_About";

    /**
     * As an int this reads 0 when never set, while the string fields stay null.
     */
    private int id;
    private String url;
    private String protocol;
    private String link;
    /**
     * Nested object with the latest version data; it is null until set, and reading its fields
     * through a null value throws NullPointerException.
     */
    private Version last_version;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Version getLast_version() {
        return last_version;
    }

    public void setLast_version(Version last_version) {
        this.last_version = last_version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
