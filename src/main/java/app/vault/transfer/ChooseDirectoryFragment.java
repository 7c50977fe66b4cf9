package app.vault.transfer;

import app.appslist.CloudFragment;
import app.fileentry.CreateDirectoryTask;

import files.FileEntry;

/**
 * The legacy file manager's new folder (its menu's first entry, through ActivityHost.confirm with
 * an empty name): creates the folder named in the list's folder, as the file explorer's own create
 * does; the result comes back to the list as a new text file's does (SaveAction).
 */
public final class ChooseDirectoryFragment implements ActivityHost.InputAction {
    public final ActivityHost host;
    public final CloudProvider provider;
    public final String path;
    public final CloudFragment fragment;

    public ChooseDirectoryFragment(ActivityHost host, CloudProvider provider, String path, CloudFragment fragment) {
        this.host = host;
        this.provider = provider;
        this.path = path;
        this.fragment = fragment;
    }

    @Override
    public void onInput(String name) {
        FileEntry folder = new FileEntry(provider, path, name, true);
        CreateDirectoryTask.createDirectory(host.holder, folder, new SaveAction(host, provider, path, fragment),
                host.holder.getBooleanPreference("rootmode"));
    }
}
