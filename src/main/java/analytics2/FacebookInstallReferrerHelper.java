/*
 * Builds event parameters for an install referrer by splitting the referrer string into
 * 90-character chunks under numbered keys and adding its timestamp and click-through flag.
 */
package analytics2;

import app.compat.Template;

import app.lifecycle2.Logger2;

import analytics.Analytics;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class FacebookInstallReferrerHelper {
    private static final String _ACTUAL_TIMESTAMP = "actual_timestamp";
    private static final String _DATA_PREFIX = "data_";
    private static final String _IS_CT = "is_ct";
    public static final Logger2 LOGGER = new Logger2("FacebookInstallReferrerHelper");

    @NonNull
    public static Analytics.EventParams buildReferrerParams(int isClickThrough, long actualTimestamp, String referrer) {
        Analytics.EventParams eventParams = new Analytics.EventParams();
        // Split the referrer into chunks of 90 characters: data_0, data_1, ...
        int length = referrer.length();
        // Ceiling division: a 200-character referrer gives 2 + 1 = 3 chunks covering 0-90, 90-180
        // and 180-200; an empty one gives none, and a null one throws at length().
        int chunkCount = (length / 90) + (length % 90 == 0 ? 0 : 1);
        for (int i = 0; i < chunkCount; i++) {
            String key = Template.concat(i, _DATA_PREFIX);
            int startIndex = i * 90;
            eventParams.addParam(key, referrer.substring(startIndex, Math.min((i + 1) * 90, length)));
        }
        // The timestamp and flag go straight into the backing map, boxed as Long and Integer.
        HashMap params = eventParams.params;
        params.put(_ACTUAL_TIMESTAMP, actualTimestamp);
        params.put(_IS_CT, isClickThrough);
        return eventParams;
    }
}
