/*
 * Two static setters for newer Android APIs: one flags a job as important while the app is in the
 * foreground, the other sets the window's cutout mode.
 */
package app.dispatch4;

import android.app.job.JobInfo;
import android.view.WindowManager;

public final class WindowJobCompat {
    public static void markImportantWhileForeground(JobInfo.Builder b) {
        b.setImportantWhileForeground(true);
    }

    public static void allowCutoutAlways(WindowManager.LayoutParams lp) {
        // Content may extend into cutouts on every
        // edge.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
