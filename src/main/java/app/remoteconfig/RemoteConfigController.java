/*
 * Reads typed remote config values for a KeySource request. Each getter checks ready, then gets a
 * raw string from getRawValue, which tries a condition evaluator before falling back to a resolved
 * Firebase Remote Config key. Strings then go through the placeholder defaults. JSON objects and
 * arrays are parsed once and kept in objectCache and arrayCache under the request's string form.
 * getPrimitiveBoolean reads the Firebase caches directly instead. applyPlaceholders dereferences
 * evaluator, defaults and valueReader, so those must be assigned before it runs.
 */
package app.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import app.callback2.Dispatcher;

import app.dispatch4.ValueDispatcher;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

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


	/**
	 * Loads both placeholder maps from ConfigUtils. The condition map is shared by the top-level
	 * evaluator and the evaluator inside valueReader, while plain values get com_Placeholders
	 * through defaults.
	 */
	public final void applyPlaceholders() {
		ConfigDefaults provider;

		HashMap map = ConfigUtils.getMap("com_ConditionPlaceholders");
		evaluator.placeholders = map;

		provider = defaults;
		provider.placeholders = ConfigUtils.getMap("com_Placeholders");
		valueReader.evaluator.placeholders = map;
	}

	/**
	 * Does nothing when FRC is not ready or its instance is null. Otherwise it only triggers
	 * fetchAndActivate and reports nothing about the outcome.
	 */
	public final void refreshFromServer() {
		if (!ready) {
			log.error("Not ready. Skip refreshFromServer", null);
			return;
		}
		if (RemoteConfigHelper.isReady()) {
			if (RemoteConfigHelper.firebaseConfig != null) {
				RemoteConfigHelper.fetchAndActivate();
			}
		}
	}

	@Override
	public final ConfigObject getRawJsonObject(KeySource request) {
		// ready is set by RemoteConfigInitializer.initialize. Until then every getter here returns
		// its default or null.
		if (!ready) {
			log.info("getRawJSONObject. RemoteConfigController is not ready, return default");
			return null;
		}

		String rawValue = getRawValue(request);
		// An empty raw value returns null before the cache is consulted, so a cached object is
		// never served for a key whose value has become empty.
		if (TextUtils.isEmpty(rawValue)) {
			return null;
		}

		// Two requests with the same string form share one entry. Entries stay until
		// RemoteConfigInitializer clears both caches on a config update.
		String key = request.toString();
		if (objectCache.containsKey(key)) {
			return (ConfigObject) objectCache.get(key);
		}

		JSONObject obj;
		try {
			obj = new JSONObject(rawValue);
		} catch (JSONException e) {
			// A value that is not valid JSON is tried once more after UTF-8 URL decoding, so
			// %7B%22a%22%3A1%7D becomes {"a":1}. If that also fails, the first parse error is
			// logged and null is returned.
			try {
				rawValue = URLDecoder.decode(rawValue, "UTF-8");
				obj = new JSONObject(rawValue);
			} catch (JSONException | UnsupportedEncodingException ex) {
				log.error(null, e);
				return null;
			}
		}
		ConfigObject jsonObj = new ConfigObject(obj, valueReader);
		objectCache.put(key, jsonObj);
		return jsonObj;
	}

	public final long getLong(KeySource request, long defaultValue) {
		if (!ready) {
			log.info("getLong. RemoteConfigController is not ready, return default. Key: "
					+ request
					+ ", defaultValue:" + defaultValue);
			return defaultValue;
		}

		// With no raw value, the request is resolved again and read through
		// RemoteConfigHelper.getLong even when FRC was not ready or lacked the key. Only a key
		// that cannot be resolved falls back to defaultValue.
		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			ConfigResolver provider;

			provider = resolver;
			Context context = MainThreadRunner.application;
			ConfigContext loggingEnabled = ConfigContext.of(context);
			boolean check = false;
			String valueKey = ConfigResolver.resolve(request, provider.delegate, check, loggingEnabled);
			if (!TextUtils.isEmpty(valueKey)) {
				return RemoteConfigHelper.getLong(valueKey);
			}
			return defaultValue;
		}

		long value = defaultValue;
		ConfigDefaults vp = defaults;
		// Placeholders are expanded on the trimmed value before parsing, so " 300 " with no
		// placeholders parses to 300. An unparsable result is logged and defaultValue is kept. A
		// value that isLiteral accepts skips parsing and returns defaultValue.
		if (!vp.isLiteral(rawValue)) {
			String v = vp.resolvePlaceholders(rawValue.trim());
			try {
				value = Long.parseLong(v);
			} catch (NumberFormatException ex) {
				ConfigDefaults.log.error(null, ex);
			}
		}
		return value;
	}

	@Override
	public final String getString(KeySource request, String defaultValue) {
		if (!ready) {
			log.info("getString. RemoteConfigController is not ready, return default."
					+ " Key: "	+ request + ", defaultValue:" + defaultValue);

			return defaultValue;
		}

		String rawValue = getRawValue(request);
		if (TextUtils.isEmpty(rawValue)) {
			return defaultValue;
		}

		ConfigDefaults provider = defaults;
		return provider.resolveString(rawValue, defaultValue);
	}

	@Override
	public final String[] getStringArray(KeySource request, String[] defaultValue) {
		if (!ready) {
			log.info("getStringArray. RemoteConfigController is not ready, return default. Key: " + request);
			return defaultValue;
		}

		// Goes through getJsonArray, so it shares arrayCache and the URL-decode retry; defaults
		// then turns the elements into strings.
		ConfigArray jsonArray = getJsonArray(request);
		if (jsonArray == null) {
			return defaultValue;
		}
		return defaults.resolveStringArray(jsonArray.array, defaultValue);
	}

	@Override
	public final boolean getPrimitiveBoolean(String key) {
		if (!ready) {
			log.info("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(key));
			return false;
		}

		if (!RemoteConfigHelper.isReady()) {
			RemoteConfigHelper.logger.info("Frc is not ready, key:".concat(key));
			return false;
		}
		if (!RemoteConfigHelper.hasKey(key)) {
			return false;
		}

		// Bypasses getRawValue, so no condition evaluation or key resolution happens and the key
		// is used exactly as given.
		ConfigGetParameterHandler checker = RemoteConfigHelper.firebaseConfig.parameterHandler;
		ConfigCacheClient activatedSource = checker.activatedCache;
		String activatedValue = ConfigGetParameterHandler.getStringFromCache(activatedSource, key);
		Pattern falsePattern = ConfigGetParameterHandler.FALSE_REGEX;
		Pattern truePattern = ConfigGetParameterHandler.TRUE_REGEX;
		// Activated value first, then the default value
		if (activatedValue != null) {
			// Listeners are called only when an activated value decides the result; a result taken
			// from defaultsCache notifies nobody. An activated value matching neither pattern,
			// such as "maybe", falls through to the defaults cache.
			if (truePattern.matcher(activatedValue).matches()) {
				checker.callListeners(key, activatedSource.getBlocking());
				return true;
			}
			if (falsePattern.matcher(activatedValue).matches()) {
				checker.callListeners(key, activatedSource.getBlocking());
				return false;
			}
		}
		String defaultValue = ConfigGetParameterHandler.getStringFromCache(checker.defaultsCache, key);
		if (defaultValue == null) {
			ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean");
			return false;
		}
		if (truePattern.matcher(defaultValue).matches()) {
			return true;
		}
		if (falsePattern.matcher(defaultValue).matches()) {
			return false;
		}
		// A default that exists but is not boolean-like is logged as missing and gives false.
		ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean");
		return false;
	}

	/**
	 * keys is a dotted path split into segments, and keys[0] names the top-level value jsonObj was
	 * read from, so callers start at index 1. For ["a","b","c"] it takes object b from jsonObj and
	 * returns its string c. A missing intermediate object or a path with fewer than two segments
	 * gives null.
	 */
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

	/**
	 * Mirrors getRawJsonObject for arrays, with its own arrayCache, the same empty check before
	 * the cache, and the same URL-decode retry.
	 */
	public final ConfigArray getJsonArray(KeySource request) {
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
		ConfigArray jsonArray = new ConfigArray(obj, valueReader);
		arrayCache.put(key, jsonArray);
		return jsonArray;
	}

	/**
	 * A non-empty evaluated condition value wins and is returned untrimmed. Otherwise the request
	 * is resolved to a key and read, trimmed, from Firebase's parameter handler. The result is
	 * null when no key resolves, FRC is not ready, or the resolved key is absent.
	 */
	public final String getRawValue(KeySource request) {
		String rawValue = null;

		String conditionKey = evaluator.findKey(request);
		if (!TextUtils.isEmpty(conditionKey)) {
			ConfigEvaluator provider;

			provider = evaluator;
			rawValue = (String) provider.evaluate(conditionKey, new Dispatcher(8));
		}

		String resKey;
		if (TextUtils.isEmpty(rawValue)) {
			{
				ConfigResolver provider;

				provider = resolver;
				Context context = MainThreadRunner.application;
				ConfigContext loggingEnabled = ConfigContext.of(context);
				boolean check = false;
				resKey = ConfigResolver.resolve(request, provider.delegate, check, loggingEnabled);
			}
			if (TextUtils.isEmpty(resKey)) {
				return null;
			}
			rawValue = null;
			if (!RemoteConfigHelper.isReady()) {
				RemoteConfigHelper.logger.info(ValueDispatcher.concat("Frc is not ready. Key:", resKey));
			} else {
				String frcKey = RemoteConfigHelper.resolveKey(resKey);
				if (RemoteConfigHelper.hasKey(frcKey)) {
					rawValue = RemoteConfigHelper.firebaseConfig.parameterHandler.getString(frcKey).trim();
				}
			}
		}
		return rawValue;
	}
}
