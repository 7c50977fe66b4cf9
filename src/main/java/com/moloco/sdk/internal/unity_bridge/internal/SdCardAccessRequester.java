package com.moloco.sdk.internal.unity_bridge.internal;

import app.fileops.StorageUtils;
import app.movecopy.FileExplorerFragment;
import files.FileEntry;

/**
 * Holder of the program's own code, built as {@code new SdCardAccessRequester(n, target, argument)} and posted to
 * the main thread: run() switches on n.
 * Case 2: app.movecopy.FileExplorerFragment's rename needs SD card access; it is asked for the
 * file's path.
 */
public final class SdCardAccessRequester implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SdCardAccessRequester(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                StorageUtils.requestSdCardAccess(fragment.requireActivity(), ((FileEntry) argument).getPath());
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
