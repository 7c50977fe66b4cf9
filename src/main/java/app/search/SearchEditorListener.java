/*
 * Handles the search action from the search bar's text field. A non-empty query, when a fragment
 * holder exists, replaces any earlier headless search fragment tagged "async_helper" with a new
 * one. Its arguments carry the query, the current cloud fragment's path and open mode, the
 * activity's root-mode preference, and regex and match flags from shared preferences. The activity
 * is reached through the presenter's tagged target, whose host links to the activity that runs the
 * fragment transactions.
 */
package app.search;

import app.appslist.CloudFragment;
import app.appslist.FragmentHolder;
import app.appslist.SearchTaskFragment;
import app.callback2.TaggedCallback;
import com.jalnolin.activities.LegacyMainActivity;
import app.common.BundleUtils;
import app.vault.transfer.ActivityHost;
import app.vault.transfer.CloudProvider;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchBarViews fragment;
    public final SearchBarViews.SearchCallback presenter;
    public final ToolbarViews views;

    public SearchEditorListener(final SearchBarViews frag,
                                TaggedCallback presenter, ToolbarViews views) {
        this.fragment = frag;
        this.presenter = presenter;
        this.views = views;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId,
                                   final KeyEvent event) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false so the
        // default handling still applies.
        if (actionId == 3) { // search
            final String query = fragment.input.getText().toString();
            // The target must be a LegacyMainActivity, otherwise this cast throws a
            // ClassCastException.
            final LegacyMainActivity holder = (LegacyMainActivity) ((TaggedCallback) presenter).target;
            // An empty query starts no search but still returns true, so the action is consumed.
            if (!query.isEmpty()) {
                final ActivityHost host = holder.host;
                final SharedPreferences preferences = holder.sharedPreferences;
                final LegacyMainActivity activity = host.activity;
                final FragmentHolder fragmentHolder = activity.getFragmentHolder();
                if (fragmentHolder != null) {
                    // The current fragment is assumed to be a CloudFragment; any other type makes
                    // this cast throw.
                    final CloudFragment current = (CloudFragment) fragmentHolder.getCurrentFragment();
                    final String path = current.currentPath;
                    activity.activeFragment = (CloudFragment) activity.getFragmentHolder().getCurrentFragment();
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    // Cancel and drop a search that is still attached from an earlier query
                    final SearchTaskFragment previous =
                            (SearchTaskFragment) fragmentManager.findFragmentByTag("async_helper");
                    if (previous != null) {
                        // Only a running task is cancelled, with interruption allowed; a pending
                        // or finished one is simply removed along with its fragment.
                        if (previous.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
                            previous.searchTask.cancel(true);
                        }
                        // The removal is committed before the addition, so the old fragment is
                        // queued to leave ahead of the new one joining under the same tag.
                        final FragmentTransaction removal = fragmentManager.beginTransaction();
                        removal.remove(previous);
                        removal.commit();
                    }

                    final Fragment searchFragment = new SearchTaskFragment();
                    final CloudProvider openMode = current.openMode;
                    final boolean rootMode = activity.getBooleanPreference("rootmode");
                    final boolean regex = preferences.getBoolean("regex", false);
                    final boolean matches = preferences.getBoolean("matches", false);
                    final Bundle args = BundleUtils.bundleOf("input", query, "path", path);
                    // Stored as an ordinal, so reordering CloudProvider constants changes how saved
                    // arguments are read.
                    args.putInt("open_mode", openMode.ordinal());
                    args.putBoolean("root_mode", rootMode);
                    args.putBoolean("regex", regex);
                    args.putBoolean("matches", matches);
                    searchFragment.setArguments(args);
                    final FragmentTransaction addition = fragmentManager.beginTransaction();
                    // Added without a container view, so the fragment has no UI and is found again
                    // by this tag on the next search.
                    addition.add(searchFragment, "async_helper");
                    addition.commit();
                }
            }
            views.searchBar.getClass();
            return true;
        }

        fragment.getClass();
        return false;
    }
}
