package app.appslist;

import com.google.android.material.appbar.AppBarLayout;

public final class OffsetListener implements AppBarLayout.f_2 {
    public final CloudFragment fragment;

    public OffsetListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int i) {
        // Forwards each app bar offset change to the fragment's offset handler.
        this.fragment.offsetHandler.applyOffset(i);
    }
}
