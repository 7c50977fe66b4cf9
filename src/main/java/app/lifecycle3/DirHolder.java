package app.lifecycle3;

import android.content.Context;

import app.logs.LogStorage;

/**
 * Holder of the provider of the download logs folder that LogStorage keeps; LogsCollector reads
 * its context to find that folder.
 */
public final class DirHolder {

    public static final class DirProvider implements LogStorage.LogDirProvider {
        public Context context;
    }
}
