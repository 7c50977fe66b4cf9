/*
 * Delivers one result, chosen by kind. Kind 0 shows a vault file's details, and kind 1 passes its
 * inputs to a static helper. Other kinds remove a Wi-Fi scan entry from the white-list view.
 */
package app.dispatch;

import app.mvp2.BasePresenter;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.ironsource.pa_2;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VaultVideoPlayerPresenter;
import views.contract.VaultFileView;
import whitelist.WhiteListView;
import wifi.WifiScanInfo;

public final class VideoFileTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first and second inputs must match the casts of the chosen kind.
     */
    public VideoFileTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 0: {
                BasePresenter basePresenter = (VaultVideoPlayerPresenter) obj2;
                VTFile vTFile = (VTFile) obj;
                VaultFileView vaultFileView = (VaultFileView) basePresenter.view;
                // BackForwardRestoreTask kind 0 posts this task; a detached view drops the
                // details.
                if (vaultFileView != null) {
                    vaultFileView.showFileDetails(vTFile);
                    return;
                }
                return;
            }
            case 1: {
                pa_2.j((pa_2) obj2, (String) obj);
                return;
            }
            default: {
                BasePresenter basePresenter2 = (WifiSecurityWhiteListPresenter) obj2;
                WifiScanInfo wifiScanInfo = (WifiScanInfo) obj;
                WhiteListView whiteListView = (WhiteListView) basePresenter2.view;
                // Once the presenter's view is gone, the entry is not removed.
                if (whiteListView != null) {
                    whiteListView.removeAlternativeItem(wifiScanInfo);
                    return;
                }
                return;
            }
        }
    }

}
