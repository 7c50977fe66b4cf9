/*
 * Appends three strings to a caller's builder and returns its full text, including any earlier
 * contents.
 */
package app.util2;

public final class StringUtils {
    public static String join(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
}
