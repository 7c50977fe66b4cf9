package io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0;

import app.fileops.StorageUtils;
import app.movecopy.FileExplorerFragment;
import files.FileEntry;

/**
 * Holder of the program's own code, built as {@code new g_2(n, target, argument)}: run() switches
 * on n.
 * Case 3: app.movecopy.FileExplorerFragment's new folder needs SD card access; it is asked for the
 * folder's path.
 * Case 1 (app.dlna.cast.DlnaCastDevice) is not written yet.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public g_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                StorageUtils.requestSdCardAccess(fragment.requireActivity(), ((FileEntry) argument).getPath());
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
