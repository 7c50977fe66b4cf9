/*
 * Creates the AdMob ad slot by wrapping the given MainApplication in a new AdmobAdapter on each
 * call.
 */
package adapter.admob;

import androidx.annotation.NonNull;

import ads.mediation.AdSlot;
import ads.mediation.AdSlotFactory;
import com.sollevik.MainApplication;

public final class AdmobAdapterFactory implements AdSlotFactory {
    @NonNull
    @Override
    public final AdSlot createAdSlot(@NonNull MainApplication mainApplication) {
        return new AdmobAdapter(mainApplication);
    }
}
