/*
 * Runnable that calls the presenter's prepare on whatever thread runs it. It then posts a
 * PrepareScanRunnable with the same presenter and label to the main thread, so prepare has
 * returned before that runnable is queued.
 */
package app.license.upgrade;

import app.lifecycle2.MainThreadHandler;
import com.welvelix.license.ui.presenter.BaseAccountLicenseUpgradePresenter;
import tasks.PrepareScanRunnable;

public final class UpgradePresenterTask implements Runnable {
    public final BaseAccountLicenseUpgradePresenter presenter;
    public final String label;

    public UpgradePresenterTask(BaseAccountLicenseUpgradePresenter presenter, String label) {
        this.presenter = presenter;
        this.label = label;
    }

    public final void run() {
        int i = BaseAccountLicenseUpgradePresenter.sState;
        this.presenter.prepare();
        MainThreadHandler.post(new PrepareScanRunnable(this.presenter, this.label));
    }
}
