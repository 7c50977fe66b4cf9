/*
 * Posted to the main thread by LoadVideoTask to report the requested index through the delegate's
 * onIndexChanged; the delegate must be non-null when it runs.
 */
package app.video;

public final class IndexChangedRunnable implements Runnable {


    public final BaseVideoPlayManagerImpl player;
    public final int index;

    public IndexChangedRunnable(BaseVideoPlayManagerImpl player, int index) {
        this.player = player;
        this.index = index;
    }

    @Override
    public final void run() {
        int index = this.index;
        this.player.videoPlayerDelegate.onIndexChanged(index);
    }
}
