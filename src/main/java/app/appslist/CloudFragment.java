package app.appslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vault.transfer.CloudProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The legacy file manager's list of one folder (local, OTG or a cloud drive), written from its
 * callers: LoadCallback hands it a loaded folder (the files, the path and the provider it was
 * opened with), RefreshTask and the dispatch holders have it shown again, the search and the cloud
 * menu read its path and provider.
 */
public class CloudFragment extends Fragment {
    /** The folder shown, and where it was opened from. */
    public String currentPath;
    public CloudProvider openMode;
    /** The files of currentPath, as the last load gave them. */
    public ArrayList fileList;
    /** False until the list has been shown once. */
    public boolean loaded;
    public RecyclerView.Adapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public final History history = new History();

    /** The folders visited, with the list position each one was left at. */
    public static final class History {
        public final HashMap<String, Integer> recentIndex = new HashMap<>();
    }

    /** Shows the folder again, as the pull-to-refresh does (RefreshTask). */
    public void reload() {
        new RefreshTask(this).execute();
    }

    /**
     * Shows fileList through the adapter and marks the list loaded. The flags are the callers'
     * (LoadCallback: animate, false, true; RefreshTask: true, true, not yet loaded); how the list
     * animates and scrolls for them is not in the tree.
     */
    public void refreshList(boolean animate, boolean keepPosition, boolean firstLoad) {
        this.loaded = true;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
