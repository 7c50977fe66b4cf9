package app.vault.transfer;

import android.os.AsyncTask;

import app.appslist.CloudFragment;
import app.dispatch4.TaskRunnable2;
import app.fileentry.CreateDirectoryTask;
import app.fileentry.CreateFileTask;
import app.lifecycle2.MainThreadHandler;

import files.FileEntry;

/**
 * The legacy file manager's new text file (its menu's second entry, through ActivityHost.confirm
 * with ".txt"): creates the file named in the list's folder, as the file explorer's own create
 * does. The result comes back to the list on the main thread (shown again, or an error toast), and
 * a folder that needs SD card access has it asked for. ChooseDirectoryFragment's new folder reports
 * its result here as well.
 */
public final class SaveAction implements ActivityHost.InputAction, CreateDirectoryTask.Callback {
    public final ActivityHost host;
    public final CloudProvider provider;
    public final String path;
    public final CloudFragment fragment;

    public SaveAction(ActivityHost host, CloudProvider provider, String path, CloudFragment fragment) {
        this.host = host;
        this.provider = provider;
        this.path = path;
        this.fragment = fragment;
    }

    @Override
    public void onInput(String name) {
        FileEntry file = new FileEntry(provider, path, name, false);
        new CreateFileTask(host.holder, file, this, host.holder.getBooleanPreference("rootmode"))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onConflict(FileEntry source, FileEntry target) {
        // Only a rename reports a conflict.
    }

    @Override
    public void onExists(FileEntry file) {
        onDone(file, false);
    }

    @Override
    public void onFailed(FileEntry file) {
        onDone(file, false);
    }

    @Override
    public void onPermissionRequired(FileEntry file) {
        MainThreadHandler.post(() -> host.openPath(path));
    }

    @Override
    public void onDone(FileEntry file, boolean success) {
        MainThreadHandler.post(new TaskRunnable2(2, fragment, success));
    }
}
