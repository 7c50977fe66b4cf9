package com.adjust.sdk;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

/**
 * Holder of the program's own code (not an Adjust class), built as {@code new FavoriteStateLoader(target, n)}
 * and run on a worker thread: it switches on n.
 * Case 2: ScanResultActivity.onCreate, whether the scanned content is already a favorite is looked
 * up off the main thread (as k0_2 case 1 does for PreviewCodeActivity), and the title bar's
 * favorite state is set through the activity's handler.
 */
public final class FavoriteStateLoader implements Runnable {
    public final Object target;
    public final int kind;

    public FavoriteStateLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                final ScanResultActivity activity = (ScanResultActivity) this.target;
                // Any id other than -1 counts as a favorite.
                final boolean favorite = activity.favoriteDbHelper.findIdByContent(activity.content) != -1L;
                activity.handler.post(() -> activity.updateFavoriteState(favorite));
                return;
            }
            default:
                return;
        }
    }
}
