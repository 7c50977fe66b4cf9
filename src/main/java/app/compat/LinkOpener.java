package app.compat;

import android.app.Activity;
import android.widget.EditText;

/**
 * Opens a link in the app's router, and holds the small string helpers that callers share:
 * a prefix followed by a number, a text field's text.
 */
public interface LinkOpener {
    void open(Activity activity, String url);

    static String concat(int value, String prefix) {
        return prefix + value;
    }

    static String concat(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    static String buildTag(int value, String prefix) {
        return prefix + value;
    }

    static String appendIndex(int value, String prefix) {
        return prefix + value;
    }

    static String appendLast(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    static String describe(Object value, StringBuilder sb) {
        sb.append(value);
        return sb.toString();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    static String readText(EditText editText) {
        return editText.getText().toString();
    }
}
