/*
 * Runs one of three deferred actions picked by the type code. Type 1 passes its payload to an ad
 * loader call, type 0 waits on a latch for the config fetch, and any other type reports an
 * empty-body error to a news response callback.
 */
package app.remoteconfig;

import com.ironsource.jb_2;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lifecycle2.Logger2;
import app.lifecycle2.SdkPolicy;
import error.NewsResponseError;

public final class DispatchTask implements Runnable {

    public final int type;
    public final Object payload;

    public DispatchTask(Object data, int type) {
        this.type = type;
        this.payload = data;
    }

    //// ---- EXECUTION ----

    @SuppressWarnings({"CatchMayIgnoreException"})
    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                InterstitialAdLoader.b((jb_2) this.payload);
                break;
            }
            case 0: {
                CountDownLatch latch = (CountDownLatch) this.payload;
                Logger2 logger = RemoteConfigHelper.logger;
                try {
                    // Blocks the running thread for up to 15 seconds. If the latch has not reached
                    // zero by then, a FetchTimeoutTask is posted to report the fetch as failed; an
                    // interrupt is only logged, and no timeout is posted.
                    if(!latch.await(15L, TimeUnit.SECONDS)) {
                        logger.info("timeout after 15 s");
                        SdkPolicy.post(new FetchTimeoutTask());
                    }
                } catch (InterruptedException e) {
                    logger.error(null, e);
                }
                break;
            }
            default: {
                FragmentResponseCallback callback = (FragmentResponseCallback) this.payload;
                callback.onResponseError(new NewsResponseError("normalNews response body is empty"), false);
            }
        }
    }
}
