package app.cast.device;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;


/**
 * Passes the success of a Cast pause request on to the app's Boolean callback. It casts the result
 * to MediaChannelResult, logs the status, and reports Status.isSuccess.
 */
public final class PauseResultCallback implements ResultCallback {

    public final app.cast.core.ResultCallback<Boolean> callback;

    public PauseResultCallback(app.cast.core.ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        // RemoteMediaClient.pause delivers a MediaChannelResult, so this cast holds for results
        // from GoogleCastDevice.pause.
        RemoteMediaClient.MediaChannelResult pauseResult = (RemoteMediaClient.MediaChannelResult) result;
        Status status = pauseResult.getStatus();
        GoogleCastDevice.LOG.debug("==============> GoogleCastDevice > pause > status: " + status);
        Boolean success = status.isSuccess();
        this.callback.onResult(success);
    }
}
