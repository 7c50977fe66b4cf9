/*
 * Checks each file a storage scan finds for an APK of the package held in the shared
 * ApkCheckState, and reports the outcome to that state's notifier. The first match fills
 * state.result and sets apkFound, which isCancelled then returns.
 */
package app.scan;

import android.content.pm.PackageManager;

import app.util.SystemUtils;

import java.io.File;

import model.ApkResult;
import scan.ScanEntry;

public final class ApkFileCallback implements ApkSearchCallback {

    public final PackageChangeListener.ApkCheckState state;

    public ApkFileCallback(
            PackageChangeListener.ApkCheckState state) {

        this.state = state;
    }

    @Override
    public final boolean isCancelled() {
        // True once a matching APK has been recorded, which tells the scanner to stop.
        return state.apkFound;
    }

    @Override
    public final void onFileFound(ScanEntry fileResult) {
        DeleteDialogNotifier notifier = state.notifier;
        File apkFile = new File(fileResult.path);
        final boolean fileExists = apkFile.exists();
        if (fileExists && state.result == null) {
            PackageManager pkgMgr = state.context.getPackageManager();
            SystemUtils.ApkInfo info = SystemUtils.getApkInfo(pkgMgr, apkFile);
            if (info != null) {
                if (state.packageName.equals(info.packageName)) {
                    state.apkFound = true;
                    ApkResult apk = new ApkResult();
                    state.result = apk;
                    apk.label = info.label;
                    apkFile.length();
                    apk.path = apkFile.getAbsolutePath();
                    notifier.onApkFound(state.result);
                    return;
                }
            }
        }
        // Reached for a missing file, a file for which getApkInfo gives null or another package,
        // and any file seen after a match. Each of these reports null, which sets the notifier's
        // found flag to false.
        notifier.onApkFound(null);
    }
}
