package model;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One junk category of a scan: its type, the junk items found in it, and the total and selected
 * sizes, which the scanners add to from several threads.
 */
public final class ScanCategory {
    public final int type;
    /** Scan state of the category; the scan sets it to 1 when it starts. */
    public int state;
    public final ArrayList items = new ArrayList();
    public final AtomicLong totalSize = new AtomicLong();
    public final AtomicLong selectedSize = new AtomicLong();

    public ScanCategory(int type) {
        this.type = type;
    }
}
