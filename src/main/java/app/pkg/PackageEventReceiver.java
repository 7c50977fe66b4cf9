/*
 * Reacts to package broadcasts by reading the action and the package name from the intent's data
 * URI. Each added, removed or replaced event is handed to a task on a new thread, together with
 * the PackageListenerRegistry singleton and the application context. Added and removed events that
 * are part of a replacement are skipped, so an update is handled once through the replaced branch.
 */
package app.pkg;

import app.dispatch.adapter.TaskRunnable;
import app.dispatch4.TaskRunnable5;
import app.events.PackageEventTask;
import app.lifecycle2.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class PackageEventReceiver extends BroadcastReceiver {
    public static final Logger2 LOG = new Logger2("PackageEventReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored without logging.
        if (TextUtils.isEmpty(action)) return;

        Uri data = intent.getData();
        // For a URI such as "package:com.example.app" the scheme-specific part is
        // "com.example.app".
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            LOG.error("package name is empty", null);
            return;
        }

        // The receiver's own context is only valid during onReceive, so background threads get the
        // application context.
        context = context.getApplicationContext();
        // Android sets EXTRA_REPLACING on the added and removed broadcasts sent during an app
        // update.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                LOG.info("action: " + Intent.ACTION_PACKAGE_ADDED + ", packageName: " + packageName);

                // A fresh install runs PackageEventTask; an add that is part of an update is left
                // to the replaced branch.
                if (!replacing) {
                    Context finalContext = context;
                    new Thread(new PackageEventTask(
                            PackageListenerRegistry.getInstance(), finalContext, packageName, 3)).start();
                }
                break;

            case Intent.ACTION_PACKAGE_REMOVED:
                LOG.info("action: " + Intent.ACTION_PACKAGE_REMOVED + ", packageName: " + packageName);

                // A removal that is part of an update is skipped, because the package stays
                // installed.
                if (!replacing) {
                    Context finalContext1 = context;
                    new Thread(new TaskRunnable(
                            PackageListenerRegistry.getInstance(), finalContext1, packageName, 2)).start();
                }
                break;

            case Intent.ACTION_PACKAGE_REPLACED:
                LOG.info("action: " + Intent.ACTION_PACKAGE_REPLACED + ", packageName: " + packageName);

                // Replacement is always handled and has no replacing check.
                Context finalContext2 = context;
                new Thread(new TaskRunnable5(
                        PackageListenerRegistry.getInstance(), finalContext2, packageName)).start();
                break;
        }
    }
}
