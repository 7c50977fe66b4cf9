/*
 * Pauses the audio dialog's player on click and swaps the pause button for the play button.
 */
package app.vault.ui;

import android.view.View;
import android.widget.ImageView;

public final class PausePlaybackClickListener implements View.OnClickListener {
    public final AudioPlayerDialog audioDialog;
    public final ImageView playButton;
    public final ImageView pauseButton;

    public PausePlaybackClickListener(AudioPlayerDialog audioDialog, ImageView playButton, ImageView pauseButton) {
        this.audioDialog = audioDialog;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerDialog audioDialog = this.audioDialog;
        // When the player is already paused, nothing changes, including the buttons. The player is
        // read from the dialog at click time.
        if (audioDialog.mediaPlayer.isPlaying()) {
            audioDialog.mediaPlayer.pause();
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }
}
