/*
 * Creates a vault folder record under the given name. It asks the DAO whether that name exists
 * and, if so, shows a toast and stops. Otherwise it inserts a new empty folder, then notifies
 * callback on success or logs on failure.
 */
package app.dispatch;

import android.content.Context;
import android.widget.Toast;

import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.VTFolderPresenter;
import vault.storage.VaultFolderDao;
import views.contract.UploadView;

import one.browser.video.downloader.web.navigation.R;

public final class CreateFolderTask implements Runnable {
    public final Context context;

    public final String name;
    public final UploadView callback;

    public CreateFolderTask(Context context, String name, UploadView callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VaultFolderDao folderDao = new VaultFolderDao(this.context);
        // A duplicate name ends the task with only a toast; nothing is written and callback is not
        // called.
        if (folderDao.existsByName(this.name)) {
            Toast.makeText(this.context, R.string.vt_folder_name_already_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        VaultFolderInfo newFolder = new VaultFolderInfo();
        newFolder.name = this.name;
        newFolder.coverFileId = -1L;
        newFolder.childFileCount = 0;
        newFolder.addTime = System.currentTimeMillis();
        newFolder.sortIndex = 0;
        // An insert result of -1 counts as failure and is only logged; any other value triggers
        // showUploadStart.
        if (folderDao.insert(newFolder) != -1) {
            this.callback.showUploadStart();
        } else {
            VTFolderPresenter.LOG.d("insert new folder into db failed", null);
        }
    }
}
