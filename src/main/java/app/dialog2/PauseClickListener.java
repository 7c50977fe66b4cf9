/*
 * Pauses the audio player dialog's MediaPlayer and swaps the pause button for the play button.
 */
package app.dialog2;

import android.view.View;
import android.widget.ImageView;

public final class PauseClickListener implements View.OnClickListener {
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final AudioPlayerDialog player;

    public PauseClickListener(AudioPlayerDialog player, ImageView playButton, ImageView pauseButton) {
        this.player = player;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerDialog controller = this.player;
        // Guarded so that a click while already paused changes nothing, which keeps the visible
        // button matched to the player state.
        if (controller.mediaPlayer.isPlaying()) {
            controller.mediaPlayer.pause();
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.GONE);
        }
    }
}
