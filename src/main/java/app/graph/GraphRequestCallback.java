package app.graph;

import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a successful Graph request to MatrixSource for the listener's owner.
 */
public final class GraphRequestCallback implements GraphRequest.b_2 {
    public final BaseFragment listener;

    public GraphRequestCallback(BaseFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void a(com.facebook.g_2 response) {
        BaseFragment listener = this.listener;
        // A missing or non-boolean "success" field throws JSONException, which is ignored, so
        // nothing is reported.
        try {
            // Only a response without an error and with "success": true counts
            if (response.c == null) {
                JSONObject res = response.d;
                if (res != null) {
                    if (res.getBoolean("success")) {
                        MatrixSource.onRequestSuccess(listener.owner);
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
