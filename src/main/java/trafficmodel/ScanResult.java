package trafficmodel;

import java.util.ArrayList;

/**
 * The per-app part of a traffic scan: one trafficdata.AppTrafficInfo for each app that used the
 * network in the range.
 */
public final class ScanResult {
    public final ArrayList apps;

    public ScanResult(ArrayList apps) {
        this.apps = apps;
    }
}
