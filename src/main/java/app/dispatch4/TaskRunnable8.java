/*
 * Runnable holding up to three untyped arguments and an integer kind; run casts the arguments to
 * what that kind needs and performs one deferred action. Several kinds only pass the arguments to
 * a static method. The others do app work: saving a tab's history state to a cache file, loading
 * weather from cache or network, building file URIs for downloaded tasks, or gathering page
 * details for a video-info task. Results for the UI are posted through MainThreadRunner, while
 * weather errors are reported on the running thread. Kinds above 13 take the default branch, which
 * gives a request and its response to their handler.
 */
package app.dispatch4;

import app.vault.transfer.ActivityHost;
import com.jalnolin.activities.LegacyMainActivity;
import app.callback2.Request;
import app.download.view.TaskBatchView;
import app.events.EventHost;
import app.file.FileItem;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.lifecycle2.PreferencesHelper;
import app.media2.LicenseHolder;
import app.tasks5.VideoInfoTask;
import app.tasks5.WebMediaDetector;
import app.ui.PendingCallback;
import app.vault.files.VaultPreferences;
import app.view2.FolderPickerView;
import weather2.BrowserWeatherCallback;
import weather.GeoRequestParamInfo;
import weather2.NetworkUtils;
import weather2.WeatherApiClient;
import weatherapi.WeatherRequest;
import app.weather.WeatherUtils;
import lock.exception.ValidationException;
import app.util.Strings;
import app.handler.RequestHandler;
import app.response.Response;
import app.perf.ProcessState;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.text.format.DateUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinAd;
import com.downloader.db.model.DownloadTaskData;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.inmobi.media.D5_2;
import com.ironsource.q4_2;
import com.ironsource.q4_2$c;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.webview.WebView;
import com.belnorex.presenters.SetSecurityPresenter;
import com.belnorex.security.VTSetSecurityActivity;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class TaskRunnable8 implements Runnable {
    /**
     * Selects the case in run: 0 to 13 have cases and any other value takes the default.
     */
    public final int kind;
    /**
     * The three arguments have meanings that depend on kind; for kind 4, for example, first is the
     * TabWebView, second its back-forward list and third the saved Bundle.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is first, second, third, then kind; nothing is checked until run casts them.
     */
    public TaskRunnable8(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run() {
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;

        switch (kind) {
            case 0:
                D5_2.a((D5_2) first, (String) second, (String) third);
                return;

            case 1:
                ActivityHost.Callback callback = (ActivityHost.Callback) first;
                Toast toast = (Toast) second;
                // The toast may be null; only an existing one is cancelled before the path is
                // opened.
                if (toast != null) {
                    callback.getClass();
                    toast.cancel();
                }
                ActivityHost outer = callback.outer;
                // The item's path and action 5 are stored before openPath, which receives the
                // same path.
                outer.holder.sourcePath = ((FileItem) third).getPath();
                LegacyMainActivity holder = outer.holder;
                holder.pendingAction = 5;
                outer.openPath(holder.sourcePath);
                return;

            case 2:
                Logger2 log = DownloadedListPresenter.logger;
                DownloadedListPresenter presenter = (DownloadedListPresenter) first;
                presenter.getClass();
                ArrayList list = new ArrayList();

                // Each id in second is looked up in the task DAO; ids with no stored record are
                // skipped, so the list can be shorter than the input or empty.
                for (Long l : (List<Long>) second) {
                    long longValue = l.longValue();
                    DownloadTaskData data = presenter.downloadManager.taskDao.get(longValue);
                    if (data != null) {
                        File file = new File(data.fileName);
                        // Each URI is built from the stored file name using the TaskBatchView's
                        // context.
                        list.add(AppUtils.getFileUri(((TaskBatchView) third).getContext(), file));
                    }
                }

                // The finished list goes to the main thread as a TaskDispatcher2 of kind 13 with
                // the presenter.
                MainThreadRunner.post(new TaskDispatcher2(13, presenter, list));
                return;

            case 3:
                Logger2 log2 = WebBrowserTabPresenter.LOG;
                WebBrowserTabPresenter presenter2 = (WebBrowserTabPresenter) first;
                presenter2.getClass();
                Context context = (Context) second;

                // A null preferences object counts as time 0 for both reads.
                SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                long todayUpdateTime = sharedPreferences == null ? 0L : sharedPreferences.getLong("update_today_weather_time", 0L);

                SharedPreferences sharedPreferences2 = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                // forceRefresh is 1 when real-time weather was updated after today's weather,
                // which skips the cache. Example: today time 1000 and real-time 2000 give 1; equal
                // times give 0.
                int forceRefresh = todayUpdateTime < (sharedPreferences2 == null ? 0L : sharedPreferences2.getLong("update_real_time_weather_time", 0L)) ? 1 : 0;

                GeoRequestParamInfo geoInfo = (GeoRequestParamInfo) third;
                WeatherRequest weatherRequest = geoInfo == null ? new WeatherRequest((GeoRequestParamInfo) null) : new WeatherRequest(geoInfo);
                ResponseErrorCallback weatherCallback = new ResponseErrorCallback(presenter2);
                Logger2 weatherLog = WeatherUtils.LOG;

                SharedPreferences sharedPreferences3 = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                // In debug mode the cache is always used and the network never is; missing
                // preferences count as debug mode off.
                if (sharedPreferences3 == null ? true : !sharedPreferences3.getBoolean("is_open_debug_debug_mode", false)) {
                    if (forceRefresh == 0) {
                        SharedPreferences sharedPreferences4 = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
                        // The cache is used only if today's weather was saved on the current day;
                        // a stored 0 is not today, so a first run goes to the network.
                        if (DateUtils.isToday(sharedPreferences4 != null ? sharedPreferences4.getLong("update_today_weather_time", 0L) : 0L)) {
                            TodayWeatherInfo info = WeatherUtils.loadTodayWeather(context);
                            if (info != null) {
                                // Cached data is delivered on the main thread as a DispatchTask2
                                // of kind 10, but a missing cache reports its error directly on
                                // this thread.
                                MainThreadRunner.post(new DispatchTask2(10, weatherCallback, info));
                            } else {
                                weatherCallback.onResponseError(new ValidationException("Cache is empty"));
                            }
                            return;
                        }
                    }

                    // Without a connection the error is reported at once and no call is made.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        WeatherUtils.LOG.info("requestCombinedWeather by network");
                        Logger2 apiLog = WeatherApiClient.LOG;
                        WeatherApiClient client = WeatherApiClient.InstanceHolder.INSTANCE;
                        client.getClass();
                        WeatherApiClient.LOG.info("request today weather");
                        // The call is enqueued, so this branch returns before any response;
                        // BrowserWeatherCallback receives the result along with the client,
                        // callback and context.
                        client.createCall(context, weatherRequest, "today_weather").enqueue(new BrowserWeatherCallback(client, weatherCallback, context));
                    } else {
                        WeatherUtils.LOG.info("requestCombinedWeather network is not connected");
                        weatherCallback.onResponseError(new ValidationException("Network is disconnected"));
                    }
                    return;
                }

                // Debug-mode path: the same cache load and reporting as above, with no date or
                // refresh check.
                TodayWeatherInfo info = WeatherUtils.loadTodayWeather(context);
                if (info != null) {
                    MainThreadRunner.post(new DispatchTask2(10, weatherCallback, info));
                } else {
                    weatherCallback.onResponseError(new ValidationException("Cache is empty"));
                }
                return;

            case 4:
                Logger2 log3 = TabWebView.LOG;
                TabWebView view = (TabWebView) first;
                // The cache file is keyed by the tab id, so each tab has its own file, and its
                // parent directory is created if needed.
                File file = LicenseHolder.getCacheFile(view.getContext(), String.valueOf(view.tabId));
                FileUtils.ensureParentDirectory(file);

                Logger2 logger = TabWebView.LOG;
                WebBackForwardList backForwardList = (WebBackForwardList) second;
                // An absent or empty history means there is nothing to keep, so any old file is
                // deleted; a failed delete is only logged.
                if (backForwardList == null || backForwardList.getSize() <= 0) {
                    if (file.exists() && !file.delete()) {
                        logger.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
                    }
                } else {
                    byte[] bytes;

                    Parcel parcel = Parcel.obtain();
                    // The bundle is flattened into the parcel from position 0 and its raw bytes
                    // taken; the parcel is recycled right after, so it must not be used again.
                    parcel.setDataPosition(0);
                    ((Bundle) third).writeToParcel(parcel, 0);
                    bytes = parcel.marshall();
                    parcel.recycle();

                    FileOutputStream stream = null;
                    try {
                        try {
                            // Opening with append set to false replaces any earlier state for this
                            // tab.
                            stream = new FileOutputStream(file, false);
                            stream.write(bytes);
                        } finally {
                            if (stream != null) {
                                stream.close();
                            }
                        }
                    } catch (IOException e) {
                        logger.error((String) null, e);
                    }
                }
                return;

            case 5:
                AppLovinAd ad = (AppLovinAd) second;
                AppLovinAdView view2 = (AppLovinAdView) third;
                l2_2.p((AppLovinAdViewEventListener) first, ad, view2);
                return;

            case 6:
                q4_2$c.b((q4_2) first, (String) second, (q4_2.d_2) third);
                return;

            case 7:
                UnityAds.UnityAdsLoadError loadError = (UnityAds.UnityAdsLoadError) third;
                String s = (String) second;
                LoadOperationState.b((LoadOperationState) first, loadError, s);
                return;

            case 8:
                WebView.a((WebView) first, (String) second, (ValueCallback) third);
                return;

            case 9:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) first, (DownloadRequest) second, (AssetDownloadListener.DownloadError) third);
                return;

            case 10:
                WebMediaDetector.VideoDownloadJsBridge bridge = (WebMediaDetector.VideoDownloadJsBridge) first;
                android.webkit.WebView webView = bridge.webView;
                // If the bridge has no WebView, nothing is done.
                if (webView != null) {
                    String str = (String) second;
                    // Cookie, title and user agent are read here, before the task is handed to the
                    // background executor.
                    String cookie = CookieManager.getInstance().getCookie(str);
                    String title = webView.getTitle();
                    String userAgentString = webView.getSettings().getUserAgentString();
                    VideoInfoTask infoTask = new VideoInfoTask(bridge, (JSONObject) third, str, title, userAgentString, cookie);
                    BackgroundExecutor.executor.execute(infoTask);
                }
                return;

            case 11:
                SetSecurityPresenter presenter3 = (SetSecurityPresenter) first;
                presenter3.getClass();
                FolderPickerView view3 = (FolderPickerView) third;
                Context context2 = view3.getContext();
                PreferencesHelper prefs = VaultPreferences.prefs;
                // The email is stored under SafetyEmail and the security question info is cleared
                // to an empty string; the second write casts the view to VTSetSecurityActivity, so
                // the view must be that activity.
                prefs.putString(context2, "SafetyEmail", (String) second);
                prefs.putString((VTSetSecurityActivity) view3, "security_question_info", "");
                // The next step is posted to the main thread with the presenter and 11.
                MainThreadRunner.post(new com.ironsource.E_2(presenter3, 11));
                return;

            case 12:
                ((EventHost.Listener) first).outer.callbacks.add(new PendingCallback((String) second, (String) third));
                return;

            case 13:
                GaugeManager.d((GaugeManager) first, (String) second, (ProcessState) third);
                return;

            default:
                // Every kind not listed above lands here: second is the Request and third the
                // Response, and both go to the owner's handle method.
                RequestHandler.Callback holder2 = (RequestHandler.Callback) first;
                holder2.getClass();
                int code = Strings.sdkInt;
                RequestHandler owner = holder2.owner;
                owner.getClass();
                Response response = (Response) third;
                owner.handle((Request) second, response);
        }
    }

    /**
     * Sets the same fields as the main constructor, but takes kind before third and types second
     * as String.
     */
    public TaskRunnable8(Object first, String second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
