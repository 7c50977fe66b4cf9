package app.ui;

import app.events.EventDispatcher;

public final class UpdateControllerAdapter extends EventDispatcher.ListenerAdapter {
    public final UpdateController controller;

    public UpdateControllerAdapter(UpdateController controller) {
        this.controller = controller;
    }
}
