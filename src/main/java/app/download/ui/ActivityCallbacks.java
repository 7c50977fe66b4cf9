/*
 * Adapts one object to many callback interfaces: each callback method casts the wrapped base to
 * the one type that callback expects and acts on it. An instance must therefore be created with
 * the right base for the interface it is registered as, or the cast throws ClassCastException. The
 * handlers record analytics events, continue or abandon permission flows, open screens, and hand
 * other calls on to the base object's own code.
 */
package app.download.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ads.mediation.AdManager;
import app.analytics.EventTracker;
import app.callback.MixedCallback;
import app.control.ActionCallback;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import app.result.ActivityResultListener;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultActivity;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

/** Routes the callbacks of several listener types to the object it wraps. */
public final class ActivityCallbacks implements ActivityResultListener, ExoPlayerImplInternal.PlaybackInfoUpdateListener, app.permission.PermissionRequester.PermissionResultCallback, FeatureManager.Callback, LazyValue, TitleBar.ButtonClickListener, permission.PermissionRequester.ResultCallback, androidx.fragment.app.FragmentResultListener {
    /**
     * Receiver of every callback; its runtime type decides which one of the methods below may be
     * called without a ClassCastException.
     */
    public final Object base;

    public ActivityCallbacks(Object base) {
        this.base = base;
    }

    /**
     * Skips all work once the activity is finishing or destroyed. The tracked result is "yes" when
     * granted and empty otherwise. A grant starts a further request through permissionRequester,
     * while a refusal requests weather without location.
     */
    @Override
    public void onLocationPermissionResult(boolean allGranted) {
        final WeatherMainActivity activity = (WeatherMainActivity) base;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap params = com.facebook.login.EventParams.of("source", "location");
        params.put("result", allGranted ? "yes" : "");
        eventTracker.trackEvent("request_permission_result", params);
        if (allGranted) {
            activity.permissionRequester.request(activity, new MixedCallback(activity, 5));
            return;
        }
        WeatherMainActivity.LOG.info("requestWeatherInfo by ip");
        // requestWeather sees the old hasLoaded value, so only the first refusal passes false; the
        // flag is set afterwards.
        activity.requestWeather(null, activity.hasLoaded);
        activity.hasLoaded = true;
    }

    /**
     * When positive, base holds text that is parsed into ErrorReportData and saved only if it
     * validates; a negative answer does nothing.
     */
    @Override
    public void onCompleted(boolean positive) {
        final String clipText = (String) base;
        if (positive) {
            try {
                ErrorReportData ref = new ErrorReportData(clipText);
                boolean valid = ref.isValid();
                if (valid) {
                    ref.save();
                }
            } catch (Exception e) {
                // an unreadable log is skipped
            }
        }
    }

    @Override
    public void onClick(View v) {
        final VaultActivity outer = (VaultActivity) base;
        outer.startActivity(new Intent(outer, VTSearchActivity.class));
        // Zero animation resources turn off the transition into the search screen.
        outer.overridePendingTransition(0,0);
    }

    /**
     * A grant only sets pendingSave for the activity to act on; a refusal shows a toast and leaves
     * the flag as it was.
     */
    @Override
    public void onPermissionResult(boolean allGranted) {
        ScanResultProductActivity activity = (ScanResultProductActivity) base;
        if (allGranted) {
            activity.pendingSave = true;
        } else {
            Toast.makeText(activity, R.string.msg_failed_grant_permission, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        final LandingActivity activity = (LandingActivity) base;
        // Bundle.getBoolean returns false for a missing "turn_on" key, which goes straight to
        // showInterstitialThenMain.
        final boolean isConnect = bundle.getBoolean("turn_on");
        if (isConnect) {
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("source", "notification");
            eventTracker.trackEvent("request_permission", params);
            EventTracker.getInstance().trackEvent("request_notification", null);
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices, and
            // devices where it is already granted, continue straight to showInterstitialThenMain.
            if (Build.VERSION.SDK_INT >= 33) {
                String[] permissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
                if (!activity.startupTracker.hasAllPermissions(permissions)) {
                    // The flag is set before the request. The early return skips
                    // showInterstitialThenMain here, and the request's outcome goes to
                    // ActionCallback.
                    activity.requestingNotificationPermission = true;
                    activity.startupTracker.requestPermissions(permissions, new ActionCallback(activity), false, true);
                    AdManager.getInstance().getClass();
                    AdManager.markPermissionRequest();
                    return;
                }
            }
            activity.showInterstitialThenMain();
        } else {
            activity.showInterstitialThenMain();
        }
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParamsKt.b((Rendering.Phase.Event.Task.TaskName) base);
    }

    @Override // result.ActivityResultListener
    public void onActivityResult(Object result) {
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) base;
        // The result object is ignored; any result opens the "network_speed_test" prompt.
        fragment.showPromptDialog("network_speed_test");
    }

    @Override
    public void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate updateMsg) {
        io.bidmachine.media3.exoplayer.l0_2.u((io.bidmachine.media3.exoplayer.l0_2) base, updateMsg);
    }
}
