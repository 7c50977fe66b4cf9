package dr;

/**
 * Posted on the default EventBus right after a permission request is launched, to tell
 * subscribers that a permission's state may change.
 */
public final class PermissionStateChangedEvent {
}
