package app.ads3;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

/**
 * A factory class to create adapter specific errors.
 */
public final class AdErrorFactory
{
    /**
     * Creates an AdError in the Mintegral adapter domain.
     *
     * @param errorCode    The error code
     * @param errorMessage The error message
     * @return Returns an {@link AdError} object with the given error code and error message.
     */
    @NonNull
    public static AdError createMintegralAdError(int errorCode, @NonNull String errorMessage)
    {
        // The domain string marks the error as raised by the mediation adapter itself.
        return new AdError(errorCode, errorMessage, "com.google.ads.mediation.mintegral");
    }

    /**
     * Creates an AdError in the Mbridge SDK domain.
     *
     * @param errorCode    The error code
     * @param errorMessage The error message
     * @return Returns an {@link AdError} object with the given error code and error message.
     */
    @NonNull
    public static AdError createMbridgeAdError(int errorCode, @NonNull String errorMessage)
    {
        // The domain string marks the error as passed through from the Mbridge SDK.
        return new AdError(errorCode, errorMessage, "com.mbridge.msdk");
    }
}
