/*
 * Converts a string to lowercase, toneless pinyin one character at a time with pinyin4j. It keeps
 * the first reading of each Han character and copies every other character unchanged.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），例如 "张三" → "zhangsan"；其他字符原样保留。
 */
public class TransToPinYin {

    public static String trans2PinYin(String str) {
        // Null input gives null; an empty string skips the loop and gives "".
        if (str == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 becomes "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Characters outside the basic plane arrive as two surrogate chars; neither has a pinyin
        // reading, so both are copied unchanged.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyin = null;
            try {
                // Returns null for a character that is not Han, such as a letter or digit, and the
                // else branch then copies that character.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Thrown only for an invalid format combination, such as tone marks without
                // Unicode ü; the character is then copied as is.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // A character with several readings keeps only the first one, which may not be the
                // reading meant in context.
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
