/*
 * Runs one short callback on a single target, chosen by kind. Kind 0 hides the file browser's
 * loading indicator, and kind 5 calls showRetry on it. Kinds 1 and 2 pass the target to static
 * helpers of imported classes, and kind 3 tracks a consent status event. Every other kind clears
 * the browser view's checked state and hides its weather panel.
 */
package app.dispatch;

import dravovex.AdDirector;
import dravovex.ActivityHolder;
import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.mvp2.BasePresenter;
import app.view.BrowserView;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import views.contract.FileBrowserView;

public final class PresenterCallbackTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The bookmark info is not stored; this constructor only fixes kind 4, which run handles in
     * its default branch.
     */
    public PresenterCallbackTask(WebBrowserTabPresenter target, BookmarkInfo info) {
        this.kind = 4;
        this.target = target;
    }

    /**
     * The target must match the cast used by the chosen kind.
     */
    public PresenterCallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = kind;
        Object obj = target;
        switch (action) {
            case 0: {
                BasePresenter basePresenter = (BaseFileOptionsPresenter) obj;
                Logger2 log = BaseFileOptionsPresenter.LOG;
                FileBrowserView fileBrowserView = (FileBrowserView) basePresenter.view;
                // Unlike kind 5, this checks only that the view is attached, not its context.
                if (fileBrowserView != null) {
                    fileBrowserView.hideLoading();
                    return;
                }
                return;
            }
            case 1: {
                com.applovin.impl.h0_2.l((com.applovin.impl.h0_2) obj);
                return;
            }
            case 2: {
                LoadModuleDecoratorTimeout.a((LoadOperationState) obj);
                return;
            }
            case 3: {
                ActivityHolder activityHolder = (ActivityHolder) obj;
                // Tracks the event "ump_disabled_status" with the consent info read from the held
                // activity.
                EventTracker.getInstance().trackEvent("ump_disabled_status", AdDirector.getConsentInfo(activityHolder.activity));
                return;
            }
            // Posted by RenameFileOptionsTask once a rename is stored: the view reloads its list
            // (showRetry, as the vault files screen's reload). A detached presenter makes this a
            // no-op.
            case 5: {
                BasePresenter basePresenter = (BaseFileOptionsPresenter) obj;
                FileBrowserView fileBrowserView = (FileBrowserView) basePresenter.view;
                if (fileBrowserView != null && fileBrowserView.getContext() != null) {
                    fileBrowserView.showRetry();
                }
                return;
            }
            // Reached for kind 4 and for any value outside 0-3 and 5.
            default: {
                BasePresenter basePresenter2 = (WebBrowserTabPresenter) obj;
                Logger2 log = WebBrowserTabPresenter.LOG;
                BrowserView browserView = (BrowserView) basePresenter2.view;
                // setChecked(false) runs before hideWeather, and both are skipped once the view is
                // detached.
                if (browserView != null) {
                    browserView.setChecked(false);
                    browserView.hideWeather();
                    return;
                }
                return;
            }
        }
    }

}
