/*
 * Listener that, each time it fires with a fragment, tries to keep the main activity down to ten
 * browser tab fragments. It sorts the tabs, passes each extra one to transaction.j inside a single
 * transaction and logs how many were purged. Tabs whose web view is in background mode are
 * skipped, so more than ten can remain.
 */
package app.ui.listener3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.download.ui.WebBrowserTabFragment;
import app.sort.IndexedComparator;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.util.ArrayList;

public final class TabTrimmer implements androidx.fragment.app.E_2 {
    public final MainActivity activity;

    public TabTrimmer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.fragment.app.E_2
    public final void a(Fragment fragment) {
        WebBrowserTabFragment tabFragment;
        ArrayList allTabFragments = this.activity.getBrowserTabFragments();
        MainActivity.LOG.debug("TabFragment size: " + allTabFragments.size());
        // With 13 tabs, the first 3 after sorting are candidates; if one of them is in background
        // mode, only 2 are purged.
        if (allTabFragments.size() > 10) {
            // The order set by IndexedComparator(1) decides which tabs land in the first size-10
            // slots.
            allTabFragments.sort(new IndexedComparator(1));
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            int numOfPurged = 0;
            for (int i = 0; i < allTabFragments.size() - 10; i++) {
                tabFragment = (WebBrowserTabFragment) allTabFragments.get(i);
                if (!tabFragment.webView.getBackgroundMode()) {
                    transaction.j(tabFragment);
                    numOfPurged++;
                }
            }
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state is saved, at the cost of it not being restored.
            transaction.commitAllowingStateLoss();
            MainActivity.LOG.debug("Purged " + numOfPurged + " tabFragments");
        }
    }
}
