package io.bidmachine.media3.exoplayer.mediacodec;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

/**
 * Holder of the program's own code, built as {@code new ClearFavoritesClickListener(activity)}: the clear button of the
 * favorites screen's title bar asks, in a dialog, before all favorites are cleared.
 */
public final class ClearFavoritesClickListener implements TitleBar.ButtonClickListener {
    public final FavoritesActivity activity;

    public ClearFavoritesClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new FavoritesActivity.ClearConfirmDialog().show(activity.getSupportFragmentManager(), "ClearConfirmDialogFragment");
    }
}
