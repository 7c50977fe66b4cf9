/*
 * Runs one of two UI actions chosen by an integer code. Code 0 casts the target to
 * VideoViewFragment and shows a short picture_saved toast. Any other code casts the target to
 * FileExplorerMainActivity and finishes it. The target's runtime type must match the code, or the
 * cast throws ClassCastException.
 */
package app.player.ui;

import android.widget.Toast;

import com.jalnolin.activities.FileExplorerMainActivity;
import one.browser.video.downloader.web.navigation.R;

/**
 * Runnable whose action is selected by the given action code.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Only 0 selects its own branch; every other value takes the default branch in run().
     */
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                VideoViewFragment fragment = (VideoViewFragment) target;
                Toast.makeText(
                        fragment.requireContext(),
                        fragment.getResources().getString(R.string.picture_saved),
                        Toast.LENGTH_SHORT
                ).show();
                break;
            }
            default: {
                FileExplorerMainActivity fragment = (FileExplorerMainActivity) target;
                fragment.finish();
                break;
            }
        }
    }
}
