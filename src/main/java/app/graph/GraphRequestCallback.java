package app.graph;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clears the uploaded instrument report once its Graph request has succeeded.
 */
public final class GraphRequestCallback implements GraphRequest.Callback {
    public final InstrumentData listener;

    public GraphRequestCallback(InstrumentData listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        InstrumentData listener = this.listener;
        // A missing or non-boolean "success" field throws JSONException, which is ignored, so
        // nothing is reported.
        try {
            // Only a response without an error and with "success": true counts
            if (response.getError() == null) {
                JSONObject res = response.getJSONObject();
                if (res != null) {
                    if (res.getBoolean("success")) {
                        listener.clear();
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
