/*
 * Runs one of six UI and callback actions chosen by kind. Kind 0 shows a renamed vault file's
 * name, as posted by UpdateVideoPathTask after a rename. Kind 3 records a trace span. The default
 * branch shows a whitelist on a WifiSecurityWhiteListPresenter's view. Kinds 1, 2 and 4 hand their
 * target and argument to static helpers.
 */
package app.dispatch;

import android.graphics.Bitmap;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.google.firebase.perf.util.Timer;
import com.ironsource.pa_2;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import views.contract.VaultFileView;

import io.bidmachine.media3.ui.PlayerView;

import trace.TraceCollector;

import tracemodel.TraceSpan;

import whitelist.WhiteListView;

import java.util.ArrayList;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        int k = this.kind;
        Object t = this.target;
        Object a = this.argument;

        switch (k) {
            case 0: {
                VaultVideoPlayerPresenter presenter = (VaultVideoPlayerPresenter) t;
                String fileName = (String) a;
                VaultFileView view = (VaultFileView) presenter.view;
                // Without a view, the new name is simply not shown.
                if (view != null) {
                    view.showFileName(fileName);
                }
                break;
            }
            case 1: {
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) t, (AppLovinNativeAdImpl) a);
                break;
            }
            case 2: {
                pa_2.f((LevelPlayAdInfo) t, (pa_2) a);
                break;
            }
            case 3: {
                TraceCollector collector = (TraceCollector) t;
                TraceSpan span = collector.createTrace((Timer) a);
                // createTrace may return null, and only non-null spans are added to the
                // collector's list.
                if (span != null) {
                    collector.traces.add(span);
                }
                break;
            }
            case 4: {
                PlayerView.a((PlayerView) t, (Bitmap) a);
                break;
            }
            default: {
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) t;
                ArrayList list = (ArrayList) a;
                WhiteListView view = (WhiteListView) presenter.view;
                // The whitelist is dropped when no view is attached.
                if (view != null) {
                    view.showWhiteList(list);
                }
            }

        }
    }
}
