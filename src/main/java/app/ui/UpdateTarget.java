/*
 * Pairs an UpdateController with an activity, from which the update check reads the package name
 * and opens the market.
 */
package app.ui;

import app.appupdate.UpdateController;

import com.welvelix.common.ui.activity.BaseActivity;

public final class UpdateTarget {
    public final UpdateController controller;
    public final BaseActivity listener;

    public UpdateTarget(UpdateController controller, BaseActivity listener) {
        this.controller = controller;
        this.listener = listener;
    }
}
