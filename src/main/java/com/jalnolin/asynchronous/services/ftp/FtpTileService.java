package com.jalnolin.asynchronous.services.ftp;

import android.service.quicksettings.TileService;

/**
 * The quick-settings tile of the FTP server: a tap starts or stops the server through the FTP
 * receiver (app.dispatch4.DispatchRunnable5, kind 13). tileMode is the tile's mode.
 */
public class FtpTileService extends TileService {
    public static int tileMode;
}
