/*
 * Returns a new JoinCustomAudienceRequest.Builder on every call, with no fields set by this code.
 */
package app.adservices;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public final class JoinCustomAudienceRequestBuilderFactory {
    public static JoinCustomAudienceRequest.Builder create() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
