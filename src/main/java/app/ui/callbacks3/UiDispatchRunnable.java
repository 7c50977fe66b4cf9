/*
 * Runnable that carries a kind code, a target and a payload. Kinds 0 to 3 pass them to static
 * helpers of the target's type, and any other kind shows the result of a Wi-Fi scan in the main
 * activity. The result path drops statuses that are still scanning and treats an empty remainder
 * as a safe network; otherwise it lists the remaining statuses as risks.
 */
package app.ui.callbacks3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.media.se_2;
import app.download.ui.RoutedRunnable;

import io.bidmachine.R;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;
import io.bidmachine.media3.exoplayer.PlayerMessage;

import java.util.ArrayList;
import java.util.List;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.ReportingEvent;

import app.util.SystemUtils;
import androidx.core.content.ContextCompat;
import wifi.WifiScanStatus;
import android.view.View;

public final class UiDispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public UiDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReportingController.b((ReportingController) this.target, (ReportingEvent) this.payload);
                return;
            case 1:
                c_2.b_2.b((c_2.b_2) this.target, (LoadAdError) this.payload);
                return;
            case 2:
                ExoPlayerImplInternal.c((ExoPlayerImplInternal) this.target, (PlayerMessage) this.payload);
                return;
            case 3:
                se_2.a((se_2) this.target, this.payload);
                return;
            default:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) this.target;
                // For the default kind the payload must be a List of WifiScanStatus and the target
                // must be the main activity.
                List<WifiScanStatus> list = (List) this.payload;
                wifiSecurityMainActivity.scanAnimView.cancelAnimation();
                ArrayList arrayList = new ArrayList();
                // For example, [scanning, A, B] keeps [A, B] and takes the risk branch, while
                // [scanning] or an empty list leaves nothing and shows the safe result.
                for (WifiScanStatus wifiScanStatus : list) {
                    if (wifiScanStatus.state != WifiScanStatus.STATE_SCANNING) {
                        arrayList.add(wifiScanStatus);
                    }
                }
                wifiSecurityMainActivity.findViewById(R.id.ll_content).setVisibility(View.GONE);
                if (arrayList.isEmpty()) {
                    // Safe result: safe background color, safe panel visible and risk view hidden,
                    // then the OK icon is revealed.
                    SystemUtils.setLightStatusBar(wifiSecurityMainActivity.getWindow(), false);
                    wifiSecurityMainActivity.mainContainer.setBackgroundColor(ContextCompat.getColor(wifiSecurityMainActivity, one.browser.video.downloader.web.navigation.R.color.clean_primary_bg));
                    wifiSecurityMainActivity.safeResultContainer.setVisibility(View.VISIBLE);
                    wifiSecurityMainActivity.riskResultView.setVisibility(View.GONE);
                    wifiSecurityMainActivity.okIcon.setVisibility(View.VISIBLE);
                    // The icon scales to 1.0 over 500 ms, and the RoutedRunnable of kind 1 is
                    // posted for 1000 ms, so it runs about 500 ms after the animation ends.
                    wifiSecurityMainActivity.okIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start();
                    wifiSecurityMainActivity.uiHandler.postDelayed(wifiSecurityMainActivity.createWeakRunnable(new RoutedRunnable(wifiSecurityMainActivity, 1)), 1000L);
                    return;
                }
                // Risk result: the status bar and background are set to the main_red color, and
                // the flipper advances to its next child before the panels swap.
                wifiSecurityMainActivity.getWindow().setStatusBarColor(wifiSecurityMainActivity.getResources().getColor(one.browser.video.downloader.web.navigation.R.color.main_red));
                wifiSecurityMainActivity.mainContainer.setBackgroundColor(wifiSecurityMainActivity.getResources().getColor(one.browser.video.downloader.web.navigation.R.color.main_red));
                wifiSecurityMainActivity.contentFlipper.showNext();
                wifiSecurityMainActivity.safeResultContainer.setVisibility(View.GONE);
                wifiSecurityMainActivity.riskResultView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) wifiSecurityMainActivity.findViewById(one.browser.video.downloader.web.navigation.R.id.rv_risk_items);
                // A fresh layout manager and adapter are set on each run, with the filtered list
                // passed to the adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(wifiSecurityMainActivity));
                recyclerView.setAdapter(new com.belrovio.wifisecurity.ui.activity.WifiSecurityMainAdapter(arrayList));
                return;
        }
    }
}
