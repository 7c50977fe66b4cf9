/*
 * Receives the launch list for RecentAppLaunchFragment and stores it in the fragment's
 * launchItems. It shows totals of the two per-item counts, then re-applies the current filter so
 * the visible list is rebuilt from the new data.
 */
package app.tallatra;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import signature.AppVersionKey;

public final class LaunchTotalsObserver implements Observer {

    public final RecentAppLaunchFragment fragment;
    public final TextView totalTimeView;
    public final TextView fgTimeView;
    public final TextView bgTimeView;

    public LaunchTotalsObserver(RecentAppLaunchFragment recentAppLaunchFragment, TextView textView, TextView textView2, TextView textView3) {
        this.fragment = recentAppLaunchFragment;
        this.totalTimeView = textView;
        this.fgTimeView = textView2;
        this.bgTimeView = textView3;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        RecentAppLaunchFragment recentAppLaunchFragment = this.fragment;
        // The contents are replaced in place, since launchItems is final and setFilterMode reads
        // it directly.
        recentAppLaunchFragment.launchItems.clear();
        recentAppLaunchFragment.launchItems.addAll(list);
        Iterator it = recentAppLaunchFragment.launchItems.iterator();
        int fgCount = 0;
        int bgCount = 0;
        while (it.hasNext()) {
            AppVersionKey item = (AppVersionKey) it.next();
            // versionCode feeds the fg total and sdkVersion the bg total. Items (3, 1) and (2, 0)
            // show a total of 6, fg 5 and bg 1.
            bgCount += item.sdkVersion;
            fgCount += item.versionCode;
        }
        this.totalTimeView.setText(String.valueOf(fgCount + bgCount));
        this.fgTimeView.setText(String.valueOf(fgCount));
        this.bgTimeView.setText(String.valueOf(bgCount));
        recentAppLaunchFragment.setFilterMode(recentAppLaunchFragment.filterMode);
    }
}
