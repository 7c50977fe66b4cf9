/*
 * Runs one of two context-based jobs, chosen by kind. Kind 0 only passes the context to Ac_2.b.
 * Any other kind, on API 33 and above, copies the app's stored locale tags into the platform
 * locale service once, enabling the AppLocalesMetadataHolderService component as the marker that
 * this was done. Every non-zero kind then sets ActivityDelegate.localesSynced.
 */
package app.dispatch4;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.inmobi.media.Ac_2;

import java.lang.ref.WeakReference;

import collection.CompactSet;
import collection.IndexIterator;
import delegate.ActivityDelegate;
import locale.Locales;
import locale.PlatformLocales;

public final class LocaleSyncTask implements Runnable {

    public final int kind;
    public final Context context;

    public LocaleSyncTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ac_2.b(context);
                break;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Sync only while the locales holder service has not been enabled yet
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        Locales locales;
                        if (sdkInt >= 33) {
                            // Walks the weak references to active delegates and takes the locale
                            // service from the first one whose delegate and context are both still
                            // alive.
                            CompactSet<WeakReference<ActivityDelegate>> delegates = ActivityDelegate.activeDelegates;
                            IndexIterator iterator = delegates.new ElementIterator();
                            Object localeManager = null;
                            while (iterator.hasNext()) {
                                ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContext();
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            // If no live delegate context is found, the current locales are
                            // treated as empty.
                            if (localeManager != null) {
                                LocaleList localeList = ActivityDelegate.LocaleManagerAccess.getLocales(localeManager);
                                locales = new Locales(new PlatformLocales(localeList));
                            } else {
                                locales = Locales.EMPTY;
                            }
                        } else {
                            locales = ActivityDelegate.requestedLocales;
                            if (locales == null) {
                                locales = Locales.EMPTY;
                            }
                        }
                        // Stored tags are written only when the platform holds no app locales, so
                        // a locale already set there is kept.
                        if (locales.impl.isEmpty()) {
                            String storedTags = androidx.core.app.e_2.b(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                ActivityDelegate.LocaleManagerAccess.setLocales(localeManager, ActivityDelegate.LocaleParsing.fromTags(storedTags));
                            }
                        }
                        // The two 1 values mean enabled and don't-kill-app. Once the component is
                        // enabled, the check above skips this whole block on later runs.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set for every non-zero kind, including below API 33 and when the component was
                // already enabled.
                ActivityDelegate.localesSynced = true;
                break;
        }
    }
}
