/*
 * Runs one of four UI actions chosen by paneId, none of which takes an argument. Pane 0 hides a
 * vault video's file details, as posted by UpdateVideoPathTask when a rename clashes. Pane 2
 * invalidates a PlayerView so that it redraws. Pane 1 and any other value pass the target to
 * static helpers.
 */
package app.dispatch;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonSteps;
import com.ironsource.pa_2;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import views.contract.VaultFileView;

import io.bidmachine.media3.ui.PlayerView;

public final class ViewUpdateRunnable implements Runnable {
    public final int paneId;
    public final Object target;

    public ViewUpdateRunnable(Object target, int pane) {
        this.paneId = pane;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.paneId) {
            case 0:
                VaultVideoPlayerPresenter p = (VaultVideoPlayerPresenter) this.target;
                VaultFileView v = (VaultFileView) p.view;
                // A presenter with no view skips the hide.
                if (v != null) {
                    v.hideFileDetails();
                }
                break;
            case 1:
                pa_2.l((pa_2) this.target);
                break;
            case 2:
                ((PlayerView) this.target).invalidate();
                break;
            default:
                MaterialButtonSteps.a((MaterialButton) this.target);
                break;
        }
    }
}
