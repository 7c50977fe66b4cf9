/*
 * Handles audio focus for a player: requestFocus decides whether playback may go on and asks
 * AudioManager for focus, through a cached AudioFocusRequest on API 26 and above or the
 * stream-type call below it, and abandonFocus gives it back. System focus changes reach
 * AudioFocusListener, which posts them to the supplied Handler. setFocusState turns the held state
 * into a volume multiplier pushed to the player through the callback, which is cast to
 * CallbackTask.ComponentListener, so another FocusCallback implementation fails with
 * ClassCastException.
 */
package app.callback2;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.Nullable;

public final class AudioFocusManager {

    @Nullable
    public audio.PlayerAudioAttributes audioAttributes;

    @Nullable
    public FocusCallback callback;

    public final AudioFocusListener focusListener;
    /**
     * Focus gain type handed to requestAudioFocus and the request builder; requestFocus only
     * contacts AudioManager while it is 1, and resetAttributes sets it back to 0.
     */
    public int focusState;
    public final AudioManager audioManager;

    @Nullable
    public AudioFocusRequest focusRequest;
    /**
     * 0 when no focus is held, 1 after a granted request; 3 is the state in which volume drops to
     * 0.2.
     */
    public int state = 0;
    /**
     * Multiplier on the player's own volume, derived from state by setFocusState.
     */
    public float volume = 1f;

    public AudioFocusManager(Context context, Handler eventHandler, FocusCallback focusCallback) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        audioManager.getClass();
        this.audioManager = audioManager;
        this.callback = focusCallback;
        this.focusListener = new AudioFocusListener(eventHandler);
    }

    public final void abandonFocus() {
        if (this.state == 0) {
            return;
        }
        AudioManager audioManager = this.audioManager;
        AudioFocusListener audioFocusListener = this.focusListener;
        if (mediautil.Strings.SDK_INT >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            // On API 26 and above there is only something to abandon if a request was built
            // earlier.
            if (audioFocusRequest != null) {
                compat.AudioFocusCompat.abandonFocusRequest(audioManager, audioFocusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        setFocusState(0);
    }

    public final void onFocusChanged(int focusState) {
        FocusCallback focusCallback = this.callback;
        if (focusCallback != null) {
            CallbackTask.ComponentListener componentListener = (CallbackTask.ComponentListener) focusCallback;
            CallbackTask callbackTask = componentListener.outer;
            boolean playWhenReady = callbackTask.getPlayWhenReady();
            // The third argument is 2 only when playback is wanted and focusState is not 1:
            // playWhenReady true with focusState -1 gives 2, playWhenReady false gives 1.
            int i = 1;
            if (playWhenReady && focusState != 1) {
                i = 2;
            }
            callbackTask.updatePlayWhenReady(playWhenReady, focusState, i);
        }
    }

    public final void resetAttributes() {
        if (mediautil.Strings.areEqual(this.audioAttributes, null)) {
            return;
        }
        this.audioAttributes = null;
        this.focusState = 0;
    }

    public final void setFocusState(int state) {
        // Repeated states are ignored, and the callback only hears of a change when the multiplier
        // changes: going from 1 to 0 keeps it at 1 and sends nothing, while entering 3 with player
        // volume 0.5 sends 0.5 * 0.2 = 0.1.
        if (this.state == state) {
            return;
        }
        this.state = state;
        float f = 1.0f;
        if (state != 3) {
            f = 1.0f;
        } else {
            f = 0.2f;
        }
        if (this.volume == f) {
            return;
        }
        this.volume = f;
        FocusCallback focusCallback = this.callback;
        if (focusCallback != null) {
            CallbackTask.ComponentListener componentListener = (CallbackTask.ComponentListener) focusCallback;
            CallbackTask callbackTask = componentListener.outer;
            float volume = callbackTask.volume;
            callbackTask.sendRendererMessage(1, 2, volume * callbackTask.audioFocusManager.volume);
        }
    }

    public final int requestFocus(boolean playWhenReady, int i2) {
        int result = 1;
        // Returns 1 to play or -1 not to. Only focus type 1 with i2 other than 1 asks the system;
        // every other input drops focus and answers by playWhenReady alone.
        if (i2 != 1 && this.focusState == 1) {
            if (!playWhenReady) {
                // Focus is kept, not abandoned, while playback is simply not wanted.
                return -1;
            }
            if (this.state != 1) {
                int adVideoResId = mediautil.Strings.SDK_INT;
                AudioManager audioManager = this.audioManager;
                AudioFocusListener audioFocusListener = this.focusListener;
                int iRequestAudioFocus;
                if (adVideoResId >= 26) {
                    AudioFocusRequest focusRequest = this.focusRequest;
                    // Built once, then reused by later calls and by abandonFocus.
                    if (focusRequest == null) {
                        AudioFocusRequest.Builder builder;
                        AudioFocusRequest audioFocusRequest = this.focusRequest;
                        if (audioFocusRequest == null) {
                            ChooseDirectoryFragment.verify();
                            builder = compat.ChannelFactory.newBuilder(this.focusState);
                        } else {
                            ChooseDirectoryFragment.verify();
                            builder = NotificationChannels.newBuilder(this.focusRequest);
                        }
                        audio.PlayerAudioAttributes audioAttributes = this.audioAttributes;
                        // The request pauses on ducking only when attributes are set and their
                        // contentType is 1.
                        boolean z8 = true;
                        if (audioAttributes == null) {
                            z8 = false;
                        } else if (audioAttributes.contentType != 1) {
                            z8 = false;
                        }
                        // audioAttributes must be set before focus is requested on either API
                        // path, or getClass throws NullPointerException.
                        audioAttributes.getClass();
                        this.focusRequest = builder.setAudioAttributes(audioAttributes.getPlatformAttributes().audioAttributes)
                                .setWillPauseWhenDucked(z8)
                                .setOnAudioFocusChangeListener(audioFocusListener)
                                .build();
                    }
                    iRequestAudioFocus = audioManager.requestAudioFocus(this.focusRequest);
                } else {
                    audio.PlayerAudioAttributes audioAttributes2 = this.audioAttributes;
                    audioAttributes2.getClass();
                    iRequestAudioFocus = audioManager.requestAudioFocus(audioFocusListener, mediautil.Strings.streamTypeForUsage(audioAttributes2.usage), this.focusState);
                }
                // 1 is AudioManager.AUDIOFOCUS_REQUEST_GRANTED; any other answer, a delayed grant
                // included, leaves state 0 and returns -1.
                if (iRequestAudioFocus == 1) {
                    setFocusState(1);
                } else {
                    setFocusState(0);
                    result = -1;
                }
            }
            return result;
        }
        abandonFocus();
        return playWhenReady ? 1 : -1;
    }

    public interface FocusCallback {
    }

    public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final Handler handler;

        public AudioFocusListener(Handler handler) {
            this.handler = handler;
        }

        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public final void onAudioFocusChange(int i2) {
            // Posting moves handling of the change off the system's callback and onto the
            // handler's thread.
            FocusChangeTask focusChangeTask = new FocusChangeTask(this, i2, 0);
            Handler handler = this.handler;
            Handler handler2 = handler;
            handler2.post(focusChangeTask);
        }
    }
}
