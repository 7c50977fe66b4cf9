/*
 * Joins text onto a caller's StringBuilder and sends one-parameter analytics events; the class
 * keeps no state of its own. Six of the three-String methods only forward to appendAll, and six of
 * the Analytics methods only forward to trackEventWithParam, so each group returns or sends the
 * same thing whichever name a caller uses. The int-taking join and buildMessage build their text
 * without any builder from the caller.
 */
package app.callback;

import analytics.Analytics;

import java.util.HashMap;

/**
 * String building and one-parameter analytics events, shared by many screens.
 */
public final class StringUtils {

    /** Appends both parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String a, String b) {
        // The returned text includes whatever the builder already held: a builder holding "x" with
        // a = "a" and b = "b" returns "xab". The builder keeps that text too, so a second call on
        // it appends after "xab".
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Forwards unchanged, so join(b, "k", "v") and appendAll(b, "k", "v") leave the same text in b
     * and return the same string.
     */
    public static String join(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    public static String appendAndToString(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    public static String appendAndClose(StringBuilder builder, String a, String b) {
        return appendAll(builder, a, b);
    }

    /** The prefix followed by the code, e.g. "Error Code: 3". */
    public static String join(int code, String prefix) {
        // A negative code keeps its sign: code -3 with prefix "Error Code: " gives "Error Code:
        // -3".
        return prefix + code;
    }

    /** first + code + second + message, e.g. "response failure ==>data code: 1, msg: busy". */
    public static String buildMessage(int code, String first, String second, String message) {
        // The builder starts with first, so first comes before the code with no separator; any
        // spacing must already be inside first or second.
        StringBuilder builder = new StringBuilder(first);
        builder.append(code);
        builder.append(second);
        builder.append(message);
        return builder.toString();
    }

    /** Sends the event with the one parameter key = value. */
    public static void trackEventWithParam(String key, String value, Analytics analytics, String eventName) {
        // A new map is built on every call, so each event carries exactly this one pair. HashMap
        // accepts a null key or value, and such a pair is passed on as it is.
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        analytics.trackEvent(eventName, params);
    }

    /**
     * Forwards unchanged; the argument order stays key, value, analytics, eventName.
     */
    public static void logEvent(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }

    public static void sendEvent(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }

    public static void reportEvent(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }

    public static void reportSource(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }

    public static void trackSource(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }

    public static void logWithSource(String key, String value, Analytics analytics, String eventName) {
        trackEventWithParam(key, value, analytics, eventName);
    }
}
