/*
 * Creating a Logger2 for this class is the only work, and it runs once when the class is
 * initialized.
 */
package app.beldevik;

import app.lifecycle2.Logger2;

public final class LogInitializerHelper {
    static {
        Logger2.createLogger(LogInitializerHelper.class);
    }
}
