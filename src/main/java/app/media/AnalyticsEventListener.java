/*
 * Declares the playback analytics callbacks a listener must implement on top of the four
 * interfaces it extends. They cover decoder setup and release, format changes, codec and sink
 * errors, audio underruns, dropped frames and frame timing, media period and timeline readiness,
 * seeking and release. None of the methods has a default body, so an implementing class must
 * supply every one.
 */
package app.media;

import Ba.B0_2;
import Ba.b0_2;

import ab.v_2;
import ab.w_2;

import android.os.Looper;

import androidx.annotation.Nullable;

import qc.Z_2;

public interface AnalyticsEventListener extends B0_2.c_2, w_2, xb.d_2.a_2, com.google.android.exoplayer2.drm.e_2 {
    void notifySeekStarted();

    void onAudioCodecError(Exception audioCodecError);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(Ea.e_2 decoderCounters);

    void onAudioEnabled(Ea.e_2 decoderCounters);

    /**
     * Both format callbacks take a reuse evaluation marked nullable, so implementations must
     * handle a null second argument.
     */
    void onAudioFormatChanged(b0_2 format, @Nullable Ea.i_2 decoderReuseEvaluation);

    void onAudioInputFormatChanged(b0_2 format, @Nullable Ea.i_2 decoderReuseEvaluation);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioSessionReleased(Ea.e_2 decoderCounters);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onDroppedFrames(int droppedFrames, long elapsedMs);

    void onMediaPeriodLoaded(Z_2 mediaPeriods, @Nullable v_2.b_2 currentMediaPeriodId);

    void onPlayerStateChanged(StringUtils state);

    void onRenderedFirstFrame(Object output, long renderStartSystemTimeMs);

    void onTimelineReady(B0_2 player, Looper timelineLooper);

    void onVideoCodecError(Exception videoCodecError);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoEnabled(Ea.e_2 decoderCounters);

    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    void release();
}
