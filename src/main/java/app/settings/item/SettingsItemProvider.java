package app.settings.item;

import bottomad.BottomAdHelper;

import androidx.annotation.NonNull;

import ads.AdLayout;

/**
 * Each createAdLayout call returns a new AdLayout built from a fixed resource id.
 */
public final class SettingsItemProvider implements BottomAdHelper.AdProvider {
    @Override
    @NonNull
    public AdLayout createAdLayout() {
        return new AdLayout(2131559683);
    }

    @Override
    public int getLayoutId() {
        return 2131559684;
    }
}
