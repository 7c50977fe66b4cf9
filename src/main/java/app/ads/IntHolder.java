/*
 * Immutable holder for one int code fixed at construction.
 */
package app.ads;

public final class IntHolder {
    public IntHolder(int code) {
    this.code = code;
    }
    public final int code;
}
