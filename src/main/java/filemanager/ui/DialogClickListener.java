/*
 * Handles a dialog click with an action chosen by type, and the class of target depends on that
 * type: 0 is a FileManagerActivity, 1 a DocumentsBrowserFragment, 2 a VideoViewFragment and any
 * other value a PermissionRequest. Types 0 and 1 open the primary external storage root in the
 * system documents browser. They try first with the intent pinned to one package, then with no
 * package, and show an open_failed toast if both starts throw. Type 2 opens the overlay permission
 * screen, and the default denies the pending web permission request. The click's which argument is
 * never read.
 */
package filemanager.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import analytics.Analytics;

import app.download.ui.DocumentsBrowserFragment;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import app.player.ui.VideoViewFragment;

import one.browser.video.downloader.web.navigation.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    /**
     * Cast in onClick to the class its type needs; a target of another class throws
     * ClassCastException there.
     */
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                FileManagerActivity activity = (FileManagerActivity) this.target;
                // Throws NullPointerException here if target is null, before any intent is built.
                activity.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("content://com.android.externalstorage.documents/root/primary");
                intent.setDataAndType(uri, "vnd.android.document/root");
                // Pinned to the documents UI package named here; if that package cannot take the
                // intent, startActivity throws and the catch retries without it.
                intent.setPackage("com.google.android.documentsui");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    try {
                        // The fallback leaves out the package, so any activity that handles this
                        // data and type may answer.
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setDataAndType(uri, "vnd.android.document/root");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent2);
                        return;
                    } catch (Exception ee) {
                            // Reached only when both the pinned and the unpinned start have
                            // thrown.
                            final Context context = activity;
                            Toast.makeText(context, R.string.open_failed, Toast.LENGTH_LONG).show();
                    }
                }
                return;

            case 1:
                DocumentsBrowserFragment fragment = (DocumentsBrowserFragment) this.target;
                fragment.getClass();
                Intent intent3 = new Intent("android.intent.action.VIEW");
                Uri uri2 = Uri.parse("content://com.android.externalstorage.documents/root/primary");
                intent3.setDataAndType(uri2, "vnd.android.document/root");
                intent3.setPackage("com.google.android.documentsui");
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    fragment.startActivity(intent3);
                    return;
                } catch (Exception e2) {
                    try {
                        Intent intent4 = new Intent("android.intent.action.VIEW");
                        intent4.setDataAndType(uri2, "vnd.android.document/root");
                        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent4);
                        return;
                    } catch (Exception ee) {
                            // A fragment that is no longer attached returns a null context, so the
                            // toast is skipped.
                            final Context context = fragment.getContext();
                            if (context != null) {
                                Toast.makeText(context, R.string.open_failed, Toast.LENGTH_LONG).show();
                            }
                    }
                }
                return;

            case 2:
                VideoViewFragment videoViewFragment = (VideoViewFragment) this.target;
                videoViewFragment.getClass();
                Intent intent5 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The "package:" URI points the settings screen at this app's own entry.
                intent5.setData(Uri.parse("package:" + videoViewFragment.requireContext().getPackageName()));
                try {
                    Analytics.getInstance().trackEvent("request_float_permission", null);
                    videoViewFragment.activityResultLauncher.launch(intent5);
                    // Called right after launch, without waiting for the result that comes back
                    // through activityResultLauncher.
                    videoViewFragment.onCaptureStoragePermissionDenied();
                } catch (ActivityNotFoundException e3) {
                    VideoViewFragment.LOG.error(null, e3);
                }
                return;

            default:
                PermissionRequest permissionRequest = (PermissionRequest) this.target;
                // Reached for every type other than 0, 1 and 2.
                permissionRequest.deny();
                return;
        }
    }
}
