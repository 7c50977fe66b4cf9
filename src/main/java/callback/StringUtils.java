package callback;

import java.util.HashMap;

import analytics.Analytics;
import android.os.Bundle;
import app.callback2.BundleFieldKeys;
import app.callback2.BundleOptions;
import app.callback2.Bundleable;
import app.callback2.StarRating;
import app.file2.ForegroundServiceStarter;
import app.lifecycle2.Logger2;

/**
 * One-parameter analytics events, and the start callbacks that the callers hand on by kind.
 * Kind 2 is the creator of BundleFieldKeys (a rating): it rebuilds the rating of the stored type.
 */
public final class StringUtils implements ForegroundServiceStarter.StartCallback, Bundleable.Creator {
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

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The type is stored under BundleFieldKeys.keyIndex: 2 a star rating (StarRating), 3 a
        // thumb rating (BundleOptions); -1 when absent. No other rating type stands in the tree.
        int type = bundle.getInt(BundleFieldKeys.keyIndex, -1);
        switch (type) {
            case 2:
                return StarRating.CREATOR.fromBundle(bundle);
            case 3:
                return BundleOptions.CREATOR.fromBundle(bundle);
            default:
                throw new IllegalArgumentException("Unknown RatingType: " + type);
        }
    }
}
