/*
 * Supplies the pages of QrCodeListActivity's ViewPager2. Page 0 is the activity's favoriteFragment
 * and every other position is its scanHistoryFragment. The page count is the number of tab titles.
 */
package app.qrcode.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class QrCodePagerAdapter extends FragmentStateAdapter {

    public final QrCodeListActivity activity;
    public final String[] titles;

    public QrCodePagerAdapter(@NonNull QrCodeListActivity context, FragmentManager fragmentManager, Lifecycle lifecycle, String[] tabTitles) {
        super(fragmentManager, lifecycle);

        activity = context;
        titles = tabTitles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls createFragment only when it has no fragment for that page
        // yet, so currentTab holds the last page created, which need not be the page on screen.
        QrCodeListActivity context = activity;
        // Creating a page also records it as currentTab.
        context.currentTab = position;
        // Position 0 gets the favorites fragment. Any other position gets the same history
        // fragment instance, including indexes above 1 if titles has more entries.
        if (position == 0) {
            return context.favoriteFragment;
        }
        return context.scanHistoryFragment;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
