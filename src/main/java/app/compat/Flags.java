/*
 * Keeps two public int bit sets; combinedFlags returns their bitwise OR, so 0b01 and 0b10 give
 * 0b11.
 */
package app.compat;

public final class Flags {

    public int primaryFlags;
    public int secondaryFlags;

    public final int combinedFlags() {
        return this.primaryFlags | this.secondaryFlags;
    }
}
