/*
 * Adds up the sizes of the junk groups the adapter reports as checked, then hands the total to the
 * scan activity so it can update its clean button.
 */
package com.belrovio.mireria.ui.activity;

import junkdata.JunkGroup;

import java.util.HashSet;
import java.util.Iterator;

import adapter.JunkGroupAdapter;

public final class JunkSizeSummaryListener implements JunkGroupAdapter.JunkSizeCallback {

    public final ScanJunkActivity activity;

    public JunkSizeSummaryListener(ScanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJunkSizeCalculated(HashSet checkedGroups) {
        // An empty set leaves the total at 0, which is still passed on.
        long totalJunkSize = 0L;
        Iterator iterator = checkedGroups.iterator();
        while (iterator.hasNext()) {
            JunkGroup junkGroup = (JunkGroup) iterator.next();
            totalJunkSize += junkGroup.size.get();
        }

        activity.updateCleanButton(totalJunkSize);
    }
}
