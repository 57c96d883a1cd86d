/*
 * Holds in-memory upload timestamps for the address book, one for each kind of change, plus
 * max_time, the largest value any of these setters has accepted. A single instance is shared
 * through getINTERNAL, and its values are kept only in memory.
 */
package com.zg.cq.yhy.uarein.utils.realm.contacts;

/**
 * description:用来管理通讯录版本号的类
 */
public class VersionBridge {
    /**
     * Each of these fields only grows, because its setter ignores any value that is not larger
     * than the current one.
     */
    private long scan_upload;
    private long del_upload;
    private long add_upload;
    private long edit_upload;
    private long merget_upload;
    private long max_time;

    private VersionBridge() {
    }

    /**
     * VersionHolder is loaded on the first call, and that loading creates the single instance
     * once.
     */
    public static VersionBridge getINTERNAL() {
        return VersionHolder.INTERNAL;
    }

    public long getScan_upload() {
        return scan_upload;
    }

    public void setScan_upload(long scan_upload) {
        // Example: with scan_upload 10 and max_time 15, passing 12 sets scan_upload to 12 and
        // leaves max_time at 15; passing 20 raises both to 20.
        if (scan_upload > this.scan_upload) {
            this.scan_upload = scan_upload;
        }
        long temp = getMax_time();
        if (scan_upload > temp) {
            setMax_time(scan_upload);
        }
    }

    public long getDel_upload() {
        return del_upload;
    }

    public void setDel_upload(long del_upload) {
        if (del_upload > this.del_upload) {
            this.del_upload = del_upload;
        }
        long temp = getMax_time();
        if (del_upload > temp) {
            setMax_time(del_upload);
        }
    }

    public long getAdd_upload() {
        return add_upload;
    }

    public void setAdd_upload(long add_upload) {
        if (add_upload > this.add_upload) {
            this.add_upload = add_upload;
        }
        long temp = getMax_time();
        if (add_upload > temp) {
            setMax_time(add_upload);
        }
    }

    public long getEdit_upload() {
        return edit_upload;
    }

    public void setEdit_upload(long edit_upload) {
        if (edit_upload > this.edit_upload) {
            this.edit_upload = edit_upload;
        }
        long temp = getMax_time();
        if (edit_upload > temp) {
            setMax_time(edit_upload);
        }
    }

    public long getMerget_upload() {
        return merget_upload;
    }

    public void setMerget_upload(long merget_upload) {
        if (merget_upload > this.merget_upload) {
            this.merget_upload = merget_upload;
        }
        long temp = getMax_time();
        if (merget_upload > temp) {
            setMax_time(merget_upload);
        }
    }

    public long getMax_time() {
        return max_time;
    }

    /**
     * Private, so max_time changes only through the upload setters and is never below any value
     * they were given.
     */
    private void setMax_time(long max_time) {
        this.max_time = max_time;
    }

    private static final class VersionHolder {
        private static final VersionBridge INTERNAL = new VersionBridge();
    }
}
