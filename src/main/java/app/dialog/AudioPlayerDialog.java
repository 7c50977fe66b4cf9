/*
 * Non-cancelable dialog that plays one audio file from a path passed in the arguments.
 * onCreateView prepares and starts a MediaPlayer synchronously, fills in the name, size and total
 * length, binds the play, pause and close buttons, and links a SeekBar whose units are
 * milliseconds. A self-rescheduling Runnable on a Handler moves the bar and the position label
 * about once a second. onDestroy releases the player and removes that Runnable.
 */
package app.dialog;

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

import actions.ClickDispatcher2;
import clicks.ActionClickListener;
import clicks.ViewClickListener;
import app.lifecycle2.Logger2;
import app.file2.UrlUtils;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.io.File;
import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;
public class AudioPlayerDialog extends ThemedDialogBuilder {
    public static final Logger2 LOG = new Logger2("AudioPlayerDialogFragment");
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView positionView;
    public String filePath;
    public final Handler handler = new Handler();

    /**
     * The path is stored under "file_path", the key onCreateView reads back; fragment arguments
     * survive re-creation, unlike constructor parameters.
     */
    public static AudioPlayerDialog newInstance(String filePath) {
        AudioPlayerDialog fragment = new AudioPlayerDialog();
        Bundle args = new Bundle();
        args.putString("file_path", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_audio_player, container);
        // Back presses and outside touches do not close this dialog; closing has to go through a
        // dismiss call.
        setCancelable(false);
        if (getArguments() != null) {
            filePath = getArguments().getString("file_path");
        }
        seekBar = view.findViewById(R.id.sb_progress);
        positionView = view.findViewById(R.id.tv_current_position);
        TextView totalDurationView = view.findViewById(R.id.tv_total_duration);
        ImageView playView = view.findViewById(R.id.button_play);
        ImageView pauseView = view.findViewById(R.id.button_pause);
        ImageView closeView = view.findViewById(R.id.iv_close);
        TextView audio_name = view.findViewById(R.id.audio_name);
        TextView audio_size = view.findViewById(R.id.audio_size);

        mediaPlayer = new MediaPlayer();
        // prepare() blocks until the file is ready, and playback starts before the view is
        // returned. An IOException is logged, the player is released and the dialog closes.
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            LOG.error(null, e);
            mediaPlayer.release();
            mediaPlayer = null;
            dismiss();
            return view;
        }

        // 设置总时长
        totalDurationView.setText(formatTime(mediaPlayer.getDuration()));

        audio_name.setText(new File(filePath).getName());
        // The size text is the prefix string followed by the length formatted by UrlUtils;
        // File.length returns 0 for a missing file.
        audio_size.setText(getString(R.string.file_size_prefix)+ UrlUtils.formatFileSize(1,new File(filePath).length()));

        // 播放按钮点击事件
        playView.setOnClickListener(new ActionClickListener(this, playView, pauseView, 2));

        // 暂停按钮点击事件
        pauseView.setOnClickListener(new ViewClickListener(this, playView, pauseView, 1));

        // 关闭按钮点击事件
        closeView.setOnClickListener(new ClickDispatcher2(this, 11));

        // 初始化seekBar
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's own setProgress calls report fromUser as
                // false, so they do not loop back into seekTo.
                if (fromUser) {
                    AudioPlayerDialog.this.mediaPlayer.seekTo(progress);
                }
            }

            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 更新播放进度
        handler.postDelayed(progressUpdater, 100);

        return view;
    }

    @SuppressLint("DefaultLocale")
    public static String formatTime(int durationMillis) {
        // Only minutes and seconds are shown, each wrapped at 60: 125,000 ms gives 2 minutes and 5
        // seconds, which prints as "02:05".
        int seconds = durationMillis / 1000 % 60;
        int minutes = durationMillis / (1000 * 60) % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Reschedules itself every 1000 ms even while the player is null, so it keeps running until
     * onDestroy removes it; the null check covers the time after release.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(position);

                positionView.setText(formatTime(position));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player, and nulling the field makes the updater skip its work
        // from then on.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removes any pending post of the updater, so the handler stops calling it.
        handler.removeCallbacks(progressUpdater);
    }
}
