/*
 * Routes clicks for three unrelated views through one listener: kind selects the body, and target
 * must match it, a ScanResultActivity for 0, a ViewControllerVast for 1 and a VideoBottomBarView
 * for any other value, or the cast throws ClassCastException. Case 0 logs a tracking event and
 * builds the code bitmap; case 1 forwards to the VAST controller; the default path logs a
 * floating-window click and asks the player delegate for a floating window.
 */
package app.qrcode.callbacks;

import android.view.View;

import app.analytics.EventTracker;
import app.player.ui.ControlsHandler;
import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoPlayManagerCallback;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController.VideoPlayerBottomBarListener;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

import java.util.HashMap;

import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

/**
 * Generic {@link android.view.View.OnClickListener} dispatcher: a captured activity/view
 * reference plus a discriminator for which handler body to run.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final int kind;
    private final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // ---- 0. ViewCode button: tracks CLK_ViewCode and generates the code bitmap ----
            case 0 -> {
                ScanResultActivity host = (ScanResultActivity) target;
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The type entry is added only when a scan result exists; the event is tracked
                // either way, with an empty map otherwise.
                if (host.scanResult != null) {
                    params.put("type", host.scanResult.type.name());
                }
                tracker.trackEvent("CLK_ViewCode", params);
                if (host.scanResult != null) {
                    host.generateCodeBitmap(new ResultActionListener(host, 0));
                }
            }

            // ---- 1. VAST ad view click ----
            case 1 -> ViewControllerVast.j((ViewControllerVast) target, v);

            // ---- 2. Floating window button ----
            default -> {
                VideoBottomBarView host = (VideoBottomBarView) target;
                EventTracker.getInstance().trackEvent("click_float_window", null);
                if (host.listener != null) {
                    // The listener must be a VideoPlayerBottomBarListener and the controls handler
                    // a SeekListener; other types throw ClassCastException.
                    FullScreenVideoWidgetController controller = ((VideoPlayerBottomBarListener) host.listener).controller;
                    ControlsHandler l = controller.playerListener;
                    if (l != null) {
                        ((VideoPlayManagerCallback) ((CastPlayPresenter.SeekListener) l).presenter.videoPlayerDelegate).onFloatingWindowRequest();
                    }
                    // Auto-hide is scheduled whenever a listener is set, even when playerListener
                    // is null.
                    controller.scheduleAutoHide();
                }
            }
        }
    }
}
