/*
 * Starts a search when the keyboard's search action fires with non-empty text. Any earlier search
 * helper fragment has its running task cancelled, and a new headless AsyncHelperFragment is added
 * under the same tag. The new fragment carries the query, the current path, the open mode, and the
 * root, regex and matches preferences.
 */
package app.search;

import app.async.BundleBuilder;
import app.callback.ScanResultActionCallback;
import app.files.ActivityHolder;
import app.vault.transfer.CloudProvider;
import app.movecopy.AsyncHelperFragment;
import app.movecopy.BrowserState;
import app.movecopy.FileListFragment;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnolin.activities.LegacyMainActivity;

import java.util.regex.Pattern;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final SearchBarViews searchBar;
    public final ScanResultActionCallback host;
    public final ActivityViews activityViews;

    public SearchActionListener(SearchBarViews searchBar, ScanResultActionCallback host, ActivityViews activityViews) {
        this.searchBar = searchBar;
        this.host = host;
        this.activityViews = activityViews;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == 3) {
            final String input = this.searchBar.input.getText().toString();
            final LegacyMainActivity activity = (LegacyMainActivity) this.host.target;
            final Pattern pattern = LegacyMainActivity.PATTERN;
            // Empty text starts nothing, yet the action is still reported as handled below.
            if (!input.isEmpty()) {
                final ActivityHolder holder = activity.activityHolder;
                final SharedPreferences prefs = activity.sharedPreferences;
                final LegacyMainActivity mainActivity = holder.activity;
                final FileListFragment fragment = mainActivity.getFileListFragment();
                // With no file list fragment there is no path to search, so no helper is created.
                if (fragment != null) {
                    final BrowserState state = (BrowserState) fragment.getBrowserState();
                    final String path = state.path;
                    // Refreshes the activity's stored browser state from the fragment before the
                    // search starts.
                    mainActivity.browserState = (BrowserState) mainActivity.getFileListFragment().getBrowserState();

                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    // Looks up the same tag the new helper gets below, so each search finds the
                    // helper of the previous one.
                    Fragment existingHelper = fragmentManager.findFragmentByTag("async_helper");
                    if (existingHelper != null) {
                        final AsyncHelperFragment helper = (AsyncHelperFragment) existingHelper;
                        // cancel(true) may interrupt the task's thread; a pending or finished task
                        // is left as is.
                        if (helper.task.getStatus() == AsyncTask.Status.RUNNING) {
                            helper.task.cancel(true);
                        }
                        BackStackRecord ft = new BackStackRecord(fragmentManager);
                        ft.j(existingHelper);
                        ft.f(false);
                    }

                    AsyncHelperFragment newHelper = new AsyncHelperFragment();
                    // open_mode is stored as the enum ordinal, so reordering CloudProvider constants
                    // changes what a stored value means.
                    final CloudProvider mode = state.openMode;
                    final boolean rootMode = mainActivity.getBooleanPreference("rootmode");
                    // Both flags default to false when the preference was never saved.
                    final boolean regex = prefs.getBoolean("regex", false);
                    final boolean matches = prefs.getBoolean("matches", false);
                    final Bundle bundle = BundleBuilder.of("input", input, "path", path);
                    bundle.putInt("open_mode", mode.ordinal());
                    bundle.putBoolean("root_mode", rootMode);
                    bundle.putBoolean("regex", regex);
                    bundle.putBoolean("matches", matches);
                    newHelper.setArguments(bundle);

                    BackStackRecord ft2 = new BackStackRecord(fragmentManager);
                    // Container id 0 adds the fragment without a view; it is found later only
                    // through the "async_helper" tag.
                    ft2.doAddOp(0, newHelper, "async_helper", 1);
                    ft2.f(false);
                }
            }

            // Null check on the search bar views
            this.activityViews.searchBar.getClass();

            // Returning true marks the search action as consumed, even when no search was started.
            return true;
        }
        // Other editor actions fall through to default handling.
        return false;
    }
}
