package data;

import app.lifecycle2.Logger2;

/** The logger of the app's small databases. */
public final class DbLogger {
    public static final Logger2 LOGGER = Logger2.forClass(DbLogger.class);

    private DbLogger() {
    }
}
