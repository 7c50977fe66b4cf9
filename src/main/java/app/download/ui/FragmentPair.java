/*
 * Immutable holder that pairs a HomeListenerImpl with a ShortcutItem so both travel as one value.
 */
package app.download.ui;

public final class FragmentPair {

    public final WebBrowserTabFragment.HomeListenerImpl first;
    public final shortcutmodel.ShortcutItem second;

    public FragmentPair(WebBrowserTabFragment.HomeListenerImpl homeFragmentCallback, shortcutmodel.ShortcutItem actionInfo) {
        this.first = homeFragmentCallback;
        this.second = actionInfo;
    }

}
