// Stand-in for T9 search (com.t9search.core.util.PinyinUtil): splits a name into pinyin units,
// with pinyin from pinyin4j. Not the library's code.
package com.t9search.core.util;

import com.t9search.core.model.PinyinSearchUnit;
import com.t9search.core.model.PinyinUnit;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Fills the unit's pinyin units from its base data: one unit per Chinese character (all its
     * readings), one per run of letters/digits; other characters only separate units.
     */
    public static void parse(PinyinSearchUnit unit) {
        if (unit == null) {
            return;
        }
        List<PinyinUnit> units = unit.getPinyinUnits();
        units.clear();
        String data = unit.getBaseData();
        if (data == null) {
            return;
        }
        int i = 0;
        while (i < data.length()) {
            char c = data.charAt(i);
            if (isAsciiLetterOrDigit(c)) {
                int start = i;
                while (i < data.length() && isAsciiLetterOrDigit(data.charAt(i))) {
                    i++;
                }
                String run = data.substring(start, i);
                PinyinUnit word = new PinyinUnit(run, start, false);
                word.getSpellings().add(run.toLowerCase());
                units.add(word);
                continue;
            }
            String[] readings = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                Set<String> distinct = new LinkedHashSet<String>();
                for (String reading : readings) {
                    if (reading != null && reading.length() > 0) {
                        distinct.add(reading);
                    }
                }
                PinyinUnit hanzi = new PinyinUnit(String.valueOf(c), i, true);
                hanzi.getSpellings().addAll(distinct);
                units.add(hanzi);
            }
            i++;
        }
    }

    private static boolean isAsciiLetterOrDigit(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }
}
