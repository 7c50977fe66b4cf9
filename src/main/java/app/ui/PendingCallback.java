/*
 * Pairs two objects whose meaning depends on the constructor: either two parallel lists filled by
 * addEntry, or an update dialog fragment and the runnable to run for it.
 */
package app.ui;

import app.compat.DialogRunnable;

import java.util.ArrayList;

public final class PendingCallback {
    public final Object target;
    public final Object owner;

    public PendingCallback(String data2, String data1) {
        this.target = data2;
        this.owner = data1;
    }

    /**
     * Appends value and name at the same index of the two lists.
     */
    public void addEntry(String name, int[] value) {
        ((ArrayList) target).add(value);
        ((ArrayList) owner).add(name);
    }

    public void runIfAttached() {
        // If the fragment is detached, the runnable is skipped entirely.
        if (((UpdateDialogFragment) owner).isDetached()) {
            return;
        }
        ((Runnable)target).run();
    }

    public PendingCallback() {
        this.target = new ArrayList();
        this.owner = new ArrayList();
    }

    public PendingCallback(UpdateDialogFragment dialogFragment, DialogRunnable runnable) {
        this.owner = dialogFragment;
        this.target = runnable;
    }
}
