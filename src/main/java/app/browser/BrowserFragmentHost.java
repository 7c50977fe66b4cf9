package app.browser;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holds the browser tab's home listener; a news article clicked on its feed is opened through it
 * (app.ui2.ClickListener and app.usage.AppActionListener). Null: a click opens nothing.
 */
public class BrowserFragmentHost {
    public WebBrowserTabFragment.HomeListenerImpl navigationTarget;
}
