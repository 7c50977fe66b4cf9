package app.compat;

import java.util.HashMap;

import app.lifecycle2.Logger2;

/**
 * Small shared helpers: a HashMap of two pairs, a log line of a text and a number, and a message
 * builder started with two numbers between their labels.
 */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static HashMap<String, String> of(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        return of(key1, value1, key2, value2);
    }

    public static HashMap<String, String> buildMap(String key1, String value1, String key2, String value2) {
        return of(key1, value1, key2, value2);
    }

    public static void logWithValue(String text, long value, Logger2 logger) {
        logger.debug(text + value);
    }

    public static void logWithLong(String text, long value, Logger2 logger) {
        logger.debug(text + value);
    }

    public static StringBuilder newBuilder(int first, int second, String label1, String label2, String label3) {
        StringBuilder sb = new StringBuilder();
        sb.append(label1);
        sb.append(first);
        sb.append(label2);
        sb.append(second);
        sb.append(label3);
        return sb;
    }
}
