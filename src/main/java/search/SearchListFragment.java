package search;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * A list of search results with pull to refresh; app.ads.DispatchListener hands it each search's
 * results, then stops the refresh spinner and updates the empty view.
 */
public abstract class SearchListFragment extends Fragment {
    public ArrayList results;
    public SwipeRefreshLayout swipeRefreshLayout;

    public abstract void showResults(String query, ArrayList results);

    public abstract void updateEmptyView();
}
