/*
 * Sizes the placeholder view only after layout has given the title bar a real height, so that the
 * placeholder covers the status bar plus the title bar.
 */
package app.history;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import one.browser.video.downloader.web.navigation.R;

import app.util.SystemUtils;

/**
 * 布局完成后把占位视图的高度设为标题栏高度加状态栏高度，然后移除自身监听。
 */
public final class PlaceholderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HistoryFragment fragment;
    public final View placeholderView;

    public PlaceholderLayoutListener(HistoryFragment fragment, View placeholderView) {
        this.fragment = fragment;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onGlobalLayout() {
        fragment.onBaseResume();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                placeholderView.findViewById(R.id.placeholder).getLayoutParams();
        int titleHeight = fragment.titleBar2.getHeight();
        // For a 56px title bar and a 24px status bar, the placeholder becomes 80px tall.
        params.height = titleHeight + SystemUtils.getStatusBarHeight(fragment.getContext());
        placeholderView.findViewById(R.id.placeholder).setLayoutParams(params);
        // The listener is removed from titleBar2's observer, so registering it on that observer
        // makes this body run a single time.
        fragment.titleBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
