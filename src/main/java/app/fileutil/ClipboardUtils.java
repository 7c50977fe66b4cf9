package app.fileutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import app.file2.MimeTypes;

import java.io.File;

/**
 * Opens local files and documents in other apps. The open calls let ActivityNotFoundException
 * through, so callers can fall back to the "open with" chooser or show a toast.
 */
public final class ClipboardUtils {

    /**
     * Content Uri of the file through the app's FileProvider, or null when the provider doesn't
     * cover the file (callers then use Uri.fromFile).
     */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Opens the file in the app that handles its type; chooser asks the user to pick one. */
    public static void openFile(File file, Context context, boolean chooser, boolean newTask) {
        if (chooser) {
            openFileWith(context, file, newTask);
            return;
        }
        String type = MimeTypes.getMimeType(file.getPath(), file.isDirectory());
        context.startActivity(viewIntent(fileUri(context, file), type == null ? "*/*" : type, newTask));
    }

    /** Lets the user pick the app for a file whose type is unknown. */
    public static void openFileWith(Context context, File file, boolean newTask) {
        Intent intent = viewIntent(fileUri(context, file), "*/*", false);
        Intent chooser = Intent.createChooser(intent, file.getName());
        if (newTask) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Opens a document (for example on an OTG device) in the app that handles its type. */
    public static void openDocument(Context context, DocumentFile file, boolean newStack) {
        String type = file.getType();
        context.startActivity(viewIntent(file.getUri(), type == null ? "*/*" : type, newStack));
    }

    /** Lets the user pick the app for a document. */
    public static void openDocumentWith(Context context, DocumentFile file, boolean newStack) {
        Intent chooser = Intent.createChooser(viewIntent(file.getUri(), "*/*", false), file.getName());
        if (newStack) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static Uri fileUri(Context context, File file) {
        Uri uri = getUriForFile(context, file);
        return uri != null ? uri : Uri.fromFile(file);
    }

    public static Intent viewIntent(Uri uri, String type, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
