package app.security.ui;

/**
 * EventBus event: the lock screen was cancelled. The vault screens subscribe to it in
 * onLockCancelled.
 */
public final class LockEvent {
}
