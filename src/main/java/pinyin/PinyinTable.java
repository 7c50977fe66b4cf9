package pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pinyin syllables (upper case, without tone, "V" for ü) of the CJK characters from U+4E00 to
 * U+9FA5, taken from pinyin4j: {@link #syllables} lists each syllable once, index 0 standing for
 * none, and {@link #codeOf} gives the index of a character's first reading.
 */
public final class PinyinTable {
    public static final char FIRST = '\u4e00';
    public static final char LAST = '\u9fa5';

    public static final String[] syllables;

    private static final short[] CODES = new short[LAST - FIRST + 1];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> list = new ArrayList<>();
        list.add("");
        Map<String, Integer> indexes = new HashMap<>();
        for (char c = FIRST; c <= LAST; c++) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings == null || readings.length == 0 || readings[0] == null) {
                continue;
            }
            Integer index = indexes.get(readings[0]);
            if (index == null) {
                index = list.size();
                list.add(readings[0]);
                indexes.put(readings[0], index);
            }
            CODES[c - FIRST] = (short) (int) index;
        }
        syllables = list.toArray(new String[0]);
    }

    private PinyinTable() {
    }

    /** The index in {@link #syllables} of the character's first reading; 0 when it has none. */
    public static int codeOf(char c) {
        return c < FIRST || c > LAST ? 0 : CODES[c - FIRST];
    }
}
