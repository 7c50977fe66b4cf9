package player.events;

/**
 * Reports the skip-silence setting to the audio event listener, which updates the player and sends
 * its event only on a real change.
 */
public final class SkipSilenceUpdater implements Runnable {
    public final EventDispatcher dispatcher;
    public final boolean skipSilenceEnabled;

    public SkipSilenceUpdater(EventDispatcher eventDispatcher, boolean skipSilenceEnabled) {
        this.dispatcher = eventDispatcher;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onSkipSilenceEnabledChanged(this.skipSilenceEnabled);
    }
}
