package app.ui.helpers;

import com.sollevik.common.service.ToolbarService;

/**
 * Holder of the program's own code, switching on the index it was built with.
 * 1: the toolbar service's hourly tick, on the main thread: the toolbar notification is built and
 * posted again.
 */
public final class ToolbarNotificationRefresher implements Runnable {
    public final Object target;
    public final int index;

    public ToolbarNotificationRefresher(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            default:
                ((ToolbarService) target).showToolbarNotification();
                break;
        }
    }
}
