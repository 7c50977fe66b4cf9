package app.callback2;

/**
 * Runs when the new-tab animation of NewTabAnimationView has ended (NewTabShowAnimatorListener
 * calls it); MainActivity sets it to open the tab.
 */
public interface AnimationEndCallback {
    void run();
}
