/*
 * Graph request callback whose onCompleted does nothing, so every response passed to it is
 * dropped.
 */
package facebook.events;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class NoOpGraphRequestCallback implements GraphRequest.Callback {
    // The response is ignored.
    @Override
    public final void onCompleted(GraphResponse response) {
    }
}
