/*
 * Dialog button handler that opens the system file manager at the primary external storage root.
 * It first sends the intent to the package named below. If startActivity throws, for instance with
 * ActivityNotFoundException, it retries with the same data and type but no package, so any
 * matching app can open it. If that also fails, it shows a long failure toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

/**
 * 手动调出系统的文件管理界面
 */
public final class OpenDocumentsClickListener implements DialogInterface.OnClickListener {

    public final DocumentsBrowserFragment fragment;

    public OpenDocumentsClickListener(DocumentsBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        DocumentsBrowserFragment thisFragment = this.fragment;
        thisFragment.getClass();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The same URI and MIME type are reused by the fallback intent, so both attempts target
        // the same root.
        Uri uri = Uri.parse(
                "content://com.android.externalstorage.documents/root/primary");
        String str = "vnd.android.document/root";
        intent.setDataAndType(uri, str);
        String str2 = "com.google.android.documentsui";
        // Restricting the package makes the first attempt fail rather than show a chooser when
        // that app is absent.
        intent.setPackage(str2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            thisFragment.startActivity(intent);
            return;
        } catch (Exception exception) {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                String str3 = "vnd.android.document/root";
                intent2.setDataAndType(uri, str3);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                thisFragment.startActivity(intent2);
                return;
            } catch (Exception e) {
                // Reached only when both attempts threw.
                Toast.makeText(thisFragment.getContext(), R.string.toast_failed_open_file, Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

}
