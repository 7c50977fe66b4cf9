/*
 * Pairs the update controller with the activity, so the Play check listeners can open this app's
 * store listing from that activity.
 */
package app.appupdate;

import com.welvelix.common.activity.ThinkActivity;

public final class UpdateRequest {
    public final UpdateController updateController;
    public final ThinkActivity activity;

    public UpdateRequest(UpdateController updateController, ThinkActivity thinkActivity) {
        this.updateController = updateController;
        this.activity = thinkActivity;
    }
}
