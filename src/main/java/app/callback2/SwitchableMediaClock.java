/*
 * Reports playback position and speed from one of two clocks: a standalone clock it owns, or a
 * clock supplied by a renderer. The position comes from the clock picked by useStandaloneClock,
 * while the parameters follow the renderer clock whenever one is set. New parameters are copied
 * into the standalone clock as well, so it stays in step if playback switches back to it.
 */
package app.callback2;

import androidx.annotation.Nullable;

import app.mediautil.PositionClock;
import app.mediautil.StandaloneClock;
import app.mediautil.TimeSource;

public final class SwitchableMediaClock implements PositionClock {
    public final Owner owner;
    public final StandaloneClock standaloneClock;
    public boolean started;
    public boolean useStandaloneClock;
    @Nullable
    public PositionClock rendererClock;
    @Nullable
    public MediaRenderer overrideParams;

    public SwitchableMediaClock(Owner owner, TimeSource clock) {
        this.owner = owner;
        this.standaloneClock = new StandaloneClock(clock);
        // A new instance reads position from the standalone clock until the flag is cleared.
        this.useStandaloneClock = true;
    }

    @Override
    public final void setPlaybackParameters(PlaybackSettings playbackParameters) {
        if (this.rendererClock != null) {
            this.rendererClock.setPlaybackParameters(playbackParameters);
            // The renderer clock may adjust the requested parameters, so its effective value, not
            // the request, is copied to the standalone clock.
            playbackParameters = this.rendererClock.getPlaybackParameters();
        }

        this.standaloneClock.setPlaybackParameters(playbackParameters);
    }

    @Override
    public final PlaybackSettings getPlaybackParameters() {
        PlaybackSettings result;
        // This choice depends only on whether a renderer clock is set, not on useStandaloneClock,
        // which affects only the position.
        if (this.rendererClock != null) {
            result = this.rendererClock.getPlaybackParameters();
        } else {
            result = this.standaloneClock.playbackParameters;
        }

        return result;
    }

    @Override
    public final long getPositionUs() {
        long positionUs;
        // Clearing useStandaloneClock requires rendererClock to be set, because its position is
        // read without a null check.
        if (this.useStandaloneClock) {
            positionUs = this.standaloneClock.getPositionUs();
        } else {
            PositionClock clock = this.rendererClock;
            positionUs = clock.getPositionUs();
        }

        return positionUs;
    }

    public interface Owner {
    }
}
