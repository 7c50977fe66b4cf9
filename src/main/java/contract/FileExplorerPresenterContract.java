/*
 * Declares what a file list's presenter offers its screen: setting the sort order, current path
 * and hidden-file display, loading a path, and compressing or extracting archives with a password.
 */
package contract;

import app.mvp2.Presenter;
import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

/**
 * The presenter behind the file explorer's list (FileExplorerPresenter).
 */
public interface FileExplorerPresenterContract extends Presenter {
    void compressFiles(String compressName, String password, ArrayList<HybridFileParcelable> files);

    void extractFile(HybridFileParcelable compressedFile, String saveDirPath, String password);

    void setSortOrder(CloudProvider sortOrder);

    void setCurrentPath(String path);

    void setShowHiddenFiles(boolean showHidden);

    void loadPath(String path);

    void onResume();
}
