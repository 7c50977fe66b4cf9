/*
 * Holds one position change (reason, old and new position) and delivers it to each
 * PlayerContract.Listener handed to invoke, passing the stored values unchanged.
 */
package app.callback2;

import app.common.ListenerCallback;

public final class StateChangeInvoker implements ListenerCallback.Invoker {
    public final int reason;
    public final PlayerContract.Position previous;
    public final PlayerContract.Position current;

    public StateChangeInvoker(int reason, PlayerContract.Position previous, PlayerContract.Position current) {
        this.reason = reason;
        this.previous = previous;
        this.current = current;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerContract.Listener) obj).onPositionChanged(this.reason, this.previous, this.current);
    }
}
