/*
 * Wraps one Gson instance and turns a JSON string into an object of a given class, returning null
 * for null or empty input.
 */
package app.news;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

public final class JsonParser {
    public final Gson gson = new Gson();

    public JsonParser() {}

    @Nullable
    public final <T> T fromJson(@NonNull final Class<T> clazz, @Nullable final String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
