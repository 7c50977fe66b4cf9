/*
 * Declares a player analytics listener that joins MediaPlayer2.Listener, RendererMetricsListener,
 * Meter.InitializationListener and d_2 with its own callbacks for player setup, decoders, formats,
 * frames and the audio sink. Every method declared here is abstract, so an implementer must define
 * all of them as well as those of the extended interfaces.
 */
package app.media.events;

import android.os.Looper;

import androidx.annotation.Nullable;

import collect.RegularImmutableList;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import meter.Meter;

import player.Format;
import player.MediaPlayer2;
import player.Player;

import source.MediaSource;
import source.RendererMetricsListener;

@Deprecated
public interface PlaybackAnalyticsListener extends
        MediaPlayer2.Listener,
        RendererMetricsListener, Meter.InitializationListener, com.google.android.exoplayer2.drm.d_2 {

    void release();

    void notifySeekStarted();

    void setPlayer(Player player, Looper applicationLooper);

    void onAudioCodecError(Exception e);

    void onDroppedFrames(int droppedFrameCount, long elapsedMs);

    /**
     * The period id is marked nullable, so implementations must accept a null one.
     */
    void onTracksChanged(RegularImmutableList trackGroups, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onVideoEnabled(DecoderCounters decoderCounters);

    /**
     * The reuse evaluation may be null here and in onAudioInputFormatChanged, so implementations
     * must check before use.
     */
    void onVideoInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoDisabled(DecoderCounters decoderCounters);

    void onVideoCodecError(Exception videoCodecError);

    void onVideoFormatChanged(VideoFormat videoFormat);

    void onAudioDecoderInitialized(
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(DecoderCounters decoderCounters);


    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioInputFormatChanged(Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onVideoDecoderInitialized(
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoFrameProcessingOffset(
            long totalProcessingOffsetUs, int frameCount);
}
