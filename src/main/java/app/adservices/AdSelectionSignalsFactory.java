/*
 * Returns AdSelectionSignals parsed from the empty JSON object string on every call.
 */
package app.adservices;

import android.adservices.common.AdSelectionSignals;

public final class AdSelectionSignalsFactory {
    public static AdSelectionSignals create() {
        return AdSelectionSignals.fromString("{}");
    }
}
