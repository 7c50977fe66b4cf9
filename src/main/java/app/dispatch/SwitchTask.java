/*
 * Runs one of five actions chosen by kind on a single target. Kind 0 calls hideLoading on an image
 * viewer presenter's view when the presenter has one. Kinds 1 to 3 pass the target to static
 * methods on the imported classes. Any other kind passes it to De.b, which expects a Context.
 */
package app.dispatch;

import android.content.Context;

import app.lifecycle2.Logger2;
import com.inmobi.media.De;
import com.belnorex.presenters.VTImageViewerPresenter;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import io.bidmachine.rendering.ad.view.AdView;
import views.contract.DeleteView;
import views.contract.FileBrowserView;

public final class SwitchTask implements Runnable {
    public final int kind;

    public final Object target;

    public SwitchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VTImageViewerPresenter imageViewerPresenter = (VTImageViewerPresenter) this.target;

                Logger2 logger2 = VTImageViewerPresenter.LOG;
                // The DeleteView result is held as a FileBrowserView, which compiles only if
                // DeleteView is a subtype of it; only hideLoading is used.
                FileBrowserView view = (DeleteView) imageViewerPresenter.view;
                if (view != null) {
                    view.hideLoading();
                    break;
                }
                break;
            case 1:
                AnalyticsClient.a((VungleThreadPoolExecutor) this.target);
                break;
            case 2:
                AdView.u((AdView) this.target);
                break;
            case 3:
                io.bidmachine.i_2.c((io.bidmachine.i_2) this.target);
                break;
            default:
                De.b((Context) this.target);
                break;
        }
    }
}
