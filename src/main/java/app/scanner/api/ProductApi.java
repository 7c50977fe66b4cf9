package app.scanner.api;

import android.content.Context;

/**
 * The product lookup API of the scan result screen, made once (app.callback.TaskAdapter creates it
 * lazily under the class lock); it keeps the context that the request's region is read from.
 */
public final class ProductApi {
    public static volatile ProductApi instance;

    public final Context context;

    public ProductApi(Context context) {
        this.context = context;
    }
}
