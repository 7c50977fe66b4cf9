/*
 * Opens a local file in an external viewer chosen by MIME type, or in DatabaseViewerActivity,
 * according to the option picked in an AlertDialog2. Option codes are 0 text, 1 image, 2 video, 3
 * audio, 4 database, 5 any. If starting the activity throws, it shows a toast and hands the file
 * to Constants.openFileFallback with the same newDocument flag.
 */
package app.crypto2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalnolin.activities.DatabaseViewerActivity;

import java.io.File;

import app.optiondialog.AlertDialog2;

public final class FileViewListener implements AlertDialog2.OptionListener {
    public final Context context;
    public final File file;
    public final boolean newDocument;

    public FileViewListener(Context context, File file, boolean newDocument) {
        this.context = context;
        this.file = file;
        this.newDocument = newDocument;
    }

    @Override
    public final void openWith(int option) {
        Context context = this.context;
        File file = this.file;

        boolean newDocument = this.newDocument;

        Uri file2 = Constants.getUri(context, file);
        if (file2 == null) file2 = Uri.fromFile(file);


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Any option outside 0–5 leaves the intent with ACTION_VIEW and no data.
        switch (option) {
            case 5: //any
                intent.setDataAndType(file2, "*/*");
                break;
            case 4: //database
                // Replaces the prepared intent with an explicit one carrying the file path as an
                // extra, discarding ACTION_VIEW.
                intent = new Intent(context, DatabaseViewerActivity.class);
                intent.putExtra("path", file.getPath());
                break;
            case 0: //text
                // The new-document flag is applied only to text.
                if (newDocument) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setDataAndType(file2, "text/*");
                break;
            case 1: //image
                intent.setDataAndType(file2, "image/*");
                break;
            case 2: //video
                intent.setDataAndType(file2, "video/*");
                break;
            case 3: //audio
                intent.setDataAndType(file2, "audio/*");
                break;
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, 2131956374, Toast.LENGTH_SHORT).show();
            Constants.openFileFallback(context, file, newDocument);
        }
    }
}
