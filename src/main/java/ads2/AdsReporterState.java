package ads2;

import app.lifecycle2.Logger2;

import java.util.ArrayList;

/**
 * Shared static state: the last content URLs reported for ad targeting. Callers lock on this class
 * while they use the list.
 */
public final class AdsReporterState {
    public static final Logger2 logger = new Logger2("AdsContentUrlReporter");
    public static final ArrayList<String> contentUrls = new ArrayList<>();
}
