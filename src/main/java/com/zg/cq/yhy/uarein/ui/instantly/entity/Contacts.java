/*
 * One phone number of one person, prepared for T9/pinyin search. The constructor builds a
 * PinyinSearchUnit from the name. A search pass records how the entry matched, along with the
 * matched text, start index and length, and mSearchComparator then orders the results from those
 * values.
 */
package com.zg.cq.yhy.uarein.ui.instantly.entity;

import com.t9search.core.model.PinyinSearchUnit;

import java.util.Comparator;

/**
 * 拨号盘T9搜索用的联系人：一个号码一条
 */
public class Contacts {

    /**
     * 搜索匹配的方式
     */
    public enum SearchByType {
        SearchByNull, // 未匹配
        SearchByName, // 按姓名拼音匹配
        SearchByPhoneNumber, // 按号码匹配
    }

    /**
     * 搜索结果排序：姓名匹配在号码匹配前面，同类里匹配位置靠前的在前，再按匹配长度长的在前
     */
    public static Comparator<Contacts> mSearchComparator = new Comparator<Contacts>() {
        @Override
        public int compare(Contacts lhs, Contacts rhs) {
            // Enums compare by declaration order, so SearchByNull comes before SearchByName, which
            // comes before SearchByPhoneNumber.
            int result = lhs.getSearchByType().compareTo(rhs.getSearchByType());
            if (result != 0) {
                return result;
            }
            // Among matches of the same type, the one starting earlier wins: start 0 sorts before
            // start 2.
            result = lhs.matchStartIndex - rhs.matchStartIndex;
            if (result != 0) {
                return result;
            }
            // Reversed so that the longer match comes first. With lengths 5 and 3 at the same
            // start, 3 − 5 = −2, so the length-5 entry sorts first.
            return rhs.matchLength - lhs.matchLength;
        }
    };

    private String name; // 姓名
    private String number; // 号码
    private String header_img; // 头像
    private String bind_uid; // 关联用户ID，"0"为未绑定

    private PinyinSearchUnit namePinyinSearchUnits; // 姓名的拼音搜索单元
    private SearchByType searchByType = SearchByType.SearchByNull;
    /**
     * Reused across searches rather than replaced.
     */
    private StringBuffer matchKeywords = new StringBuffer(); // 匹配到的文字
    private int matchStartIndex; // 匹配的开始位置
    private int matchLength; // 匹配的长度

    public Contacts(String name, String phoneNumber, String header_img, String bind_uid) {
        this.name = name;
        this.number = phoneNumber;
        this.header_img = header_img;
        this.bind_uid = bind_uid;
        // Built once from the name; a later search reuses this unit.
        this.namePinyinSearchUnits = new PinyinSearchUnit(name);
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getBind_uid() {
        return bind_uid;
    }

    public PinyinSearchUnit getNamePinyinSearchUnits() {
        return namePinyinSearchUnits;
    }

    public SearchByType getSearchByType() {
        return searchByType;
    }

    public void setSearchByType(SearchByType searchByType) {
        this.searchByType = searchByType;
    }

    public StringBuffer getMatchKeywords() {
        // Returns the live buffer, so any changes the caller makes alter this contact's stored
        // match text.
        return matchKeywords;
    }

    public void setMatchKeywords(String matchKeywords) {
        // Empties the buffer first, so a null argument leaves it empty instead of keeping the
        // previous match.
        this.matchKeywords.setLength(0);
        if (matchKeywords != null) {
            this.matchKeywords.append(matchKeywords);
        }
    }

    public void setMatchStartIndex(int matchStartIndex) {
        this.matchStartIndex = matchStartIndex;
    }

    public void setMatchLength(int matchLength) {
        this.matchLength = matchLength;
    }
}
