package app.scan;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import app.mireria.ScanCallbackAdapter;

import junkitem.JunkFile;

import app.lifecycle2.Logger2;

/**
 * Holds the context and the junk files for an APK scan. The processed-paths list starts with room for 100
 * entries.
 */
public final class ApkScanner {

    public static final Logger2 LOGGER =
            Logger2.forClass(ApkScanner.class);

    public final Context context;
    public final Collection<? extends JunkFile> junkFiles;
    public final ArrayList processedPaths;

    /**
     * Null until it is assigned after construction.
     */
    public ScanCallbackAdapter cancelFlag;

    public ApkScanner(
            Context context,
            Collection<? extends JunkFile> junkFiles) {

        this.context = context;
        this.junkFiles = junkFiles;
        this.processedPaths = new ArrayList<>(100);
    }
}
