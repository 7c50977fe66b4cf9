package app.media.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper class to set remote playback info on a MediaStyle.
 */
public final class RemotePlaybackHelper {
    /**
     * Sets remote playback info on the given MediaStyle if requested.
     *
     * @param mediaStyle            The MediaStyle instance to modify.
     * @param deviceName            The name of the remote device.
     * @param deviceIconResId       The resource ID of the device icon.
     * @param volumeControlIntent   The pending intent passed with the remote playback info.
     * @param isRemotePlaybackActive Flag indicating if remote playback info should be set.
     * @return The MediaStyle instance.
     */
    @SuppressLint("MissingPermission")
    public static Notification.MediaStyle setRemotePlayback(Notification.MediaStyle mediaStyle,
                                                            @NonNull CharSequence deviceName,
                                                            int deviceIconResId,
                                                            @Nullable PendingIntent volumeControlIntent,
                                                            Boolean isRemotePlaybackActive) {
        // The flag is unboxed here, so passing null throws NullPointerException. When it is false
        // nothing is set, and the other arguments are never read.
        if (isRemotePlaybackActive) {
            mediaStyle.setRemotePlaybackInfo(deviceName, deviceIconResId, volumeControlIntent);
        }

        // Always the same instance that was passed in, changed or not.
        return mediaStyle;
    }
}
