/*
 * Handles touches on the showcase overlay of WebBrowserTabFragment, logging each touch event as
 * "click_sample_video". If the showcase view does not handle the event itself, the handler
 * dismisses the overlay and resets the fragment's overlays and panels. It then posts a main-thread
 * task, updates the tab bar and schedules a fragment task one second later.
 */
package app.browser.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.welvelix.common.ui.view.ShowcaseView;

import analytics.Analytics;
import app.dispatch4.DispatchRunnable2;
import app.log2.MainThreadRunner;
import app.download.ui.WebBrowserTabFragment;

public final class ShowcaseTouchListener implements View.OnTouchListener {
    public final WebBrowserTabFragment fragment;

    public ShowcaseTouchListener(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Analytics.getInstance().trackEvent("click_sample_video", null);
        WebBrowserTabFragment fragment = this.fragment;
        // When the showcase view handles the touch itself, all of the teardown below is skipped.
        if (fragment.showcaseView.onTouch(view, motionEvent)) {
            return false;
        }
        ShowcaseView showcaseView = fragment.showcaseView;
        if (showcaseView != null) {
            showcaseView.dismiss(fragment.requireActivity());
        }
        fragment.dismissOverlays();
        fragment.resetPanels();
        MainThreadRunner.post(new DispatchRunnable2(this, 14));

        fragment.updateTabBar();
        new Handler().postDelayed(new DelayedFragmentTask(fragment, 1), 1000L);
        // Returns false on every path, so the touch is not consumed and the view's own touch
        // handling still runs.
        return false;
    }
}
