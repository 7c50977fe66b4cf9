package player.events;

import platform.BuildValues;

import playback.PlayerImpl;
import playback.SkipSilenceEvent;

public final class SkipSilenceUpdater implements Runnable {
    public final EventDispatcher dispatcher;
    public final boolean skipSilenceEnabled;

    public SkipSilenceUpdater(EventDispatcher eventDispatcher, boolean skipSilenceEnabled) {
        this.dispatcher = eventDispatcher;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void run() {
        int sdkInt = BuildValues.sdkInt;
        PlayerImpl.ComponentListener listener = this.dispatcher.listener;
        boolean current = listener.owner.skipSilenceEnabled;
        boolean enabled = this.skipSilenceEnabled;
        // Only a real change updates the owner and sends event 23. Repeated reports of the same
        // setting therefore produce no event.
        if (current != enabled) {
            listener.owner.skipSilenceEnabled = enabled;
            listener.owner.listeners.sendEvent(23, new SkipSilenceEvent(enabled));
        }
    }
}
