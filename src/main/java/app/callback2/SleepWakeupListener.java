/*
 * Relays renderer sleep and wake-up to the owner. Sleep only sets rendererSleeping, while wake-up
 * sends empty message 2 to the owner's handler, so that message is handled on the handler's
 * thread.
 */
package app.callback2;

public final class SleepWakeupListener implements MediaRenderer.WakeupListener {
    public final PlayerInternal owner;

    public SleepWakeupListener(PlayerInternal owner) {
        this.owner = owner;
    }

    @Override
    public final void onSleep() {
        owner.rendererSleeping = true;
    }

    @Override
    public final void onWakeup() {
        owner.handler.sendEmptyMessage(2);
    }
}
