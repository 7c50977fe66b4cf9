package app.compat;

/**
 * A message made of a label and a number after it.
 */
public final class Template {
    private Template() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
