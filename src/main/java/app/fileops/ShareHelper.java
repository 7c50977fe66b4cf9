/*
 * Opens the system share chooser for one or more ShareItem paths, turning each path into a URI
 * with SystemUtils.getFileUri. Several items go out as one SEND_MULTIPLE with a read grant and a
 * shared MIME type. A single item goes out as SEND only if its file exists.
 */
package app.fileops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.SystemUtils;
import one.browser.video.downloader.web.navigation.R;

public final class ShareHelper {

    /**
     * Holds the path and MIME type of one file to share; a null mimeType is tolerated by the
     * multi-item merge.
     */
    public static final class ShareItem {
        public final String mimeType;
        public final String path;

        public ShareItem(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }
    }

    public static void shareFiles(Context con, ArrayList arr) {
        if (arr.size() <= 0) {
            return;
        }
        if (arr.size() != 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            Iterator it = arr.iterator();
            while (it.hasNext()) {
                ShareItem file = (ShareItem) it.next();
                // Every item gets a URI here; existence is checked only on the single-item path.
                Uri parse = SystemUtils.getFileUri(con, new File(file.path));
                uris.add(parse);
            }
            Intent intent2 = new Intent("android.intent.action.SEND_MULTIPLE");
            // Narrow to a common MIME type, falling back to "type/*" or "*/*"
            String str = null;
            Iterator it2 = arr.iterator();
            while (it2.hasNext()) {
                ShareItem item = (ShareItem) it2.next();
                String str3 = item.mimeType;
                // Null types are skipped, and if all types are null, setType receives null.
                if (str3 == null) {
                    continue;
                }
                if (str == null) {
                    str = str3;
                    continue;
                }
                if (str.equals(str3)) {
                    continue;
                }
                String[] split = str.split("/");
                String[] split2 = item.mimeType.split("/");
                if (split[0].equals(split2[0])) {
                    str = split[0] + "/*";
                } else {
                    str = "*/*";
                }
                if (str.equals("*/*")) {
                    break;
                }
            }

            intent2.setType(str);
            intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(con instanceof Activity)) {
                // Needed to start an activity from a context
                // that is not an Activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Intent intent = Intent.createChooser(intent2, con.getString(R.string.share));
            if (!(con instanceof Activity)) {
                // setFlags replaces the chooser's flags, leaving only FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            con.startActivity(intent);
            return;
        }
        // With exactly one item, it is shared only if the file exists; otherwise the call returns
        // without doing anything.
        final String str4 = ((ShareItem) arr.get(0)).path;
        final String str5 = ((ShareItem) arr.get(0)).mimeType;
        File file2 = new File(str4);
        if (file2.exists()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(str5);
            intent.putExtra("android.intent.extra.STREAM", SystemUtils.getFileUri(con, file2));
            if (!(con instanceof Activity)) {
                // setFlags replaces any flags already on the SEND intent; the chooser gets its own
                // flags below.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Intent chooser = Intent.createChooser(intent, con.getString(R.string.share));
            if (!(con instanceof Activity)) {
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            con.startActivity(chooser);
        }
    }
}
