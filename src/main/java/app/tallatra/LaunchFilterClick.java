/*
 * A shared listener whose constructor int selects the branch, and the stored object is cast to
 * match it. Kind 0 needs a RecentAppLaunchFragment; any other kind needs a
 * FloatingVideoWidgetController.
 */
package app.tallatra;

import android.view.View;

import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * Shared click listener: kind 0 shows all launches,
 * any other kind resumes the floating video player.
 */
public final class LaunchFilterClick implements View.OnClickListener {

    public final int ping;
    public final Object drizzle;

    public LaunchFilterClick(Object obj, int kind) {
        this.ping = kind;
        this.drizzle = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.ping) {
            // Mode 0 copies all launch items and sorts them by the sum of both counts, largest
            // first.
            case 0:
                ((RecentAppLaunchFragment) this.drizzle).setFilterMode(0);
                return;
            default:
                FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController) this.drizzle;
                FloatingVideoPlayer floatingVideoPlayer = floatingVideoWidgetController.host.outer;
                // After resuming, the controls are hidden and the pause button replaces the play
                // button, the reverse of the pause branch in StatDurationClick.
                floatingVideoPlayer.resume(true, true);
                floatingVideoPlayer.setControlsVisible(false);
                floatingVideoWidgetController.playButton.setVisibility(View.GONE);
                floatingVideoWidgetController.pauseButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
