/*
 * Creates the application's AdSlot, which is declared never to be null.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import com.sollevik.MainApplication;

public interface AdSlotFactory {
    @NonNull
    AdSlot createAdSlot(@NonNull MainApplication application);
}
