/*
 * Contract each bench ad provider meets: signature identity, name filtering, load state, expected
 * revenue, and showing in a scene with an optional callback.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adtype.AdType;

public interface AdProvider {

    AdType getAdType();

    String getSignature();

    boolean isAllowed(@NonNull String name);

    boolean isLoaded();

    double getRevenue();

    void show(@NonNull Context context, @NonNull String scene, @Nullable AdShowCallback adShowCallback);
}
