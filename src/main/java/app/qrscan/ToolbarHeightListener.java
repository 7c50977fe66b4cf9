/*
 * A one-shot layout listener: after the title bar is laid out, it posts a toolbar update, sizes
 * the header card and then unregisters itself.
 */
package app.qrscan;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.file2.AppUtils;
import one.browser.video.downloader.web.navigation.R;

public final class ToolbarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HistoryFragment fragment;
    public final View view;

    public ToolbarHeightListener(final HistoryFragment toolbar, final View view) {
        fragment = toolbar;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        fragment.postResumeRefresh();
        // Stretch the header area so it covers the title bar plus the status bar
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.card_ads).getLayoutParams();
        // The height is the bar height plus the status bar height; for example, a 56 px bar with a
        // 24 px status bar gives 80 px.
        layoutParams.height = fragment.titleBar2.getHeight() + AppUtils.getStatusBarHeight(fragment.getContext());
        view.findViewById(R.id.card_ads).setLayoutParams(layoutParams);
        // Removing the listener stops later layouts from resizing the card again and posting the
        // toolbar update again.
        fragment.titleBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
