/*
 * Long-click handler that stops the AccelerateManager singleton and returns false, leaving the
 * long click unconsumed by the view.
 */
package app.browser.home;

import android.view.View;

import app.accelerate.AccelerateManager;
import app.lifecycle2.Logger2;

public final class DebugLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        Logger2 logger2 = DownloadingListFragment.logger;
        AccelerateManager.getInstance().stop();
        return false;
    }
}
