package player;

/**
 * A video player's controller, as app.callback2.ActionDispatcher reads it: the item that is playing
 * now.
 */
public interface BaseVideoController {
    /** The current item, or null when nothing is current. */
    Object currentItem();
}
