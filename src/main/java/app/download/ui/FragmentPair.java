package app.download.ui;

/**
 * Keeps two values together; both fields are final and set only here.
 */
public final class FragmentPair {

    public final WebBrowserTabFragment.HomeListenerImpl first;
    public final model.ActionInfo second;

    public FragmentPair(WebBrowserTabFragment.HomeListenerImpl homeFragmentCallback, model.ActionInfo actionInfo) {
        this.first = homeFragmentCallback;
        this.second = actionInfo;
    }

}
