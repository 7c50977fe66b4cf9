/*
 * Plays one local audio file in a non-cancelable dialog and shows its name, size, total length and
 * a live position. onCreateView loads and starts the MediaPlayer synchronously, fills the labels,
 * wires the play, pause and close buttons and the seek bar, then schedules progressUpdater. The
 * click listeners and the updater all use the same mediaPlayer field. progressUpdater reposts
 * itself every second until onDestroy removes it and releases the player. If loading fails, the
 * player is released and nulled before any listener is wired.
 */
package app.dialog2;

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
import app.file2.UrlUtils;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.io.File;
import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;

public class AudioPlayerDialog extends ThemedDialogBuilder {
    public static final Logger2 logger = new Logger2("AudioPlayerDialogFragment");
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the dialog; progressUpdater runs on that thread.
     */
    public final Handler handler = new Handler();

    @SuppressLint("DefaultLocale")
    public static String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static AudioPlayerDialog newInstance(String path) {
        AudioPlayerDialog fragment = new AudioPlayerDialog();

        Bundle args = new Bundle();
        // Read back under the same key in onCreateView.
        args.putString("file_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null after a failed load or after onDestroy; progressUpdater checks for that.
     */
    public MediaPlayer mediaPlayer;
    public TextView currentTimeView;
    public SeekBar seekBar;
    public String filePath;

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_audio_player, container);
        // The dialog cannot be dismissed by back press or an outside touch, so it is closed only
        // through the close button or a load failure.
        setCancelable(false);

        if (getArguments() != null) {
            filePath = getArguments().getString("file_path");
        }

        seekBar = view.findViewById(io.bidmachine.R.id.seek_bar);
        currentTimeView = view.findViewById(R.id.tv_current_time);
        TextView totalTimeView = view.findViewById(R.id.tv_total_time);

        ImageView playButton = view.findViewById(R.id.btn_play);
        ImageView pauseButton = view.findViewById(R.id.btn_pause);

        ImageView closeButton = view.findViewById(io.bidmachine.R.id.iv_close);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView sizeView = view.findViewById(R.id.tv_size);

        mediaPlayer = new MediaPlayer();

        // A failure to load or start is logged, the player is released and the dialog closes.
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() blocks the calling thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            logger.d(null, e);
            mediaPlayer.release();
            mediaPlayer = null;
            dismiss();
            return view;
        }

        // Duration is in milliseconds, the same unit as the seek bar maximum and the player
        // positions.
        int totalDuration = mediaPlayer.getDuration();
        String totalTime = formatTime(totalDuration);
        totalTimeView.setText(totalTime);

        File file = new File(filePath);
        String fileName = file.getName();
        titleView.setText(fileName);
        // File.length() is in bytes and is 0 for a file that does not exist.
        long fileSize = new File(filePath).length();
        String fileSizeStr = UrlUtils.formatSize(1, fileSize);
        String fileSizeText = getString(R.string.size_colon) + fileSizeStr;
        sizeView.setText(fileSizeText);

        playButton.setOnClickListener(new PlayClickListener(this, playButton, pauseButton));
        pauseButton.setOnClickListener(new PauseClickListener(this, playButton, pauseButton));
        closeButton.setOnClickListener(new MultiActionClickListener(this, 0));

        // The range is in milliseconds, so a progress value can go straight to seekTo.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. progressUpdater's setProgress also fires this callback,
                // and seeking on those calls would feed the player its own position.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The first update comes after 100 ms; later updates come every second.
        handler.postDelayed(progressUpdater, 100);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removing the runnable stops the one-second loop, which would otherwise keep reposting
        // after destroy.
        handler.removeCallbacks(progressUpdater);
    }

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(currentPosition);

                String currentTime = formatTime(currentPosition);
                currentTimeView.setText(currentTime);
            }
            // Reposts even when the player is null, so the loop ends only through removeCallbacks.
            handler.postDelayed(this, 1000);
        }
    };
}
