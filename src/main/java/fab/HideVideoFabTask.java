package fab;

import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code, built as {@code new HideVideoFabTask(target, n)} and posted
 * to the main thread: it switches on n.
 * Case 3: WebBrowserTabFragment.hideVideoFab, no video is found on the page (or the tab is new),
 * so the video button goes back to its idle look, without count or error mark.
 */
public final class HideVideoFabTask implements Runnable {
    public final Object a;
    public final int b;

    public HideVideoFabTask(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 3: {
                MovableFloatingActionButtonLayout layout = ((WebBrowserTabFragment) this.a).movableFabLayout;
                if (layout != null) {
                    layout.resetVideoFab();
                }
                return;
            }
            default:
                return;
        }
    }
}
