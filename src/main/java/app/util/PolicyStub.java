/*
 * Ignores any mode passed to setMode; isSupported unconditionally returns true.
 */
package app.util;

public final class PolicyStub {

    public static void setMode(int mode) {
    }

    public static boolean isSupported(){
        return true;
    }
}
