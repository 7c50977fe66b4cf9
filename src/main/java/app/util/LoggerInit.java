/*
 * Calls Logger2.create with this class once, when the class is first initialized.
 */
package app.util;

import app.lifecycle2.Logger2;

public final class LoggerInit {

    static {
        Logger2.create(LoggerInit.class);
    }
}
