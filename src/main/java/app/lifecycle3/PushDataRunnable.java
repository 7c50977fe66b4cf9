/*
 * Carries one push message's fields to the main thread and acts on them there. Parsing goes to a
 * push action handler built from the stored context. Any exception is logged and sent to the crash
 * reporter instead of propagating. High-priority messages then start the toolbar service, whether
 * or not parsing succeeded.
 */
package app.lifecycle3;

import android.content.Context;

import app.log2.CrashReporter;
import app.lifecycle2.Logger2;

import com.sollevik.MainApplication;

import org.json.JSONObject;

import pushaction.PushActionHandler;

public final class PushDataRunnable implements Runnable {

    public final Context context;
    public final String source;
    public final String actionData;
    public final JSONObject actionType;
    public final boolean highPriority;

    public PushDataRunnable(Context context, String source, String actionData, JSONObject actionType, boolean highPriority) {
        this.context = context;
        this.source = source;
        this.actionData = actionData;
        this.actionType = actionType;
        this.highPriority = highPriority;
    }

    @Override
    public final void run() {
        PushActionHandler pushDataHandler = new PushActionHandler(context);
        Logger2 logger = PushActionHandler.logger;
        try {
            logger.debug("Parse data:" + actionType);
            pushDataHandler.parse(source, actionData, actionType);
        } catch (Exception e) {
            logger.error("Parse json data failed", e);
            CrashReporter.getInstance().report(e);
        }
        if (this.highPriority) {
            MainApplication.startToolbarService(context, true);
        }
    }

}
