/*
 * A plain holder for one emoji group: a tab icon resource, a name, the list of emoji items, a
 * big-picture path and one item type for the whole group. The two-argument constructor sets the
 * type to NORMAL. The no-argument constructor leaves every field at its default, so callers fill
 * it through the setters.
 */
package com.easemob.easeui.domain;

import java.util.List;

/**
 * 表情分组实体
 */
public class Ease_Emoj_icon_Group_Entity {
    /**
     * Drawable resource id shown as the group's tab, for example R.mipmap.ee_02 in the example
     * group.
     */
    private int icon;
    private String name;
    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * group.
     */
    private List<Ease_Emoj_icon> emojiconList;
    private String bigPic;
    private Ease_Emoj_icon.Type type;


    public Ease_Emoj_icon_Group_Entity() {}

    public Ease_Emoj_icon_Group_Entity(int icon, List<Ease_Emoj_icon> data) {
        this.icon = icon;
        emojiconList = data;
        type = Ease_Emoj_icon.Type.NORMAL;
    }

    public Ease_Emoj_icon_Group_Entity(int icon, List<Ease_Emoj_icon> data, Ease_Emoj_icon.Type type) {
        this.icon = icon;
        emojiconList = data;
        this.type = type;
    }

    public List<Ease_Emoj_icon> getEmojiconList() {
        return emojiconList;
    }
    public void setEmojiconList(List<Ease_Emoj_icon> emojiconList) {
        this.emojiconList = emojiconList;
    }
    public String getBigPic() {
        return bigPic;
    }
    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }
    public int getIcon() {
        return icon;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }


    public Ease_Emoj_icon.Type getType() {
        return type;
    }

    public void setType(Ease_Emoj_icon.Type type) {
        this.type = type;
    }


    /**
     * Prints the whole emoji list through each element's toString, so the output grows with the
     * size of the group.
     */
    @Override
    public String toString() {
        return "Ease_Emoj_icon_Group_Entity [" +
                "emojiconList=" + emojiconList +
                ", icon=" + icon +
                ", name=" + name +
                ", type=" + type +
                ", bigPic=" + bigPic +
                "]";
    }

}
