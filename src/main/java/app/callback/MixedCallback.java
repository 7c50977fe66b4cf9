/*
 * Dispatches unrelated single-method callbacks through one object with an untyped target. Each
 * method casts the target to its own expected type, so an instance is only valid for the callback
 * that matches its target. The callbacks cover a weather location result, a toolbar-enabled check,
 * a camera permission result, a lazy value, a player listener event and a file-manager activity
 * result. Only get() reads kind, which picks between two sources for the returned value.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;

import app.analytics.EventTracker;
import app.qrscan.CaptureFragment;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.StringKeyRule;
import app.result.ActivityResultListener;
import app.util.ServiceStarter;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.l0_2;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

import weather.GeoRequestParamInfo;

/**
 * 【通用单方法回调组合体】
 * 作用：按 target 的实际类型分派回调；get() 的返回来源由 kind 决定
 */
public final class MixedCallback implements
        ActivityResultListener,
        LazyValue,
        ListenerSet.Event,
        PermissionRequester.PermissionResultCallback,
        permission.PermissionRequester.LocationCallback,
        ServiceStarter.ResidentEnabledChecker {

    /**
     * Read only by get(). A value of 1 selects the k0_2 source; any other value treats the target
     * as a Rendering.CacheType.
     */
    public final int kind;
    public final Object target;

    public MixedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(GeoRequestParamInfo location) {
        final WeatherMainActivity activity = (WeatherMainActivity) target;
        WeatherMainActivity.LOG.debug("requestWeatherInfo by location");
        SharedPreferences weatherConfigDataProvider = activity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Missing preferences, or a missing key, both mean request-by-IP is true.
        boolean isRequestByIp = weatherConfigDataProvider == null ? true : weatherConfigDataProvider.getBoolean("is_request_by_ip", true);
        // The second argument is false only when nothing has loaded yet and request-by-IP is off.
        // Setting hasLoaded afterward makes every later call pass true.
        activity.requestWeather(location, activity.hasLoaded || isRequestByIp);
        activity.hasLoaded = true;
    }

    @Override
    public boolean isEnabled() {
        LandingActivity activity = (LandingActivity) target;
        // The "allow_toolbar" setting defaults to true when it has never been stored.
        return BrowserPrefs.config.getBoolean(activity.getApplication(), "allow_toolbar", true);
    }

    @Override
    public void onPermissionResult(boolean granted) {
        final CaptureFragment fragment = (CaptureFragment) target;
        // The event is recorded only when permission is granted, but the flash-reflection help is
        // shown in both cases.
        if (granted) {
            EventTracker.getInstance().trackEvent("ACT_SuccessGiveAccess", null);
        }
        fragment.showAvoidFlashReflectionHelp();
    }

    @Override
    public Object get() {
        // For example, kind 1 returns k0_2.c of the target, while kind 0 or 2 both reach the
        // default branch.
        switch (kind) {
            case 1:
                return io.bidmachine.ads.networks.gam_dynamic.k0_2.c((io.bidmachine.ads.networks.gam_dynamic.k0_2) target);
            default:
                return AdaptiveRenderingParamsKt.a((Rendering.CacheType) target);
        }
    }

    @Override
    public void invoke(Object rawListener) {
        // Each listener in the set is passed, together with the target parameters, to l0_2.k.
        l0_2.k(
                (TrackSelectionParameters) target,
                (Player.Listener) rawListener
        );
    }

    @Override
    public void onActivityResult(Object rawResult) {
        final FileManagerActivity activity = (FileManagerActivity) target;
        ActivityResult result = (ActivityResult) rawResult;
        // Every result code leads to the same step. The rate prompt gets its trigger and its
        // "recent_apps" condition before checkAndShow, which decides whether anything appears.
        RateStarManager r = new RateStarManager(activity);
        r.addTrigger(new CommonRateRule());
        r.addCondition(new StringKeyRule("recent_apps"));
        r.checkAndShow();
    }
}
