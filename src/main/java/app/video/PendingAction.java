package app.video;

/**
 * A pause that failed while the video was still loading. VideoLoadCallback runs it once the load
 * completes; resume and stop drop it.
 */
public final class PendingAction implements Runnable {
    public final BaseVideoPlayManagerImpl player;
    public final boolean fromUser;
    public final boolean cleanStopFlag;

    public PendingAction(BaseVideoPlayManagerImpl player, boolean fromUser, boolean cleanStopFlag) {
        this.player = player;
        this.fromUser = fromUser;
        this.cleanStopFlag = cleanStopFlag;
    }

    @Override
    public void run() {
        this.player.pause(this.fromUser, this.cleanStopFlag);
    }
}
