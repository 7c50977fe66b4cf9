package app.dispatch4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class CompatUtils
{
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // This builder requires API 26.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
    
    public static void registerReceiverCompat(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        // Only this app and the system can deliver to the
        // receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
