package app.detect;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.lifecycle2.MainThreadHandler;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.HttpResponseBody;

public final class ResponseCallback implements HttpCallback {
    public final WebMediaDetector.MediaJsBridge listener;

    public ResponseCallback(WebMediaDetector.MediaJsBridge listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull HttpCall call, @NonNull IOException e) {
        // A failure is only logged. The bridge is never told, so no script content is posted.
        WebMediaDetector.logger.error("requestUrlInClient failed", null);
    }

    @Override
    public void onResponse(@NonNull HttpCall call, @NonNull HttpResponse response) {
        // try-with-resources closes the body even when string() throws. The body is read here, and
        // only the resulting text is posted to the main thread. A null body posts nothing.
        try (HttpResponseBody body = response.body) {
            if (body != null) {
                final String jsContent = body.string();
                MainThreadHandler.post(new com.unity3d.services.ads.operation.show.c_2(this, jsContent, 1, response));
            }
        } catch (IOException e) {
            WebMediaDetector.logger.error(null, e);
        }
    }
}
