package io.bidmachine.rendering.ad.fullscreen;

import app.log2.BounceReducer;

import speedcontract.NetworkSpeedTestView;

/**
 * Holder of the program's own code, built as {@code new b_2(target, n)} and posted to the main
 * thread: run() switches on n.
 * Case 8: the delayed runner of app.log2.BounceReducer, posted once the bounce interval has
 * passed; the reducer's lastRunTime was reset, so handing it the pending task again runs that
 * task at once.
 * Case 6: posted by NetworkSpeedTestPresenter.startSpeedTest as the upload phase starts: the
 * speed test screen clears its error text and gauge.
 * Cases 3 and 4 (ArchiveExtractTask, FileExplorerFragment) are not written yet.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((NetworkSpeedTestView) target).onErrorReset();
                return;
            case 8: {
                BounceReducer reducer = (BounceReducer) target;
                reducer.runWithBounce(reducer.pendingTask);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
