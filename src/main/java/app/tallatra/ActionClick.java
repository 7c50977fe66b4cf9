/*
 * One listener class serves three unrelated screens. The int given to the constructor picks a
 * branch in onClick, and that branch casts the stored object to the type it expects. A kind paired
 * with the wrong object throws ClassCastException on the first click.
 */
package app.tallatra;

import android.app.Activity;
import android.view.View;

import app.analytics.EventTracker;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * Shared click listener: kind 0 shows foreground launches, kind 1 closes the
 * Wi-Fi security screen, any other kind opens the floating video in full screen.
 */
public final class ActionClick implements View.OnClickListener {

    /**
     * Branch selector read by onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int ping;
    public final Object drizzle;

    public ActionClick(Object obj, int kind) {
        this.ping = kind;
        this.drizzle = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.ping;
        Object obj = this.drizzle;
        switch (kind) {
            // Mode 1 keeps only items with a versionCode above 0, sorted by that count with the
            // largest first.
            case 0:
                ((RecentAppLaunchFragment) obj).setFilterMode(1);
                return;
            case 1:
                Activity wifiSecurityMainActivity = (WifiSecurityMainActivity) obj;
                int defaultIndex = WifiSecurityMainActivity.DEFAULT_INDEX;
                wifiSecurityMainActivity.finish();
                return;
            default:
                FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController) obj;
                // The event is recorded before the delegate is cast and asked to open the
                // activity, so it is recorded even if that cast fails.
                EventTracker.getInstance().trackEvent("click_full_screen_in_float", null);
                ((FloatingActionListener.FloatingActionCallback) floatingVideoWidgetController.host.outer.videoPlayerDelegate).openInActivity();
                return;
        }
    }
}
