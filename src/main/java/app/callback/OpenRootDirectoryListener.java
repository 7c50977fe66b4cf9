/*
 * Opens the root of primary external storage when a dialog button is pressed. It first tries the
 * system documents UI package, then any app that handles the same URI and type, and finally shows
 * a failure toast. The button index is ignored.
 */
package app.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

import one.browser.video.downloader.web.navigation.R;

public final class OpenRootDirectoryListener implements DialogInterface.OnClickListener {
    public final FileManagerActivity activity;


    public OpenRootDirectoryListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri parse = Uri.parse("content://com.android.externalstorage.documents/root/primary");
        intent.setDataAndType(parse, "vnd.android.document/root");
        // Pinning the package aims at the platform file browser. If it is missing or refuses,
        // startActivity throws and the unpinned fallback runs.
        intent.setPackage("com.google.android.documentsui");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Fall back to any app that can open the storage root
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // Same URI and type as the first attempt, but with no package, so the system picks
                // any app that handles them.
                intent2.setDataAndType(parse, "vnd.android.document/root");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } catch (Exception e2) {
                // Shown only when both attempts have thrown.
                Toast.makeText(context, R.string.toast_failed_open_file, Toast.LENGTH_LONG).show();
            }
        }
    }
}
