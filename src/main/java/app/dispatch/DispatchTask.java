/*
 * Runs one of several unrelated actions chosen by kind, casting target and data to the types that
 * case expects. Kind 0 passes a string to showDeleted on an image viewer presenter's view. Kinds 1
 * to 3 forward the pair to static methods on the imported classes, and any other kind goes to
 * D9.a. A kind whose arguments have other types throws ClassCastException when run.
 */
package app.dispatch;

import app.lifecycle2.Logger2;
import com.applovin.impl.i8_2;
import com.inmobi.media.D9;
import com.inmobi.media.Q8;
import com.inmobi.media.T8;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.p9_2;
import com.belnorex.presenters.VTImageViewerPresenter;
import io.bidmachine.rendering.ad.view.AdView;
import views.contract.DeleteView;

public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object data;
    public final Object target;

    public DispatchTask(int kind, Object target, Object data) {
        this.kind = kind;

        this.target = target;
        this.data = data;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VTImageViewerPresenter imageViewerPresenter = (VTImageViewerPresenter) this.target;
                String str = (String) this.data;
                Logger2 logger2 = VTImageViewerPresenter.LOG;
                DeleteView view = (DeleteView) imageViewerPresenter.view;
                // When the presenter holds no view, the string is dropped without any other
                // effect.
                if (view != null) {
                    view.showDeleted(str);
                    break;
                }
                break;
            case 1:
                i8_2.f((i8_2) this.target, (String) this.data);
                break;
            case 2:
                p9_2.b((IronSourceError) this.target, (p9_2) this.data);
                break;
            case 3:
                AdView.n((AdView) this.target, (io.bidmachine.rendering.model.Error) this.data);
                break;
            default:
                D9.a((Q8) this.target, (T8) this.data);
                break;
        }
    }
}
