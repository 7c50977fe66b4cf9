package app.download.ui;

/** The browser tab that a popup menu acts on (ActionPopupMenu.webTab). */
public final class BrowserHolder {
    public final WebBrowserTabFragment browser;

    public BrowserHolder(WebBrowserTabFragment browser) {
        this.browser = browser;
    }
}
