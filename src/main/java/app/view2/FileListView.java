/*
 * Extends Presenter to list folders, one folder's items, a selection and files, plus title,
 * subtitle and label-value detail text.
 */
package app.view2;

import app.mvp2.Presenter;

import java.util.ArrayList;
import java.util.List;

public interface FileListView extends Presenter {
    void showFolders(List<String> folders);

    void showFolderContents(String folder, List<String> items);

    void showSelection(List<String> selection);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void showFiles(ArrayList files);

    void showDetails(String label, String value);
}
