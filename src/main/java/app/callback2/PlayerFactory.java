/*
 * Declares a player factory on top of PlaybackControl, with a Builder that holds the default
 * components and settings for a player. The component fields hold suppliers built from the context
 * rather than the components themselves, and timing, seeking and audio settings are fixed in the
 * constructor. A nested Listener offers a completion callback whose default does nothing.
 */
package app.callback2;

import android.content.Context;
import android.os.Looper;

import app.analytics.EventCollector;
import app.audio.AudioSettings;
import app.function.Mapper;
import app.function.ValueSupplier;
import app.mediautil.PlatformUtil;
import app.mediautil.SystemTimeSource;
import app.mediautil.TimeSource;
import app.selection.TrackChooser;
import app.source.MediaItemSource;
import app.upstream.BandwidthEstimator;

public interface PlayerFactory extends PlaybackControl {
    /**
     * Most fields are final and fixed at construction; only pauseAtEndOfItems, renderersFactory,
     * useLazyPreparation and looper can be changed afterwards.
     */
    public final class Builder {
        public final boolean handleAudioBecomingNoisy;
        public final AudioSettings audioAttributes;
        public final Mapper<TimeSource, EventCollector> analyticsCollectorFactory;
        public final long releaseTimeoutMs;
        public final Context context;
        public final ValueSupplier<LoadController> loadControl;
        public final ValueSupplier<BandwidthEstimator> bandwidthMeter;
        public final SystemTimeSource clock;
        public final long seekForwardIncrementMs;
        public final boolean throwOnPlaybackError;
        /**
         * Left unset by the constructor, so it starts as false, as does useLazyPreparation.
         */
        public boolean pauseAtEndOfItems;
        public ValueSupplier<RendererProvider> renderersFactory;
        public boolean useLazyPreparation;
        public final long detachSurfaceTimeoutMs;
        public final LiveSpeedController livePlaybackSpeedControl;
        public final ValueSupplier<MediaItemSource.Factory> mediaSourceFactory;
        public final SeekParameters seekParameters;
        public final int wakeMode;
        public final long seekBackIncrementMs;
        public final ValueSupplier<TrackChooser> trackSelector;
        public Looper looper;

        public Builder(Context context) {
            this.context = context;
            // Each supplier keeps the context so it can build its component on request.
            this.renderersFactory = new RendererSupplier(context, 0);
            this.mediaSourceFactory = new SourceFactorySupplier(context, 0);
            this.trackSelector = new TrackSelectorSupplier(context, 0);
            this.loadControl = new LoadControlSupplier(0);
            this.bandwidthMeter = new BandwidthMeterSupplier(context, 0);
            this.analyticsCollectorFactory = new AnalyticsFactory(0);
            // Use the calling thread's looper, or the main looper if it has none.
            Looper myLooper = Looper.myLooper();
            this.looper = myLooper == null ? Looper.getMainLooper() : myLooper;
            this.audioAttributes = AudioSettings.DEFAULT;
            this.wakeMode = 1;
            this.handleAudioBecomingNoisy = true;
            this.seekParameters = SeekParameters.EXACT;
            // Seeking steps back 5000 ms (5 s) and forward 15000 ms (15 s).
            this.seekBackIncrementMs = 5000;
            this.seekForwardIncrementMs = 15000;
            // The two millisecond bounds, 20 and 500, are converted to microseconds before the
            // controller is built.
            this.livePlaybackSpeedControl = new LiveSpeedController(PlatformUtil.msToUs(20L), PlatformUtil.msToUs(500L), 0.999F);
            this.clock = TimeSource.DEFAULT;
            // Release waits up to 500 ms and surface detach up to 2000 ms, and playback errors are
            // thrown.
            this.releaseTimeoutMs = 500;
            this.detachSurfaceTimeoutMs = 2000;
            this.throwOnPlaybackError = true;
        }
    }

    interface Listener {
        /**
         * The default body does nothing, so implementers override it only when they need the
         * completion signal.
         */
        default void onComplete(){
        }

    }
}
