/*
 * Decides whether ads may be shown by asking two shared PermissionGate instances, built with codes
 * 15 and 8, for their state, and prepares ads for an activity. Each gate is created on its first
 * query and kept in a static field, so every later call reuses it. initAdsForActivity runs an
 * overlay permission check, records a start time and schedules a dispatch task one minute later.
 * ListItemStyle reads the title, icon, background and text color for the entry from resources
 * through an application context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velvotra.core.AdsManager;

import androidx.core.content.ContextCompat;

import app.dispatch4.DispatchAdapter;
import app.dispatch4.DispatchRunnable12;

import network.NoOpNetworkObserver;

import permission.PermissionGate;

import permission.PermissionManager;
import permission.PermissionUtil;

import permissionlib.PermissionCallback;

import permissionutil.OverlayPermissionChecker;

import app.drawable.DrawableLoader;

import app.log2.MainThreadRunner;

import one.browser.video.downloader.web.navigation.R;

public final class AdHelper {
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * Created by the first isBannerReady call and null until then.
     */
    public static PermissionGate bannerAd;
    /**
     * Created by the first isInterstitialReady call and null until then.
     */
    public static PermissionGate interstitialAd;

    /**
     * Returns true when the gate reports state 1, or when it reports -1 and isPermissionChecked
     * also passes. Any other state yields false.
     */
    public static boolean isInterstitialReady(Context context) {
        if (interstitialAd == null) {
            PermissionUtil basePermissionUtil = PermissionManager.getPermissionUtil();
            PermissionGate newGate = new PermissionGate(basePermissionUtil, 15);
            // The callback takes both the util and the new gate, so the gate has to exist before
            // it can be set as pending.
            newGate.pending = new PermissionCallback(basePermissionUtil, newGate);
            interstitialAd = newGate;
        }

        PermissionGate gate = interstitialAd;
        int state = gate.checkState(context);
        if (state == 1) {
            return true;
        } else {
            return state == -1 && gate.isPermissionChecked(context);
        }
    }

    /**
     * Same rule as isInterstitialReady, applied to the banner gate built with code 8.
     */
    public static boolean isBannerReady(Context context) {
        if (bannerAd == null) {
            PermissionUtil basePermissionUtil = PermissionManager.getPermissionUtil();
            PermissionGate newGate = new PermissionGate(basePermissionUtil, 8);
            newGate.pending = new PermissionCallback(basePermissionUtil, newGate);
            bannerAd = newGate;
        }

        PermissionGate gate = bannerAd;
        int state = gate.checkState(context);
        if (state == 1) {
            return true;
        } else {
            return state == -1 && gate.isPermissionChecked(context);
        }
    }

    public static void initAdsForActivity(Activity activity) {
        OverlayPermissionChecker.checkOverlayPermission(activity);
        AdsManager.getInstance().getClass();
        AdsManager.recordStartTime();
        DispatchRunnable12 dispatchRunnable = new DispatchRunnable12(new DispatchAdapter(3));
        // 1000L * 60 is 60000 ms, so the task is posted through MainThreadRunner to run one minute
        // after this call.
        MainThreadRunner.postDelayed(dispatchRunnable, 1000L * 60);
    }

    public interface AdSwitch {

        boolean isAdEnabled();
    }

    /**
     * Keeps the application context rather than the one passed in, so an instance never holds an
     * Activity alive.
     */
    public static final class ListItemStyle extends NoOpNetworkObserver {
        public final Context context;

        public ListItemStyle(Context context) {
            this.context = context.getApplicationContext();
        }


        @Override
        public final String getTitle() {
            return this.context.getString(R.string.ad_helper_title);
        }


        public final Drawable getIconDrawable() {
            AppRuntime.instance.getClass();
            return ContextCompat.getDrawable(this.context, R.drawable.ad_helper_icon);
        }


        public final Drawable getBackgroundDrawable() {
            return DrawableLoader.loadDrawable(this.context, R.drawable.ad_helper_background);
        }


        public final int getTextColor() {
            return ContextCompat.getColor(this.context, R.color.ad_helper_text);
        }
    }
}
