/*
 * Holds one shared logger created for the UploadLog class.
 */
package net.zallario;

import app.lifecycle2.Logger2;

public final class UploadLog {
    public static final Logger2 log = Logger2.create(UploadLog.class);
}
