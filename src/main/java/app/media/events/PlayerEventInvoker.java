package app.media.events;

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
        AnalyticsListener2 listener = (AnalyticsListener2) user;
        // A fresh Events is built on every call. listenerHolder.eventTimes is read at invoke time,
        // not when this invoker is created.
        listener.onEvents(player, new AnalyticsListener2.Events(
                flags,
                listenerHolder.eventTimes
        ));
    }
}
