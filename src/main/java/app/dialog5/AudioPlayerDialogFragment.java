/*
 * Plays a local audio file in a dialog that cannot be cancelled, taking the path and display name
 * from the "file_path" and "file_name" arguments. onCreateView prepares and starts a MediaPlayer
 * on the calling thread, fills in the duration and size, wires the controls and then posts
 * progressUpdater. progressUpdater polls the player position into the seek bar and elapsed-time
 * label. The seek bar's range is the track duration in milliseconds, so a drag maps straight onto
 * seekTo. onDestroy releases the player and stops the polling loop, and the player field is the
 * state that the updater and the listeners share.
 */
package app.dialog5;

import app.dispatch4.ClickDispatcher;
import app.ui.listener.DialogClickListener;
import app.ui.listener.PlayerClickListener;
import app.lifecycle2.Logger2;
import app.file2.UrlUtils;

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

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.io.File;
import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;
public class AudioPlayerDialogFragment extends ThemedDialogBuilder {

    public static final Logger2 LOG = new Logger2("VTAudioPlayerDialogFragment");

    public String fileName;
    public String filePath;
    public MediaPlayer player;
    public SeekBar seekBar;
    public TextView timeText;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, so
     * progressUpdater runs on that thread.
     */
    public final Handler handler = new Handler();
    // Refreshes the seek bar and elapsed time once per second
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                int currentPosition = player.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                timeText.setText(formatTime(currentPosition));
            }
            // Reposts itself even after player becomes null, so the loop keeps running until
            // onDestroy removes the callback.
            handler.postDelayed(this, 1000);
        }
    };

    @SuppressLint("DefaultLocale")
    public static String formatTime(int milliseconds) {
        // Hours are dropped: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, so "02:05";
        // 3700000 ms gives 61 % 60 = 1 minute and 40 seconds, so "01:40".
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / 60000) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_update_dialog_use_http, container);
        setCancelable(false);

        if (getArguments() != null) {
            filePath = getArguments().getString("file_path");
            fileName = getArguments().getString("file_name");
        }

        seekBar = view.findViewById(R.id.seekBar);
        timeText = view.findViewById(R.id.timeText);
        TextView duration_text = view.findViewById(R.id.duration_text);
        ImageView back = view.findViewById(R.id.btn_back);
        ImageView btn_state = view.findViewById(R.id.btn_state);
        ImageView close = view.findViewById(R.id.close);
        TextView file_name = view.findViewById(R.id.file_name);
        TextView file_size = view.findViewById(R.id.file_size);

        player = new MediaPlayer();
        try {
            // setDataSource and prepare run synchronously on this thread. An IOException is logged,
            // the player is released and the dialog closes.
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            LOG.d(null, e);
            player.release();
            player = null;
            dismiss();
            // Returning here skips the listener setup and the first post of progressUpdater, so no
            // later code touches the released player.
            return view;
        }

        duration_text.setText(formatTime(player.getDuration()));
        file_name.setText(fileName);
        // The size is measured from the file on disk, not read from the arguments; File.length()
        // gives 0 for a file that does not exist.
        file_size.setText(getString(R.string.label_size) + UrlUtils.formatFileSize(1, new File(filePath).length()));

        back.setOnClickListener(new PlayerClickListener(this, back, btn_state));
        btn_state.setOnClickListener(new DialogClickListener(this, back, btn_state, 1));
        close.setOnClickListener(new ClickDispatcher(this, 24));

        // Progress is kept in milliseconds, the same unit as getCurrentPosition and seekTo.
        seekBar.setMax(player.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar p, int i, boolean b) {
                // Only user drags seek; setProgress calls from progressUpdater arrive with
                // fromUser false, so the polling never feeds back into seekTo.
                if (b) {
                    player.seekTo(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });

        // The first tick comes after 100 ms, then every 1000 ms through the repost inside run().
        handler.postDelayed(progressUpdater, 100);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        // Removing the callback ends the self-reposting loop, which would otherwise keep this
        // fragment referenced from the handler's queue.
        handler.removeCallbacks(progressUpdater);
    }

}
