/*
 * Holds an Android Context, an ApiSpec of ProvidedService and a raw map of entries. The fields are
 * final, but the map's contents can still change.
 */
package app.context;

import android.content.Context;

import service.ProvidedService;

import spec.ApiSpec;

import java.util.HashMap;

public final class ContextBundle {
    public final Context context;
    public final ApiSpec<ProvidedService> provider;
    public final HashMap entries = new HashMap();

    public ContextBundle(Context context, ApiSpec<ProvidedService> provider) {
        this.context = context;
        this.provider = provider;
    }
}
