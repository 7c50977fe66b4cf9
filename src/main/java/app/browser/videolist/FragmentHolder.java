/*
 * Carries a MediaSelectFragment reference for callbacks that act on it later.
 */
package app.browser.videolist;

public final class FragmentHolder {
    public final MediaSelectFragment fragment;

    public FragmentHolder(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }
}
