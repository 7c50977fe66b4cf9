/*
 * Posted to the main thread by LoadVideoTask to pass the index being left to the delegate's
 * onProgress; the delegate must be non-null when it runs.
 */
package app.video;

public final class SeekRunnable implements Runnable {


    public final BaseVideoPlayManagerImpl player;
    public final int index;

    public SeekRunnable(BaseVideoPlayManagerImpl player, int index) {
        this.player = player;
        this.index = index;
    }

    @Override
    public final void run() {
        int index = this.index;
        this.player.videoPlayerDelegate.onProgress(index);
    }
}
