/*
 * Defers one of eight unrelated jobs to a later run. Each job's inputs travel as four untyped
 * objects plus a kind. run() casts the objects per kind, and the caller must supply each slot with
 * the type that kind expects, or the cast throws when the task runs. Jobs include showing a cloud
 * dialog, initializing an ad SDK, saving a video frame as a JPEG and caching weather data. Results
 * are handed back through callbacks or posted to the main thread.
 */
package app.dispatch4;

import app.billing.model.LicenseChangeType;
import app.adload.AdRequestConfig;
import app.adload.AdResult;
import app.adload.AdTaskDispatcher;
import app.appslist.CloudFragment;
import app.callback.Request;
import com.jalnolin.activities.LegacyMainActivity;
import app.dispatch2.RunnableDispatcher;
import app.file.FileItem;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;
import app.vault.transfer.ActivityHost;
import app.vault.transfer.ActivityHost.SaveListener;
import app.vault.transfer.CloudProvider;
import app.vault.transfer.SaveAction;
import api.ResponseErrorListener;
import callback.EventCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Pair;
import android.widget.Toast;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter$a;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.L4_2;
import com.inmobi.media.Oc_2;
import com.inmobi.media.Pc_2;
import com.inmobi.media.h_2;
import com.mbridge.msdk.MBridgeSDK;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherResponseInfo;
import app.player.ui.VideoViewFragment;

import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import lock.exception.ValidationException;
import app.weather.JsonParser;
import weather2.BrowserWeatherCallback;
import weather2.WeatherApiClient;

import one.browser.video.downloader.web.navigation.R;

public final class TaskRunnable4 implements Runnable {
    /**
     * Cases 0 to 6 each have their own job. Any other value runs the default weather-response
     * handler.
     */
    public final int kind;

    /**
     * Held only to be cast in run(). A null in any slot is accepted here and only fails when the
     * chosen case uses it.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public TaskRunnable4(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        // The locals reverse the field order: obj4 is first, obj3 second, obj2 third and obj
        // fourth. Keep this in mind when reading the casts below.
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                Pc_2 pc_2 = (Pc_2) obj2;
                L4_2 l4_2 = (L4_2) obj;
                Oc_2.b((h_2) obj4, (AdConfig) obj3, pc_2, l4_2);
                return;
            case 1:
                SaveListener saveListener = (SaveListener) obj4;
                Toast toast = (Toast) obj3;
                // Any earlier toast passed in second is cancelled before the account-removed toast
                // appears.
                if (toast != null) {
                    toast.cancel();
                }
                ActivityHost activityHost = saveListener.host;
                LegacyMainActivity activityHolder = activityHost.holder;
                MediaCallbackAdapter.showToast(activityHolder, R.string.cloud_account_removed, activityHolder, 0);
                CloudFragment cloudFragment = (CloudFragment) obj2;
                // The text-file prompt opens only while the fragment passed in third is still
                // attached. The toast is shown either way.
                if (cloudFragment == null || cloudFragment.getActivity() == null) {
                    return;
                }
                FileItem fileItem = (FileItem) obj;
                CloudProvider provider = fileItem.getProvider();
                String path = fileItem.getPath();
                // The prompt uses the ".txt" suffix. Confirming runs a SaveAction bound to the
                // file's provider and path, and the Request kind 4 is passed with it.
                activityHost.confirm(R.string.cloud_new_text_file, ".txt", new SaveAction(activityHost, provider, path, cloudFragment), new Request(activityHost, 4));
                return;
            case 2:
                ((MintegralMediationAdapter) obj4).getClass();
                MBridgeSDK mBridgeSDK = MintegralMediationAdapter.b;
                InitializationCompleteCallback callback = (InitializationCompleteCallback) obj;
                Context context = (Context) obj2;
                MintegralMediationAdapter$a mintegralMediationAdapter$a = new MintegralMediationAdapter$a(context, callback);
                // The static SDK instance is initialized with the map (second), the context
                // (third) and a wrapper that reports completion to the callback (fourth).
                mBridgeSDK.init((Map) obj3, context, mintegralMediationAdapter$a);
                return;
            case 3:
                ((EventCallback) obj4).onEvent((String) obj3, (LicenseChangeType) obj2, (String) obj);
                return;
            case 4:
                // The slot number comes from the listener in the first object. The load is then
                // issued on the dispatcher in the second, for that slot.
                int slot = ((AdTaskDispatcher.Listener) obj4).slot;
                ((AdTaskDispatcher) obj3).load(slot, (AdRequestConfig.Options) obj2, (AdResult) obj);
                return;
            case 5:
                File file = (File) obj3;
                Bitmap bitmap = (Bitmap) obj2;
                String[] strArr = new String[1];
                String str = (String) obj;
                VideoViewFragment videoViewFragment = (VideoViewFragment) obj4;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The frame is written at JPEG quality 100 to the file passed in second.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The scanner path is built from the public Pictures directory plus the name
                    // in the fourth object, not from the file object. That name must therefore be
                    // the file's name within that directory for the new image to be indexed.
                    strArr[0] = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + str;
                    MediaScannerConnection.scanFile(videoViewFragment.requireContext(), strArr, new String[]{"image/jpg"}, null);
                    // Success and failure each post one follow-up to the fragment's handler:
                    // MainThreadTask kind 22 after the scan request, or RunnableDispatcher kind 16
                    // after logging the IOException.
                    videoViewFragment.handler.post(new MainThreadTask(videoViewFragment, 22));
                    return;
                } catch (IOException e) {
                    VideoViewFragment.LOG.error(null, e);
                    videoViewFragment.handler.post(new RunnableDispatcher(videoViewFragment, 16));
                    return;
                }
            case 6:
                LoadEventInfo loadEventInfo = (LoadEventInfo) obj2;
                MediaLoadData mediaLoadData = (MediaLoadData) obj;
                MediaSourceList.a_2.j((MediaSourceList.a_2) obj4, (Pair) obj3, loadEventInfo, mediaLoadData);
                return;
            default:
                // Default branch. The slots hold the weather callback (first), the response
                // (second), the context (third) and the error listener (fourth).
                final BrowserWeatherCallback browserWeatherCallback = (BrowserWeatherCallback) obj4;
                TodayWeatherResponseInfo todayWeatherResponseInfo = (TodayWeatherResponseInfo) obj3;
                ResponseErrorListener responseErrorListener = (ResponseErrorListener) obj;
                // A null response or null data is treated as a parse failure and reported as a
                // ValidationException. The error listener must be a
                // ResponseErrorCallback, or the cast fails on both paths.
                if (todayWeatherResponseInfo != null && todayWeatherResponseInfo.getData() != null) {
                    JsonParser debugSettings = browserWeatherCallback.owner.parser;
                    TodayWeatherInfo data = todayWeatherResponseInfo.getData();
                    String str3 = "";
                    // Gson serializes the data object. A null JSON result is stored as the empty
                    // string, so the preference always receives a non-null value.
                    String json = debugSettings.gson.toJson(data);
                    if (json != null) {
                        str3 = json;
                    }
                    Context context2 = (Context) obj2;
                    // The JSON and the update time are written with two separate apply() calls to
                    // the "weather_config" preferences. Both writes are asynchronous and not
                    // atomic with each other.
                    SharedPreferences sharedPreferences = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (edit != null) {
                        edit.putString("today_weather_info", str3);
                        edit.apply();
                    }
                    // The wall-clock time of this save, for example 1700000000000 ms, is stored as
                    // "update_today_weather_time" right after the data.
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                    if (edit2 != null) {
                        edit2.putLong("update_today_weather_time", currentTimeMillis);
                        edit2.apply();
                    }
                    final TodayWeatherInfo data2 = todayWeatherResponseInfo.getData();
                    // getData() is read again for delivery. It yields the same object the JSON was
                    // built from, unless the response changes it in between.
                    final ResponseErrorCallback responseErrorCallback = (ResponseErrorCallback) responseErrorListener;
                    // The parsed data is delivered through DispatchTask2 kind 10, posted via
                    // MainThreadRunner.
                    MainThreadRunner.post(new DispatchTask2(10, responseErrorCallback, data2));
                } else {
                    WeatherApiClient.LOG.error("parse today weather info failed");
                    // The error path logs first, then passes a new ValidationException carrying
                    // the same message to the error callback on the current thread, without
                    // posting.
                    ValidationException validationException = new ValidationException("parse today weather info failed");
                    ((ResponseErrorCallback) responseErrorListener).onResponseError(validationException);
                }
                return;
        }
    }
}
