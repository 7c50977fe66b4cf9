package forwarding;

/**
 * The event that app.callback2.ForwardingCallback (kind 1) hands to each analytics listener of
 * the player.
 */
public final class ForwardingTarget {
}
