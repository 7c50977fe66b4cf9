/*
 * Finishes a hole-position request on the handler thread by clearing the player's in-progress flag
 * and passing the result on.
 */
package app.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HolePositionTask implements Runnable {
    @NonNull
    public final CastVideoPlayer player;
    @Nullable
    public final Boolean value;
    public final PlayerListener.BooleanCallback callback;

    public HolePositionTask(
            @NonNull CastVideoPlayer player,
            @Nullable Boolean value,
            @Nullable PlayerListener.BooleanCallback callback) {
        this.player = player;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The flag is cleared before the callback and for any result, null included, so a failed
        // request also frees the player for the next one.
        player.settingHolePosition = false;
        CastVideoPlayer.log.debug("setHolePosition: " + value);
        if (callback != null) {
            callback.onComplete(value);
        }
    }
}
