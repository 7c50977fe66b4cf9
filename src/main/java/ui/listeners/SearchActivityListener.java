/*
 * Search result listener that only holds its activity reference and overrides no methods.
 */
package ui.listeners;

import com.belnorex.activities.VTSearchActivity;

import app.adapter4.SearchResultAdapter;

public final class SearchActivityListener implements SearchResultAdapter.SearchResultListener {
    public final VTSearchActivity activity;

    public SearchActivityListener(VTSearchActivity activity) {
        this.activity = activity;
    }

}
