/*
 * Reports the outcome of a favorite label update: on success it calls showLoading on the owning
 * favorites fragment's presenter and shows a success toast, otherwise it shows a failure toast.
 */
package app.history;

import android.widget.Toast;

import app.data.tasks.UpdateFavoriteLabelTask;

import one.browser.video.downloader.web.navigation.R;

public final class FavoriteEditCallback implements UpdateFavoriteLabelTask.Listener {
    public final FavoritesFragment.FavoritesToken callbackHolder;
    public FavoriteEditCallback(FavoritesFragment.FavoritesToken callbackHolder) {
        this.callbackHolder = callbackHolder;
    }
    @Override
    public final void onResult(boolean success) {
        final FavoritesFragment.FavoritesToken holder = this.callbackHolder;
        if (success) {
            holder.owner.presenterHolder.getPresenter().showLoading();
            Toast.makeText(holder.owner.context, R.string.toast_edit_to_favorites_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(holder.owner.context, R.string.toast_edit_to_favorite_failed, Toast.LENGTH_SHORT).show();
        }
        // Notified after success and failure alike; inside HistoryFragment this is
        // favoriteListener, which runs onBaseResume and calls showPlaying on the scan page's
        // presenter.
        FavoritesFragment.FavoritesSelectionCallback listener = holder.owner.listener;
        if (listener != null) {
            listener.onFavoritesRemoved();
        }
    }
}
