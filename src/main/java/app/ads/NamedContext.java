/*
 * Pairs a Context with a string key, both fixed at construction, alongside a shared static raw
 * HashMap.
 */
package app.ads;

import android.content.Context;

import java.util.HashMap;

public final class NamedContext {

public static final HashMap instances = new HashMap<>();
    public NamedContext(Context context, String key) {
    this.context = context;
    this.key = key;
    }
    public final Context context;

    public final String key;
}
