package app.movecopy;

/**
 * What HomeFragment.LoadStorageTask reports to: the fragment whose list takes the loaded storage
 * rows and shortcuts. The fragment drops it (sets the task's listener to null) when it reloads.
 */
public final class StorageLoadCallback {
    public final HomeFragment fragment;

    public StorageLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
