/*
 * Remote config listener adapter that only stores the UpdateController given to its constructor.
 */
package app.ui;

import app.appupdate.UpdateController;
import app.remoteconfig.RemoteConfigManager2;

public final class UpdateControllerAdapter extends RemoteConfigManager2.ListenerAdapter {
    public final UpdateController controller;

    public UpdateControllerAdapter(UpdateController controller) {
        this.controller = controller;
    }
}
