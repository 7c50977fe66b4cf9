package views.contract;

import com.belnorex.models.VTFile;

import app.vault.category.FileCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface FolderContentView extends FileBrowserView {
    /**
     * The files, and the same files by category.
     */
    void showFolderContents(ArrayList<VTFile> items, HashMap<FileCategory, List<VTFile>> metadata);
}
