/*
 * Mutable counters for a batch of items (current, total, failed, completed), plus a speed level
 * and the ItemInfo they describe.
 */
package downloadmodel;

import app.data.ItemInfo;

public final class ItemProgress {
    public int currentCount;
    public int totalCount;
    public int failedCount;
    public int completedCount;
    public int speedLevel;
    public ItemInfo info;
}
