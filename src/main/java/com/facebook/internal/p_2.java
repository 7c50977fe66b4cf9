package com.facebook.internal;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 2: MainPresenter's init callback, posted once the browser tabs are loaded: DispatchRunnable7's
 * case 23, which loads the desktop-mode hosts once and lets the main view handle the launch.
 * Case 1 (posted by app.home.feed.ToggleClickListener for WebBrowserTabFragment.HomeListenerImpl)
 * is not written: HomeListenerImpl exists nowhere yet.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int type;

    public p_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /** The Facebook SDK's own static step under this lost name (app.dispatch4.MainThreadTask 26); the SDK is not here, so it does nothing. */
    public static void g(p_2 p) {
    }

    @Override
    public final void run() {
        switch (type) {
            case 2 -> new app.dispatch4.DispatchRunnable7(target, 23).run();
            default -> {
            }
        }
    }
}
