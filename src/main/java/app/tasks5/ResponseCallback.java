/*
 * Receives an asynchronous HTTP result for a page bridge. Failures are only logged, and a body is
 * read to a string on the callback thread and posted to the main thread with the response.
 */
package app.tasks5;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.ads.DeferredTask;

import app.log2.MainThreadRunner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback implements Callback {
    
    public final WebMediaDetector.MediaJsBridge bridge;
    
    public ResponseCallback(final WebMediaDetector.MediaJsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public final void onFailure(@NonNull final Call call, @NonNull final IOException ex) {
        WebMediaDetector.logger.error("requestUrlInClient failed", null);
    }
    
    @Override
    public final void onResponse(@NonNull final Call call, @NonNull final Response httpResponse) {
        final ResponseBody body = httpResponse.body();
        if (body != null) {
            try {
                // Reading the body here keeps I/O off the main thread; if reading fails, nothing
                // is posted.
                MainThreadRunner.post(new DeferredTask(this, httpResponse, body.string()));
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
