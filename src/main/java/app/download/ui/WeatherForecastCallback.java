/*
 * Serves as one callback object for four unrelated interfaces, and each method casts the single
 * host field to the type it needs: a weather activity, a device builder, a Qualified or a local
 * video list fragment. An instance works only through the interface that matches its host, and any
 * other call throws ClassCastException.
 */
package app.download.ui;

import androidx.activity.result.ActivityResult;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import androidx.activity.result.ActivityResultCallback;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import app.ratestar.RateStarManager;
import app.rule.FilePreviewCountRule;
import app.rule.CommonRateRule;
import weather.GeoRequestParamInfo;

public final class WeatherForecastCallback implements  permission.PermissionRequester.LocationCallback, Executable, ComponentFactory, ActivityResultCallback {
    public final Object host;

    public WeatherForecastCallback(Object obj) {
        this.host = obj;
    }

    @Override // permission.PermissionRequester.LocationCallback
    public final void onResult(GeoRequestParamInfo info) {

        WeatherDailyForecastActivity dailyForecastActivity = (WeatherDailyForecastActivity)host;
        // The activity's current hasLoaded flag is passed along with the location info.
        dailyForecastActivity.requestDailyWeather(info, dailyForecastActivity.hasLoaded);

    }

    /**
     * obj must be a Long; it is set as the builder's total memory.
     */
    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {

        ((Device.Builder)host).setTotalmem((Long) obj);

    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer configInput) {
        return RemoteConfigRegistrar.a((Qualified) this.host, configInput);
    }

    @Override // app.activity.ActivityResultListener
    public final void onActivityResult(Object obj) {
        AllLocalVideoListTabFragment allLocalVideoListTabFragment = (AllLocalVideoListTabFragment) this.host;
        ActivityResult activityResult = (ActivityResult) obj;
        // The activity result itself is not read. Each call builds a fresh rating manager with a
        // common trigger and a file-preview-count condition, and checkAndShow decides whether to
        // prompt.
        RateStarManager rateStarManager = new RateStarManager(allLocalVideoListTabFragment.requireContext());
        rateStarManager.addTrigger(new CommonRateRule());
        rateStarManager.addCondition(new FilePreviewCountRule());
        rateStarManager.checkAndShow();
    }

}
