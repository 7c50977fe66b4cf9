/*
 * Runnable that branches on kind. A kind of 0 asks a MainPresenter2 target to schedule showing
 * again; any other value switches a NativeAppOpenTopBar target from its progress state to its
 * continue state.
 */
package app.legacy.ui;

import android.view.View;
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;

public final class TopBarRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TopBarRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // target must be a MainPresenter2 for kind 0 and a NativeAppOpenTopBar otherwise, or the
        // cast throws.
        switch (this.kind) {
            case 0:
                ((MainPresenter2) this.target).scheduleShow();
                return;
            default:
                NativeAppOpenTopBar nativeAppOpenTopBar = (NativeAppOpenTopBar) this.target;
                // The continue view replaces the progress bar, then
                // ready is set.
                nativeAppOpenTopBar.continueView.setVisibility(View.VISIBLE);
                nativeAppOpenTopBar.progressBar.setVisibility(View.GONE);
                nativeAppOpenTopBar.ready = true;
                return;
        }
    }
}
