/*
 * Holds one help-list entry: an int id, a title, the body content and its creation time as text.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.system_helper;

/**
 * One entry of the help list.
 */
public class System_Helper {

    private static final String TAG = "System_Helper";

    /**
     * An int field defaults to 0 when unset, so 0 cannot tell a missing id from a real one.
     */
    private int id;
    private String title;
    private String content;
    /**
     * Kept as an unparsed string; no date format is checked here.
     */
    private String createAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
