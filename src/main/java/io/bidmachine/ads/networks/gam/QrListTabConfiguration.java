package io.bidmachine.ads.networks.gam;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs of the QR favorites and history screen (QrCodeListActivity): each tab shows the
 * title at its position.
 */
public final class QrListTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object host;
    public final String[] titles;

    public QrListTabConfiguration(Object host, String[] titles) {
        this.host = host;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }
}
