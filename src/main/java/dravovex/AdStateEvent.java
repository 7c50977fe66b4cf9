package dravovex;

/**
 * Posted on the EventBus by AdDirector's ad listener when an ad loads, shows or closes, so that
 * screens showing ad state can refresh.
 */
public final class AdStateEvent {
}
