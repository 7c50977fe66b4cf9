/*
 * Runs one of two jobs chosen by type. Type 0 reads a bundled script asset for a scan result
 * presenter and posts its text to the main thread. Any other type decides, for a browser tab
 * fragment, whether to show or dismiss a desktop tip dialog. The target is cast by type, so the
 * constructor pair must match.
 */
package app.tasks;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import app.download.ui.WebBrowserTabFragment;
import app.lifecycle2.MainThreadHandler;
import app.desktopmode.TikTokDesktopTip;
import app.logging.LogUtils;

import io.bidmachine.rendering.internal.animation.l_2;

import java.io.IOException;
import java.io.InputStream;

public final class ScanPageTask implements Runnable {
    private final int type;
    private final Object target;

    public ScanPageTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ScanResultProductPresenter target = (ScanResultProductPresenter) this.target;
                // try-with-resources closes the asset stream on success and on failure alike.
                try (InputStream inputStream = MainThreadHandler.instance.getAssets().open("js/qrscanner_book.min.js")) {
                    int size = inputStream.available();
                    final byte[] bytes = new byte[size];
                    inputStream.read(bytes);
                    String js = new String(bytes);
                    // The presenter and script text go to the main thread, wrapped in l_2 with 3.
                    MainThreadHandler.post(new l_2(3, target, js));
                } catch (IOException e) {
                    ScanResultProductPresenter.LOG.error(null, e);
                }
                break;
            default:
                TikTokDesktopTip tikTokDesktopTip = (TikTokDesktopTip) this.target;
                WebBrowserTabFragment outer = tikTokDesktopTip.owner.outer;
                // A detached fragment gets neither show nor dismiss.
                if (!outer.isDetached()) {
                    if (tikTokDesktopTip.shouldShowTikTokTip()) {
                        // The URL check gates only the log line; the dialog is shown either way.
                        if ((outer.webView != null ? outer.webView.getUrl() : null) != null) {
                            LogUtils.appendAndLog(new StringBuilder("<<>> Show tiktok/douyin desktop tip, url: "),
                                    outer.webView != null ? outer.webView.getUrl() : null, TikTokDesktopTip.LOG);
                        }
                        new WebBrowserTabFragment.TiktokDesktopAlertFragment().show(outer, "TikTokDesktopTipDialogTag");
                    } else {
                        // Once the tip no longer applies, any dialog under the same tag is
                        // dismissed.
                        outer.dismissDialog("TikTokDesktopTipDialogTag");
                        TikTokDesktopTip.LOG.warn("<<>> Should not show tiktok/douyin desktop tip after delay 1s. Possibly the url changed");
                    }
                }
                break;
        }
    }
}
