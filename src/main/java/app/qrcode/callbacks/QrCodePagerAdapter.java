/*
 * Pager adapter for QrCodeListActivity with one page per title. It returns the activity's existing
 * favorite and scan history fragments rather than creating new ones.
 */
package app.qrcode.callbacks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class QrCodePagerAdapter extends FragmentStateAdapter {

    public final QrCodeListActivity activity;
    public final String[] titles;

    public QrCodePagerAdapter(QrCodeListActivity a, FragmentManager fm, Lifecycle lifecycle, String[] t) {
        super(fm, lifecycle);
        this.activity = a;
        this.titles = t;
    }

    @Override
    public int getItemCount() {
        // One page per title. createFragment maps position 0 to favorites and every other position to scan
        // history.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        QrCodeListActivity a = activity;
        // Creating a page also stores its position as currentTab, the value TabPageChangeListener
        // compares against when scrolling settles.
        a.currentTab = position;
        return position == 0 ? a.favoriteFragment : a.scanHistoryFragment;
    }
}
