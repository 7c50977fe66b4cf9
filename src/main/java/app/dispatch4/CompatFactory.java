/*
 * Static one-call wrappers around newer Android framework APIs. Each takes the object to create or
 * configure and applies a single constructor or setting; they share no state and can be called in
 * any order.
 */
package app.dispatch4;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobWorkItem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.StrictMode;
import android.text.StaticLayout;

public final class CompatFactory {
    /**
     * The channel id is fixed as "toolbar"; only the user-visible name varies, at default
     * importance.
     */
    public static NotificationChannel createToolbarChannel(String name) {
        return new NotificationChannel("toolbar", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        // IMPORTANCE_HIGH allows heads-up display.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static Intent registerReceiverExported(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // Other apps can send to this receiver.
        return ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void noOp() {
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        // A null value asks the decoder for no particular color space.
        opts.inPreferredColorSpace = null;
    }

    public static void seekToClosest(MediaPlayer player, long timeMs) {
        // Seeks to the nearest sync frame, not an exact frame.
        player.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void detectUnbufferedIoBuilder(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setJustificationModeValue(StaticLayout.Builder builder, int value) {
        // The value goes to the builder unchecked; it should be one of the platform's
        // justification-mode constants.
        builder.setJustificationMode(value);
    }
}
