/*
 * Holds one Logger2 instance created for this class.
 */
package app.logging;

import app.lifecycle2.Logger2;

public final class LoggerHolder {
    public final Logger2 log = Logger2.forClass(LoggerHolder.class);
}
