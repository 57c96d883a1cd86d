// Stand-in for T9 search (com.t9search.core.model.PinyinSearchUnit): a name, its pinyin units
// (filled by PinyinUtil.parse) and the part of the name the last T9Util.match found. Not the library's code.
package com.t9search.core.model;

import java.util.ArrayList;
import java.util.List;

public class PinyinSearchUnit {
    private String baseData;
    private final List<PinyinUnit> pinyinUnits = new ArrayList<PinyinUnit>();
    private final StringBuffer matchKeyword = new StringBuffer();

    public PinyinSearchUnit() {
    }

    public PinyinSearchUnit(String baseData) {
        this.baseData = baseData;
    }

    public String getBaseData() {
        return baseData;
    }

    public void setBaseData(String baseData) {
        this.baseData = baseData;
    }

    public List<PinyinUnit> getPinyinUnits() {
        return pinyinUnits;
    }

    public StringBuffer getMatchKeyword() {
        return matchKeyword;
    }
}
