/*
 * Colors the tab labels of QrCodeListActivity's TabLayout. The selected tab's custom view gets
 * white_always text, and a deselected one gets item_secondary_text.
 */
package app.qrcode.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.scanner.qrcode.R;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {

    public final QrCodeListActivity activity;

    public TabColorListener(QrCodeListActivity qrCodeListActivity) {
        activity = qrCodeListActivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        // A tab without a custom view is left unchanged. When a custom view is set, it must be a
        // TextView or the cast throws.
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white_always));
        }
    }

    @Override
    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.item_secondary_text));
        }
    }
}
