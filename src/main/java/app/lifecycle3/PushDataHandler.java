/*
 * Receives push messages, logs every field, and moves the work to the main thread. The raw push
 * object is only logged. The runnable gets the source, action data, action type and priority flag.
 */
package app.lifecycle3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.push.PushHandler;

import org.json.JSONObject;

public final class PushDataHandler implements PushHandler {

    public final void handlePushData(Context context, @NonNull String source, @NonNull String actionData, @Nullable JSONObject actionType, @NonNull JSONObject push, boolean highPriority) {
        PushSetup.logger.debug("handlePushData, actionType: " + actionType + ", actionData: " + actionData + ", rawPushData: " + push + ", highPriority: " + highPriority);
        // Each call makes a new main-looper Handler and posts to it, so parsing runs later on the
        // UI thread and not on the caller's thread.
        new Handler(Looper.getMainLooper()).post(new PushDataRunnable(context, source, actionData, actionType, highPriority));
    }

}
