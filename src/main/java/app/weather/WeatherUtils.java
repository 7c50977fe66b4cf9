/*
 * Shared weather helpers: a process-wide holder for the client configuration, which must be set
 * before getManager is called, plus conversions used for forecasts. isNight chains getTodayWeather
 * and parseEpochMillis to find today's entry by its local date, then compares the current time
 * with that entry's sunrise and sunset. loadTodayWeather reads cached JSON from the weather_config
 * preferences and turns it into a TodayWeatherInfo with the weather cache's parser.
 */
package app.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.net.ClientConfig;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import com.welvelix.common.weathercore.data.model.DailyWeatherInfo;
import com.welvelix.common.weathercore.data.model.OneDayWeatherInfo;
import com.welvelix.common.weathercore.data.model.SunTimeInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import java.util.List;

import weather.storage.WeatherCache;
import weather2.WeatherCondition;

public final class WeatherUtils {
	public static final Logger2 logger = Logger2.forClass(WeatherUtils.class);
	/**
	 * The same object as logger, under a second name.
	 */
	public static final Logger2 LOG = logger;
	@Nullable
	public ClientConfig manager;
	public static final class InstanceHolder {
		@NonNull
		public static final WeatherUtils INSTANCE = new WeatherUtils();
	}
	@NonNull
	public static ClientConfig getManager() {
		ClientConfig manager = InstanceHolder.INSTANCE.manager;
		if (manager == null) {
			// Thrown until manager has been assigned on the holder's instance.
			throw new IllegalArgumentException("You must call WeatherCoreManager init method firstly");
		}
		return manager;
	}
	public static boolean isNight(@NonNull DailyWeatherInfo dailyWeatherInfo) {
		List<OneDayWeatherInfo> weatherInfoList = dailyWeatherInfo.getDayWeathers();
		if (weatherInfoList.isEmpty()) {
			return false;
		}
		OneDayWeatherInfo oneDayWeatherInfo = getTodayWeather(weatherInfoList);
		if (oneDayWeatherInfo == null) {
			return false;
		}
		SunTimeInfo sunTimeInfo = oneDayWeatherInfo.getSun();
		if (sunTimeInfo != null) {
			long timeNow = System.currentTimeMillis();
			// Sunrise and sunset are epoch seconds scaled to milliseconds; a rise of 1,000 s
			// becomes 1,000,000 ms, and any time before rise or after set counts as night. Without
			// sun data the result is false.
			return timeNow < sunTimeInfo.getEpochRise() * 1000L || timeNow > sunTimeInfo.getEpochSet() * 1000L;
		}
		return false;
	}

	@NonNull
	public static int getAqiLevel(int value) {
		// Buckets in steps of 50: 42 gives 1, 120 gives 3, 201 gives 5, values above 250 give 6
		// and negative values give 1.
		if (value <= 50) {
			return 1;
		} else if (value <= 100) {
			return 2;
		} else if (value <= 150) {
			return 3;
		} else if (value <= 200) {
			return 4;
		} else if (value <= 250) {
			return 5;
		} else {
			return 6;
		}
	}

	@Nullable
	public static OneDayWeatherInfo getTodayWeather(@NonNull List<OneDayWeatherInfo> weatherInfos) {
		if (weatherInfos.isEmpty()) {
			return null;
		}
		for (OneDayWeatherInfo one : weatherInfos) {
			// isToday compares against the device's current date and zone, and the first matching
			// entry wins. A localDate not in ISO zoned form makes parseEpochMillis throw
			// DateTimeParseException.
			if (DateUtils.isToday(parseEpochMillis(one.getLocalDate()))) {
				return one;
			}
		}
		return null;
	}
	@Nullable
	public static WeatherCondition findByValue(int code) {
		// Linear scan over all constants; the first with a matching code is returned, and null
		// when none match.
		for (WeatherCondition weatherCondition : WeatherCondition.values()) {
			if (weatherCondition.code == code) {
				return weatherCondition;
			}
		}

		return null;
	}

	@Nullable
	public static ZonedDateTime parseDateTime(@Nullable String str) {
		if (str != null && !str.isEmpty()) {
			// Expects ISO zoned text, meaning an offset optionally followed by a bracketed zone
			// id; any other text throws DateTimeParseException.
			return ZonedDateTime.parse(str, DateTimeFormatter.ISO_ZONED_DATE_TIME);
		}
		return null;
	}

	public static long parseEpochMillis(@Nullable String str) {
		if (str != null && !str.isEmpty()) {
			ZonedDateTime dateTime = ZonedDateTime.parse(str, DateTimeFormatter.ISO_ZONED_DATE_TIME);
			return dateTime.toInstant().toEpochMilli();
		} else {
			// 0 is the epoch start, so a missing date never counts as today.
			return 0;
		}
	}

	@Nullable
	public static TodayWeatherInfo loadTodayWeather(@NonNull Context context) {
		WeatherCache cache = WeatherCache.InstanceHolder.INSTANCE;
		SharedPreferences preferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
		String json = null;
		if (preferences != null) {
			json = preferences.getString("today_weather_info", null);
		}
		if (json != null && !json.isEmpty()) {
			// Gives null when Gson cannot parse the cached JSON, the same as when nothing is
			// cached.
			return cache.jsonParser.fromJson(TodayWeatherInfo.class, json);
		} else {
			return null;
		}
	}
}
