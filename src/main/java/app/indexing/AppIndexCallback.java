/*
 * Completion callback for a Facebook SDK graph request; it ignores the response, success or error,
 * and only logs a fixed message under APP_EVENTS.
 */
package app.indexing;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.Logger;

public final class AppIndexCallback implements GraphRequest.Callback {
    @Override
    public final void onCompleted(GraphResponse response) {
        Logger.Companion.log(LoggingBehavior.APP_EVENTS, ViewIndexer.class.getCanonicalName(), "App index sent to FB!");
    }
}
