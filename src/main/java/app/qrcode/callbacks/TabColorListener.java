/*
 * Recolors the text of QrCodeListActivity tab labels as tabs are selected and unselected.
 */
package app.qrcode.callbacks;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import io.bidmachine.R;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {

    public final QrCodeListActivity activity;

    public TabColorListener(QrCodeListActivity a) {
        this.activity = a;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are left alone. A custom view is cast to TextView, so any
        // other view type throws ClassCastException.
        View view = tab.getCustomView();
        if (view != null) {
            TextView tv = (TextView) view;
            // Selected tabs get colorPrimary, unselected ones the normal history tab color.
            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tv = (TextView) view;
            // The colors come from two different imported R classes, and both are resolved through
            // ContextCompat with the activity as context.
            tv.setTextColor(ContextCompat.getColor(activity,
                    one.browser.video.downloader.web.navigation.R.color.history_tab_normal_bg));
        }
    }

    /**
     * Reselecting leaves the text color unchanged.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
