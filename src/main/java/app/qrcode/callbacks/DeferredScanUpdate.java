/*
 * Runnable that passes a favorite flag, fixed at construction, to
 * ScanResultActivity.updateFavoriteState whenever it runs.
 */
package app.qrcode.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

public final class DeferredScanUpdate implements Runnable {

    public final ScanResultActivity activity;
    public final boolean favorite;

    public DeferredScanUpdate(ScanResultActivity activity, boolean favorite) {
        super();
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public void run() {
        activity.updateFavoriteState(favorite);
    }
}
