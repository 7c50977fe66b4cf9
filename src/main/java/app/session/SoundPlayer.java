/*
 * Keeps one prepared MediaPlayer that plays the raw beep resource at low volume. ensurePlayer
 * builds the player lazily under the object's lock. onCompletion rewinds it after each play, and
 * onError either finishes the activity or rebuilds the player. close releases the player and
 * clears the field, after which ensurePlayer can build a new one.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import one.browser.video.downloader.web.navigation.R;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
    public final Activity activity;
    public MediaPlayer player;

    public SoundPlayer(Activity activity) {
        this.activity = activity;
        this.player = null;
        ensurePlayer();
    }

    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Stream type 3 is the music stream, the same stream ensurePlayer gives to the activity's
        // volume keys.
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource threw.
                descriptor.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            // prepare blocks until the player is ready, so a player returned here can be started
            // at once.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Log.w("a", ioe);
            mediaPlayer.release();
            // On failure the half-built player is released and null is returned, so player stays
            // null and a later ensurePlayer call tries again.
            return null;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    public final synchronized void ensurePlayer() {
        if (this.player == null) {
            this.activity.setVolumeControlStream(3);
            this.player = createPlayer(this.activity);
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinding after each play lets the same prepared player sound again without being
        // prepared again.
        mediaPlayer.seekTo(0);
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED, which finishes the activity. Any other error
        // releases the broken player and builds a new one. Returning true marks the error as
        // handled, so the completion listener is not called.
        if (what == 100) {
            this.activity.finish();
        } else {
            mp.release();
            this.player = null;
            ensurePlayer();
        }
        return true;
    }
}
