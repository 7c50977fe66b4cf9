package ads2;

import app.lifecycle2.Logger2;

import java.util.ArrayList;

/**
 * Shared static state. The pending URL list is a raw list with no synchronization here.
 */
public final class AdsReporterState {
    public static final Logger2 logger = new Logger2("AdsContentUrlReporter");
    public static final ArrayList pendingUrls = new ArrayList();
}
