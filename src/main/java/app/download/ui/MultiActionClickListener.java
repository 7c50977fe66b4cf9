/*
 * Serves as the click handler for two unrelated targets. For type 0 it clears a browser tab
 * fragment's presenter. For any other type it unmutes a floating video player, hides its controls,
 * swaps the mute buttons and logs the click.
 */
package app.download.ui;

import android.view.View;

import app.analytics.EventTracker;
import app.video.BasePlaybackListener;

import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * type decides how target is cast: 0 expects a WebBrowserTabFragment, any other value a
 * FloatingVideoWidgetController. A mismatched pair throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
                fragment.presenterDelegate.getPresenter().clear();
                break;
            default:
                FloatingVideoWidgetController controller = (FloatingVideoWidgetController) target;
                FloatingVideoPlayer player = controller.host.outer;
                // The volume is restored before any delegate is told of the unmute.
                player.restoreVolume();
                BasePlaybackListener action = player.videoPlayerDelegate;
                // The delegate may be null. When it is set, it is cast to FloatingActionCallback,
                // so it must implement that interface or the cast throws.
                if (action != null) {
                    ((FloatingActionListener.FloatingActionCallback) action).onUnmute();
                }
                player.setControlsVisible(false);
                // After unmuting, the unmuted button is shown and the muted one is hidden.
                controller.unmutedButton.setVisibility(View.VISIBLE);
                controller.mutedButton.setVisibility(View.GONE);
                com.applovin.impl.mediation.ads.h_2.b("result", "unmute", EventTracker.getInstance(), "click_mute_button_in_float");
        }
    }
}
