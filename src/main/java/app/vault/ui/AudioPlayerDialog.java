/*
 * Plays one audio file in a non-cancelable dialog with play, pause and close buttons and a seek
 * bar. The file path and name come from the fragment arguments. onCreateView prepares a
 * MediaPlayer synchronously, starts it, then fills the views and wires the listeners. The
 * mediaPlayer field is shared with the pause listener and with the progress runnable, which moves
 * the seek bar and the time label once a second until onDestroy releases the player and removes
 * the runnable.
 */
package app.vault.ui;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.movecopy.ViewClickListener;
import app.file2.UrlUtils;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import dialoglisteners.ClickHandler;

import java.io.File;
import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;

public class AudioPlayerDialog extends ThemedDialogBuilder {
    public static final Logger2 LOG = new Logger2("VTAudioPlayerDialogFragment");
    /**
     * Bound to the looper of the thread that builds the dialog, so the progress runnable runs
     * there and can touch the views.
     */
    public final Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms for as long as it stays queued, even after the player is gone.
     * Only removeCallbacks in onDestroy ends the loop. Positions are in milliseconds, the same
     * unit as the seek bar maximum.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            MediaPlayer player = AudioPlayerDialog.this.mediaPlayer;
            if (player != null) {
                final int currentPosition = player.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                AudioPlayerDialog.this.currentTimeView.setText(AudioPlayerDialog.formatTime(currentPosition));
            }
            handler.postDelayed(this, 1000L);
        }
    };
    public String filePath;
    public String fileName;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView currentTimeView;

    @SuppressLint({"DefaultLocale"})
    public static String formatTime(int millis) {
        final int seconds = (millis / 1000) % 60;
        final int minutes = (millis / (1000 * 60)) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle b2) {
        final View v = layoutInflater.inflate(R.layout.fragment_vt_audio_player, viewGroup);
        // Back presses and outside taps do not close it, so the close button is the way out.
        setCancelable(false);
        // getArguments = file data
        if (getArguments() != null) {
            filePath = getArguments().getString("file_path");
            fileName = getArguments().getString("file_name");
        }
        seekBar = (SeekBar)v.findViewById(R.id.seek_bar);
        currentTimeView = (TextView)v.findViewById(R.id.tv_current_time);
        final TextView totalTimeView = (TextView)v.findViewById(R.id.tv_total_time);
        final ImageView playButton = (ImageView)v.findViewById(R.id.btn_play);
        final ImageView pauseButton = (ImageView)v.findViewById(R.id.btn_pause);
        final ImageView closeButton = (ImageView)v.findViewById(R.id.iv_close);
        final TextView titleView = (TextView)v.findViewById(R.id.tv_title);
        final TextView sizeView = (TextView)v.findViewById(R.id.tv_size);
        mediaPlayer = new MediaPlayer();
        // Playback starts right away, before any view text is set. An IOException is logged, the player released and the dialog closed.
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException iOException) {
            LOG.error(null, iOException);
            mediaPlayer.release();
            mediaPlayer = null;
            dismiss();
            return v;
        }
        totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
        titleView.setText(fileName);
        // File.length returns 0 for a missing file. UrlUtils.formatSize turns the byte count into
        // the text that follows the size label.
        sizeView.setText(this.getString(R.string.vt_size_colon) + UrlUtils.formatSize(1, new File(filePath).length()));
        playButton.setOnClickListener(new ViewClickListener(this, playButton, pauseButton, 1));
        pauseButton.setOnClickListener(new PausePlaybackClickListener(this, playButton, pauseButton));
        closeButton.setOnClickListener(new ClickHandler(this, 3));
        // The maximum is the duration in ms, so seek bar progress and player positions share one
        // unit.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The runnable's setProgress also fires this callback. Only user drags seek, so
                // the update loop never seeks the player to the position it already has.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // The first update comes after 100 ms, and after that the runnable reposts itself every
        // second. The failure path above returns before this line, so no loop starts in that case.
        handler.postDelayed(progressUpdater, 100L);
        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player, and nulling the field stops the runnable from using
        // it. Removing the runnable ends the once-a-second reposting, which would otherwise go on
        // after the dialog is gone.
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressUpdater);
    }
}
