// Stand-in for T9 search (com.t9search.core.util.T9Util): matches keypad digits against a name's
// pinyin. Not the library's code.
package com.t9search.core.util;

import com.t9search.core.model.PinyinSearchUnit;
import com.t9search.core.model.PinyinUnit;

import java.util.List;

public class T9Util {

    /** The keypad key of a letter (2=abc ... 9=wxyz); any other character stands for itself. */
    public static char getT9Number(char c) {
        char l = Character.toLowerCase(c);
        if (l < 'a' || l > 'z') {
            return c;
        }
        if (l <= 'c') return '2';
        if (l <= 'f') return '3';
        if (l <= 'i') return '4';
        if (l <= 'l') return '5';
        if (l <= 'o') return '6';
        if (l <= 's') return '7';
        if (l <= 'v') return '8';
        return '9';
    }

    public static String toT9(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(getT9Number(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * True when the keyword, read as keypad digits, matches the name from some unit on: each unit
     * is taken by its whole spelling or by its first letter, and the keyword may end inside a
     * spelling. For example "张三丰" (zhang san feng) matches "926", "9426", "9426726" and "73".
     * On a match the unit's match keyword holds the matched part of the name ("张三" for "97").
     * Call PinyinUtil.parse on the unit first.
     */
    public static boolean match(PinyinSearchUnit unit, String keyword) {
        if (unit == null) {
            return false;
        }
        StringBuffer matchKeyword = unit.getMatchKeyword();
        matchKeyword.setLength(0);
        String data = unit.getBaseData();
        if (keyword == null || keyword.length() == 0 || data == null) {
            return false;
        }
        String search = toT9(keyword);
        List<PinyinUnit> units = unit.getPinyinUnits();
        for (int i = 0; i < units.size(); i++) {
            int end = matchFrom(units, i, search, 0);
            if (end >= 0) {
                matchKeyword.append(data, units.get(i).getStartPosition(), end);
                return true;
            }
        }
        return false;
    }

    /** Matches search[pos..] from units[index] on; returns where the match ends in the name, or -1. */
    private static int matchFrom(List<PinyinUnit> units, int index, String search, int pos) {
        if (index >= units.size()) {
            return -1;
        }
        PinyinUnit unit = units.get(index);
        String rest = search.substring(pos);
        for (String spelling : unit.getSpellings()) {
            String digits = toT9(spelling);
            if (digits.startsWith(rest)) {
                int used = unit.isPinyin() ? unit.getOriginal().length() : rest.length();
                return unit.getStartPosition() + used;
            }
            if (rest.startsWith(digits)) {
                int end = matchFrom(units, index + 1, search, pos + digits.length());
                if (end >= 0) {
                    return end;
                }
            }
            if (digits.length() > 1 && digits.charAt(0) == rest.charAt(0)) {
                int end = matchFrom(units, index + 1, search, pos + 1);
                if (end >= 0) {
                    return end;
                }
            }
        }
        return -1;
    }
}
