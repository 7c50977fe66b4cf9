/*
 * Shows a multi-day forecast page with two curve charts: daytime weather with the daily high and
 * rain probability, and nighttime weather with the daily low and wind. On creation it draws cached
 * daily data at once, or starts a pull-to-refresh when there is none. requestDailyWeather decides
 * between the cache and a network call, and keeps the pending call in dailyWeatherRequest so a
 * newer request or onDestroy can cancel it. showDailyWeather fills both charts and the title from
 * one DailyWeatherInfo. onResume hides the bottom ad card for pro users and loads a native ad for
 * everyone else.
 */
package com.welvelix.common.weatherui.feature.daily

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ads.NativeAdHelper
import weather.storage.WeatherCache
import app.legacy.ui.MultiCallback
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo
import com.welvelix.common.weathercore.data.model.DayWeatherInfo
import com.welvelix.common.weathercore.data.model.LiquidInfo
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo
import com.welvelix.common.weathercore.data.model.WindInfo
import com.welvelix.common.weatherui.ui.widget.FontWeightTextView
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView
import premium.PremiumProvider
import androidx.activity.result.contract.ActivityResultContracts
import forecast.WeatherViewModel as DailyForecastViewModel
import forecast.DailyForecastAdapter as DayCurveAdapter
import adconfig.WeatherAdParams
import forecast.WindForecastAdapter as NightCurveAdapter
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import weather.WeatherException
import androidx.core.view.ViewCompat
import app.util.InsetsPaddingListener
import io.bidmachine.w1_2
import weathercurve.DataItem
import license.ui.DemoLicenseSubscriptionListener as ViewClickListener
import app.util.LocaleUtils
import app.lifecycle2.Logger2
import one.browser.video.downloader.web.navigation.R
import permission.PermissionRequester
import app.bootstrap.AppHelper
import app.net.WeatherRequest
import permission.PermissionResultCallback
import display.StatusBarController
import app.weather.WeatherUtils
import weather.DailyWeatherCallback
import weather.GeoRequestParamInfo
import weather2.NetworkUtils
import weather.RequestHolder
import weather.WeatherApiClient

open class WeatherDailyForecastActivity : FragmentActivity() {
    @JvmField
    var maskView: View? = null
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @JvmField
    var dayCurveView: WeatherCurveView? = null
    @JvmField
    var nightCurveView: WeatherCurveView? = null
    @JvmField
    var adCardContainer: ViewGroup? = null
    @JvmField
    var nativeAdContainer: ViewGroup? = null
    @JvmField
    var titleView: FontWeightTextView? = null
    @JvmField
    var statusBarController: StatusBarController? = null
    @JvmField
    var viewModel: DailyForecastViewModel? = null
    @JvmField
    var dailyWeatherRequest: RequestHolder? = null
    @JvmField
    val permissionRequester = PermissionRequester(this)
    @JvmField
    val nativeAdLoader = NativeAdHelper(this)
    @JvmField
    var hasLoaded = false

    /** Told when a daily weather request fails (DailyWeatherCallback, DailyWeatherSaveTask). */
    interface DailyWeatherLoadListener {
        /**
         * The anonymous implementation in requestDailyWeather forwards this to the shared error
         * handler, which shows a toast and ends the refresh only while the activity is alive.
         */
        fun onLoadFailed()
    }

    companion object {
        @JvmField
        val logger: Logger2 = Logger2.create(WeatherDailyForecastActivity::class.java)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the locale before the layout is inflated, so string resources load in the chosen
        // language.
        LocaleUtils.applyLocale(this)
        // Passing 0 for both scrims keeps the system bars transparent in light and dark mode.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        setContentView(R.layout.activity_wu_weather_daily_forecast)
        // Mode 0 is MODE_PRIVATE. The flag records that this page has been opened at least once,
        // and it is written only when it is not yet true.
        val sharedPreferences: SharedPreferences? = getSharedPreferences("weather_config", 0)
        if (sharedPreferences == null || !sharedPreferences.getBoolean("has_15_day_page_click", false)) {
            val sharedPreferences2: SharedPreferences? = getSharedPreferences("weather_config", 0)
            val edit = sharedPreferences2?.edit()
            if (edit != null) {
                edit.putBoolean("has_15_day_page_click", true)
                edit.apply()
            }
        }
        // A night mode of 2 is MODE_NIGHT_YES. In that case the bars get light icons on a dark
        // background, and every other case, including API levels below 29, gets dark icons.
        if (Build.VERSION.SDK_INT >= 29 && 2 == (getSystemService("uimode") as UiModeManager).nightMode) {
            getStatusBarController().windowController.setAppearanceLightStatusBars(false)
            getStatusBarController().windowController.setAppearanceLightNavigationBars(false)
        } else {
            getStatusBarController().windowController.setAppearanceLightStatusBars(true)
            getStatusBarController().windowController.setAppearanceLightNavigationBars(true)
        }
        getStatusBarController()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.wu_dialog_bg)
        // 1 locks the page to portrait; the lint suppression above covers this call.
        setRequestedOrientation(1)
        val backView: View = findViewById<AppCompatImageView>(R.id.iv_wu_weather_daily_forecast_back)!!
        maskView = findViewById(R.id.fl_wu_weather_daily_forecast_mask)
        refreshLayout = findViewById(R.id.srl_wu_weather_daily_forecast_refresh)
        dayCurveView = findViewById(R.id.wcv_wu_weather_daily_forecast_day)
        nightCurveView = findViewById(R.id.wcv_wu_weather_daily_forecast_night)
        adCardContainer = findViewById(R.id.fl_wu_weather_daily_forecast_ad_card_container)
        nativeAdContainer = findViewById(R.id.ll_wu_weather_daily_forecast_native_ad_container)
        titleView = findViewById(R.id.tv_wu_weather_daily_forecast_title)
        val containerView = findViewById<View>(R.id.cl_wu_weather_daily_forecast_container)!!
        val insetsListener = InsetsPaddingListener(519, 13)
        ViewCompat.setOnApplyWindowInsetsListener(containerView, insetsListener)
        backView.setOnClickListener(ViewClickListener(this, 2))
        val layout = refreshLayout
        if (layout != null) {
            val materialHeader = MaterialHeader(this)
            val spinnerColors = intArrayOf(ContextCompat.getColor(this, R.color.wu_refresh_spinning))
            // Apply the spinner color scheme to the progress ring
            materialHeader.setColorSchemeColors(*spinnerColors)
            val backgroundColor = ContextCompat.getColor(this, R.color.wu_refresh_background)
            materialHeader.setProgressBackgroundColorSchemeColor(backgroundColor)
            layout.setRefreshHeader(materialHeader)
            // Pull gestures and autoRefresh calls on this layout reach this listener.
            layout.setOnRefreshListener(w1_2(this))
        }
        dayCurveView?.setAdapter(DayCurveAdapter())
        nightCurveView?.setAdapter(NightCurveAdapter())
        // A provisional title for 15 days. showDailyWeather replaces it with the real day count
        // once data arrives.
        titleView?.setText(getString(R.string.wu_daily_forecast, 15))
        val permissionCallback = MultiCallback(this, 3)
        val requester = permissionRequester
        PermissionRequester.logger.debug("registerPermissionRequester")
        // Permission results pass through PermissionResultCallback to the callback built above.
        requester.launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(permissionCallback))
        // With a cache hit the page is drawn immediately and no request is made. Otherwise
        // autoRefresh shows the header and fires the refresh listener.
        val dailyWeatherInfo: DailyWeatherInfo? = WeatherCache.InstanceHolder.INSTANCE.getDailyWeatherInfo(this)
        if (dailyWeatherInfo != null) {
            showDailyWeather(dailyWeatherInfo)
        } else {
            refreshLayout?.autoRefresh()
        }
        val launchIntent: Intent? = intent
        // The caller can force a refresh with this extra. It runs even after cached data has been
        // shown, so the cache stays visible until the new data replaces it.
        if (launchIntent != null && launchIntent.getBooleanExtra("is_request_refresh", false)) {
            logger.debug("request initial daily weather info form outer")
            refreshLayout?.autoRefresh()
        }
    }

    public final override fun onDestroy() {
        super.onDestroy()
        // Cancels any in-flight daily request that is not already canceled, so no work stays
        // pending for this finished activity.
        val requestHolder = dailyWeatherRequest
        if (requestHolder != null) {
            val call = requestHolder.request
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
    }

    public final override fun onResume() {
        super.onResume()
        // Pro users only have the ad card hidden. The early return stops nothing else, because it
        // is the last statement.
        if ((PremiumProvider.getAppHelper() as AppHelper).isProUser()) {
            val container: View? = adCardContainer
            if (container != null) {
                container.visibility = View.GONE
                return
            }
        } else if (!isFinishing && !isDestroyed) {
            val container = adCardContainer
            if (container != null) {
                val nativeContainer = nativeAdContainer
                if (nativeContainer != null) {
                    val nativeAdCallback = WeatherAdParams()
                    nativeAdLoader.loadAndShowAd(this, "N_WeatherDailyForecastPageBottom", container, nativeContainer, nativeAdCallback)
                }
            }
        }
    }

    fun getViewModel(): DailyForecastViewModel {
        if (viewModel == null) {
            val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            val modelClass = DailyForecastViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
        }
        // Cached in the field after the first call, so the provider lookup happens once per
        // activity instance.
        return viewModel!!
    }

    fun getStatusBarController(): StatusBarController {
        // Created lazily so onCreate can use it before any other setup. It wraps the current
        // window.
        if (statusBarController == null) {
            statusBarController = StatusBarController(window)
        }
        return statusBarController!!
    }

    fun requestDailyWeather(geoRequestParamInfo: GeoRequestParamInfo?, forceRefresh: Boolean) {
        val layout = refreshLayout
        if (layout != null) {
            // Shows the refresh animation only; the refresh listener is not called again.
            layout.autoRefreshAnimationOnly()
        }
        var requestHolder: RequestHolder? = null
        // Both branches build the same request. A null geo parameter is passed through as null.
        val weatherRequest = if (geoRequestParamInfo == null) {
            WeatherRequest(null, "weather_daily_forecast_page")
        } else {
            WeatherRequest(geoRequestParamInfo, "weather_daily_forecast_page")
        }
        val previousRequest = dailyWeatherRequest
        // Any earlier call is canceled before a new one starts, so only one daily request is ever
        // in flight from this activity.
        if (previousRequest != null) {
            val call = previousRequest.request
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
        // Shared failure path for network errors, no connectivity, and an empty cache. The
        // exception's message is ignored, and UI work is skipped once the activity is finishing or
        // destroyed.
        val onError: (WeatherException) -> Unit = { _ ->
            if (!isFinishing && !isDestroyed) {
                Toast.makeText(this, R.string.wu_error_response_error, Toast.LENGTH_SHORT).show()
                refreshLayout?.finishRefresh()
                maskView?.visibility = View.GONE
            }
        }
        val weatherLogger = WeatherUtils.logger
        val sharedPreferences: SharedPreferences? = getSharedPreferences("weather_config", 0)
        // In debug mode, or when today's data is already stored and no refresh is forced, the cache is shown
        run cacheCheck@{
            // The cache is served when the debug flag is true, or when no refresh is forced and
            // the stored update time falls on today. Otherwise the network is tried. For example,
            // forceRefresh=false with a stored time from yesterday goes to the network.
            if (sharedPreferences == null || !sharedPreferences.getBoolean("is_open_debug_debug_mode", false)) {
                if (!forceRefresh) {
                    val local: SharedPreferences? = getSharedPreferences("weather_config", 0)
                    // A missing preference or timestamp defaults to 0, which is never today, so
                    // the network path is taken.
                    if (DateUtils.isToday(local?.getLong("update_daily_weather_time", 0L) ?: 0L)) {
                        // Leaves only the run block, so execution falls through to the cache
                        // display below.
                        return@cacheCheck
                    }
                }
                if (NetworkUtils.isNetworkConnected(this)) {
                    weatherLogger.debug("requestDailyWeather by network")
                    val client = WeatherApiClient.InstanceHolder.INSTANCE
                    WeatherApiClient.LOG.debug("request daily weather")
                    // DailyWeatherCallback receives the client, the failure listener and this
                    // activity.
                    val call = client.buildRequest(this, weatherRequest, "daily_conditions")
                    val listener = object : DailyWeatherLoadListener {
                        override fun onLoadFailed() {
                            onError(WeatherException("response failure"))
                        }
                    }
                    call.enqueue(DailyWeatherCallback(client, listener, this))
                    // Stored before returning so a later request or onDestroy can cancel this
                    // call.
                    requestHolder = RequestHolder(call)
                    dailyWeatherRequest = requestHolder
                    return
                }
                weatherLogger.debug("requestDailyWeather network is not connected")
                onError(WeatherException("Network is disconnected"))
                // requestHolder is still null here, so this clears the reference to the call
                // canceled above.
                dailyWeatherRequest = requestHolder
                return
            }
        }
        // Reached on the cache path. A cache hit is drawn and the refresh ends. A miss is reported
        // as an error even though no network call was made.
        val dailyWeatherInfo: DailyWeatherInfo? = WeatherCache.InstanceHolder.INSTANCE.getDailyWeatherInfo(this)
        if (dailyWeatherInfo != null) {
            showDailyWeather(dailyWeatherInfo)
            refreshLayout?.finishRefresh()
            maskView?.visibility = View.GONE
        } else {
            onError(WeatherException("Cache is empty"))
        }
        // Always null on this path, because no call was enqueued.
        dailyWeatherRequest = requestHolder
    }

    fun showDailyWeather(dailyWeatherInfo: DailyWeatherInfo?) {
        // Does nothing when the activity is going away or the data is null. Each chart is also
        // skipped if its view is absent or has an adapter of another type.
        if (!isFinishing && !isDestroyed && dailyWeatherInfo != null) {
            val dayView = dayCurveView
            if (dayView != null) {
                val adapter = dayView.adapter
                if (adapter is DayCurveAdapter) {
                    getViewModel()
                    val dayWeathers: List<OneDayWeatherInfo> = dailyWeatherInfo.dayWeathers
                    val items = ArrayList<DataItem<DayCurveAdapter.DailyItem>>()
                    for (oneDayWeatherInfo: OneDayWeatherInfo in dayWeathers) {
                        // Days without daytime weather get no point on the day chart. Because of
                        // this, the chart can hold fewer points than the title's day count.
                        val dayWeather: DayWeatherInfo = oneDayWeatherInfo.dayWeather ?: continue
                        val liquid: LiquidInfo? = oneDayWeatherInfo.liquid
                        items.add(
                            DataItem(
                                DayCurveAdapter.DailyItem(
                                    dayWeather.weatherId,
                                    oneDayWeatherInfo.maxTemperature,
                                    WeatherUtils.parseEpochMillis(oneDayWeatherInfo.localDate),
                                    if (liquid == null) 0 else liquid.rainProbability
                                )
                            )
                        )
                        WeatherUtils.parseEpochMillis(oneDayWeatherInfo.localDate)
                    }
                    // Replaces the chart's items with this list.
                    adapter.setItems(items, false)
                    if (titleView != null) {
                        // The title counts every day in the data, including skipped ones. For
                        // example, 15 days with 2 missing daytime weather shows 15 in the title
                        // but draws 13 points.
                        val size = dailyWeatherInfo.dayWeathers.size
                        val title: TextView = titleView!!
                        title.setText(getString(R.string.wu_daily_forecast, size))
                    }
                }
            }
            val nightView = nightCurveView
            if (nightView != null) {
                val adapter = nightView.adapter
                if (adapter is NightCurveAdapter) {
                    getViewModel()
                    val dayWeathers: List<OneDayWeatherInfo> = dailyWeatherInfo.dayWeathers
                    val items = ArrayList<DataItem<NightCurveAdapter.WindItem>>()
                    for (oneDayWeatherInfo: OneDayWeatherInfo in dayWeathers) {
                        // A day is left off the night chart when either its nighttime weather or
                        // its wind data is missing, so the two charts can differ in length.
                        val nightWeather: DayWeatherInfo = oneDayWeatherInfo.nightWeather ?: continue
                        val wind: WindInfo = oneDayWeatherInfo.wind ?: continue
                        items.add(
                            DataItem(
                                NightCurveAdapter.WindItem(
                                    nightWeather.weatherId,
                                    oneDayWeatherInfo.minTemperature,
                                    WeatherUtils.parseEpochMillis(oneDayWeatherInfo.localDate),
                                    wind
                                )
                            )
                        )
                    }
                    adapter.setItems(items, false)
                    // Sets the same title again, so the title is correct even when only the night
                    // chart's adapter matches.
                    if (titleView != null) {
                        val size = dailyWeatherInfo.dayWeathers.size
                        val title: TextView = titleView!!
                        title.setText(getString(R.string.wu_daily_forecast, size))
                    }
                }
            }
        }
    }
}
