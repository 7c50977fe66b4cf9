/*
 * Defers one index-based call so it can be posted to another thread: mode 0 tells a
 * BaseVideoPlayManager's callback it leaves that video, and any other mode passes the index to an
 * IndexCallback.
 */
package app.player;

import app.util.IndexCallback;

public final class IndexedCallRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    public IndexedCallRunnable(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                ((BaseVideoPlayManager) target).callback.onLeaveVideo(index);
                return;
            default:
                ((IndexCallback) target).onIndex(index);
                return;
        }
    }
}
