package utils;

/**
 * Joins text in order, with nothing added between the parts: join("a", " | ", "b") is "a | b".
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
