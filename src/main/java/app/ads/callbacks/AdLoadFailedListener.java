/*
 * Logs every ad load failure this listener receives as an error on the ads debug log, giving the
 * LoadAdError code and message and no throwable.
 */
package app.ads.callbacks;

import androidx.annotation.NonNull;

import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdsDebugActivity.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
    }
}
