package app.qrcode.callbacks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class QrCodePagerAdapter extends c7.b_2 {

    public final QrCodeListActivity activity;
    public final String[] titles;

    public QrCodePagerAdapter(QrCodeListActivity a, FragmentManager fm, androidx.lifecycle.l_2 lifecycle, String[] t) {
        super(fm, lifecycle);
        this.activity = a;
        this.titles = t;
    }

    @Override
    public int getItemCount() {
        // One page per title. f maps position 0 to favorites and every other position to scan
        // history.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment f(int position) {
        QrCodeListActivity a = activity;
        // currentTab is also updated when a page fragment is created, not only on page change.
        a.currentTab = position;
        return position == 0 ? a.favoriteFragment : a.scanHistoryFragment;
    }
}
