/*
 * Static method with an empty body; calling it has no effect at all.
 */
package app.async;

public final class NoOpHelper {
    public static void noOp() {
    }
}
