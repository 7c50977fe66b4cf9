/*
 * Resumes the audio player dialog's MediaPlayer and swaps the play button for the pause button.
 */
package app.dialog2;

import android.view.View;
import android.widget.ImageView;

public final class PlayClickListener implements View.OnClickListener {
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final AudioPlayerDialog player;

    public PlayClickListener(AudioPlayerDialog player, ImageView playButton, ImageView pauseButton) {
        this.player = player;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerDialog audioDialog = player;
        // Only a paused or finished player is started. start() continues from the current
        // position, so playback resumes where it was paused or seeked to.
        if (!audioDialog.mediaPlayer.isPlaying()) {
            audioDialog.mediaPlayer.start();
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }
    }
}
