/*
 * Fills a themed dialog's layout from an app-info provider. It tints the background panel image
 * with the provider's color and shows the provider's main image in the app icon view.
 */
package app.permission2;

import android.view.View;
import android.widget.ImageView;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.bootstrap2.AvailabilityChecker;

import one.browser.video.downloader.web.navigation.R;

public final class PanelStyler implements ThemedDialogBuilder.Builder.ViewBinder {
    public final AvailabilityChecker.AppInfoProvider panel;

    public PanelStyler(AvailabilityChecker.AppInfoProvider panel){
        this.panel = panel;
    }

    /**
     * The layout must contain ImageViews with the ids iv_background_panel and iv_app; otherwise
     * the cast or the call fails.
     */
    @Override
    public final void bindView(View view) {
        ((ImageView)view.findViewById(R.id.iv_background_panel)).setColorFilter(this.panel.getBackgroundColor());
        ((ImageView)view.findViewById(R.id.iv_app)).setImageDrawable(this.panel.getMainImage());
    }
}
