package app.files;

/**
 * Tells whether a string matches the listener's pattern (app.callback.DispatchingListener, whose
 * target is a java.util.regex.Pattern).
 */
public interface BrowserViewListener {
    boolean matchesPattern(String str);
}
