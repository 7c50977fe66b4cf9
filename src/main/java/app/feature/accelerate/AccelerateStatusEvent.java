package app.feature.accelerate;

/** Posted on the default EventBus whenever the download acceleration changes state. */
public final class AccelerateStatusEvent {
}
