/*
 * Delivers a result to a presenter's view, choosing by kind how to cast the presenter and the
 * data. Kind 0 shows a list of VTFile entries on an import presenter's VaultView. Any other kind
 * shows a WifiScanStatus on a Wi-Fi security presenter's view. In both cases nothing happens when
 * the presenter has no view.
 */
package app.dispatch;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTImportFilesPresenter;
import app.mvp2.BasePresenter;
import views.contract.VaultView;
import wifi.WifiScanStatus;
import wificontracts.WifiSecurityView;

import java.util.ArrayList;

public final class ListResultTask implements Runnable {

    public final int kind;

    public final BasePresenter presenter;
    public final Object data;

    public ListResultTask(BasePresenter presenter, Object data, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VTImportFilesPresenter importFilesPresenter = (VTImportFilesPresenter) this.presenter;
                // The generic cast is unchecked, so a list with the wrong element type fails only
                // later, when an element is read.
                ArrayList<VTFile> fileList = (ArrayList<VTFile>) this.data;
                VaultView view = importFilesPresenter.view;
                if (view != null) {
                    view.showVaultFiles(fileList);
                    break;
                }
                break;
            default:
                WifiSecurityMainPresenter securityMainPresenter = (WifiSecurityMainPresenter) this.presenter;
                WifiScanStatus scanStatus = (WifiScanStatus) this.data;
                // The first check's status (network access), delivered already made from its result.
                WifiSecurityView mainView = (WifiSecurityView) securityMainPresenter.view;
                if (mainView != null) {
                    mainView.showNetAccessStep(scanStatus);
                    break;
                }
                break;
        }
    }
}
