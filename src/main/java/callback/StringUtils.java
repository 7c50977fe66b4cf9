package callback;

import java.util.HashMap;

import analytics.Analytics;
import app.file2.ForegroundServiceStarter;
import app.lifecycle2.Logger2;

/**
 * One-parameter analytics events, and the start callbacks that the callers hand on by kind.
 */
public final class StringUtils implements ForegroundServiceStarter.StartCallback {
    public static final Logger2 LOG = new Logger2("StringUtils");

    public final int kind;

    public StringUtils(int kind) {
        this.kind = kind;
    }

    /** Sends the event with the one parameter key = value. */
    public static void sendFunctionClick(String key, String value, Analytics analytics, String eventName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        analytics.trackEvent(eventName, params);
    }

    @Override
    public void onResult(boolean success) {
        switch (kind) {
            // 14: the cast file server was asked to start; only the outcome is logged.
            case 14:
            default:
                LOG.debug("Start cast file server service, success: " + success);
                break;
        }
    }
}
