/*
 * Copies each delivered app list into AppUsageFragment.items, writes three totals into the given
 * views and reapplies the fragment's current sort mode so the visible list follows the new data.
 * It also implements an AppLovin callback that reuses the same four fields with other types.
 */
package app.usage;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.applovin.impl.j2_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import usagemodel.AppUsageItem;

import java.util.List;

/**
 * 应用使用情况的数据观察者
 */
public final class AppUsageObserver implements Observer<List<AppUsageItem>>, com.applovin.impl.d_2.b_2 {

    public final Object detailView;
    public final Object countView;
    public final Object totalView;
    public final Object fragment;

    public AppUsageObserver(Object fragment, Object totalView, Object countView, Object detailView) {
        this.fragment = fragment;
        this.totalView = totalView;
        this.countView = countView;
        this.detailView = detailView;
    }

    @Override
    public void a(Activity activity) {
        // Under this callback the four fields are cast to the types j_2.b takes and passed on with
        // the activity.
        com.applovin.impl.sdk.j_2 sdk = (com.applovin.impl.sdk.j_2) this.detailView;
        MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
        com.applovin.impl.j_2.b((j2_2) this.fragment, (com.applovin.impl.l_2) this.totalView, (com.applovin.impl.m_2) this.countView, sdk, detailActivity);
    }

    @Override
    public void onChanged(List<AppUsageItem> appList) {
        AppUsageFragment fragment = (AppUsageFragment) this.fragment;
        fragment.items.clear();
        fragment.items.addAll(appList);
        // Sums both counts over the new list; totalView gets their total, countView the positive
        // sum and detailView the negative sum, so items with (3,1) and (2,0) show 6, 5 and 1.
        int c1 = 0;
        int c2 = 0;
        for (AppUsageItem i : fragment.items) {
            c1 += i.positiveCount;
            c2 += i.negativeCount;
        }
        ((TextView) this.totalView).setText(String.valueOf(c1 + c2));
        ((TextView) this.countView).setText(String.valueOf(c1));
        ((TextView) this.detailView).setText(String.valueOf(c2));
        fragment.applySortMode(fragment.sortMode);
    }
}
