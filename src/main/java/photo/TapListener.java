package photo;

/**
 * Told when the user taps a photo (the photo pager's PhotoView); app.media.events.MultiPurposeListener
 * flips the viewer's controls on each tap.
 */
public interface TapListener {
    void onTap();
}
