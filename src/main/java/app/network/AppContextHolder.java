/*
 * Holds one static Context that callers assign and read; it stays null until something sets it.
 */
package app.network;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;
}
