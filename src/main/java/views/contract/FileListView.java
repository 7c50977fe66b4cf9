/*
 * Contract for listing folders, files and files inside a given path, plus rename outcomes, errors
 * and messages. showItems takes a raw ArrayList, so its element type is unchecked.
 */
package views.contract;

import app.mvp2.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Presenter, so implementers must also provide its members.
 */
public interface FileListView extends Presenter {
    void showFolders(List<String> folders);
    void showFiles(List<String> files);
    void showFilesInFolder(String path, List<String> files);
    void showItems(ArrayList items);
    void showRename(String oldPath, String newPath);
    void showError(String message);
    void showMessage(String message);
}
