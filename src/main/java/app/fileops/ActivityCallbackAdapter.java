/*
 * Adapts one stored owner object to four callback interfaces, and each callback casts owner to the
 * type it needs (String, StoragePermissionHelper, MediaMetadata or SetSecurityActivity). An
 * instance therefore works only through the interface that matches what it was built with, and any
 * other method throws ClassCastException.
 */
package app.fileops;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

import dravovex.NativeAdLayouts;

import ads.mediation.AdManager;

import app.callback2.SecurityAdFailListener;
import app.util.SystemUtils;

public final class ActivityCallbackAdapter implements androidx.activity.result.ActivityResultCallback, ListenerSet.Event, LazyValue, AdManager.NativeAdLoaderCallback {
    public final Object owner;

    public ActivityCallbackAdapter(Object obj) {
        this.owner = obj;
    }

    @Override
    public final Object get() {
        // Hands owner, as a String, to VisibilityTrackerImpl.e and returns whatever that call
        // gives back.
        return VisibilityTrackerImpl.e((String) this.owner);
    }

    /**
     * Ignores the ActivityResult and rechecks hasStoragePermission on the helper's activity, then
     * runs onGranted or onDenied; a null runnable is skipped.
     */
    @Override
    public final void onActivityResult(Object obj) {
        StoragePermissionHelper storagePermissionHelper = (StoragePermissionHelper) this.owner;
        ActivityResult result = (ActivityResult) obj;
        if (StoragePermissionHelper.hasStoragePermission(storagePermissionHelper.activity)) {
            Runnable ui = storagePermissionHelper.onGranted;
            if (ui != null) {
                ui.run();
                return;
            }
            return;
        }
        Runnable action = storagePermissionHelper.onDenied;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final void invoke(Object obj) {
        MediaMetadata event = (MediaMetadata) this.owner;
        ((Player.Listener) obj).onMediaMetadataChanged(event);
    }

    @Override
    public final void onNativeAdLoaded() {
        final SetSecurityActivity activity = (SetSecurityActivity) this.owner;
        AdManager.NativeAdPresenter manager = activity.adsSubscription;
        // Requires a loaded adsSubscription and an activity that is not finishing; otherwise the
        // callback does nothing.
        if (manager != null && manager.isLoaded() && !activity.isFinishing()) {
            // A width above 600 dp picks nativeAdLayout5, otherwise nativeAdLayout6, for both the
            // view and the spec: 800 dp gives 5, and 411 dp gives 6.
            boolean screenSize = SystemUtils.getScreenSizeDp(activity).width > 600.0f;
            // The view is inserted only while adsLayout is GONE. It is then made VISIBLE,
            // cleared, and given a match-width, wrap-height child.
            if (activity.adsLayout.getVisibility() == View.GONE) {
                activity.adsLayout.setVisibility(View.VISIBLE);
                activity.adsLayout.removeAllViews();
                activity.adsLayout.addView(screenSize ? NativeAdLayouts.nativeAdLayout5().createView(activity) : NativeAdLayouts.nativeAdLayout6().createView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Called even when adsLayout was already visible, in which case its existing child is
            // kept.
            activity.adsSubscription.showAd(activity.adsLayout, screenSize ? NativeAdLayouts.nativeAdLayout5().getLayoutSpec() : NativeAdLayouts.nativeAdLayout6().getLayoutSpec(), "N_SET_SECURITY", new SecurityAdFailListener(activity));
        }
    }
}
