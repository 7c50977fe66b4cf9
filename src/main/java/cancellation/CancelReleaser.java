/*
 * A three-argument callback that ignores its arguments, clears the owner slot of the given lock
 * through OwnedLock.OWNER, unlocks the lock and returns CaptureController.INSTANCE.
 */
package cancellation;

import control.CaptureController;

import kotlin.jvm.functions.Function3;

/**
 * Clears the lock's owner and unlocks it when invoked.
 */
public final class CancelReleaser implements Function3 {
    public final OwnedLock owner;

    public CancelReleaser(OwnedLock owner, OwnedLock.Waiter cancelHandle) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object throwable, Object value, Object context) {
        // The owner slot is cleared before the unlock call, so it is already null when the lock is
        // released.
        OwnedLock.OWNER.set(owner, null);
        owner.unlock(null);
        return CaptureController.INSTANCE;
    }
}
