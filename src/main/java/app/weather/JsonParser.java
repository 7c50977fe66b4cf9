/*
 * Reads the code and msg fields of a JSON response body and maps bodies to types with one shared
 * Gson. Each method returns a fallback instead of throwing on null, empty or malformed input.
 */
package app.weather;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
	public final Gson gson = new Gson();

	public static int getResponseCode(@Nullable String body) {
		if (body != null) {
			if (!body.isEmpty()) {
				try {
					JSONObject o = new JSONObject(body);
					// optInt gives -1 when code is missing or not numeric, the same as for an
					// unparseable body; a numeric string such as "200" becomes 200.
					return o.optInt("code", -1);
				} catch (JSONException e) {
					return -1;
				}
			}
		}
		return -1;
	}


	@Nullable
	public static String getResponseMessage(@Nullable String body) {
		if (body != null) {
			if (!body.isEmpty()) {
				try {
					JSONObject o = new JSONObject(body);
					// optString returns an empty string for a missing msg, so null means only that
					// the body was null, empty or not a JSON object.
					return o.optString("msg");
				} catch (JSONException e) {
					return null;
				}
			}
		}
		return null;
	}

	@Nullable
	public final <T> T fromJson(@NonNull Class<T> type,
						   @Nullable String body) {
		if (body != null && !body.isEmpty()) {
			try {
				return gson.fromJson(body, type);
			} catch (JsonParseException e) {
				return null;
			}
		}
		return null;
	}
}
