package com.google.android.material.datepicker;

import android.view.View;

import app.download.ui.WebBrowserTabFragment;
import app.home.feed.HomeFeedAdapter;

/**
 * Holder of the program's own code (not a Material class): a click listener chosen by kind. Kind 1
 * (the one call in the tree): the home feed's "end reached, click for more" line.
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LoadMoreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedAdapter adapter = (HomeFeedAdapter) target;
        if (adapter.listener != null) {
            WebBrowserTabFragment fragment = ((WebBrowserTabFragment.HomeListenerImpl) adapter.listener).getTabFragment();
            // The "no more data" entry at the end of the feed is swapped for a loading divider and
            // the next page of news is asked for.
            fragment.presenterHolder.getPresenter().setFlags(false, true, false);
        }
    }
}
