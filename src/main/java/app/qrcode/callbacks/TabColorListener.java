package app.qrcode.callbacks;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import io.bidmachine.R;

public final class TabColorListener implements TabLayout.d_2 {

    public final QrCodeListActivity activity;

    public TabColorListener(QrCodeListActivity a) {
        this.activity = a;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        // Only tabs with a custom view are recolored. That view must be a TextView, or the cast
        // throws.
        View view = tab.d;
        if (view != null) {
            TextView tv = (TextView) view;
            // a sets colorPrimary, and b sets the normal history tab color.
            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        View view = tab.d;
        if (view != null) {
            TextView tv = (TextView) view;
            tv.setTextColor(ContextCompat.getColor(activity,
                    one.browser.video.downloader.web.navigation.R.color.history_tab_normal_bg));
        }
    }

    /**
     * c leaves the text color unchanged.
     */
    @Override
    public void c(TabLayout.g_2 tab) {
    }
}
