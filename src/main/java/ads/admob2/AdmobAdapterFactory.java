/*
 * Creates a new AdmobAdapter for each createAd call, passing the context and config through
 * unchanged.
 */
package ads.admob2;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.AdFactory;
import com.velvotra.core.AdProvider;
import com.velvotra.core.AdRequestConfig;

public final class AdmobAdapterFactory implements AdFactory {
    @NonNull
    @Override
    public AdProvider createAd(@NonNull Context context, @NonNull AdRequestConfig config) {
        return new AdmobAdapter(context, config);
    }
}
