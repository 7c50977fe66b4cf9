/*
 * Starts system share choosers, either for plain text or for a file on disk turned into a URI by
 * SystemUtils.getFileUri. The text variant lets launch errors reach its caller, while the file
 * variant logs them and reports failure as false.
 */
package app.media2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import app.lifecycle2.Logger2;
import app.util.SystemUtils;
import one.browser.video.downloader.web.navigation.R;

public final class ShareUtils {
    public static final Logger2 LOG = Logger2.fromClass(ShareUtils.class);

    public static final class ShareEntry {
        public String text;
        public String mimeType;
    }

    public static void shareText(@NonNull Activity activity, @NonNull String text) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");

        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        activity.startActivity(Intent.createChooser(shareIntent, activity.getText(R.string.share)));
    }

    public static boolean shareFile(@NonNull Context context, String filePath, String mediaType) {
        final Logger2 log = LOG;
        File shareFile = new File(filePath);
        // A missing file gives false before any intent is built.
        if (!shareFile.exists()) {
            return false;
        }
        final Uri uri = SystemUtils.getFileUri(context, shareFile);

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mediaType);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // A non-Activity context has no task to start in, so Android requires
        // FLAG_ACTIVITY_NEW_TASK; both the inner intent and the chooser get it.
        if (!(context instanceof Activity)) {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.share));
        if (!(context instanceof Activity)) {
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException e) {
            log.error(null, e);
        } catch (Exception e) {
            log.error(null, e);
        }

        return false;
    }

}
