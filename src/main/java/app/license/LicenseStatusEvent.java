package app.license;

/** Posted on the default EventBus when the licence status changes. */
public final class LicenseStatusEvent {
}
