package io.bidmachine.media3.exoplayer.source.chunk;

import app.util.ServiceStarter;

/**
 * Holder of the program's own code: the start callback that
 * app.control.ActionCallback hands to ServiceStarter when it starts the toolbar service once the
 * notification permission is granted; only the outcome is logged.
 */
public final class ToolbarStartCallback implements ServiceStarter.StartCallback {
    @Override
    public void onResult(boolean success) {
        ServiceStarter.LOG.debug("Start toolbar service, success: " + success);
    }
}
