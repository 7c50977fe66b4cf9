package app.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class BasePlaybackListener implements PlayerListener.PlaybackListener {
    public final Context context;
    public final PlayerListener<?> callback;

    public BasePlaybackListener(Context appContext, PlayerListener<?> callback) {
        this.context = appContext;
        this.callback = callback;
    }

    /**
     * Stores the playback position of the item at the index, keyed by its path.
     */
    public final void saveProgress(int index, long progress) {
        // Assumes the callback is a BaseVideoPlayManagerImpl. Any other PlayerListener throws
        // ClassCastException here.
        BaseVideoPlayManagerImpl video = ((BaseVideoPlayManagerImpl) this.callback);
        String path = video.adapter.getPath(index);
        // Falls back to the URI's path when the cursor gives none. Without any path, nothing is
        // saved.
        if (TextUtils.isEmpty(path)) {
            path = video.adapter.getUri(index).getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            // Progress is narrowed to int, so values beyond int range are not stored faithfully.
            int p = (int) progress;
            // apply writes in the background.
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putInt(path, p);
                edit.apply();
            }
        }
    }

    /** Called when the player's controls are hidden; nothing to do by default. */
    public void onControlsHidden() {
    }

    /** Called when the player's controls are shown; nothing to do by default. */
    public void onControlsShown() {
    }
}
