package app.callback;

/**
 * A decoding resource that is released once (app.dispatch4.DispatchRunnable5, kind 4): under lock,
 * while closed is false, its stream is closed, its decoder released and its cleanup run.
 */
public final class ResourceHolder {
    public final Object lock = new Object();
    public boolean closed;
    public final Stream stream;
    public final Decoder decoder;
    public final Cleanup cleanup;

    public ResourceHolder(Stream stream, Decoder decoder, Cleanup cleanup) {
        this.stream = stream;
        this.decoder = decoder;
        this.cleanup = cleanup;
    }

    public interface Stream {
        void close();
    }

    public interface Decoder {
        void release();
    }

    public interface Cleanup {
        void clean();
    }
}
