package com.ironsource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DetectingDialog;
import app.download.ui.WebBrowserTabFragment;

import com.welvelix.thvideoplayer.floating.CoverListenerAdapter;
import com.welvelix.thvideoplayer.floating.FloatingCoverView;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

/**
 * Holder of the program's own code, built as {@code new ci_2(target, n)} and posted to the main
 * thread: it switches on n.
 * Case 1: WebBrowserTabFragment.hideDialog, the tab went on to another page while images were
 * being found, so the detecting dialog of the page before is dismissed.
 * Case 2: FloatingCoverView, a single tap confirmed (no second tap within 500 ms), so the floating
 * controls are shown or hidden and the pending tap is cleared.
 */
public final class ci_2 implements Runnable {
    public final Object a;
    public final int b;

    public ci_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: {
                FragmentActivity activity = ((WebBrowserTabFragment) this.a).getActivity();
                if (activity == null) {
                    return;
                }
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("DetectingDialogFragment");
                if (dialog instanceof DetectingDialog) {
                    ((DetectingDialog) dialog).dismissAllowingStateLoss();
                }
                return;
            }
            case 2: {
                FloatingCoverView cover = (FloatingCoverView) this.a;
                if (cover.actionListener != null) {
                    FloatingVideoWidgetController controls = ((CoverListenerAdapter) cover.actionListener).controls;
                    if (controls.controlsVisible) {
                        controls.hide();
                    } else {
                        controls.show(true);
                    }
                }
                cover.lastTapTime = 0L;
                return;
            }
            default:
                return;
        }
    }
}
