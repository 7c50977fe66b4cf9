/*
 * Runnable whose type field picks one of four small UI actions on target: clearing and hiding a
 * downloads guide container, showing the presenter view's footer, hiding a floating video widget,
 * or opening a permission guide from the junk scan screen. target must be of the class that the
 * chosen type casts it to; otherwise a ClassCastException is thrown.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.mvp2.BasePresenter;
import app.util.SystemUtils;
import app.view.FooterView;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

public final class UiRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Arguments come as target first, then type, which is the reverse of the field order.
     */
    public UiRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                CleanAdapter.DownloadsViewHolder downloadsViewHolder = (CleanAdapter.DownloadsViewHolder) obj;
                LinearLayout linearLayout = downloadsViewHolder.guideContainer;
                // Does nothing when the guide container is unset or has no context. Otherwise it
                // empties the container and hides it.
                if (linearLayout != null && linearLayout.getContext() != null) {
                    downloadsViewHolder.guideContainer.removeAllViews();
                    downloadsViewHolder.guideContainer.setVisibility(View.GONE);
                    break;
                } else {
                    return;
                }
            case 1:
                BasePresenter presenter = (ImageAndVideoDownloadSelectPresenter) obj;
                Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
                // The presenter's view is cast to FooterView; nothing happens when no view is
                // attached.
                FooterView footerView = (FooterView) presenter.view;
                if (footerView != null) {
                    footerView.showFooter();
                    return;
                }
                return;
            case 2:
                ((FloatingVideoWidgetController) obj).hide();
                break;
            default:
                ScanJunkActivity activity = (ScanJunkActivity) obj;
                // Samsung devices get a different guide type when the device care app is installed
                CommonGuideDialogActivity.showGuide(SystemUtils.isPackageInstalled(MainThreadHandler.instance, "com.samsung.android.lool") ? 80 : 81, activity);
                break;
        }
    }
}
