package app.player.ui;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.adjust.sdk.c1_2;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

/**
 * Click listener whose action is selected by the given action code.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Code 0 posts c1_2 (kind 3) for a VideoBottomBarView target after 200 ms. Any other code finishes a
     * DownloadManagerActivity target.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public ViewActionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                VideoBottomBarView controller = (VideoBottomBarView) target;
                // A Handler built with no Looper binds to the calling thread, which here is the
                // click's UI thread.
                new Handler().postDelayed(
                        new c1_2(controller, 3),
                        200
                );
                break;
            default:
                DownloadManagerActivity activity = (DownloadManagerActivity) target;
                activity.finish();
                break;
        }
    }
}
