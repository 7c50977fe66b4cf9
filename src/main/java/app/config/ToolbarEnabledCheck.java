/*
 * Reports whether the toolbar may show by reading the "allow_toolbar" preference, where a missing
 * value counts as allowed. As a lazy value, it hands out BuildInfo.a(context) for the context it
 * was built with.
 */
package app.config;

import android.content.Context;

import io.bidmachine.BuildInfo;
import io.bidmachine.utils.lazy.LazyValue;

import app.file2.ForegroundServiceStarter;
import app.settings.AppSettings;

public final class ToolbarEnabledCheck implements ForegroundServiceStarter.ResidentChecker, LazyValue
{
    public final Context context;

    public ToolbarEnabledCheck(final Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return AppSettings.prefs.getBoolean(context, "allow_toolbar", true);
    }

    @Override
    public Object get() {
        return BuildInfo.a(context);
    }
}
