package settings;

import android.util.Pair;

/**
 * Reads a setting string of the form name=value; a string without '=' is a name with no value.
 */
public final class SettingParser {
    private SettingParser() {
    }

    public static Pair<String, String> parse(String text) {
        int index = text.indexOf('=');
        if (index < 0) {
            return new Pair<>(text.trim(), null);
        }
        return new Pair<>(text.substring(0, index).trim(), text.substring(index + 1).trim());
    }
}
