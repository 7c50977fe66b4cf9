/*
 * Runs the weather home screen. onCreate binds the views, fills the hourly curve, daily list and
 * living-index grid with placeholder rows, draws whatever WeatherCache holds, then starts the
 * pull-to-refresh, whose listener calls requestWeather. requestWeather builds a
 * CombinedWeatherInfo from WeatherCache when the debug flag is set or the last update fell in the
 * current clock hour and the refresh is not forced; otherwise it enqueues a network call. Either
 * way the result reaches a WeatherLoadListener, whose onLoaded runs updateCurrentWeather,
 * updateDailyForecast and updateBackground in that order and then refreshLivingIndexList, which
 * ends the refresh animation. These steps share state through the lazily created
 * WeatherMainViewModel (currentWeather, dailyWeather) and the currentTemperature field, and they
 * read the "country_code" entry in the "weather_config" preferences to choose the temperature
 * unit.
 */
package com.welvelix.common.weatherui.feature.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ratedialog.ActionClickListener
import adconfig.WeatherAdParams
import ads.NativeAdHelper
import weather.storage.WeatherCache
import app.dialog.click.ClickHandler
import app.callback.FileManagerCallback
import app.callback.SettingsClickListener
import weathercurve.DataItem
import app.control.CallbackHolder
import display.StatusBarController
import app.weather2.TemperatureConverter
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import weather.WeatherException
import app.download.ui.ActivityCallbacks
import app.util.LocaleUtils
import app.lifecycle2.Logger2
import permission.PermissionRequester
import premium.PremiumProvider
import app.net.WeatherRequest
import permission.PermissionResultCallback
import weather2.WeatherDetail
import weather2.WeatherCondition
import app.weather.WeatherUtils
import weather.CombinedWeatherCallback
import weather.GeoRequestParamInfo
import weather2.NetworkUtils
import weather.RequestHolder
import weather.WeatherApiClient

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvelix.common.weathercore.data.model.CombinedWeatherInfo
import com.welvelix.common.weathercore.data.model.DailyWeatherInfo
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo
import com.welvelix.common.weathercore.data.model.RealTimeWeatherInfo
import com.welvelix.common.weathercore.data.model.WeatherBackgroundImageInfo
import com.welvelix.common.weatherui.ui.widget.FontWeightTextView
import com.welvelix.common.weatherui.ui.widget.curve.WeatherCurveView

import one.browser.video.downloader.web.navigation.R

import java.util.Calendar

/**
 * 天气主页Activity。
 */
class WeatherMainActivity : FragmentActivity() {

    /**
     * Root container of the page. The insets listener sets its padding, and updateBackground sets
     * its background drawable from the current weather condition.
     */
    @Nullable
    @JvmField
    var containerView: View? = null

    /**
     * Full-screen image that Glide fills with the day or night URL from
     * WeatherBackgroundImageInfo, chosen in updateBackground.
     */
    @Nullable
    @JvmField
    var backgroundImage: AppCompatImageView? = null

    @Nullable
    @JvmField
    var locationText: AppCompatTextView? = null

    /**
     * Shows currentTemperature. updateCurrentWeather writes it after unit conversion, and
     * updateDailyForecast writes it again after clamping the value to today's range.
     */
    @Nullable
    @JvmField
    var temperatureText: AppCompatTextView? = null

    @Nullable
    @JvmField
    var weatherText: AppCompatTextView? = null

    /**
     * Shows today's max and min in the preferred unit, or two placeholders when no entry for today
     * is found.
     */
    @Nullable
    @JvmField
    var summaryTemperatureText: AppCompatTextView? = null

    @Nullable
    @JvmField
    var apparentTemperatureText: AppCompatTextView? = null

    @Nullable
    @JvmField
    var windDirectionText: AppCompatTextView? = null

    @Nullable
    @JvmField
    var windSpeedText: AppCompatTextView? = null

    @Nullable
    @JvmField
    var humidityText: AppCompatTextView? = null

    /**
     * Pull-to-refresh host. Its listener calls requestWeather(null, false), and
     * refreshLivingIndexList calls finishRefresh once a load succeeds or fails.
     */
    @Nullable
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Hourly temperature curve. Its adapter holds the current period first, then the hourly
     * forecast, plus sunrise and sunset times for the day.
     */
    @Nullable
    @JvmField
    var hourlyForecastCurve: WeatherCurveView? = null

    /**
     * Daily forecast rows. updateDailyForecast puts at most five days into it, even when more are
     * available.
     */
    @Nullable
    @JvmField
    var dailyForecastList: RecyclerView? = null

    /**
     * Two-column grid of living-index cards. refreshLivingIndexList replaces its contents only
     * when the view model returns a non-empty list.
     */
    @Nullable
    @JvmField
    var livingIndexList: RecyclerView? = null

    /**
     * Outer ad card. onResume hides it for pro users and shows it otherwise, while adLoader fills
     * nativeAdContainer inside it.
     */
    @Nullable
    @JvmField
    var adCardContainer: ViewGroup? = null

    @Nullable
    @JvmField
    var nativeAdContainer: ViewGroup? = null

    @Nullable
    @JvmField
    var dailyForecastTitle: FontWeightTextView? = null

    @Nullable
    @JvmField
    var dailyForecastMoreText: AppCompatTextView? = null

    /**
     * Created on first use by getStatusBarController, so go through that getter rather than
     * reading this field directly.
     */
    @Nullable
    @JvmField
    var statusBarController: StatusBarController? = null

    /**
     * Cache for getViewModel. The view model carries currentWeather and dailyWeather between the
     * update methods and updateBackground.
     */
    @Nullable
    @JvmField
    var viewModel: WeatherMainViewModel? = null

    /**
     * Wraps the network call that is in flight. It is set only when requestWeather enqueues a
     * request and set to null on the cache and offline paths. Both requestWeather and onDestroy
     * cancel it if it is not already cancelled.
     */
    @Nullable
    @JvmField
    var combinedWeatherRequest: RequestHolder? = null

    /**
     * Current temperature in the preferred unit. updateCurrentWeather converts it, then
     * updateDailyForecast may clamp it. For example, a current 31 with today's max at 30 is shown
     * as 30.
     */
    @JvmField
    var currentTemperature: Int = 0

    /**
     * Its launcher is assigned in onCreate, because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    @NonNull
    @JvmField
    val permissionRequester: PermissionRequester = PermissionRequester(this)

    /**
     * Loads the native ad into the ad containers on each onResume for users who are not pro users.
     */
    @NonNull
    @JvmField
    val adLoader: NativeAdHelper = NativeAdHelper(this)

    /**
     * Passed to applyNavigationBarColor at the end of updateBackground.
     */
    @JvmField
    var isLightStatusBar: Boolean = false

    @JvmField
    var hasLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 应用语言设置
        LocaleUtils.applyLocale(this)

        // 开启沉浸式系统栏
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_wu_weather_main)

        // Turns off the light-status-bar appearance through the controller's window controller.
        // getStatusBarController builds the controller on this first call.
        getStatusBarController().windowController.setAppearanceLightStatusBars(false)

        containerView = findViewById<View>(R.id.cl_wu_weather_main_container)
        backgroundImage = findViewById<AppCompatImageView>(R.id.iv_wu_weather_main_bg)

        // The `!!` means these views must exist in activity_wu_weather_main. If one is missing,
        // onCreate throws a NullPointerException.
        val backButton: AppCompatImageView =
            findViewById<AppCompatImageView>(R.id.iv_wu_weather_back)!!
        val settingButton: AppCompatImageView =
            findViewById<AppCompatImageView>(R.id.iv_wu_weather_main_homepage)!!

        locationText = findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_location)

        refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_wu_weather_main_refresh)
        val scrollView: NestedScrollView =
            findViewById<NestedScrollView>(R.id.nsv_wu_weather_main_container)!!

        temperatureText = findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_temperature)
        weatherText = findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_weather)
        summaryTemperatureText =
            findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_summary_temperature)
        apparentTemperatureText =
            findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_apparent_temperature)

        windDirectionText =
            findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_wind_direction)
        windSpeedText = findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_wind_speed)
        humidityText =
            findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_humidity_value)

        hourlyForecastCurve =
            findViewById<WeatherCurveView>(R.id.wcv_wu_weather_main_hourly_forecast)
        dailyForecastList =
            findViewById<RecyclerView>(R.id.rv_wu_weather_main_daily_forecast)
        livingIndexList =
            findViewById<RecyclerView>(R.id.rv_wu_weather_main_living_index)

        dailyForecastTitle =
            findViewById<FontWeightTextView>(R.id.tv_wu_weather_main_daily_forecast_title)
        dailyForecastMoreText =
            findViewById<AppCompatTextView>(R.id.tv_wu_weather_main_daily_forecast)
        adCardContainer =
            findViewById<ViewGroup>(R.id.fl_wu_weather_main_ad_card_container)
        nativeAdContainer =
            findViewById<ViewGroup>(R.id.ll_wu_weather_main_native_ad_container)

        // 处理系统导航栏遮挡问题
        containerView?.let {
            // Top padding stays 0 so content draws under the status bar. Left, right and bottom
            // padding come from the system bars, which keeps content clear of the navigation bar.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    systemBars.left,
                    0,
                    systemBars.right,
                    systemBars.bottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }

        backButton.setOnClickListener(ClickHandler(this, 6))

        settingButton.setOnClickListener(SettingsClickListener(this, 3))

        // The back button follows the premium UI config. The settings button is hidden regardless
        // of that config.
        val premiumProvider = PremiumProvider.Holder.INSTANCE
        val backButtonVisible =
            if (premiumProvider.config.uiConfig.showBackButton) View.VISIBLE else View.GONE
        backButton.visibility = backButtonVisible
        settingButton.visibility = View.GONE

        // Styles the MaterialHeader spinner from the refresh colour resources. A pull calls
        // requestWeather with no location and without forcing, so the same-hour cache rule in
        // requestWeather still applies.
        refreshLayout?.let { layout ->
            val header = MaterialHeader(this)
            val headerColor = ContextCompat.getColor(this, R.color.wu_refresh_spinning)
            header.setColorSchemeColors(headerColor)
            val headerBackgroundColor = ContextCompat.getColor(this, R.color.wu_refresh_background)
            header.setProgressBackgroundColorSchemeColor(headerBackgroundColor)
            layout.setRefreshHeader(header)
            layout.setOnRefreshListener {
                requestWeather(null, false)
            }
        }

        scrollView.setOnScrollChangeListener(FileManagerCallback(this))

        // Twelve placeholder points with time 0, weatherId -1 and temperatures falling from 38 to
        // 30 give the curve a shape before real data arrives. updateCurrentWeather later replaces
        // them through setItems(items, false).
        hourlyForecastCurve?.let { widget ->
            val adapter = WeatherMainHourlyAdapter()
            widget.setAdapter(adapter)
            // This call only makes sure the view model exists; its return value is not used.
            getViewModel()
            // 数据加载前的占位曲线
            val placeholderHourlyList = arrayListOf(
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 38.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 37.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 37.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 36.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 35.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 35.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 34.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 33.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 33.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 32.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 31.0f)),
                DataItem(WeatherMainHourlyAdapter.HourlyItem(0L, -1, 30.0f))
            )
            adapter.setItems(placeholderHourlyList, true)
        }

        // Three rows built from empty OneDayWeatherInfo objects stand in until updateDailyForecast
        // replaces the adapter's list in place.
        dailyForecastList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val adapter = WeatherMainDailyAdapter()
            recyclerView.adapter = adapter
            getViewModel()
            val placeholderDailyList = arrayListOf(
                WeatherMainDailyAdapter.DailyItem(OneDayWeatherInfo()),
                WeatherMainDailyAdapter.DailyItem(OneDayWeatherInfo()),
                WeatherMainDailyAdapter.DailyItem(OneDayWeatherInfo())
            )
            val adapterItems = adapter.items
            adapterItems.clear()
            adapterItems.addAll(placeholderDailyList)
            adapter.notifyDataSetChanged()
        }

        // Placeholder grid of eight entries: six NormalIndexItem cards, each with the placeholder
        // value, its unit or level string and a running number from 0 to 5, followed by an
        // air-quality item and a sun-time item with no times.
        livingIndexList?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            getViewModel()
            val placeholder = getString(R.string.wu_placeholder)
            val placeholderList = arrayListOf(
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.HUMIDITY, placeholder,
                    getString(R.string.wu_living_index_percentage_unit), false, 0
                ),
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.POSSIBLE_RAIN, placeholder,
                    getString(R.string.wu_rain_probability_unit), false, 1
                ),
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.UV_INDEX, placeholder,
                    getString(R.string.wu_living_index_level_moderate), false, 2
                ),
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.DEW_POINT, placeholder,
                    getString(R.string.wu_degree), false, 3
                ),
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.PRESSURE, placeholder,
                    getString(R.string.wu_living_index_pressure_unit), false, 4
                ),
                WeatherMainLivingIndexAdapter.NormalIndexItem(
                    WeatherDetail.VISIBILITY, placeholder,
                    getString(R.string.wu_living_index_visibility_unit), false, 5
                ),
                WeatherMainLivingIndexAdapter.AirQualityItem(0, true),
                WeatherMainLivingIndexAdapter.SunTimeItem(null, null)
            )
            val callback = CallbackHolder(this, 5)
            val adapter =
                WeatherMainLivingIndexAdapter(placeholderList, callback)
            recyclerView.adapter = adapter
        }

        // Both the "more" link and the section title start with a count of 15. updateDailyForecast
        // overwrites them with the real number of days.
        dailyForecastMoreText?.apply {
            text = getString(R.string.wu_daily_forecast, 15)
            setOnClickListener(ActionClickListener(this@WeatherMainActivity, 3))
        }

        dailyForecastTitle?.text =
            getString(R.string.wu_daily_forecast, 15)

        // Permission results go to PermissionResultCallback, which wraps an ActivityCallbacks for
        // this activity. The launcher is stored on permissionRequester so it can be launched
        // later.
        val historyToolbarCallback = ActivityCallbacks(this)
        val requester = permissionRequester
        PermissionRequester.LOG.debug("registerPermissionRequester")
        requester.launcher =
            registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(historyToolbarCallback))

        // Draws cached data before the network refresh so the page is not empty while loading.
        // updateCurrentWeather runs first because it sets viewModel.currentWeather and
        // currentTemperature, which updateDailyForecast and updateBackground then read.
        val cache = WeatherCache.InstanceHolder.INSTANCE
        val cachedRealTimeWeather = cache.getRealTimeWeatherInfo(this)
        updateCurrentWeather(cachedRealTimeWeather)

        val cachedDailyWeather = cache.getDailyWeatherInfo(this)
        updateDailyForecast(cachedDailyWeather)

        updateBackground(
            cachedRealTimeWeather,
            cachedDailyWeather,
            cache.getWeatherBackgroundImageInfo(this)
        )

        // autoRefresh plays the header animation and fires the refresh listener, which starts the
        // first requestWeather.
        refreshLayout?.autoRefresh()
    }

    /**
     * Cancels a pending network request so its result does not arrive after teardown. The listener
     * also checks isFinishing and isDestroyed before touching views.
     */
    override fun onDestroy() {
        super.onDestroy()
        combinedWeatherRequest?.let {
            val call = it.request
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
    }

    /**
     * Pro users get the ad card hidden. Other users, when the activity is still alive, get the
     * card shown and a native ad for placement "N_WeatherMainPageTop" loaded on every resume, but
     * only when both containers were found.
     */
    override fun onResume() {
        super.onResume()

        if ((PremiumProvider.getAppHelper() as app.bootstrap.AppHelper).isProUser()) {
            adCardContainer?.visibility = View.GONE
        } else if (!isFinishing && !isDestroyed) {
            val container = adCardContainer
            if (container != null) {
                container.visibility = View.VISIBLE
                val nativeContainer = nativeAdContainer
                if (nativeContainer != null) {
                    adLoader.loadAndShowAd(
                        this,
                        "N_WeatherMainPageTop",
                        container,
                        nativeContainer,
                        WeatherAdParams()
                    )
                }
            }
        }
    }

    /**
     * Builds a ViewModelProvider from this activity's store, default factory and creation extras.
     * It uses the same "DefaultKey:<qualified name>" key that ViewModelProvider.get(Class) would
     * use, so the same instance is returned across configuration changes. The result is cached in
     * viewModel.
     */
    @NonNull
    fun getViewModel(): WeatherMainViewModel {
        if (viewModel == null) {
            val provider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )
            val qualifiedName = WeatherMainViewModel::class.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                WeatherMainViewModel::class.java
            )
        }
        return viewModel!!
    }

    /**
     * Creates the StatusBarController for this window on first call and returns the same one
     * afterwards.
     */
    @NonNull
    fun getStatusBarController(): StatusBarController {
        if (statusBarController == null) {
            statusBarController =
                StatusBarController(getWindow())
        }
        return statusBarController!!
    }

    /**
     * Loads weather for the given location, or with no location when geoRequestParamInfo is null.
     * When forceUpdate is true, the same-hour cache check is skipped. The result or the failure
     * always reaches the local listener. The cache and offline paths call it synchronously before
     * this method returns, and the network path calls it later.
     */
    fun requestWeather(geoRequestParamInfo: GeoRequestParamInfo?, forceUpdate: Boolean) {
        val param = if (geoRequestParamInfo == null) {
            WeatherRequest(null, "weather_main_page")
        } else {
            WeatherRequest(geoRequestParamInfo, "weather_main_page")
        }

        // Cancels the earlier network call first, so an older response cannot overwrite the result
        // of this newer request.
        if ((combinedWeatherRequest != null) && !combinedWeatherRequest!!.request.isCanceled()) {
            combinedWeatherRequest!!.request.cancel()
        }

        val callback: WeatherLoadListener = object : WeatherLoadListener {
            // A toast reports the failure. refreshLivingIndexList is still called because it is
            // the method that stops the refresh spinner.
            override fun onLoadFailed() {
                if (!isFinishing && !isDestroyed) {
                    Toast.makeText(this@WeatherMainActivity, R.string.wu_error_response_error, Toast.LENGTH_SHORT)
                        .show()
                    WeatherMainActivity.refreshLivingIndexList(this@WeatherMainActivity)
                }
            }

            // Ignores results that arrive after the activity started finishing or was destroyed.
            override fun onLoaded(@NonNull combinedWeatherInfo: CombinedWeatherInfo) {
                if (isFinishing || isDestroyed) {
                    return
                }

                val countryCode: String? =
                    if (combinedWeatherInfo.realTimeWeatherInfo != null
                        && combinedWeatherInfo.realTimeWeatherInfo!!.geoInfo != null
                        && combinedWeatherInfo.realTimeWeatherInfo!!.geoInfo!!.countryId != null
                    ) {
                        combinedWeatherInfo.realTimeWeatherInfo!!.geoInfo!!.countryId
                    } else {
                        null
                    }
                // The country code is saved before the update calls below because each of them
                // reads "country_code" to choose the temperature unit. apply updates the in-memory
                // preferences at once, so those reads already see the new value.
                if (countryCode != null) {
                    val sharedPreferences = applicationContext
                        .getSharedPreferences("weather_config", Context.MODE_PRIVATE)
                    val editor =
                        sharedPreferences?.edit()
                    if (editor != null) {
                        editor.putString("country_code", countryCode)
                        editor.apply()
                    }
                }

                // Order matters here. updateCurrentWeather sets viewModel.currentWeather and
                // currentTemperature, updateDailyForecast clamps that temperature, and
                // updateBackground reads both view-model fields.
                updateCurrentWeather(combinedWeatherInfo.realTimeWeatherInfo)
                updateDailyForecast(combinedWeatherInfo.dailyWeatherInfo)
                updateBackground(
                    combinedWeatherInfo.realTimeWeatherInfo,
                    combinedWeatherInfo.dailyWeatherInfo,
                    combinedWeatherInfo.weatherBackgroundImageInfo
                )

                refreshLivingIndexList(this@WeatherMainActivity)
            }
        }

        // A debug flag in "weather_config" forces reading from the cache.
        val sharedPreferences = getSharedPreferences(
            "weather_config",
            Context.MODE_PRIVATE
        )
        // 调试模式下，或本小时内已更新过且非强制刷新时，直接读取缓存
        var loadFromCache = sharedPreferences != null && sharedPreferences.getBoolean(
            "is_open_debug_debug_mode", false
        )
        // Without debug or force, the cache is used only when the last update falls in the same
        // calendar hour in the default time zone. For example, with a last update at 14:05, a
        // refresh at 14:50 uses the cache but one at 15:01 goes to the network. A stored 0 meaning
        // never updated maps to 1970, so it never matches.
        if (!loadFromCache && !forceUpdate) {
            val lastUpdateTime =
                getSharedPreferences(
                    "weather_config",
                    Context.MODE_PRIVATE
                )?.getLong(
                    "update_real_time_weather_time", 0L
                ) ?: 0L
            // One Calendar instance reads the current time first and is then reset to
            // lastUpdateTime for the second set of fields.
            val now = Calendar.getInstance()
            now.setTimeInMillis(System.currentTimeMillis())
            val nowYear = now.get(Calendar.YEAR)
            val nowMonth = now.get(Calendar.MONTH)
            val nowDay = now.get(Calendar.DATE)
            val nowHour = now.get(Calendar.HOUR_OF_DAY)
            now.setTimeInMillis(lastUpdateTime)
            val lastYear = now.get(Calendar.YEAR)
            val lastMonth = now.get(Calendar.MONTH)
            val lastDay = now.get(Calendar.DATE)
            val lastHour = now.get(Calendar.HOUR_OF_DAY)
            loadFromCache = nowYear == lastYear
                && nowMonth == lastMonth
                && nowDay == lastDay
                && nowHour == lastHour
        }

        // A cached result counts only when real-time or daily data exists. A background entry
        // alone still leads to onLoadFailed.
        if (loadFromCache) {
            val cache = WeatherCache.InstanceHolder.INSTANCE
            val cachedRealTimeWeather = cache.getRealTimeWeatherInfo(this)
            val cachedDailyWeather = cache.getDailyWeatherInfo(this)
            val cachedBackgroundImage = cache.getWeatherBackgroundImageInfo(this)
            val cachedWeather = if (cachedRealTimeWeather == null
                && cachedDailyWeather == null
            ) {
                null
            } else {
                CombinedWeatherInfo().apply {
                    realTimeWeatherInfo = cachedRealTimeWeather
                    dailyWeatherInfo = cachedDailyWeather
                    weatherBackgroundImageInfo = cachedBackgroundImage
                }
            }
            if (cachedWeather != null) {
                callback.onLoaded(cachedWeather)
            } else {
                WeatherException("Cache is empty")
                callback.onLoadFailed()
            }
            // Nothing is in flight on the cache path, so there is nothing for onDestroy to cancel.
            combinedWeatherRequest = null
        } else {
            // When offline, the failure is reported at once and no request is made.
            if (!NetworkUtils.isNetworkConnected(this)) {
                WeatherUtils.LOG.debug("requestCombinedWeather network is not connected")
                WeatherException("Network is disconnected")
                callback.onLoadFailed()
                combinedWeatherRequest = null
            } else {
                WeatherUtils.LOG.debug("requestCombinedWeather by network")

                // Builds an "integrate" request and enqueues it asynchronously.
                // CombinedWeatherCallback receives the client, the listener and this activity, and
                // the returned call is kept for cancellation.
                val client = WeatherApiClient.InstanceHolder.INSTANCE
                WeatherApiClient.LOG.debug("request combined weather")
                val call = client.buildRequest(this, param, "integrate")
                call.enqueue(CombinedWeatherCallback(client, callback, this))
                combinedWeatherRequest = RequestHolder(call)
            }
        }
    }

    /**
     * Returns without changes when the data is null or the activity is going away. Otherwise it
     * stores the data in the view model, then fills the summary, the curve's sun times and the
     * daily list from today's entry.
     */
    fun updateDailyForecast(dailyWeatherInfo: DailyWeatherInfo?) {
        if (isFinishing || isDestroyed || dailyWeatherInfo == null) {
            return
        }

        getViewModel().dailyWeather = dailyWeatherInfo

        val todayWeather = WeatherUtils.getTodayWeather(dailyWeatherInfo.dayWeathers)
        val placeholder =
            getString(R.string.wu_placeholder)

        // Min and max are converted with the saved country code. When a current period exists,
        // currentTemperature is clamped into [min, max] and redrawn. For example, with min 18 and
        // max 25, a current 16 shows as 18.
        summaryTemperatureText?.apply {
            if (todayWeather != null) {
                val sharedPreferences = getSharedPreferences("weather_config", Context.MODE_PRIVATE)
                val countryCode = sharedPreferences?.getString("country_code", null)
                val minTemperature = TemperatureConverter.toPreferredUnit(
                    todayWeather.minTemperature.toInt(), countryCode
                )
                val maxTemperature = TemperatureConverter.toPreferredUnit(
                    todayWeather.maxTemperature.toInt(), countryCode
                )

                // 如果当前温度超出今日最高温度或最低温度，则将当前温度重置为今日最高或最低温度
                val hasCurrentWeather = getViewModel().currentWeather != null
                if (hasCurrentWeather && currentTemperature > maxTemperature) {
                    currentTemperature = maxTemperature
                } else if (hasCurrentWeather && currentTemperature < minTemperature) {
                    currentTemperature = minTemperature
                }

                if (hasCurrentWeather) {
                    temperatureText?.text = getString(R.string.wu_fill_temperature, currentTemperature)
                }
                summaryTemperatureText!!.text =
                    getString(
                        R.string.wu_fill_summary_temperature,
                        maxTemperature.toString(),
                        minTemperature.toString()
                    )
            } else {
                // No entry for today, so both max and min show the placeholder.
                this.text = getString(
                    R.string.wu_fill_summary_temperature,
                    *arrayOf<Any?>(placeholder, placeholder)
                )
            }
        }

        // Sunrise and sunset for today go to the hourly adapter, which is then told its data
        // changed. This is skipped when today has no sun data or the adapter is of another type.
        if (todayWeather != null) {
            val sun = todayWeather.sun
            if (sun != null) {
                val curve = hourlyForecastCurve
                if (curve != null) {
                    val adapter = curve.getAdapter()
                    if (adapter is WeatherMainHourlyAdapter) {
                        val sunriseTime = WeatherUtils.parseEpochMillis(sun.rise)
                        val sunsetTime = WeatherUtils.parseEpochMillis(sun.set)
                        adapter.sunriseTime = sunriseTime
                        adapter.sunsetTime = sunsetTime
                        adapter.notifyDataChanged()
                    }
                }
            }

            // Only runs when an entry for today was found. The first five days fill the list,
            // while the title and link show the full count. For example, 15 days of data show five
            // rows and a count of 15.
            dailyForecastList?.let { recyclerView ->
                val adapter = recyclerView.getAdapter()
                if (adapter is WeatherMainDailyAdapter) {
                    getViewModel()
                    // 最多展示 5 天
                    val items = ArrayList<WeatherMainDailyAdapter.DailyItem>()
                    var count = 0
                    for (dayWeather in dailyWeatherInfo.dayWeathers) {
                        items.add(WeatherMainDailyAdapter.DailyItem(dayWeather))
                        count++
                        if (count >= 5) {
                            break
                        }
                    }
                    val adapterItems = adapter.items
                    adapterItems.clear()
                    adapterItems.addAll(items)
                    adapter.notifyDataSetChanged()

                    val autoFilledCount = dailyWeatherInfo.dayWeathers.size
                    dailyForecastMoreText?.text =
                        getString(R.string.wu_daily_forecast, autoFilledCount)
                    dailyForecastTitle?.text = getString(
                        R.string.wu_daily_forecast,
                        autoFilledCount
                    )
                }
            }
        }
    }

    /**
     * Unlike the other updaters, this one accepts null. With null, only the apparent temperature
     * falls back to the placeholder, and every other view keeps its previous text.
     */
    fun updateCurrentWeather(info: RealTimeWeatherInfo?) {
        if (isFinishing || isDestroyed) {
            return
        }

        val placeholder =
            getString(R.string.wu_placeholder)

        // Feels-like temperature in the preferred unit, or the placeholder when the real-time data
        // has no current period.
        apparentTemperatureText?.apply {
            if (info != null) {
                val currentWeatherInfo = info.currentPeriod

                val sharedPreferences = getSharedPreferences(
                    "weather_config",
                    Context.MODE_PRIVATE
                )
                val countryCode =
                    sharedPreferences?.getString("country_code", null)
                apparentTemperatureText!!.text =
                    getString(
                        R.string.wu_fill_apparent_temperature,
                        if (currentWeatherInfo != null)
                        TemperatureConverter.toPreferredUnit(currentWeatherInfo.realFeelTemperature.toInt(), countryCode)
                            .toString()
                        else placeholder
                    )
            } else {
                this.text = getString(
                    R.string.wu_fill_apparent_temperature,
                    placeholder
                )
            }
        }

        // Stores the current period in the view model, even when it is null. updateDailyForecast
        // and updateBackground read it from there.
        info?.let { realTimeWeatherInfo ->
            getViewModel().currentWeather = realTimeWeatherInfo.currentPeriod
            val weatherInfo = realTimeWeatherInfo.currentPeriod

            // The city is written only when present. Otherwise the previous location text stays.
            locationText?.apply {
                val geoInfo = realTimeWeatherInfo.geoInfo
                if (geoInfo != null && geoInfo.city != null) {
                    text = geoInfo.city
                }
            }

            // currentTemperature is first set to the raw value, then replaced by its converted
            // value. updateDailyForecast later clamps that converted value.
            weatherInfo?.let { currentWeatherInfo ->
                temperatureText?.let { textView ->
                    currentTemperature = currentWeatherInfo.temperature.toInt()
                    val sharedPreferences : SharedPreferences? = applicationContext
                        .getSharedPreferences(
                            "weather_config",
                            Context.MODE_PRIVATE
                        )
                    val countryCode =
                        sharedPreferences?.getString("country_code", null)
                    currentTemperature = TemperatureConverter.toPreferredUnit(currentTemperature, countryCode)
                    textView.text = getString(R.string.wu_fill_temperature, currentTemperature)
                }
                weatherText?.text = currentWeatherInfo.weatherText
                // Shows the wind direction as whole degrees plus the English name, or the
                // placeholder in place of a missing name. If the wind or direction is missing, the
                // old text is left as it is.
                windDirectionText?.let { textView ->
                    val wind = currentWeatherInfo.wind
                    if (wind != null) {
                        val direction = wind.direction
                        if (direction != null) {
                            val englishDirection = direction.english
                            textView.text =
                                getString(
                                    R.string.wu_fill_wind_direction,
                                    direction.degrees.toInt(),
                                    englishDirection ?: getString(
                                        R.string.wu_placeholder
                                    )
                                )
                        }
                    }
                }
                // Shows the wind speed as a whole number with its unit, or the placeholder in
                // place of a missing unit. If the wind or speed is missing, the old text stays.
                windSpeedText?.let { textView ->
                    val wind = currentWeatherInfo.wind
                    if (wind != null) {
                        val speed = wind.speed
                        if (speed != null) {
                            val unit = speed.unit
                            textView.text =
                                getString(
                                    R.string.wu_fill_wind_speed,
                                    speed.value.toInt(),
                                    unit ?: getString(
                                        R.string.wu_placeholder
                                    )
                                )
                        }
                    }
                }
                humidityText?.apply {
                    text = getString(R.string.wu_fill_percentage, currentWeatherInfo.relativeHumidity.toInt())
                }
            }

            // Rebuilds the curve with the current period first and the hourly forecast after it. A
            // time that fails to parse becomes 0. return@let skips the curve when there is no
            // current period. Temperatures are passed as received, without the
            // TemperatureConverter step used for the header.
            hourlyForecastCurve?.let { widget ->
                val adapter = widget.adapter
                if (adapter is WeatherMainHourlyAdapter) {
                    getViewModel()
                    val currentPeriod = realTimeWeatherInfo.currentPeriod ?: return@let
                    val hourlyWeathers = realTimeWeatherInfo.hourlyWeathers

                    // 第一项为当前时刻的天气，其后为逐小时预报
                    val currentDateTime = WeatherUtils.parseDateTime(currentPeriod.localDateTime)
                    val currentWeatherId = currentPeriod.weatherId
                    val currentTime = if (currentDateTime == null) {
                        0L
                    } else {
                        currentDateTime.toInstant().toEpochMilli()
                    }
                    val currentTemperatureValue = currentPeriod.temperature
                    val items = arrayListOf(
                        DataItem(
                            WeatherMainHourlyAdapter.HourlyItem(
                                currentTime,
                                currentWeatherId,
                                currentTemperatureValue
                            )
                        )
                    )
                    for (hourlyWeather in hourlyWeathers) {
                        val hourDateTime = WeatherUtils.parseDateTime(hourlyWeather.localDateTime)
                        val hourWeatherId = hourlyWeather.weatherId
                        val hourTime = if (hourDateTime == null) {
                            0L
                        } else {
                            hourDateTime.toInstant().toEpochMilli()
                        }
                        val hourTemperature = hourlyWeather.temperature
                        items.add(
                            DataItem(
                                WeatherMainHourlyAdapter.HourlyItem(
                                    hourTime,
                                    hourWeatherId,
                                    hourTemperature
                                )
                            )
                        )
                    }
                    adapter.setItems(items, false)
                }
            }
        }
    }

    /**
     * Does nothing unless all three inputs and the current period are present. The container
     * drawable comes from the view model's stored weather, while the image URL and the night
     * choice come from the dailyWeatherInfo and bgInfo passed in.
     */
    fun updateBackground(
        realTimeWeatherInfo: RealTimeWeatherInfo?,
        dailyWeatherInfo: DailyWeatherInfo?,
        bgInfo: WeatherBackgroundImageInfo?
    ) {
        if (isFinishing || isDestroyed) {
            return
        }

        if (realTimeWeatherInfo != null
            && dailyWeatherInfo != null
            && bgInfo != null
            && realTimeWeatherInfo.currentPeriod != null
        ) {
            // Looks up the WeatherCondition whose code equals the current weatherId and uses its
            // day or night drawable. An unknown code falls back to the common day or night shape.
            // If the view model lacks either value, the common day shape is used.
            containerView?.let {
                var backgroundDrawableRes: Int
                val vm = getViewModel()
                val currentWeather = vm.currentWeather
                val dailyWeather = vm.dailyWeather
                if (currentWeather != null && dailyWeather != null) {
                    val conditionCode = currentWeather.weatherId
                    val isNight = WeatherUtils.isNight(dailyWeather)

                    var weatherCondition: WeatherCondition? = null
                    for (condition in WeatherCondition.values()) {
                        if (condition.code == conditionCode) {
                            weatherCondition = condition
                            break
                        }
                    }
                    if (weatherCondition != null) {
                        backgroundDrawableRes =
                            if (isNight) weatherCondition.nightBackgroundRes else weatherCondition.dayBackgroundRes
                    } else {
                        backgroundDrawableRes =
                            if (isNight) R.drawable.wu_shape_weather_bg_common_night else R.drawable.wu_shape_weather_bg_common_day
                    }
                } else {
                    backgroundDrawableRes = R.drawable.wu_shape_weather_bg_common_day
                }
                it.setBackgroundResource(backgroundDrawableRes)
            }

            // Loads the day or night image URL. The matching common shape shows while loading, and
            // a 500 ms cross-fade runs when the image arrives.
            backgroundImage?.let {
                val isNight = WeatherUtils.isNight(dailyWeatherInfo)

                val imageUrl = if (isNight) bgInfo.night else bgInfo.day
                val requestBuilder = com.bumptech.glide.Glide.with(this)
                    .load(imageUrl)
                    .placeholder(
                        if (isNight)
                            R.drawable.wu_shape_weather_bg_common_night
                        else R.drawable.wu_shape_weather_bg_common_day
                    )

                // 为背景图添加过渡动画
                val transitionOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500)
                requestBuilder.transition(transitionOptions).into(it)
            }

            // Applies the navigation bar colour after the background changes, using
            // isLightStatusBar and the status bar controller.
            getViewModel().applyNavigationBarColor(
                this,
                getWindow(),
                isLightStatusBar,
                getStatusBarController()
            )
        }
    }

    /**
     * Hears how a combined weather request ended (CombinedWeatherCallback and
     * CombinedWeatherSaveTask post to it on the main thread).
     */
    interface WeatherLoadListener {
        /**
         * Called when the offline check fails, when the cache is empty, or from the network
         * callback.
         */
        fun onLoadFailed()

        /**
         * Receives the combined real-time, daily and background data to draw.
         */
        fun onLoaded(combinedWeatherInfo: CombinedWeatherInfo)
    }

    /**
     * Holds the class logger and the living-index refresh, which the load listener calls in both
     * outcomes.
     */
    companion object {
        @JvmField
        val LOG: Logger2 = Logger2.create(WeatherMainActivity::class.java)

        /**
         * Replaces the grid's items with the view model's living-index list when that list is not
         * empty, so the placeholders remain if it is empty. It then finishes the pull-to-refresh.
         * Nothing happens if the activity is finishing or destroyed.
         */
        @JvmStatic
        fun refreshLivingIndexList(activity: WeatherMainActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val viewModel = activity.getViewModel()
                if (!viewModel.buildLivingIndexItems(activity).isEmpty()) {
                    val items = viewModel.buildLivingIndexItems(activity)
                    val recyclerView = activity.livingIndexList
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        if (adapter is WeatherMainLivingIndexAdapter) {
                            val adapterItems = adapter.items
                            adapterItems.clear()
                            adapterItems.addAll(items)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                activity.refreshLayout?.finishRefresh()
            }
        }
    }

}
