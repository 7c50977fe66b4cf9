/*
 * Delivers a batch of flagged events to each AnalyticsListener through onEvents, pairing the
 * stored player with an Events built from the flags.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import player.MediaPlayer2;

import util.FlagSet;
import listeners.ListenerList;

public final class PlayerEventInvoker implements ListenerList.FlagsEvent {

    public final ProgressEffect listenerHolder;

    public final MediaPlayer2 player;

    public PlayerEventInvoker(ProgressEffect listenerHolder, MediaPlayer2 player) {
        this.listenerHolder = listenerHolder;
        this.player = player;
    }

    @Override
    public final void invoke(Object user, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) user;
        // listenerHolder.eventTimes is read at every invoke, not at construction, and each
        // listener gets its own newly built Events.
        listener.onEvents(player, new AnalyticsListener.Events(
                flags,
                listenerHolder.eventTimes
        ));
    }
}
