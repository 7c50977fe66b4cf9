/*
 * Caps the number of browser tab fragments. Whenever a fragment attaches and more than ten tab
 * fragments exist, they are sorted, and all but the last ten in that order are removed in one
 * transaction, skipping any whose web view is in background mode.
 */
package app.callback2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.download.ui.WebBrowserTabFragment;
import app.tallatra.AppSortComparator;

import java.util.ArrayList;

public final class TabPurgeListener implements androidx.fragment.app.FragmentOnAttachListener {
    public final MainActivity activity;

    public TabPurgeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachFragment(FragmentManager fragmentManager, Fragment f) {
        final MainActivity owner = activity;

        ArrayList<WebBrowserTabFragment> tabs = owner.getBrowserTabFragments();
        MainActivity.LOG.debug("TabFragment size: " + tabs.size());
        if (tabs.size() <= 10) return;

        tabs.sort(new AppSortComparator(2));
        FragmentManager fm = owner.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

        int size = tabs.size();
        int purged = 0;
        // Only the first size minus 10 entries are candidates, and background-mode ones are kept.
        // With 13 tabs, indexes 0 to 2 are checked, so more than ten can remain.
        for (int ui = 0; ui < size - 10; ++ui) {
            WebBrowserTabFragment u = tabs.get(ui);
            if (!u.webView.getBackgroundMode()) {
                ft.remove(u);
                ++purged;
            }
        }

        // commitAllowingStateLoss lets the removal proceed even after the activity's state has
        // been saved, at the cost of losing it if that state is restored.
        ft.commitAllowingStateLoss();
        MainActivity.LOG.debug("Purged " + purged + " tabFragments");
    }
}
