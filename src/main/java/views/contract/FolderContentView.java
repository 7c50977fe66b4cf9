package views.contract;

import java.util.ArrayList;
import java.util.HashMap;

public interface FolderContentView extends FileBrowserView {
    /**
     * Both items and metadata are raw types with no checked generics.
     */
    void showFolderContents(ArrayList items, HashMap metadata);
}
