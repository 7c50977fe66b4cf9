/*
 * Mutable holder for a single String, null until assigned.
 */
package app.download;

public final class StringHolder {

    public String text;
}
