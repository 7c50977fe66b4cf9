/*
 * Runnable that picks one of three actions by the int given at construction: 0 passes a Context to
 * SessionManager.a, 1 acts on an AllLocalVideoListPresenter's view, and any other value hands the
 * object to com.inmobi.media.d0_2.a.
 */
package io.bidmachine;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter;

import app.mvp2.BasePresenter;
import app.view.PendingIntentView;

public final class x2_2 implements Runnable {
    public final int a;
    public final Object b;

    public x2_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object obj = this.b;
        switch (kind) {
            case 0:
                SessionManager.a((Context) obj);
                return;
            case 1: {
                // This only shows progress, and the presenter's view must be a PendingIntentView.
                BasePresenter presenter = (AllLocalVideoListPresenter) obj;
                ((PendingIntentView) presenter.view).showProgress();
                return;
            }
            // Every kind other than 0 or 1 lands here, so the stored object must then be a d0_2 or
            // the cast fails.
            default:
                com.inmobi.media.d0_2.a((com.inmobi.media.d0_2) obj);
                return;
        }
    }
}
