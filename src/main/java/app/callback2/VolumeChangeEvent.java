/*
 * Carries one volume change, a level and a mute flag, and delivers it to each listener it is
 * invoked with. Kind 0 calls the playback listener's onDeviceVolumeChanged; any other kind passes
 * the same values and a Player.Listener to the static a.
 */
package app.callback2;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import media.PlayerListeners;
import playback.PlaybackListener;

public final class VolumeChangeEvent implements PlayerListeners.Event, ListenerSet.Event {

	public final int volume;
	public final boolean muted;
	public final int kind;
	public VolumeChangeEvent(int volume, boolean muted, int kind) {
		this.kind = kind;
		this.volume = volume;
		this.muted = muted;
	}

	@Override
	public final void invoke(Object volume) {
		// The parameter holds the listener, not a volume; its expected type depends on kind, so a
		// mismatch throws ClassCastException.
		switch (this.kind) {
      case 0: {
        ((PlaybackListener) volume).onDeviceVolumeChanged(
            this.volume,
            this.muted
        );
        return;
      }
            default:
                boolean isMuted = this.muted;
                Player.Listener listener = (Player.Listener) volume;
                io.bidmachine.media3.exoplayer.s_2.d_2.a(
                    this.volume,
                    isMuted,
                    listener
                );
      }
	}
}
