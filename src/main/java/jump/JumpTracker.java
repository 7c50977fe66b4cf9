package jump;

/**
 * The tab's tracker of jumps from a page to another app. TabWebView reads it from the tab
 * fragment before it hands a non-web URL to another app, and calls nothing on it.
 */
public final class JumpTracker {
}
