// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.SearchResultTask gives it: a key or value is trimmed and cut to
// the given length, as the library does before keeping it.
package app.crash.meta;

public final class KeyValueSanitizer {
    private KeyValueSanitizer() {
    }

    public static String sanitize(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
