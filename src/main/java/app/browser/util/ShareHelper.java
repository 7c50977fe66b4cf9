/*
 * Sends text or a single file to other apps through the system share chooser. Both methods build
 * an ACTION_SEND intent and wrap it in a chooser titled with the share_via string. The file
 * variant also turns the path into a shareable Uri and reports whether the chooser could be
 * started.
 */
package app.browser.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.file2.AppUtils;

import app.lifecycle2.Logger2;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ShareHelper {
    public static final Logger2 logger = Logger2.forClass(ShareHelper.class);

    public static void shareText(Activity activity, String text) {
        // A null activity makes the call a silent no-op.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.share_via)));
    }

    public static boolean shareFile(Context context, String filePath, String mimeType) {
        Logger2 logger2 = logger;
        File file = new File(filePath);
        // A missing file returns false before any intent is built.
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(context, file));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_via));
        // The chooser is the intent actually started, so its own NEW_TASK flag is what lets a
        // non-Activity context launch it. setFlags replaces any flags already on the intent.
        if (!(context instanceof Activity)) {
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any launch failure is logged and reported as false rather than thrown.
        try {
            context.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException ex) {
            logger2.error(null, ex);
            return false;
        } catch (Exception ex2) {
            logger2.error(null, ex2);
            return false;
        }
    }

    public static final class ShareItem {
        public String label;
        public String value;
    }
}
