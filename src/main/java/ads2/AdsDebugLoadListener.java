/*
 * Logs the error code and message of a failed ad load as an error through the debug activity's
 * logger.
 */
package ads2;

import androidx.annotation.NonNull;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdsDebugLoadListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdsDebugActivity.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
    }
}
