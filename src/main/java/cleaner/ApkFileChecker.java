/*
 * Connects a file scan to one ApkCheckRequest. It tests each scanned entry as an apk, and when an
 * entry's package name matches the request, it fills request.apkInfo, marks the request installed
 * and passes the result to the request's ApkDeleteTask. From then on isCancelled returns true.
 */
package cleaner;

import cleaner.PackageChangeListener.ApkCheckRequest;

import ui.FileSortFragment;

import app.file2.AppUtils;

import scan.ScanEntry;

import java.io.File;

public final class ApkFileChecker implements ApkScanListener {
    public final ApkCheckRequest request;

    public ApkFileChecker(ApkCheckRequest apkCheckRequest) {
        this.request = apkCheckRequest;
    }

    @Override
    public final boolean isCancelled() {
        // installed changes to true on the first matching apk, which signals the scan that it can
        // finish.
        return this.request.installed;
    }

    @Override
    public final void onResult(ScanEntry scanEntry) {
        File file = new File(scanEntry.path);
        boolean exists = file.exists();
        ApkCheckRequest apkCheckRequest = this.request;
        // A non-null apkInfo means a match was already recorded, so only the first match builds a
        // result.
        if (exists && apkCheckRequest.apkInfo == null) {
            AppUtils.ApkInfo apkInfo = AppUtils.getApkInfo(apkCheckRequest.context.getPackageManager(), file);
            if (apkInfo != null) {
                String str = apkInfo.packageName;
                // Only an apk whose package equals the one in the request counts, for example an
                // apk of com.foo when com.foo was installed.
                if (apkCheckRequest.packageName.equals(str)) {
                    apkCheckRequest.installed = true;
                    apkCheckRequest.apkInfo = new FileSortFragment();
                    apkCheckRequest.apkInfo.name = apkInfo.appName;
                    file.length();
                    apkCheckRequest.apkInfo.path = file.getAbsolutePath();
                    ApkCheckRequest.ApkCheckCallback apkCheckCallback = apkCheckRequest.callback;
                    FileSortFragment fileSortFragment = apkCheckRequest.apkInfo;
                    ((ApkDeleteTask) apkCheckCallback).showDeleteDialog(fileSortFragment);
                    return;
                }
            }
        }
        ((ApkDeleteTask) apkCheckRequest.callback).showDeleteDialog(null);
    }
}
