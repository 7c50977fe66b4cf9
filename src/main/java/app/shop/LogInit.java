/*
 * Holds only a static initializer that calls Logger2.forClass with this class when it loads.
 */
package app.shop;

import app.lifecycle2.Logger2;

public final class LogInit {
    static {
        Logger2.forClass(LogInit.class);
    }
}
