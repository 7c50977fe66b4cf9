/*
 * A Runnable that carries one audio underrun report, made of the buffer size, the buffer duration
 * in ms and the ms since the last feed, and passes all three values to the dispatcher's listener
 * when run.
 */
package player.events;

public final class AudioUnderrunNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public AudioUnderrunNotifier(EventDispatcher eventDispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = eventDispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onAudioUnderrun(this.bufferSize, this.bufferSizeMs, this.elapsedSinceLastFeedMs);
    }
}
