package app.graph;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a successful Graph request to MatrixSource for the listener's owner.
 */
public final class GraphRequestCallback implements GraphRequest.Callback {
    public final BaseFragment listener;

    public GraphRequestCallback(BaseFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        BaseFragment listener = this.listener;
        // A missing or non-boolean "success" field throws JSONException, which is ignored, so
        // nothing is reported.
        try {
            // Only a response without an error and with "success": true counts
            if (response.getError() == null) {
                JSONObject res = response.getJSONObject();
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
