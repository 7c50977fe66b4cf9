package app.json;

import org.json.JSONObject;

/** Turns one JSON object into the value it holds. */
public interface JsonValueMapper {
    Object fromJson(JSONObject json);
}
