package com.ironsource;

import app.fileops.StorageUtils;
import app.movecopy.FileExplorerFragment;
import files.FileEntry;

/**
 * Holder of the program's own code, built as {@code new ri_2(n, target, argument)}: run() switches
 * on n.
 * Case 5: app.movecopy.FileExplorerFragment's new file needs SD card access; it is asked for the
 * file's path.
 * Case 4 (app.dlna.cast.DlnaCastDevice) is not written yet.
 */
public final class ri_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ri_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                StorageUtils.requestSdCardAccess(fragment.requireActivity(), ((FileEntry) argument).getPath());
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
