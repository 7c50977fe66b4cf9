package com.belrovio.wifisecurity.ui.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.browser.util.NetworkUtils;
import app.dispatch4.ActionRunnable5;
import app.dispatch4.DispatchRunnable2;
import app.dispatch4.TaskRunnable5;
import app.lifecycle2.Logger2;
import app.mvp.MvpView;
import app.mvp2.BasePresenter;
import app.wifi.scan.NetAccessCheck;
import app.wifi.scan.SslSplitCheck;
import app.wifi.scan.SslStripCheck;
import app.wifi.scan.WifiEncryptionCheck;
import results.SecurityCheckResult;
import wifi.WifiScanInfo;
import wifi.WifiScanStatus;
import wifi.security.WifiSecurityStore;
import wificontracts.WifiSecurityPresenter;
import wificontracts.WifiSecurityView;
import wifiscan.ResultListener;
import wifiscan.WifiScanContext;

/**
 * Presenter of the Wi-Fi security screen (WifiSecurityMainActivity). It tells the view whether
 * Wi-Fi is off, not connected or of an unknown name (location off), else shows the network; then
 * runs the four checks (net access, encryption, SSL strip, SSL split) side by side on its
 * executor. Each check shows its own step on the view through the handler; when all four have
 * answered, the network is recorded in the Wi-Fi security store (keeping its white-list flag) and
 * the results go to the view.
 */
public class WifiSecurityMainPresenter extends BasePresenter implements WifiSecurityPresenter {
    public static final Logger2 LOG = Logger2.forClass(WifiSecurityMainPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /** Set when a view is attached. */
    public WifiScanContext scanContext;
    public WifiSecurityStore manager;
    /** The name of the network being checked; null when the system hides it (location off). */
    public String ssid;

    /** One check of the scan; it reports its result to the callback once. */
    public interface ScanStep {
        void check(ScanCallback callback);
    }

    /** Runs one step for a scan's callback (app.dispatch4.TaskRunnable5, on the executor). */
    public static final class ScanTask {
        public final ScanStep step;

        public ScanTask(ScanStep step) {
            this.step = step;
        }

        public final void execute(ResultListener listener) {
            step.check((ScanCallback) listener);
        }
    }

    /**
     * Collects the steps' results, as the statuses the view shows (a risk carries its title). The
     * last one to answer finishes the scan.
     */
    public static final class ScanCallback implements ResultListener {
        public final WifiSecurityMainPresenter presenter;
        public final int stepCount;
        public final Vector result = new Vector();

        public ScanCallback(WifiSecurityMainPresenter presenter, int stepCount) {
            this.presenter = presenter;
            this.stepCount = stepCount;
        }

        @Override
        public final synchronized void accept(Object obj) {
            SecurityCheckResult checkResult = (SecurityCheckResult) obj;
            result.add(checkResult.code == 0 ? new WifiScanStatus() : new WifiScanStatus(checkResult.title));
            if (result.size() == stepCount) {
                presenter.onScanFinished(this);
            }
        }
    }

    @Override
    public void onViewAttached(MvpView view) {
        Context context = ((WifiSecurityView) view).getContext();
        scanContext = new WifiScanContext(context);
        manager = WifiSecurityStore.getInstance(context);
    }

    @Override
    public final void onViewCreated() {
        checkNetwork(true);
    }

    @Override
    public final void onRiskWifiShown() {
        handler.post(new DispatchRunnable2(this, 15));
    }

    /** Location is on again, or the user goes on without it: the network is shown as it is. */
    @Override
    public final void onLocationRestored() {
        checkNetwork(false);
    }

    @Override
    public final void onConfirmed() {
        checkNetwork(true);
    }

    /**
     * Tells the view the state of Wi-Fi. With needSsid, a network whose name the system hides
     * (location off) asks for location first.
     */
    public final void checkNetwork(boolean needSsid) {
        WifiSecurityView view = (WifiSecurityView) this.view;
        if (view == null || scanContext == null) {
            return;
        }
        Context context = scanContext.context;
        if (!NetworkUtils.isWifiEnabled(context)) {
            view.showWifiNotAvailable();
            return;
        }
        if (!NetworkUtils.isWifiConnected(context)) {
            view.showWifiNotConnected();
            return;
        }
        ssid = getCurrentSsid(context);
        if (ssid == null && needSsid) {
            view.showLocationNotAvailable();
            return;
        }
        view.showRiskWifi(ssid == null ? "" : ssid);
    }

    /** The connected network's name without its quotes; null when the system hides it. */
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String name = info == null ? null : info.getSSID();
        if (name == null || name.equals(WifiManager.UNKNOWN_SSID)) {
            return null;
        }
        return name.replace("\"", "");
    }

    /** Starts the four checks (app.dispatch4.DispatchRunnable2 posts this once the network shows). */
    public final void startScan() {
        WifiSecurityView view = (WifiSecurityView) this.view;
        if (view == null) {
            return;
        }
        view.startScanAnimation();
        ScanStep[] steps = {new NetAccessCheck(this), new WifiEncryptionCheck(this), new SslStripCheck(this), new SslSplitCheck(this)};
        ScanCallback callback = new ScanCallback(this, steps.length);
        for (ScanStep step : steps) {
            executor.execute(new TaskRunnable5(17, new ScanTask(step), callback));
        }
    }

    /**
     * Runs on the thread of the last step: the network is recorded (a risk with the first risk's
     * title), then the results are posted to the view (app.dispatch4.ActionRunnable5).
     */
    public final void onScanFinished(ScanCallback callback) {
        String risk = null;
        for (Object item : callback.result) {
            WifiScanStatus status = (WifiScanStatus) item;
            if (status.state != WifiScanStatus.STATE_SCANNING) {
                risk = status.label;
                break;
            }
        }
        String name = ssid;
        WifiSecurityStore store = manager;
        if (store != null && name != null && !name.isEmpty()) {
            boolean inWhiteList = false;
            for (Object item : store.wifiRepository.getWhiteList()) {
                if (name.equals(((WifiScanInfo) item).ssid)) {
                    inWhiteList = true;
                    break;
                }
            }
            WifiScanInfo info = new WifiScanInfo(inWhiteList, name, System.currentTimeMillis(), risk != null, risk);
            if (store.wifiRepository.existsBySsid(name)) {
                store.wifiRepository.update2(info);
            } else {
                store.wifiRepository.insert2(info);
            }
        }
        handler.post(new ActionRunnable5(callback, 6));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        executor.shutdown();
    }
}
