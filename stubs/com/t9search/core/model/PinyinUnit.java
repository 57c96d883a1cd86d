// Stand-in for T9 search (com.t9search.core.model): one searchable piece of a name, either a
// Chinese character with its pinyin spellings or a run of letters/digits. Not the library's code.
package com.t9search.core.model;

import java.util.ArrayList;
import java.util.List;

public class PinyinUnit {
    private final String original;
    private final int startPosition;
    private final boolean pinyin;
    private final List<String> spellings = new ArrayList<String>();

    public PinyinUnit(String original, int startPosition, boolean pinyin) {
        this.original = original;
        this.startPosition = startPosition;
        this.pinyin = pinyin;
    }

    /** The characters of the name this unit stands for. */
    public String getOriginal() {
        return original;
    }

    /** Where the unit begins in the name. */
    public int getStartPosition() {
        return startPosition;
    }

    /** True for a Chinese character, false for a run of letters/digits. */
    public boolean isPinyin() {
        return pinyin;
    }

    /** Lower-case spellings: each pinyin reading of a character, or the run itself. */
    public List<String> getSpellings() {
        return spellings;
    }
}
