/*
 * Only calls Logger2.forClass with this class, once, at class initialization.
 */
package app.util2;

import app.lifecycle2.Logger2;

public final class LogInitializer {

    static {
        Logger2.forClass(LogInitializer.class);
    }
}
