/*
 * Defines an analytics callback interface whose methods all default to no-ops, plus two value
 * types passed to it. EventTime records the timing and timeline context of one event. EventFlags
 * pairs a set of flagged keys with an EventTime for each, so onEvents can deliver a batch at once.
 * Implementers override only the callbacks they need.
 */
package app.media;

import Ba.B0_2;
import Ba.P0_2;
import Ba.y0_2;

import ab.v_2;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import java.util.Arrays;

public interface AnalyticsListener2 {

    public static final class EventFlags {

        public final yb.k_2 flags;

        public final SparseArray<EventTime> eventTimes;

        /**
         * Builds a compact copy of the times. For each position in the flag set's boolean array,
         * it asks the flag set for the key at that position and copies the matching EventTime from
         * sparseArray, so the result holds only flagged keys.
         */
        public EventFlags(yb.k_2 fs, SparseArray<EventTime> sparseArray) {
            this.flags = fs;
            SparseBooleanArray array = fs.a;
            SparseArray<EventTime> sparseArray2 = new SparseArray<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                int j = fs.a(i);
                EventTime eventTime = sparseArray.get(j);
                // Throws NullPointerException when sparseArray has no entry for a flagged key, so
                // callers must supply a time for every flag.
                eventTime.getClass();
                sparseArray2.append(j, eventTime);
            }
            this.eventTimes = sparseArray2;
        }

        /**
         * Returns the boolean stored under key i. SparseBooleanArray.get yields false for a key
         * that was never set.
         */
        public final boolean contains(int i) {
            return this.flags.a.get(i);
        }
    }

    /**
     * Holds two sets of timeline, window index, media period id and position: one for the event
     * and one prefixed current. It also holds realtimeMs and the total buffered duration. Either
     * period id may be null.
     */
    public static final class EventTime {

        public final long currentPlaybackPositionMs;

        @Nullable
        public final v_2.b_2 currentMediaPeriodId;

        public final P0_2 currentTimeline;

        public final int currentWindowIndex;

        public final long eventPlaybackPositionMs;

        @Nullable
        public final v_2.b_2 mediaPeriodId;

        public final long realtimeMs;

        public final P0_2 timeline;

        public final long totalBufferedDurationMs;

        public final int windowIndex;

        public EventTime(long realtimeMs, P0_2 timeline, int windowIndex, @Nullable v_2.b_2 mediaPeriodId, long eventPlaybackPositionMs, P0_2 currentTimeline, int currentWindowIndex, @Nullable v_2.b_2 currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /**
         * Two times are equal only when all ten fields match. Primitives are compared with ==, and
         * the timelines and period ids through jc.e_2.c. The exact-class check rejects any object
         * of another type.
         */
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj != null && EventTime.class == obj.getClass()) {
                    EventTime other = (EventTime) obj;
                    return this.realtimeMs == other.realtimeMs && this.windowIndex == other.windowIndex && this.eventPlaybackPositionMs == other.eventPlaybackPositionMs && this.currentWindowIndex == other.currentWindowIndex && this.currentPlaybackPositionMs == other.currentPlaybackPositionMs && this.totalBufferedDurationMs == other.totalBufferedDurationMs && jc.e_2.c(this.timeline, other.timeline) && jc.e_2.c(this.mediaPeriodId, other.mediaPeriodId) && jc.e_2.c(this.currentTimeline, other.currentTimeline) && jc.e_2.c(this.currentMediaPeriodId, other.currentMediaPeriodId);
                }
                return false;
            }
            return true;
        }

        /**
         * Hashes the same ten fields that equals compares, so equal times always hash alike.
         * Arrays.hashCode accepts the null period ids.
         */
        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPlaybackPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.currentPlaybackPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    /**
     * Every callback below has an empty default body, so callbacks an implementer does not
     * override are silently ignored.
     */
    default void onAudioEnabled(Ea.e_2 counters) {
    }

    default void onLoadCompleted(ab.s_2 mediaLoadData) {
    }

    default void onLoadStarted(EventTime eventTime, ab.s_2 mediaLoadData) {
    }

    default void onMediaItemTransition(int reason, long positionMs, EventTime eventTime) {
    }

    /**
     * Receives a batch built as EventFlags: contains tells which keys are flagged, and eventTimes
     * gives each flagged key's time.
     */
    default void onEvents(B0_2 player, EventFlags events) {
    }

    default void onMetadata(zb.p_2 metadata) {
    }

    default void onPlayerError(y0_2 error) {
    }

    default void onPositionDiscontinuity(int reason) {
    }
}
