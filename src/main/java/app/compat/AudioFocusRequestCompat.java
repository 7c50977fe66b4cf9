/*
 * Starts an AudioFocusRequest.Builder fixed to transient focus gain; callers finish configuring it
 * and build it themselves.
 */
package app.compat;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusRequestCompat {
    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
