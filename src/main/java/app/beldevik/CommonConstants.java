/*
 * Holds one shared integer constant whose value is zero.
 */
package app.beldevik;

public final class CommonConstants {
    public static final int DEFAULT_VALUE = 0;
}
