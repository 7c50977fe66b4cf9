// Holder of the program's own code (its real name was lost), built as new o0_2(target, n) and
// posted on the main thread; run() switches on n.
package com.applovin.impl.sdk;

import android.widget.ImageView;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;
import taskresult.ResultFadeListener;
import taskresult.TaskResultFragment;

public final class o0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Case 5 (TopNewsLoader, after the last entry of both lists was swapped for a divider): the
     * attached view shows the home list again.
     * Case 6 (TaskResultFragment.onStart, the first start only): the transition's ok icon moves
     * from where the finished task showed it onto the result icon while the transition background
     * fades out; at the end the real result icon shows and the transition views go away.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                Object view = presenter.view;
                if (view != null) {
                    ((BrowserView) view).showForecasts(presenter.homeItems);
                }
                return;
            }
            case 6: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                ImageView okIcon = fragment.transitionOkIcon;
                int[] from = new int[2];
                int[] to = new int[2];
                okIcon.getLocationOnScreen(from);
                fragment.resultIcon.getLocationOnScreen(to);
                okIcon.animate().translationYBy(to[1] - from[1]).setListener(new ResultFadeListener(fragment)).start();
                fragment.transitionBackground.animate().alpha(0.0f).setListener(new ResultFadeListener(fragment)).start();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
