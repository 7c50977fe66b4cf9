package app.tasks5;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.ads.DeferredTask;

import app.log2.MainThreadRunner;

import to.G_2;
import to.H_2;
import to.e_2;
import to.f_2;

/**
 * HTTP callback for requests made by the media bridge; it moves the response body to the main
 * thread.
 */
public final class ResponseCallback implements f_2 {
    
    public final WebMediaDetector.MediaJsBridge bridge;
    
    public ResponseCallback(final WebMediaDetector.MediaJsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public final void onFailure(@NonNull final e_2 call, @NonNull final IOException ex) {
        // Failures are only logged, and the exception is not passed to the logger.
        WebMediaDetector.logger.error("requestUrlInClient failed", null);
    }
    
    @Override
    public final void onResponse(@NonNull final e_2 call, @NonNull final G_2 httpResponse) {
        final H_2 body = httpResponse.g;
        if (body != null) {
            try {
                // The body is read here, off the main thread, and only the resulting string is
                // posted; a read error prints a trace and posts nothing.
                MainThreadRunner.post(new DeferredTask(this, httpResponse, body.string()));
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
