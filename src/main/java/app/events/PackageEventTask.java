package app.events;

import android.content.Context;

import app.pkg.PackageListenerRegistry;

/**
 * Runnable whose kind picks what it does with a package broadcast. Kind 3: a package was added,
 * and every registered package listener hears of it (onPackageEvent), in registration order.
 */
public final class PackageEventTask implements Runnable {
    public final Object target;
    public final Context context;
    public final String packageName;
    public final int kind;

    public PackageEventTask(Object target, Context context, String packageName, int kind) {
        this.target = target;
        this.context = context;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default: {
                for (PackageListenerRegistry.PackageListener listener : ((PackageListenerRegistry) target).listeners) {
                    listener.onPackageEvent(context, packageName);
                }
                break;
            }
        }
    }
}
