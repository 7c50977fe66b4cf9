package app.events;

/** Posted on the default EventBus when the app's licence changes. */
public final class LicenseChangedEvent {
}
