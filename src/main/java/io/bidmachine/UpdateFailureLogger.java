/*
 * Logs a failed update completion when used as a Play services task failure listener, and starts
 * an ad's fill processing when executed.
 */
package io.bidmachine;

import com.google.android.gms.tasks.OnFailureListener;

import app.appupdate.UpdateByGpController;

public final class UpdateFailureLogger implements Executable, OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        UpdateByGpController.log.error("completeUpdate failure. ", e);
    }

    @Override
    public void execute(Object o) {
        ((AdProcessCallback) o).processFillAd();
    }
}
