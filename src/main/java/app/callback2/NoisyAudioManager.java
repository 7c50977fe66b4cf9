/*
 * Listens for the platform's audio-becoming-noisy broadcast and pauses playback when it arrives.
 * The receiver only posts itself to the given handler. Its run method then checks registered
 * before telling the player, so a post still queued when unregister runs does nothing. The context
 * is reduced to the application context. unregister calls unregisterReceiver only while registered
 * is true, then clears the flag.
 */
package app.callback2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioManager {
    public final Context context;
    public final NoisyAudioReceiver receiver;
    public boolean registered;

    public interface NoisyAudioListener {
    }

    public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
        public final Handler handler;
        public final NoisyAudioListener listener;

        public NoisyAudioReceiver(Handler handler, NoisyAudioListener noisyAudioListener) {
            this.handler = handler;
            this.listener = noisyAudioListener;
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                this.handler.post(this);
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            // The listener must be a PlayerCore.InternalListener, or this cast throws
            // ClassCastException.
            if (NoisyAudioManager.this.registered) {
                // stop playing once the audio output becomes noisy
                ((PlayerCore.InternalListener) this.listener).player.updatePlayState(false, -1, 3);
            }
        }
    }

    public NoisyAudioManager(Context context, Handler handler, NoisyAudioListener noisyAudioListener) {
        this.context = context.getApplicationContext();
        this.receiver = new NoisyAudioReceiver(handler, noisyAudioListener);
    }

    public final void unregister() {
        if (this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }
}
