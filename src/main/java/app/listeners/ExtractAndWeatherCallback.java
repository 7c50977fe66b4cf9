/*
 * One callback object serving several interfaces, where each method casts the stored target to the
 * type that method expects; mode only matters inside execute. onProgress forwards byte counts to
 * an ExtractService without forcing an update. onJsonSubmitted stores the raw JSON string and a
 * timestamp in the weather_config preferences. execute either sets a device name on a
 * Device.Builder or passes the target and argument to b_2.p.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.asynchronous.services.ExtractService;
import com.jalnolin.asynchronous.services.ProgressiveService;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.Device;

import operations.ProgressHandler;

public final class ExtractAndWeatherCallback implements ProgressHandler.OnProgressListener, Executable, io.bidmachine.util.Executable, WeatherDeveloperActivity.JsonInputCallback{
public final int mode;
public final Object target;
public ExtractAndWeatherCallback(Object target, int mode){
    this.mode = mode;
    this.target = target;
}
@Override
public void onProgress(long paramLong) {
    ProgressiveService service = (ExtractService) target;
    service.updateProgress(paramLong, false);
}

@Override
public void onJsonSubmitted(String paramString) {
    WeatherDeveloperActivity context = (WeatherDeveloperActivity) target;
    Context ctx = (Context)context;
    SharedPreferences.Editor editor1 = null;
    SharedPreferences sp = ctx.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
    if (sp != null) {
        editor1 = sp.edit();
    }
    if (editor1 != null) {
        editor1.putString("daily_weather_info", paramString);
        editor1.apply();
    }
    // The timestamp is taken after the JSON write is queued and is written through a second
    // editor, so the two values go out in separate apply() calls.
    long currentTime = System.currentTimeMillis();
    editor1 = null;
    sp = ((Context)context).getSharedPreferences("weather_config", Context.MODE_PRIVATE);
    if (sp != null) {
        editor1 = sp.edit();
    }
    if (editor1 == null) {
        return;
    }
    editor1.putLong("update_daily_weather_time", currentTime);
    editor1.apply();
}

@Override
public void execute(Object paramObject) {
    // mode 1 means target is a Device.Builder and the argument is a String; every other value,
    // including 0, treats target as a b_2 and the argument as an e_2.
    switch (mode){
        default:
            io.bidmachine.rendering.internal.controller.b_2.p((io.bidmachine.rendering.internal.controller.b_2) target, (io.bidmachine.rendering.internal.controller.e_2) paramObject);
            break;
        case 1:
            ((Device.Builder) target).setDevicename((String)paramObject);
    }

}
}
