/*
 * Runs one of two deferred jobs chosen by an integer type: type 0 reports a response error to a
 * ResponseErrorHandler, and any other type removes vault files by path. The target must have the
 * class its type expects.
 */
package weather;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;

import weather.WeatherException;
import app.vault.files.DeleteFilesTask;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;

public final class CallbackTask implements Runnable {

    public final int type;
    public final Object target;

    public CallbackTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((ResponseErrorHandler) target).onResponseError(new WeatherException("response failure"));
                break;
            default:
                DeleteFilesTask task = (DeleteFilesTask) target;
                VaultFileDao vaultFileDao = new VaultFileDao(task.context);
                VaultFolderDao vaultFolderDao = new VaultFolderDao(task.context);

                // Each path reads its folder's child count, deletes the file, then stores the
                // count minus one, e.g. 5 becomes 4. Two paths in one folder each re-read the
                // count, so it drops by one per file.
                for (String path : task.filePaths) {
                    long folderId = vaultFileDao.getFolderIdByPath(path);
                    int count = vaultFolderDao.getChildFileCount(folderId);
                    vaultFileDao.deleteByPath(path);
                    vaultFolderDao.updateChildFileCount(count - 1, folderId);
                }
                break;
        }
    }
}
