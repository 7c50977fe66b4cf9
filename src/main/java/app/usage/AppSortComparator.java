package app.usage;

import app.callback2.Logger2;

import grouping.GroupOrder;

import timeline.TimelineItem;

import usagemodel.UsageRecord;

import java.util.Comparator;

/**
 * sortKind sets the element type. 0 sorts UsageRecord newest first, 1 compares group keys, 2 sorts
 * TimelineItem oldest first, and any other value sorts Logger2 by highest priority first.
 */
public final class AppSortComparator implements Comparator {
    public final int sortKind;

    public AppSortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (sortKind == 0) {
            return Long.compare(((UsageRecord) second).time, ((UsageRecord) first).time);
        }
        if (sortKind == 1) {
            GroupOrder.Entry op1 = (GroupOrder.Entry) first;
            GroupOrder.Entry op2 = (GroupOrder.Entry) second;
            return GroupOrder.compareKeys(op1.group.key, op2.group.key);
        }
        if (sortKind == 2) {
            TimelineItem op1 = (TimelineItem) first;
            TimelineItem op2 = (TimelineItem) second;
            return Long.compare(op1.time, op2.time);
        }
        Logger2 pkg1 = (Logger2) first;
        Logger2 pkg2 = (Logger2) second;
        return pkg2.priority - pkg1.priority;
    }
}
