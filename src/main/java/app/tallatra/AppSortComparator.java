/*
 * Orders items according to the kind given at construction. Kind 0 sorts AppVersionKey items by
 * versionCode plus sdkVersion, largest first. Kind 1 sorts bottom bar items by ascending order.
 * Any other kind sorts browser tab fragments by lastActiveTime, oldest first.
 */
package app.tallatra;

import app.download.ui.WebBrowserTabFragment;
import app.lifecycle2.Logger2;
import app.movecopy.FileExplorerFragment;

import com.jalnolin.ui.views.BottomBar;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import java.util.Comparator;

import signature.AppVersionKey;

public final class AppSortComparator implements Comparator {

    public final int ping;

    public AppSortComparator(int kind) {
        this.ping = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.ping) {
            case 0:
                AppVersionKey ks = (AppVersionKey) obj2;
                AppVersionKey ks2 = (AppVersionKey) obj;
                // Comparing obj2 against obj reverses the order. Totals 5 and 9 place the 9 first,
                // and setFilterMode relies on this for the all-launches list.
                return Integer.compare(ks.versionCode + ks.sdkVersion, ks2.versionCode + ks2.sdkVersion);
            case 1:
                BottomBar.BottomBarItem s2 = (BottomBar.BottomBarItem) obj;
                BottomBar.BottomBarItem s3 = (BottomBar.BottomBarItem) obj2;
                Logger2 logger = FileExplorerFragment.logger;
                return Integer.compare(s2.order, s3.order);
            default:
                WebBrowserTabFragment webBrowserTabFragment = (WebBrowserTabFragment) obj;
                WebBrowserTabFragment webBrowserTabFragment2 = (WebBrowserTabFragment) obj2;
                Logger2 logger2 = MainActivity.LOG;
                return Long.compare(webBrowserTabFragment.lastActiveTime, webBrowserTabFragment2.lastActiveTime);
        }
    }
}
