/*
 * Holds one static, mutable array of names shared across the process.
 */
package app.view.listeners;

public final class StringArrayHolder {

    /**
     * Null until assigned, and any caller can replace it.
     */
    public static String[] names;
}
