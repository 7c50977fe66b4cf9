package app.events;

/** Posted on the default EventBus when the scanner is asked to switch the flashlight on. */
public final class OpenFlashLightEvent {
}
