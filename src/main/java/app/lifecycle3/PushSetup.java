package app.lifecycle3;

import app.lifecycle2.Logger2;

/**
 * Holds the logger of the push data handling.
 */
public final class PushSetup {

    public static final Logger2 logger = new Logger2("PushSetup");
}
