package app.callback2;

/**
 * One event of the player, handed to each PlayerApi.Listener by ActionAdapter (kind 0).
 */
public final class PlayerEvent {
}
