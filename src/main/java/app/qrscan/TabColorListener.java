package app.qrscan;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * a() colours the tab's custom view with theme_primary, b() colours it white, and c() leaves it
 * unchanged.
 */
public final class TabColorListener implements TabLayout.d_2 {
    public final HistoryFragment owner;

    public TabColorListener(final HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final TabLayout.Tab tab) {
        // Tabs without a custom view are skipped. The custom view must be a TextView, or the cast
        // fails.
        final View customView = tab.e;
        if (customView != null) {
            ((TextView) customView).setTextColor(ContextCompat.getColor(owner.context, R.color.theme_primary));
        }
    }

    @Override
    public final void b(final TabLayout.Tab tab) {
        final View customView = tab.e;
        if (customView != null) {
            ((TextView) customView).setTextColor(ContextCompat.getColor(owner.context, R.color.white));
        }
    }

    @Override
    public final void c(final TabLayout.Tab tab) {
    }
}
