/*
 * Remote-config callback that keeps a reference to the update controller it was created for.
 */
package app.appupdate;

import app.remoteconfig.AppSettings;

public final class UpdateConfigCallback extends AppSettings.ConfigCallback {
    public final UpdateController updateController;

    public UpdateConfigCallback(UpdateController updateController) {
        this.updateController = updateController;
    }
}
