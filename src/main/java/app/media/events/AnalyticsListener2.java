/*
 * Defines a listener whose callbacks default to doing nothing, plus two value types that travel
 * through it. EventTime bundles the timing and position of one event and compares by all ten of
 * its fields. Events pairs a FlagSet with the EventTime recorded for each flagged id, and its
 * constructor builds that pairing by filtering a larger id-keyed array.
 */
package app.media.events;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import common.ObjectUtils;

import io.bidmachine.media3.exoplayer.DecoderCounters;

import player.MediaPlayer2;
import player.Metadata;
import player.Timeline;

import source.MediaLoadData;
import source.MediaSource;

import text.Cues;

import util.FlagSet;

import java.util.Arrays;

@Deprecated
public interface AnalyticsListener2 {

    /**
     * Each callback here has an empty default body, so an implementer overrides only the ones it
     * needs.
     */
    default void onEvents(MediaPlayer2 player, Events events) {}

    default void onMetadata(Metadata metadata) {}

    default void onCues(Cues cues) {}

    default void onLoadStarted(MediaLoadData loadEventInfo) {}

    default void onLoadCompleted(EventTime eventTime, MediaLoadData loadEventInfo) {}

    default void onDecoderEnabled(DecoderCounters decoderCounters) {}

    default void onPlaybackPositionChanged(EventTime eventTime, int playbackState,
                                           long totalBufferedDurationMs) {}

    default void onPositionDiscontinuity(int reason) {}

    // Immutable class.
    final class EventTime {
        public final long eventRealtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        /**
         * Both period ids may be null; equals compares them through ObjectUtils.areEqual rather
         * than by calling equals on the field.
         */
        @Nullable
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public final long eventPositionMs;

        public final Timeline currentTimeline;

        public final int currentWindowIndex;

        @Nullable
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long contentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(
                long realtimeMs,
                Timeline timeline,
                int windowIndex,
                @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                long eventPositionMs,
                Timeline currentTimeline,
                int currentWindowIndex,
                @Nullable MediaSource.MediaPeriodId currentMediaPeriodId,
                long contentPositionMs,
                long totalBufferedDurationMs) {
            this.eventRealtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.contentPositionMs = contentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Identity is checked first as a shortcut; the getClass test then rejects null and any
            // object of another type.
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) obj;
            // The numeric fields are compared before the object fields, so a mismatch in a number
            // is found before any object comparison runs.
            return eventRealtimeMs == eventTime.eventRealtimeMs
                    && windowIndex == eventTime.windowIndex
                    && eventPositionMs == eventTime.eventPositionMs
                    && currentWindowIndex == eventTime.currentWindowIndex
                    && contentPositionMs == eventTime.contentPositionMs
                    && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && ObjectUtils.areEqual(timeline, eventTime.timeline)
                    && ObjectUtils.areEqual(mediaPeriodId, eventTime.mediaPeriodId)
                    && ObjectUtils.areEqual(currentTimeline, eventTime.currentTimeline)
                    && ObjectUtils.areEqual(currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Hashes exactly the ten fields equals compares, boxing the numbers into an array, so
            // equal instances hash alike; adding a field to one method needs the same change in
            // the other.
            return Arrays.hashCode(new Object[] {
                    eventRealtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPositionMs,
                    currentTimeline,
                    currentWindowIndex,
                    currentMediaPeriodId,
                    contentPositionMs,
                    totalBufferedDurationMs});
        }
    }

    /**
     * Holds a FlagSet and, for each flag it carries, the EventTime stored under that id.
     */
    final class Events {

        public final FlagSet flags;
        public final SparseArray<EventTime> listenersById;

        public Events(FlagSet flags, SparseArray<EventTime> listenersById) {
            this.flags = flags;
            // Sized to the flag count, since the loop appends exactly one entry per flag.
            SparseArray<EventTime> listeners = new SparseArray<>(flags.values.size());
            for (int i = 0; i < flags.values.size(); i++) {
                // flags.get(i) is used as an event id; an id absent from listenersById is stored
                // with a null value, because SparseArray.get returns null for missing keys.
                // Example: flags {3, 7} over {3: A, 5: B, 7: C} gives {3: A, 7: C}.
                int eventId = flags.get(i);
                listeners.append(eventId, listenersById.get(eventId));
            }
            this.listenersById = listeners;
        }

        public final boolean contains(int eventFlag) {
            // Reads flags.values directly, not the filtered array, so the answer never depends on
            // which EventTimes were stored.
            return flags.values.get(eventFlag);
        }
    }

}
