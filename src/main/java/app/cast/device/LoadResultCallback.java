/*
 * Passes the success of a Cast load request on to the app's Boolean callback. It casts the result
 * to MediaChannelResult, logs the status code, and reports Status.isSuccess.
 */
package app.cast.device;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;


public final class LoadResultCallback implements ResultCallback {

    public final app.cast.core.ResultCallback<Boolean> callback;

    public LoadResultCallback(app.cast.core.ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        // RemoteMediaClient.load delivers a MediaChannelResult, so this cast holds for results
        // from LoadMediaTask.
        RemoteMediaClient.MediaChannelResult mediaResult = (RemoteMediaClient.MediaChannelResult) result;
        int statusCode = mediaResult.getStatus().getStatusCode();
        GoogleCastController.LOG.debug("==============> GoogleCastController > run > statusCode: " + statusCode);
        Boolean success = mediaResult.getStatus().isSuccess();
        callback.onResult(success);
    }
}
