package app.indexing;

import com.facebook.GraphRequest;
import com.facebook.internal.I_2;

import facebook.events.GraphResponse;
import facebook.events.LoggingBehavior;

/**
 * Runs when the graph request completes; the response itself is never read.
 */
public final class AppIndexCallback implements GraphRequest.b_2 {
    @Override
    public final void a(GraphResponse response) {
        I_2.c.a(LoggingBehavior.APP_EVENTS, AppIndexHelper.buildAppIndex(), "App index sent to FB!");
    }
}
