package junk;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Scan progress of one junk category: the size found so far and its status (2 once the category's
 * scan is complete).
 */
public final class JunkCategoryInfo {
    public final AtomicLong size = new AtomicLong();
    public volatile int status;
}
