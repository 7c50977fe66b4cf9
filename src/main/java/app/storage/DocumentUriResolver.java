package app.storage;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.otg.OtgManager;

/**
 * Finds the document of an "otg://" path in the document tree of the USB (OTG) drive that the user
 * gave access to (OtgManager's root), walking the path one element at a time.
 */
public final class DocumentUriResolver {
    private DocumentUriResolver() {
    }

    /**
     * Returns the document for the path, or null while no drive is open or an element is missing.
     * With createRecursive set, missing elements are created as folders on the way.
     */
    public static DocumentFile getDocumentFile(Context context, String path, boolean createRecursive) {
        Uri root = OtgManager.getInstance().otgRoot;
        if (root == null) {
            return null;
        }
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, root);
        String relative = path.startsWith("otg:/") ? path.substring("otg:/".length()) : path;
        for (String element : relative.split("/")) {
            if (documentFile == null || element.isEmpty()) {
                continue;
            }
            DocumentFile next = documentFile.findFile(element);
            if (next == null && createRecursive) {
                next = documentFile.createDirectory(element);
            }
            documentFile = next;
        }
        return documentFile;
    }
}
