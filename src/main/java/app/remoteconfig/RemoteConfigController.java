package app.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import app.ads.FrcSource;
import app.ads.FrcValueChecker;

import app.callback2.Dispatcher;

import app.configkey.RemoteConfigRequest;

import app.dispatch4.ValueDispatcher;

import app.frc.TimeUtils;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigController extends AppSettings {
	public static final Logger2 log = new Logger2(Logger2.buildTag(""));

	public static RemoteConfigController getInstance() {
		return RemoteConfigManager2.getInstance();
	}

	public RemoteConfigSettings placeholderSource;
	/**
	 * Firebase Remote Config
	 */
	public volatile TimeUtils frcWrapper;

	public volatile StringUtils valueCache;
	public volatile MediaSourceCallback conditionResolver;
	public volatile AppConfig sourceResolver;
	public final HashMap objectCache = new HashMap();
	public final HashMap arrayCache = new HashMap();
	public ConfigValueReader placeholderResolver;
	public final AppConfig.KeyValidator conditionListener = new AppConfig.KeyValidator() {
		@Override
		public final boolean isKeyValid(String key) {
			return UpdateManager.isFrcKeyValid(key);
		}
	};

	public final void applyPlaceholders() {
		StringUtils provider;

		HashMap map = TimeUtils.getMap("com_ConditionPlaceholders");
		conditionResolver.placeholders = map;

		provider = valueCache;
		provider.placeholders = TimeUtils.getMap("com_Placeholders");
		placeholderResolver.resolver.placeholders = map;
	}

	public final void refreshFromServer() {
		if (!ready) {
			log.error("Not ready. Skip refreshFromServer", null);
			return;
		}
		if (UpdateManager.isFrcReady()) {
			if (UpdateManager.frcManager != null) {
				UpdateManager.refreshFrc();
			}
		}
	}

	@Override
	public final ConfigObject getRawJsonObject(RemoteConfigRequest request) {
		if (!ready) {
			log.info("getRawJSONObject. RemoteConfigController is not ready, return default");
			return null;
		}

		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			return null;
		}

		String key = request.toString();
		if (objectCache.containsKey(key)) {
			return (ConfigObject) objectCache.get(key);
		}

		JSONObject obj;
		try {
			obj = new JSONObject(rawValue);
		} catch (JSONException e) {
			try {
				rawValue = URLDecoder.decode(rawValue, "UTF-8");
				obj = new JSONObject(rawValue);
			} catch (JSONException | UnsupportedEncodingException ex) {
				log.error(null, e);
				return null;
			}
		}
		ConfigObject jsonObj = new ConfigObject(obj, placeholderResolver);
		objectCache.put(key, jsonObj);
		return jsonObj;
	}

	public final long getLong(RemoteConfigRequest request, long defaultValue) {
		if (!ready) {
			log.info("getLong. RemoteConfigController is not ready, return default. Key: "
					+ request
					+ ", defaultValue:" + defaultValue);
			return defaultValue;
		}

		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			AppConfig provider;

			provider = sourceResolver;
			Context context = MainThreadRunner.application;
			boolean loggingEnabled = RemoteConfigTestFlag.isTestEnabled(context);
			boolean check = false;
			String valueKey = AppConfig.resolveValueKey(request, provider.validator, check, loggingEnabled);
			if (!TextUtils.isEmpty(valueKey)) {
				return UpdateManager.getFrcLong(valueKey);
			}
			return defaultValue;
		}

		long value = defaultValue;
		StringUtils vp = valueCache;
		if (!vp.isLiteral(rawValue)) {
			String v = vp.resolvePlaceholders(rawValue.trim());
			try {
				value = Long.parseLong(v);
			} catch (NumberFormatException ex) {
				StringUtils.log.error(null, ex);
			}
		}
		return value;
	}

	@Override
	public final String getString(RemoteConfigRequest request, String defaultValue) {
		if (!ready) {
			log.info("getString. RemoteConfigController is not ready, return default."
					+ " Key: "	+ request + ", defaultValue:" + defaultValue);

			return defaultValue;
		}

		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			return defaultValue;
		}

		StringUtils provider = valueCache;
		return provider.resolveString(rawValue, defaultValue);
	}

	@Override
	public final String[] getStringArray(RemoteConfigRequest request, String[] defaultValue) {
		if (!ready) {
			log.info("getStringArray. RemoteConfigController is not ready, return default. Key: " + request);
			return defaultValue;
		}

		ConfigArray jsonArray = getJsonArray(request);
		if (jsonArray == null) {
			return defaultValue;
		}
		return valueCache.resolveStringArray(jsonArray.array, defaultValue);
	}

	@Override
	public final boolean getPrimitiveBoolean(String key) {
		if (!ready) {
			log.info("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(key));
			return false;
		}

		if (!UpdateManager.isFrcReady()) {
			UpdateManager.log.info("Frc is not ready, key:".concat(key));
			return false;
		}
		if (!UpdateManager.isFrcKeyValid(key)) {
			return false;
		}

		FrcValueChecker checker = UpdateManager.frcManager.valueChecker;
		FrcSource activatedSource = checker.activatedSource;
		String activatedValue = FrcValueChecker.getCachedString(activatedSource, key);
		Pattern falsePattern = FrcValueChecker.FALSE_PATTERN;
		Pattern truePattern = FrcValueChecker.TRUE_PATTERN;
		// Activated value first, then the default value
		if (activatedValue != null) {
			if (truePattern.matcher(activatedValue).matches()) {
				checker.notifyListeners(key, activatedSource.getContainer());
				return true;
			}
			if (falsePattern.matcher(activatedValue).matches()) {
				checker.notifyListeners(key, activatedSource.getContainer());
				return false;
			}
		}
		String defaultValue = FrcValueChecker.getCachedString(checker.defaultsSource, key);
		if (defaultValue == null) {
			FrcValueChecker.logMissingValue(key, "Boolean");
			return false;
		}
		if (truePattern.matcher(defaultValue).matches()) {
			return true;
		}
		if (falsePattern.matcher(defaultValue).matches()) {
			return false;
		}
		FrcValueChecker.logMissingValue(key, "Boolean");
		return false;
	}

	public static String getNestedValue(ConfigObject jsonObj, String[] keys, int index) {
		if (keys.length < 2) {
			return null;
		}
		if (index >= keys.length) {
			return null;
		}
		if (index == keys.length - 1) {
			//noinspection DataFlowIssue
			return jsonObj.getString(keys[index], null);
		} else {
			ConfigObject subObj = jsonObj.getObject(keys[index]);
			if (subObj == null) {
				return null;
			}
			return getNestedValue(subObj, keys, index + 1);
		}
	}

	public final ConfigArray getJsonArray(RemoteConfigRequest request) {
		if (!ready) {
			log.info("getJsonArray. RemoteConfigController is not ready, return default");
			return null;
		}

		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			return null;
		}

		String key = request.toString();
		if (arrayCache.containsKey(key)) {
			return (ConfigArray) arrayCache.get(key);
		}
		JSONArray obj;
		try {
			obj = new JSONArray(rawValue);
		} catch (JSONException e) {
			try {
				rawValue = URLDecoder.decode(rawValue, "UTF-8");
				obj = new JSONArray(rawValue);
			} catch (JSONException | UnsupportedEncodingException ex) {
				log.error(null, e);
				return null;
			}
		}
		ConfigArray jsonArray = new ConfigArray(obj, placeholderResolver);
		arrayCache.put(key, jsonArray);
		return jsonArray;
	}

	public final String getRawValue(RemoteConfigRequest request) {
		String rawValue = null;

		String conditionKey = conditionResolver.getConditionKey(request);
		if (!TextUtils.isEmpty(conditionKey)) {
			MediaSourceCallback provider;

			provider = conditionResolver;
			rawValue = (String) provider.resolveConditionValue(conditionKey, new Dispatcher(8));
		}

		String resKey;
		if (TextUtils.isEmpty(rawValue)) {
			{
				AppConfig provider;

				provider = sourceResolver;
				Context context = MainThreadRunner.application;
				boolean loggingEnabled = RemoteConfigTestFlag.isTestEnabled(context);
				boolean check = false;
				resKey = AppConfig.resolveValueKey(request, provider.validator, check, loggingEnabled);
			}
			if (TextUtils.isEmpty(resKey)) {
				return null;
			}
			rawValue = null;
			if (!UpdateManager.isFrcReady()) {
				UpdateManager.log.info(ValueDispatcher.join("Frc is not ready. Key:", resKey));
			} else {
				String frcKey = UpdateManager.toFrcKey(resKey);
				if (UpdateManager.isFrcKeyValid(frcKey)) {
					rawValue = UpdateManager.frcManager.valueChecker.getString(frcKey).trim();
				}
			}
		}
		return rawValue;
	}
}
