package app.junk.model;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** One package's junk found by a JunkScanWorker: its title, subtitle, size and paths. */
public final class PackageScanResult {
    public final String packageName;
    public final AtomicLong size = new AtomicLong();
    public String title;
    public String subtitle;
    public boolean checked;
    public boolean scanned;
    public ArrayList<String> paths;

    public PackageScanResult(String packageName) {
        this.packageName = packageName;
    }
}
