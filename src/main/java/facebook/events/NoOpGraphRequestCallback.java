package facebook.events;

import com.facebook.GraphRequest;

/**
 * A callback that discards every response, for requests whose result is not used.
 */
public final class NoOpGraphRequestCallback implements GraphRequest.b_2 {
    // The response is ignored.
    @Override
    public final void a(GraphResponse response) {
    }
}
