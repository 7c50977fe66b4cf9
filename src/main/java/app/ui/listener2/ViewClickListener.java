package app.ui.listener2;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.movecopy.FileExplorerFragment;
import app.tallatra.RecentAppLaunchFragment;
import app.ui.SettingsMultiItemAdapter;
import app.video.BaseVideoPlayManagerImpl;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * Shared click listener. Kind 0 is a settings switch row; 3 shows the background launches of
 * RecentAppLaunchFragment; 4 is the back step of the move/copy file explorer; 5 opens the system
 * Wi-Fi settings from the Wi-Fi security screen; 6 plays the previous video in the floating
 * window.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object view;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = null;
    }

    /** A click on the switch of a settings row: the row's hint pulse stops. */
    public ViewClickListener(SettingsMultiItemAdapter.SwitchItem item, SwitchCompat switchView) {
        this.kind = 0;
        this.target = item;
        this.view = switchView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ((SettingsMultiItemAdapter.SwitchItem) this.target).animate = false;
                ((SwitchCompat) this.view).animate().cancel();
                return;
            }
            case 3:
                // Mode 2 keeps only apps with a background count above zero.
                ((RecentAppLaunchFragment) this.target).setFilterMode(2);
                return;
            case 4:
                ((FileExplorerFragment) this.target).refreshContent();
                return;
            case 5: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) this.target;
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                return;
            }
            case 6: {
                FloatingVideoWidgetController widget = (FloatingVideoWidgetController) this.target;
                BaseVideoPlayManagerImpl manager = widget.host.outer;
                manager.playPrevious();
                // Playback runs again, so the pause button shows.
                widget.playButton.setVisibility(View.GONE);
                widget.pauseButton.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }
}
