package app.settings.item;

import bottomad.BottomAdHelper;

import androidx.annotation.NonNull;

import ads.mediation.AdLayoutConfig;

/**
 * Each createAdLayout call returns a new AdLayoutConfig built from a fixed resource id.
 */
public final class SettingsItemProvider implements BottomAdHelper.AdProvider {
    @Override
    @NonNull
    public AdLayoutConfig createAdLayout() {
        return new AdLayoutConfig(2131559683);
    }

    @Override
    public int getLayoutId() {
        return 2131559684;
    }
}
