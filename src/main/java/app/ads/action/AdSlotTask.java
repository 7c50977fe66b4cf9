/*
 * Abstract task that holds a start index and a period, both fixed at construction, and leaves
 * subclasses to act on an AdSlotAdapter in execute.
 */
package app.ads.action;

import androidx.annotation.NonNull;

import adslot.AdSlotAdapter;

public abstract class AdSlotTask {
    public final int startIndex;
    public final int period;

    public AdSlotTask(int startIndex, int period) {
        this.startIndex = startIndex;
        this.period = period;
    }

    public abstract void execute(@NonNull AdSlotAdapter adapter);
}
