package app.push;

import java.util.Arrays;
import java.util.List;

/**
 * The languages that have their own push topics; any other language is sent as "misc".
 */
public final class PushLanguages {

    private static final List<String> SUPPORTED = Arrays.asList("en", "zh");

    public static List<String> getSupportedLanguages() {
        return SUPPORTED;
    }
}
