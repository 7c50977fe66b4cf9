package app.useragent;

import android.content.Context;

/** Gives a library's version name for the user agent, read from the context (as app.callback2.Dispatcher does). */
public interface VersionNameProvider {
    String getVersionName(Context context);
}
