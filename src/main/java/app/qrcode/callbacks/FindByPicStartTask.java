/*
 * Runnable that asks FindByPicActivity to exit through its close dialog, but skips the call when
 * the activity is already finishing.
 */
package app.qrcode.callbacks;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;

public final class FindByPicStartTask implements Runnable {

    public final FindByPicActivity activity;

    public FindByPicStartTask(FindByPicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        FindByPicActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.exitWithCloseDialog();
        }
    }
}
