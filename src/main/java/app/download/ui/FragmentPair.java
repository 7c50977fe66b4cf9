package app.download.ui;

/**
 * Keeps two values together; both fields are final and set only here.
 */
public final class FragmentPair {

    public final HomeFragmentCallback first;
    public final browseractions.ActionInfo second;

    public FragmentPair(HomeFragmentCallback homeFragmentCallback, browseractions.ActionInfo actionInfo) {
        this.first = homeFragmentCallback;
        this.second = actionInfo;
    }

}
