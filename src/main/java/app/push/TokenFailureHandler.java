/*
 * One class serves several unrelated callback interfaces. onFailure logs a failed token request
 * through PushManager's logger, onEvent ignores its event, and accept and get hand off to library
 * helpers.
 */
package app.push;

import com.google.android.gms.tasks.OnFailureListener;

import player.EventFlags;
import app.media.ListenerNotifier;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.source.d0_2;
import io.bidmachine.utils.lazy.LazyValue;

public final class TokenFailureHandler implements OnFailureListener,
        ListenerNotifier.EventCallback,
        Consumer,
        LazyValue {

    @Override
    public void onEvent(Object listener, EventFlags flags) {
        // Nothing to do for this event.
    }

    @Override
    public void accept(Object listener) {
        d0_2.a(listener);
    }

    @Override
    public Object get() {
        return AdaptiveRenderingParams.e();
    }

    @Override
    public void onFailure(Exception e) {
        // The error goes to PushManager's logger with the exception's message only.
        PushManager.LOG.error("getToken: " + e.getMessage(), null);
    }
}
