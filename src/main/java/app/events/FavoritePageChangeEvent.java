package app.events;

/** Posted on the default EventBus when the history screen switches to or from its favorites page. */
public final class FavoritePageChangeEvent {
}
