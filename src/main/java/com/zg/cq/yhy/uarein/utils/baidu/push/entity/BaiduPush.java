/*
 * Holds one push message as a plain bean: an outer title and description, and a nested Data object
 * with sender and receiver uids, a second title and description, the sent time, a header image and
 * a count. It has no logic of its own. Values are only stored and returned through getter and
 * setter pairs, so it can be filled property by property, for example by a JSON decoder that maps
 * names to setters.
 */
package com.zg.cq.yhy.uarein.utils.baidu.push.entity;

/**
 * A pushed message: title and description for the notification, data for the chat it comes from.
 */
public class BaiduPush {

    private static final String TAG = "BaiduPush";

    private String title;
    private String description;
    /**
     * Null until setData is called, so code that reads the sender or the count through getData
     * must check it first.
     */
    private Data data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Sender and receiver of the message, its time and the number of messages the notification
     * stands for.
     */
    public static class Data {

        /**
         * Both uids are held as text exactly as sent; nothing here parses them into numbers.
         */
        private String from_uid;
        private String get_uid;
        /**
         * Separate from the outer title and description; this class never copies one pair into the
         * other.
         */
        private String title;
        private String description;
        /**
         * Time as sent, a timestamp in seconds or milliseconds.
         */
        private String time;
        private String header_img;
        /**
         * Primitive int, so a Data whose count was never set reads 0, not null.
         */
        private int number;

        public String getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public String getGet_uid() {
            return get_uid;
        }

        public void setGet_uid(String get_uid) {
            this.get_uid = get_uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
