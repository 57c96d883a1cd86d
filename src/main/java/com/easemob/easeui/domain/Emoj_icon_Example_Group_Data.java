/*
 * Builds one big-expression emoji group from device images whose names contain SavePic, then
 * serves it through a static getter. createData runs once, when the class is initialised, so files
 * added later are not picked up. setDATA replaces the shared group for every later getData caller.
 */
package com.easemob.easeui.domain;

import com.zg.cq.yhy.uarein.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情分组数据
 */
public class Emoj_icon_Example_Group_Data {

    private static int[] icons = new int[]{
    };
    private static int[] bigIcons = new int[]{
    };

    /**
     * Initialised when the class is first used, so the file-system scan runs on whichever thread
     * triggers that first use.
     */
    private static Ease_Emoj_icon_Group_Entity DATA = createData();

    private static Ease_Emoj_icon_Group_Entity createData() {
        //加载本地图片路径集合

        List<String> localUrls = new ArrayList<>();
        File file = new File("/sdcard/DCIM/Camera/");
        // A missing path, a path that is not a directory, or a null result from listFiles gives an
        // empty list, and the group is still built with no items.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                        if(files[i].getName().contains("SavePic")){
                            // The stored path is rebuilt from the fixed folder plus the file name.
                            // For example, IMG_SavePic1.jpg becomes
                            // /sdcard/DCIM/Camera/IMG_SavePic1.jpg.
                            localUrls.add("/sdcard/DCIM/Camera/"+files[i].getName());
                        }
                }
            }
        }

        int size = localUrls.size();


        Ease_Emoj_icon_Group_Entity emojiconGroupEntity = new Ease_Emoj_icon_Group_Entity();
        Ease_Emoj_icon datas;
        List<Ease_Emoj_icon> emojiconList;
        emojiconList = new ArrayList<Ease_Emoj_icon>();

        for (int i = 0; i < localUrls.size(); i++) {
            datas = new Ease_Emoj_icon();
            datas.setBigIconPath(localUrls.get(i));
            datas.setType(Ease_Emoj_icon.Type.BIG_EXPRESSION);

            emojiconList.add(datas);
        }

        emojiconGroupEntity.setEmojiconList(emojiconList);
        // Each item is BIG_EXPRESSION with only a big-icon path set, and the tab icon reuses
        // ee_02.
        emojiconGroupEntity.setIcon(R.mipmap.ee_02);
        emojiconGroupEntity.setType(Ease_Emoj_icon.Type.BIG_EXPRESSION);

        return emojiconGroupEntity;
    }

    public static Ease_Emoj_icon_Group_Entity getData() {
        return DATA;
    }

    public static void setDATA(Ease_Emoj_icon_Group_Entity DATA) {
        Emoj_icon_Example_Group_Data.DATA = DATA;
    }
}
