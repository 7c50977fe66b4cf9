/*
 * OkHttp callback for a script request. A failure is only logged. A successful body is read as a
 * string on the calling thread and handed, with the response, to a task posted on the main thread.
 */
package app.detect;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.lifecycle2.MainThreadHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback implements Callback {
    public final WebMediaDetector.MediaJsBridge listener;

    public ResponseCallback(WebMediaDetector.MediaJsBridge listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        WebMediaDetector.logger.error("requestUrlInClient failed", null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // try-with-resources closes the body once string() has read it. A null body posts nothing,
        // and a read error is logged without posting.
        try (ResponseBody body = response.body()) {
            if (body != null) {
                final String jsContent = body.string();
                MainThreadHandler.post(new com.unity3d.services.ads.operation.show.c_2(this, jsContent, 1, response));
            }
        } catch (IOException e) {
            WebMediaDetector.logger.error(null, e);
        }
    }
}
