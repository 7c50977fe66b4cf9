/*
 * Forwards each app bar offset change to the fragment's offsetHandler, which it fetches from the
 * fragment on every call.
 */
package app.appslist;

import com.google.android.material.appbar.AppBarLayout;

public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CloudFragment fragment;

    public OffsetListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        this.fragment.offsetHandler.applyOffset(i);
    }
}
