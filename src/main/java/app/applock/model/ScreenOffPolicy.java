package app.applock.model;

/**
 * What the app lock does when the screen turns off while the app is open. The "screen_off_policy"
 * preference stores 1 for LockAgain and 2 for BackToHome.
 */
public enum ScreenOffPolicy {
    LockAgain,
    BackToHome
}
