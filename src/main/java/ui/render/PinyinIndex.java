package ui.render;

import pinyin.PinyinTable;

/** Where a Chinese character's pinyin stands in {@link PinyinTable#syllables}. */
public final class PinyinIndex {
    private PinyinIndex() {
    }

    /** The index of the character's syllable; 0 when it is no Chinese character with a reading. */
    public static int indexOf(char c) {
        return PinyinTable.codeOf(c);
    }
}
