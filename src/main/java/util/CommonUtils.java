/*
 * Groups small static list, string and arithmetic helpers with a confirm listener that only
 * dismisses its dialog.
 */
package util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import dialogs.AlertDialog2;

public final class CommonUtils implements AlertDialog2.OnConfirmListener {
    @Override
    public void onConfirm(AlertDialog2 dialog) {
        dialog.dismiss();
    }

    public static Object getFromEnd(int index, List list) {
        // Index 1 is the last element. With size 5, index 1 reads get(4), and index 0 throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }

    public static String concat3(String first, String second, String third) {
        // A null first argument throws, while a null second or third argument is appended as
        // "null".
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static void addPair(String first, String second, ArrayList list) {
        list.add(new Pair(first, second));
    }

    public static int mapValue(int value, int start, int step, int offset) {
        // Integer division truncates: value 17, start 5, step 4, offset 1 gives 12/4 = 3, plus 1 =
        // 4. A step of 0 throws ArithmeticException.
        return (value - start) / step + offset;
    }
}
