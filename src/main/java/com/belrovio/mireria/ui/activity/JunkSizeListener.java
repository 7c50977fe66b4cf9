/*
 * Turns each selection change into a byte total: it adds up the size of every file in the given
 * set and passes the sum to the scan activity's clean-button update, so an empty set yields 0.
 */
package com.belrovio.mireria.ui.activity;

import java.util.HashSet;
import java.util.Iterator;

import junkitem.JunkFile;

public final class JunkSizeListener {

    public final ScanJunkActivity activity;

    public JunkSizeListener(ScanJunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    public final void onSelectionChanged(HashSet<JunkFile> selectedJunks) {
        long selectedJunkSize = 0;
        Iterator it = selectedJunks.iterator();
        while (it.hasNext()) {
            JunkFile junkFile = (JunkFile) it.next();
            selectedJunkSize += junkFile.size.get();
        }
        this.activity.updateCleanButton(selectedJunkSize);
    }
}
