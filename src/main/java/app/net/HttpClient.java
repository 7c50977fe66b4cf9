package app.net;

/**
 * Holds the builder type that app.dispatch2.TaggedCallback implements; nothing in the tree calls a
 * method on it, so it declares none.
 */
public final class HttpClient {

    public interface HttpClientBuilder {
    }
}
