/*
 * Pure Java helpers with no Android types: null and empty checks, number conversion that falls
 * back to a default instead of throwing, and text for file sizes, times, dates, star signs and
 * zodiac animals. getDate returns null on failure, and getConstellation and getZodica accept that
 * null and return an empty string, so the calls can be chained without checks.
 */
package com.zg.cq.yhy.uarein.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 纯Java工具：判空、比较、数值转换、文件大小与日期文本。
 * Shared by both generations of the app (the older one imported it as
 * com.lanrator.bunn.unn.utils.common.JavaUtil).
 */
public class JavaUtil {

    /** 生肖，从鼠年开始 */
    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 星座，CONSTELLATION[i] 从 (i+1) 月的 CONSTELLATION_DAY[i] 日开始 */
    private static final String[] CONSTELLATION = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * Each value is the first day of the sign at the same index in its month, so the two arrays
     * must stay the same length and in month order.
     */
    private static final int[] CONSTELLATION_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 判空：null、空字符串、空集合和空Map都算空。
     */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, including an empty array and a whitespace-only string, counts as not
        // empty.
        return false;
    }

    /**
     * 比较两个字符串是否相同，可以传入null（两个都为null时相同）。
     */
    public static boolean compareStr(String str1, String str2) {
        if (str1 == null) {
            // Null equals only null, so the call never throws.
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * 清空列表，null时什么也不做。
     */
    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 清空Map，null时什么也不做。
     */
    public static void clearMap(Map<?, ?> map) {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * 转成整数，无法转换时为0。
     */
    public static Integer toInteger(Object obj) {
        return toInteger(obj, 0);
    }

    /**
     * 转成整数，无法转换时返回默认值。
     */
    public static int toInteger(Object obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        if (obj instanceof Number) {
            // Numbers are cast, not rounded: 3.9 gives 3, and a long outside the int range wraps.
            return ((Number) obj).intValue();
        }
        try {
            // The text is trimmed first, so " 42 " gives 42, while "3.5" or "abc" falls back to
            // the default.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 转成长整数，无法转换时为0。
     */
    public static long toLong(Object obj) {
        return toLong(obj, 0L);
    }

    /**
     * 转成长整数，无法转换时返回默认值。
     */
    public static long toLong(Object obj, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        try {
            // Trims like toInteger; "12L" or a value beyond the long range gives the default.
            return Long.parseLong(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 字节数转成可读的大小，例如 1258291 → "1.20MB"。
     */
    public static String getFileSize(long size) {
        // Each step up a unit divides by 1024 and prints two decimals with Locale.US, so the
        // separator is always a dot: 1536 gives 1.50KB and 1023 gives 1023B.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    /**
     * 是否全是数字（空串不算）。
     */
    public static boolean isNumber(String str) {
        if (isNull(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Only ASCII 0 to 9 pass, so a sign, a decimal point or full-width digits give false:
            // "-5" is false.
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否以英文字母开头。
     */
    public static boolean isString(String str) {
        if (isNull(str)) {
            return false;
        }
        char c = str.charAt(0);
        // Only the first character is checked, and only ASCII letters count: "a1" is true, "1a" is
        // false.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * 毫秒时间转成显示文本：当天为 "HH:mm"，其他为 "yyyy-MM-dd HH:mm"。
     */
    public static String getTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Today means the same year and the same day of the year in the default time zone, so a
        // time late yesterday evening still shows the full date.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat format = new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 解析 "yyyy-MM-dd" 格式的日期，无法解析时为null。
     */
    public static Date getDate(String str) {
        if (isNull(str)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so day 30 of month 02 rolls over into the
            // next month rather than failing, and text after a valid date is ignored by
            // parse(String).
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 日期对应的星座，null时为空串。
     */
    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH); // 0-11
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Before the sign's start day, the date belongs to the previous entry, wrapping from index
        // 0 to 11: month 0 day 15 has 15 < 20 and gives index 11, while month 1 day 25 keeps index
        // 1.
        if (day < CONSTELLATION_DAY[month]) {
            month = (month + 11) % 12;
        }
        return CONSTELLATION[month];
    }

    /**
     * 日期所在公历年份对应的生肖，null时为空串。
     */
    public static String getZodica(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Offset from 1900, modulo 12: 1905 gives 5. Java's % keeps the sign, so years before 1900
        // give negative values, e.g. 1899 gives -1, which the next step turns into 11.
        int index = (calendar.get(Calendar.YEAR) - 1900) % 12; // 1900年为鼠年
        if (index < 0) {
            index += 12;
        }
        return ZODIAC[index];
    }
}
