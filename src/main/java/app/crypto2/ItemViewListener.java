/*
 * Opens an O1.a_2 item in an external viewer chosen by MIME type, or in DatabaseViewerActivity,
 * according to the option picked in an AlertDialog2, with the Uri taken from file.k(). Option
 * codes are 0 text, 1 image, 2 video, 3 audio, 4 database, 5 any. If starting the activity throws,
 * it shows a toast and passes the item to Constants.openDocumentFallback.
 */
package app.crypto2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnolin.activities.DatabaseViewerActivity;

import app.optiondialog.AlertDialog2;

public final class ItemViewListener implements AlertDialog2.OptionListener {
    public final boolean newDocument;
    public final O1.a_2 file;
    public final Context context;

    public ItemViewListener(O1.a_2 file,Context context, boolean newDocument) {
        this.newDocument = newDocument;
        this.file = file;
        this.context = context;
    }

    @Override
    public final void openWith(int option) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // Read permission is granted to the receiving app for each option except database, whose
        // case rebuilds the intent without this flag.
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);

        boolean newDocument = this.newDocument;
        O1.a_2 file = this.file;
        Context context = this.context;

        // Any option outside 0–5 leaves an ACTION_VIEW intent with no data.
        switch (option) {
            case 5: //any
                intent.setDataAndType(file.k(), "*/*");
                break;
            case 4: //database
                intent = new Intent(context, DatabaseViewerActivity.class);
                // The path extra here holds the value returned by k(), not a string path.
                intent.putExtra("path",file.k());
                break;
            case 0: //text
                if (newDocument)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setDataAndType(file.k(), "text/*");
                break;
            case 1: //image
                intent.setDataAndType(file.k(), "image/*");
                break;
            case 2: //video
                intent.setDataAndType(file.k(), "video/*");
                break;
            case 3: //audio
                intent.setDataAndType(file.k(), "audio/*");
                break;
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, 2131956374, Toast.LENGTH_SHORT).show();
            Constants.openDocumentFallback(file, context, newDocument);
        }
    }
}
