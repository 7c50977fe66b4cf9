package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Timeline;

/** Interface for a component that can provide a timeline and a uid. */
public interface TimelineProvider {

    Object getUid();

    /**
     * Both accessors take no arguments. Callers should read the uid and timeline from the same
     * provider.
     */
    Timeline getTimeline();
}
