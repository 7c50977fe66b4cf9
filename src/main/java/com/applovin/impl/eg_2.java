package com.applovin.impl;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.cast.ui.CastMediaView;
import app.lifecycle2.MainThreadHandler;

/**
 * Holder of the program's own code, built as {@code new eg_2(target, n)}: run() switches on n.
 * Case 4: ScanResultProductPresenter's product-page script, run on its own thread: the bundled
 * js/qrscanner.min.js (the script that app.tasks.ScanPageTask's book script stands beside) is read
 * whole and handed, on the main thread, to the presenter's view while it is still attached. A read
 * failure is only logged.
 * app.billing.ProductDetailsListener also builds one with n = 2 (a failed product query told to
 * its callback); that callback's type is not settled yet, so that case is not written.
 */
public final class eg_2 implements Runnable {
    public final Object a;
    public final int b;

    public eg_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 4: {
                final ScanResultProductPresenter presenter = (ScanResultProductPresenter) this.a;
                try (InputStream inputStream = MainThreadHandler.appContext.getAssets().open("js/qrscanner.min.js")) {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[8192];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    final byte[] bytes = out.toByteArray();
                    final String js = new String(bytes);
                    MainThreadHandler.post(() -> {
                        CastMediaView view = presenter.attachedView;
                        if (view != null) {
                            view.showDeviceName(js);
                        }
                    });
                } catch (IOException e) {
                    ScanResultProductPresenter.LOG.error(null, e);
                }
                return;
            }
            default:
                return;
        }
    }
}
