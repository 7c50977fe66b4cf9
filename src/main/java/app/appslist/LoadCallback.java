/*
 * Applies a finished load to the fragment. Given a Pair of a CloudProvider and an ArrayList of
 * entries, it stores the list, the queried path and the provider, redraws the list and stops the
 * refresh spinner. A null pair or a null list leaves all fragment state unchanged, including a
 * spinner that is still running.
 */
package app.appslist;

import java.util.ArrayList;

import app.vault.transfer.CloudProvider;
import app.cast.core.ResultCallback;

import androidx.core.util.Pair;

public final class LoadCallback implements ResultCallback {
    public final CloudFragment fragment;
    public final String query;
    public final boolean animate;

    public LoadCallback(CloudFragment fragment, String query, boolean animate) {
        this.fragment = fragment;
        this.query = query;
        this.animate = animate;
    }

    @Override
    public final void onResult(Object obj) {
        Pair pair = (Pair) obj;
        CloudFragment cloudFragment = this.fragment;
        if (pair != null) {
            Object obj2 = pair.second;
            if (obj2 != null) {
                String str = this.query;
                Integer offset = cloudFragment.history.recentIndex.get(str);
                // These fields are assigned before refreshList so the redraw uses the new list,
                // path and mode.
                cloudFragment.fileList = (ArrayList) obj2;
                cloudFragment.currentPath = str;
                cloudFragment.openMode = (CloudProvider) pair.first;
                cloudFragment.refreshList(this.animate, false, true);
                cloudFragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
