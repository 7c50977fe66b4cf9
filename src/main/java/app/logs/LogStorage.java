/*
 * Lazily creates one process-wide instance that keeps the context passed on first use and maps it
 * to a hidden log directory under the app's external files directory.
 */
package app.logs;

import android.content.Context;

import java.io.File;

/**
 * 日志存储管理类，提供日志文件所在的目录
 */
public final class LogStorage {
    public static volatile LogStorage instance;
    public Context appContext;
    public LogDirProvider dirProvider;
    public boolean initialized;

    public interface LogDirProvider {}

    public static final class LogFileInfo {
        public String logPath;
        public String deviceInfoPath;
        public String reportName;
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; contexts passed on
     * later calls are ignored.
     */
    public static LogStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (LogStorage.class) {
                if (instance == null) {
                    LogStorage storage = new LogStorage();
                    storage.appContext = context;
                    instance = storage;
                }
            }
        }
        return instance;
    }

    public final File getLogDir() {
        return new File(appContext.getExternalFilesDir(null), ".extra_info");
    }
}
