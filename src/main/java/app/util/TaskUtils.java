/*
 * Runs an AsyncTask on the shared parallel executor, rejecting a null task, and spells Chinese
 * text in pinyin.
 */
package app.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.lifecycle2.TaskExecutor;
import pinyin.PinyinTable;
import ui.render.PinyinIndex;

public final class TaskUtils {

    @SafeVarargs
    public static <P> void executeParallel(AsyncTask<P, ?, ?> task, P...params) {
        if (task == null) {
            throw new IllegalArgumentException("task can not be null");
        }
        task.executeOnExecutor(TaskExecutor.PARALLEL, params);
    }

    /**
     * Null or empty input returns null. Each CJK character from U+4E00 to U+9FA5 with a
     * PinyinIndex above 0 becomes its PinyinTable syllable, and 〇 becomes LING. Everything else,
     * including characters whose index is 0 or below, is copied unchanged; for example, "〇1" gives
     * "LING1".
     */
    public static String toPinyin(String chinese) {
        if(TextUtils.isEmpty(chinese)) {
            return null;
        }
        StringBuilder pybf = new StringBuilder();
        int chinLength = chinese.length();
        for (int index = 0; index < chinLength; index++) {
            char ch = chinese.charAt(index);
            if (('一' <= ch && ch <= '龥' && PinyinIndex.indexOf(ch) > 0) && '〇' != ch) {
                pybf.append(PinyinTable.syllables[PinyinIndex.indexOf(ch)]);
            } else if ('〇' == ch) {
                pybf.append("LING");
            } else {
                pybf.append(String.valueOf(ch));
            }
        }
        return pybf.toString();
    }
}
