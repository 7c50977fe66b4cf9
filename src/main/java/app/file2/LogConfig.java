/*
 * Loading this class registers a logger for it with Logger2.forClass.
 */
package app.file2;

import app.lifecycle2.Logger2;

public final class LogConfig {
    static {
        Logger2.forClass(LogConfig.class);
    }
}
