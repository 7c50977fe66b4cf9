package app.dispatch;

import speedcontract.NetworkSpeedTestView;

/**
 * Runnable dispatched by kind, posted to the main thread (the name the holder had is lost).
 * Kind 3: ShortcutDeleteTask's speed test branch starts the download phase; the view is told that
 * the test starts, so its gauge is cleared before the first progress arrives.
 */
public final class SpeedTestStartTask implements Runnable {

    public final Object target;
    public final int kind;

    public SpeedTestStartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((NetworkSpeedTestView) target).onTestStart();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
