package app.bootstrap;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import one.browser.video.downloader.web.navigation.R;

/**
 * Titles of the local videos screen's tabs: page 0 the playlist, page 1 the folders.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.playlist : R.string.folder);
    }
}
