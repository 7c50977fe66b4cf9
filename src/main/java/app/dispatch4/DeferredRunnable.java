/*
 * Bundles up to four arguments with an integer kind so that one Runnable type can carry one of
 * several deferred actions and run it later on whatever thread executes it. The constructors only
 * store values. run reads kind and casts the four stored objects to the types that branch expects,
 * so each caller must put every argument in the slot that branch reads. Kinds 0, 2 and 3 forward
 * to library helpers, kind 1 renames a bookmark, and any other kind stores and shows a daily
 * weather result.
 */
package app.dispatch4;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.A7_2;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.DailyWeatherResponseInfo;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import org.json.JSONObject;

import app.bookmark.BookmarkController;
import app.bookmark.task.RenameResultNotifier;
import app.database2.AppDatabaseHelper;
import app.db.ContentValuesHelper;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import bookmark.data.BookmarkDao;
import lock.exception.ValidationException;
import app.weather.JsonParser;
import weather.DailyWeatherCallback;
import weather.WeatherApiClient;

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 2 and 3 each have their own, and every other value falls
     * through to the daily weather branch.
     */
    public final int kind;
    /**
     * The four slots are untyped and their meaning depends on kind. For kind 1, source is the
     * presenter, target the Context, payload the bookmark and extra the new name.
     */
    public final Object source;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Kind 0 constructor. The first string goes to extra and the last to source, which matches the
     * order in which run passes them back to A7_2.a.
     */
    public DeferredRunnable(String str, A7_2 a7, JSONObject jSONObject, String str2) {
        this.kind = 0;
        this.extra = str;
        this.target = a7;
        this.payload = jSONObject;
        this.source = str2;
    }

    /**
     * Kind 1 constructor for a bookmark rename. run reads the bookmark id from payload and the new
     * name from extra.
     */
    public DeferredRunnable(BookmarkPresenter bookmarkPresenter, Context context, BookmarkInfo bookmarkInfo, String str) {
        this.kind = 1;
        this.source = bookmarkPresenter;
        this.target = context;
        this.payload = bookmarkInfo;
        this.extra = str;
    }

    public void run() {
        Object target = this.target;
        Object payload = this.payload;
        Object source = this.source;
        Object extra = this.extra;
        int i2 = this.kind;
        if (i2 == 0) {
            A7_2.a((String) extra, (A7_2) target, (JSONObject) payload, (String) source);
            return;
        }
        if (i2 != 1) {
            if (i2 == 2) {
                l2_2.r((AppLovinAdViewEventListener) extra, (AppLovinAd) source, (AppLovinAdView) target, (AppLovinAdViewDisplayErrorCode) payload);
                return;
            }
            if (i2 == 3) {
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) extra,
                        (MediaSourceEventListener) source, (LoadEventInfo) target, (MediaLoadData) payload);
                return;
            }
            // Weather branch: extra is the callback, source the response, payload the listener,
            // and target the forecast activity. The activity serves both as the Context for
            // preferences and as the screen to update. The getClass call makes a null callback
            // throw NullPointerException before any work is done.
            DailyWeatherCallback dailyWeatherCallback = (DailyWeatherCallback) extra;
            dailyWeatherCallback.getClass();
            DailyWeatherResponseInfo dailyWeatherResponseInfo = (DailyWeatherResponseInfo) source;
            WeatherDailyForecastActivity.DailyWeatherLoadListener dailyForecastListener = (WeatherDailyForecastActivity.DailyWeatherLoadListener) payload;
            // With no response or no data, nothing is stored and only onLoadFailed is reported.
            if (dailyWeatherResponseInfo == null || dailyWeatherResponseInfo.getData() == null) {
                WeatherApiClient.LOG.debug("parse daily weather info failed");
                new ValidationException("parse daily weather info failed");
                dailyForecastListener.onLoadFailed();
                return;
            }
            // The data is serialized with the client's Gson instance. A null result is stored as
            // an empty string, so the preference key is always written.
            JsonParser debugSettings = dailyWeatherCallback.client.json;
            DailyWeatherInfo data = dailyWeatherResponseInfo.getData();
            String json = debugSettings.gson.toJson(data);
            if (json == null) {
                json = "";
            }
            Context context = (Context) target;
            // Data and timestamp go through two separate editors with apply, so both writes are
            // queued asynchronously. The timestamp records when this response was stored, in epoch
            // milliseconds.
            SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putString("daily_weather_info", json);
                edit.apply();
            }
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences2 = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
            if (edit2 != null) {
                edit2.putLong("update_daily_weather_time", currentTimeMillis);
                edit2.apply();
            }
            DailyWeatherInfo data2 = dailyWeatherResponseInfo.getData();
            Logger2 logger2 = WeatherDailyForecastActivity.logger;
            WeatherDailyForecastActivity weatherDailyForecastActivity = (WeatherDailyForecastActivity) target;
            // After the data is shown, the refresh spinner is ended and the mask view is hidden.
            // Each step is skipped if that view reference is null.
            weatherDailyForecastActivity.showDailyWeather(data2);
            SmartRefreshLayout smartRefreshLayout = weatherDailyForecastActivity.refreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            View view = weatherDailyForecastActivity.maskView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        BookmarkPresenter bookmarkPresenter = (BookmarkPresenter) source;
        bookmarkPresenter.getClass();
        // The database update runs on the thread executing this runnable; only the outcome is
        // posted to the main thread.
        BookmarkController bookmarkController = BookmarkController.getInstance((Context) target);
        int bookmarkId = ((BookmarkInfo) payload).id;
        BookmarkDao accessor = bookmarkController.dao;
        accessor.getClass();
        String name = (String) extra;
        int updatedRows;
        // A name that is empty or only whitespace is not written and counts as zero updated rows,
        // so the notifier reports failure. A null name throws at trim.
        if (TextUtils.isEmpty(name.trim())) {
            updatedRows = 0;
        } else {
            // Only the name column of the row whose _id equals the bookmark id is updated, and the
            // untrimmed name is stored. The rename counts as successful only if at least one row
            // changed; for example, an id with no row gives 0 and reports false.
            ContentValues values = ContentValuesHelper.of("name", name);
            updatedRows = ((AppDatabaseHelper) accessor.dbHelper).getWritableDatabase()
                    .update("one_browser_bookmark", values, "_id=?", new String[]{String.valueOf(bookmarkId)});
        }
        MainThreadRunner.post(new RenameResultNotifier(bookmarkPresenter, updatedRows > 0));
    }

    /**
     * Fills extra, source, target and payload in that argument order, which matches the order run
     * passes them to the kind 2 and kind 3 helpers.
     */
    public DeferredRunnable(Object o, Object o1, Object o2, Object o3, int i) {
        this.kind = i;
        this.extra = o;
        this.source = o1;
        this.target = o2;
        this.payload = o3;
    }
}
