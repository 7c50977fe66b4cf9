/*
 * Bundles several unrelated single-method callbacks into one stateless class. The title-bar click
 * only writes a debug log, and apply maps a media period through a helper. The listener-set event
 * only calls getClass on each analytics listener. The tab strategy labels the first two tabs from
 * a shared title array.
 */
package app.callback;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.welvelix.common.ui.view.TitleBar;

import com.google.common.base.Function;
import app.history.HistoryFragment;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import io.bidmachine.media3.exoplayer.source.MediaPeriod;

public final class MultiListener implements TabLayoutMediator.TabConfigurationStrategy, Function, ListenerSet.Event, TitleBar.ButtonClickListener {
    @Override
    public void onClick(View v) {
        HistoryFragment.log.debug("upload csv");
    }

    /**
     * Adds the offset to the float's hash, then scales the sum; for example, f = 0.0f (hash 0),
     * offset 3 and multiplier 31 give 93. Large hashes can overflow int and wrap.
     */
    public static int hashCombine(float f, int offset, int multiplier) {
        return multiplier * (Float.hashCode(f) + offset);
    }

    @Override
    public Object apply(Object obj) {
        return io.bidmachine.media3.exoplayer.source.y_2.a((MediaPeriod) obj);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        int[] tabResIds = AllVideosInDeviceActivity.TAB_TITLES;
        // Only positions 0 and 1 take a title from TAB_TITLES; tabs at higher positions keep
        // whatever text they already have.
        if (i < 2) {
            tab.setText(tabResIds[i]);
        }
    }
}
