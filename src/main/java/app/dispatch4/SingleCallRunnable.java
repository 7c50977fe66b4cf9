/*
 * Runnable whose mode 0 calls the static mc_2.b(); every other mode does nothing when run.
 */
package app.dispatch4;

import com.inmobi.media.mc_2;

public final class SingleCallRunnable implements Runnable {
    public final int mode;

    public SingleCallRunnable(int mode) {
        this.mode = mode;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                mc_2.b();
                return;
            default:
                return;
        }
    }
}
