package app.tabs;

/**
 * What the browser's main presenter is asked to open when it loads its tabs
 * (app.callback2.ActionTaskA): a url, whether it opens in a new tab, and that tab's mode.
 */
public final class TabRequest {
    public final String url;
    public final boolean openInNewTab;
    public final int tabMode;

    public TabRequest(String url, boolean openInNewTab, int tabMode) {
        this.url = url;
        this.openInNewTab = openInNewTab;
        this.tabMode = tabMode;
    }
}
