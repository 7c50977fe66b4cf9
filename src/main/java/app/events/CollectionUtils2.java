package app.events;

/** Posted on the default EventBus by the compress task once for each file it has added to the zip. */
public final class CollectionUtils2 {
}
