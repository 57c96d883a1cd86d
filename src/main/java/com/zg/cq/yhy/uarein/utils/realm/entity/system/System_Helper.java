/*
 * Realm record for one help entry, keyed by an int id, with a title, body text and a creation time
 * kept as the text that was sent.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.system;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * One entry of the help list.
 */
public class System_Helper extends RealmObject {

    @Ignore
    private static final String TAG = "System_Helper";

    /**
     * Primary key, so at most one stored entry exists per id.
     */
    @PrimaryKey
    private int id;

    private String title;
    private String content;
    /**
     * Creation time as sent, "Y-m-d H:i:s".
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

    /**
     * Not parsed here. In "Y-m-d H:i:s" every part is zero-padded, so comparing two such strings
     * orders them by time.
     */
    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
