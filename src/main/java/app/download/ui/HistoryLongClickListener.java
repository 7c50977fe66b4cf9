/*
 * Stops acceleration on a long click and returns false, so the long click is not consumed and
 * other handling still runs.
 */
package app.download.ui;

import android.view.View;

import app.feature.accelerate.AccelerateManager;

public final class HistoryLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {

        AccelerateManager.getInstance().stopAccelerate();
        return false;

    }
}
