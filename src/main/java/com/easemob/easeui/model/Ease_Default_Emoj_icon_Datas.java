/*
 * Maps 23 bracketed text codes such as [憨笑] to small emoji drawables. The emojis and icons arrays
 * are parallel, so index i in one pairs with index i in the other. Both createData, which builds
 * the static item array, and getFaceResid, which fills a lookup map on its first call, rely on
 * that pairing.
 */
package com.easemob.easeui.model;

import com.easemob.easeui.domain.Ease_Emoj_icon;
import com.zg.cq.yhy.uarein.R;

import java.util.HashMap;

/**
 * 
 * @desc 默认小图表情数据 <br>
 * 
 * 
 */
public class Ease_Default_Emoj_icon_Datas {

    /**
     * Stays null until the first getFaceResid call fills it from the two parallel arrays.
     */
    private static HashMap<String,Integer> icons_mp;

    private static  String[] emojis = new String[]{
            "[憨笑]", "[大哭]", "[大笑]", "[调皮]", "[忧郁]", "[吃惊]",
            "[可怜]", "[调戏]", "[震惊]", "[可爱]", "[激动]",
            "[无所谓]", "[爱意]", "[难过]", "[有趣]", "[害羞]",
            "[爱]", "[生气]",
            "[晕]", "[困]",
            "[微笑]", "[流泪]",
            "[哦]"
    };

    private static int[] icons = new int[]{
            R.mipmap.ee_01,
            R.mipmap.ee_02,
            R.mipmap.ee_03,
            R.mipmap.ee_04,
            R.mipmap.ee_05,
            R.mipmap.ee_06,
            R.mipmap.ee_07,
            R.mipmap.ee_08,
            R.mipmap.ee_09,
            R.mipmap.ee_10,
            R.mipmap.ee_11,
            R.mipmap.ee_12,
            R.mipmap.ee_13,
            R.mipmap.ee_14,
            R.mipmap.ee_15,
            R.mipmap.ee_16,
            R.mipmap.ee_17,
            R.mipmap.ee_18,
            R.mipmap.ee_19,
            R.mipmap.ee_20,
            R.mipmap.ee_21,
            R.mipmap.ee_22,
            R.mipmap.ee_23,
    };

    private static final Ease_Emoj_icon[] DATA = createData();

    private static Ease_Emoj_icon[] createData(){
        Ease_Emoj_icon[] datas = new Ease_Emoj_icon[icons.length];
        // The loop bound is icons.length, so emojis needs at least as many entries. An extra icon
        // without a matching code throws ArrayIndexOutOfBoundsException when the class loads.
        for(int i = 0; i < icons.length; i++){
            datas[i] = new Ease_Emoj_icon(icons[i],emojis[i]);
        }
        return datas;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes what every other
     * caller sees.
     */
    public static Ease_Emoj_icon[] getData(){
        return DATA;
    }

    /**
     * 根据key获取表情资源id
     * @param key
     * @return 默认返回 R.mipmap.ee_01
     */
    public static int getFaceResid(String key) {
        int iconResid = R.mipmap.ee_01;
        if(icons_mp==null){

            icons_mp =new HashMap<>();
            for (int i = 0; i < emojis.length; i++) {
                String emoji = emojis[i];
                icons_mp.put(emoji,icons[i]);
            }

        }

        // An unknown or null key falls back to ee_01. For example, [晕] is the 19th code and yields
        // R.mipmap.ee_19.
        if(icons_mp.containsKey(key)){
            iconResid = icons_mp.get(key);
        }

        return iconResid;
    }
}
