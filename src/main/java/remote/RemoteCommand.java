/*
 * Kind chooses the step, and arg1 and arg2 are cast to suit it: kind 3 treats arg1 as the cast
 * state and arg2 as the state callback, logs the state, then passes the mapped PlayState with
 * true; any other kind returns at once, and target is not read here.
 */
package remote;

import app.cast.state.CastPlayerState;
import app.player.Controller;
import app.player.PlayState;
import app.player.RemotePlayer;

/**
 * Runs one step of the remote player on its handler thread, chosen by kind. Kind 3 (from
 * RemotePlayer.getState): the cast device's state is reported to the callback as a PlayState.
 */
public final class RemoteCommand implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public RemoteCommand(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                CastPlayerState state = (CastPlayerState) arg1;
                Controller.StateCallback callback = (Controller.StateCallback) arg2;
                RemotePlayer.LOG.debug("getState:" + state);
                callback.onResult(toPlayState(state), true);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Null, and any state not listed below, map to Unknown. TRANSITIONING and LOADING both map to
     * Loading, and STOPPED maps to Completed, so a stopped cast device reports Completed.
     */
    public static PlayState toPlayState(CastPlayerState state) {
        if (state == null) {
            return PlayState.Unknown;
        }
        switch (state) {
            case PLAYING:
                return PlayState.Playing;
            case PAUSED:
                return PlayState.Pause;
            case TRANSITIONING:
            case LOADING:
                return PlayState.Loading;
            case STOPPED:
                return PlayState.Completed;
            case ERROR:
                return PlayState.Error;
            default:
                return PlayState.Unknown;
        }
    }
}
