package app.push;

import android.content.Context;

import org.json.JSONObject;

/**
 * Handles the data of a received push message.
 */
public interface PushHandler {

    void handlePushData(Context context, String source, String actionData, JSONObject actionType, JSONObject push, boolean highPriority);
}
