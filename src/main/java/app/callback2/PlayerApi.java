package app.callback2;

/**
 * The player as its listeners see it: ActionAdapter (kind 0) hands each listener a player event.
 */
public interface PlayerApi {

    interface Listener {
        void onPlayerEvent(PlayerEvent event);
    }
}
