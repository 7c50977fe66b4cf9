/*
 * Runnable that picks one of three actions by kind, casting the shared target to match. Kind 0
 * shows or hides the download guide tips on a browser tab. Kind 1 passes the target to a static
 * method. Any other kind loads the js/translation.js asset into the browser activity's lastUrl.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.io.IOException;
import java.io.InputStream;

public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;


    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
                Context requireContext = fragment.requireContext();
                // The tips stay visible until has_file_manager_enter_tips_shown is set, and a
                // missing flag reads as false.
                if (!BrowserPrefs.prefs.getBoolean(requireContext, "has_file_manager_enter_tips_shown", false)) {
                    fragment.downloadGuideTips.setVisibility(View.VISIBLE);
                } else {
                    fragment.downloadGuideTips.setVisibility(View.GONE);
                }
                break;
            case 1:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.b_2) target);
                break;
            default:
                SimpleWebBrowserActivity instance = ((SimpleWebBrowserActivity) target);
                try {
                    InputStream inputStream = MainThreadHandler.instance.getAssets().open("js/translation.js");
                    try {
                        // The whole asset is read into one buffer sized by available().
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        // Decoded with the platform default charset.
                        instance.lastUrl = new String(buffer);
                    } catch (Throwable th) {
                        // The stream is closed before rethrowing, and any failure to close is
                        // attached as suppressed, matching what try-with-resources does.
                        try {
                            inputStream.close();
                        } catch (Throwable ex) {
                            th.addSuppressed(ex);
                        }
                        throw th;
                    }
                    inputStream.close();
                } catch (IOException ex) {
                    // A missing asset or a read failure is logged and leaves lastUrl unchanged;
                    // other throwables propagate out of run.
                    SimpleWebBrowserActivity.LOG.error(null, ex);
                }
                break;
        }
    }
}
