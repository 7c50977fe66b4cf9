/*
 * Holds DEFAULT_MODE, set to 0 in a static block that also reads Logger2.DEBUG.
 */
package app.log2;

import app.lifecycle2.Logger2;

public final class Defaults {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        boolean debug = Logger2.DEBUG;
    }
}
