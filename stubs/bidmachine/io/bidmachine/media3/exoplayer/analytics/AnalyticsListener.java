// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (the listener of playback analytics events, with the time
// of an event), with only what the program's holders use; nothing plays, so no event is made.
package io.bidmachine.media3.exoplayer.analytics;

import android.util.SparseArray;

import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.exoplayer.DecoderCounters;

public interface AnalyticsListener {
    final class EventTime {
    }

    /** The flags of the events that happened together, with the time of each. */
    final class EventFlags {
        public final Object flags;
        public final SparseArray<?> eventTimes;

        public EventFlags(Object flags, SparseArray<?> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    /** The same as EventFlags, under the name that other holders use. */
    final class Events {
        public final Object flags;
        public final SparseArray<?> eventTimes;

        public Events(Object flags, SparseArray<?> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    final class EventInfo {
    }

    // Every callback is a no-op by default, so a listener overrides only the events it uses.
    default void onEvents(Object player, Object events) {
    }

    default void onLoadStarted(Object mediaLoadData) {
    }

    default void onLoadStarted(EventTime eventTime, Object mediaLoadData) {
    }

    default void onLoadCompleted(EventTime eventTime, Object mediaLoadData) {
    }

    default void onLoadError(Object mediaLoadData) {
    }

    default void onCues(Object cues) {
    }

    default void onDecoderEnabled(DecoderCounters decoderCounters) {
    }

    default void onAudioEnabled(DecoderCounters decoderCounters) {
    }

    default void handleEvent(Object event) {
    }

    default void onPlaybackPositionChanged(EventTime eventTime, int playbackState, long positionMs) {
    }

    default void onMediaItemTransition(int reason, long positionMs, EventTime eventTime) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
