package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.bootstrap2.AvailabilityChecker;
import one.browser.video.downloader.web.navigation.R;
import permission.StringProvider;

/**
 * Fills the picture at the top of an anti-killed guide dialog (Huawei, OnePlus, Vivo): the panel
 * is tinted with the app's guide color, and the app's main screen and icon are shown on it.
 * A view the title layout does not have is skipped.
 */
public final class AntiKilledTitleBinder implements ThemedDialogBuilder.Builder.ViewBinder {
    public final StringProvider config;

    public AntiKilledTitleBinder(StringProvider config) {
        this.config = config;
    }

    @Override
    public void bindView(View view) {
        if (!(config instanceof AvailabilityChecker.AppInfoProvider)) {
            return;
        }
        AvailabilityChecker.AppInfoProvider info = (AvailabilityChecker.AppInfoProvider) config;
        ImageView panel = view.findViewById(R.id.iv_background_panel);
        if (panel != null) {
            panel.setColorFilter(info.getBackgroundColor());
        }
        ImageView mainImage = view.findViewById(R.id.iv_app);
        if (mainImage != null) {
            mainImage.setImageDrawable(info.getMainImage());
        }
        ImageView icon = view.findViewById(R.id.iv_app_icon);
        if (icon != null) {
            icon.setImageDrawable(info.getAppIcon());
        }
    }
}
