/*
 * Describes one emoji for the input panel: either a small one, with a drawable id and the text
 * code that stands for it in a message, or a big one, with a local image path.
 */
package com.easemob.easeui.domain;

/**
 * 表情实体：小表情（图片资源 + 文字代码，如 "[微笑]"）或大表情（本地图片路径）
 */
public class Ease_Emoj_icon {
    /**
     * 小表情的图片资源 id
     */
    private int icon;
    /**
     * 小表情在消息文字里的代码
     */
    private String emojiText;
    /**
     * 大表情的本地图片路径
     */
    private String bigIconPath;
    /**
     * Null after the no-argument constructor, so a big expression must be given BIG_EXPRESSION
     * through setType. The input menu checks this to decide whether a tap sends the emoji or
     * inserts its text.
     */
    private Type type;

    public Ease_Emoj_icon() {
    }

    /**
     * 小表情，type 为 NORMAL
     */
    public Ease_Emoj_icon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = Type.NORMAL;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        /**
         * 小表情，插入输入框
         */
        NORMAL,
        /**
         * 大表情，点击直接发送
         */
        BIG_EXPRESSION
    }
}
