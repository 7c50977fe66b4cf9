/*
 * Holds a message-plus-number debug logging helper and an executable that tells an
 * AdProcessCallback to process destruction.
 */
package io.bidmachine;

import app.lifecycle2.Logger2;

public final class ItemListener implements Executable {
    public static void logWithValue(String message, long value, Logger2 logger) {
        // The value is appended straight after the message with no separator, so "count=" and 5
        // log "count=5".
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        logger.debug(builder.toString());
    }

    @Override
    public void execute(Object callback) {
        ((AdProcessCallback) callback).processDestroy();
    }
}
