/*
 * Wraps one framework constructor or call in each static method and keeps no state. None of the
 * methods checks the running API level, so each caller has to do that first; on a device without
 * the class or method, the call fails.
 */
package app.callback2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Size;

import androidx.appcompat.widget.AppCompatSeekBar;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

/**
 * Creates framework objects that only exist on newer API levels.
 */
public final class AndroidApiFactory {

    public static NotificationChannel createOfflineNotificationChannel(int importance) {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance);
    }

    /**
     * The channel id is fixed and the importance is always high; only the visible name varies.
     */
    public static NotificationChannel createDownloadNotificationChannel(String channelName) {
        return new NotificationChannel(
                "download_result",
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class klass) {
        return new OutputConfiguration(size, klass);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer buffer, ClassLoader parent) {
        return new InMemoryDexClassLoader(buffer, parent);
    }

    /**
     * SEEK_NEXT_SYNC moves to the sync frame at or after positionMs, not to the exact position.
     */
    public static void seekTo(MediaPlayer mediaPlayer, long positionMs) {
        mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void setMinProgress(AppCompatSeekBar seekBar) {
        // The lower bound is fixed at 50; the maximum is left as it was.
        seekBar.setMin(50);
    }
}
