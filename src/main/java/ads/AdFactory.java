/*
 * Single-method factory that builds an ad provider from a context and a request config;
 * implementations must never return null.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvotra.core.AdProvider;
import com.velvotra.core.AdRequestConfig;

public interface AdFactory {
    @NonNull
    AdProvider createAd(@NonNull Context context, @NonNull AdRequestConfig adRequestConfig);
}
