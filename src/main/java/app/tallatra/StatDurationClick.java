/*
 * A shared listener whose int selects the branch, with the stored object cast to suit it. Kind 0
 * expects a RecentAppLaunchFragment; other kinds expect a FloatingVideoWidgetController. The
 * dialog branch matches the one in UpgradeClick except for the value 1 it stores under
 * sddf:duration_usage.
 */
package app.tallatra;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;

import app.brinelia.DurationFragment;

/**
 * Shared click listener: kind 0 opens the duration dialog of the launch list,
 * any other kind pauses the floating video player.
 */
public final class StatDurationClick implements View.OnClickListener {

    public final int ping;
    public final Object drizzle;

    public StatDurationClick(Object obj, int kind) {
        this.ping = kind;
        this.drizzle = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.ping) {
            case 0:
                FragmentActivity activity = ((RecentAppLaunchFragment) this.drizzle).getActivity();
                // The dialog appears only over a RecentAppMainActivity. Otherwise the click does
                // nothing, including when the fragment is detached and getActivity returns null.
                if (activity instanceof RecentAppMainActivity) {
                    RecentAppMainActivity recentAppMainActivity = (RecentAppMainActivity) activity;
                    DurationFragment statisticsDurationDialogFragment = new DurationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("sddf:duration_usage", 1);
                    statisticsDurationDialogFragment.setArguments(bundle);
                    statisticsDurationDialogFragment.show(recentAppMainActivity, "StatisticsDurationDialogFragment");
                    return;
                }
                return;
            default:
                FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController) this.drizzle;
                FloatingVideoPlayer floatingVideoPlayer = floatingVideoWidgetController.host.outer;
                // After pausing, the controls are hidden and the play button replaces the pause
                // button, the reverse of the resume branch in LaunchFilterClick.
                floatingVideoPlayer.pause(true, true);
                floatingVideoPlayer.setControlsVisible(false);
                floatingVideoWidgetController.pauseButton.setVisibility(View.GONE);
                floatingVideoWidgetController.playButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
