package app.feature.accelerate;

/** Posted on the default EventBus when the download acceleration stops. */
public final class AccelerateStopEvent {
}
