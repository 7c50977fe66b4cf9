/*
 * Receives the outcome of the APK search for one package. A null result logs and clears the shared
 * found flag. A found APK posts a runnable built from the context and the result to the listener's
 * main-thread handler, then sets the flag.
 */
package app.scan;

import android.content.Context;

import app.logging.LogHelper;
import com.ironsource.ti_2;

import app.lifecycle2.Logger2;

import model.ApkResult;

public final class DeleteDialogNotifier {

    public final Context context;
    public final String packageName;
    public final PackageChangeListener listener;
    /**
     * One-element array shared with shouldHandle, which returns found[0] after the scan call. Each
     * call here overwrites it.
     */
    public final boolean[] found;

    public DeleteDialogNotifier(
            PackageChangeListener listener,
            String packageName,
            boolean[] found,
            Context context) {

        this.listener = listener;
        this.packageName = packageName;
        this.found = found;
        this.context = context;
    }

    public final void onApkFound(ApkResult apk) {
        Logger2 logger = PackageChangeListener.TAG_LOGGER;
        if (apk == null) {
            LogHelper.log("Do not find apk, not show delete dialog, packageName: ", packageName, logger);
            found[0] = false;
            return;
        }
        logger.info("Show DeleteApk notification");
        listener.handler.post(new ti_2(2, context, apk));
        found[0] = true;
    }
}
