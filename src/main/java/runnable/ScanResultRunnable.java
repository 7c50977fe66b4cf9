package runnable;

import androidx.core.util.Pair;

import com.belrovio.networktraffic.ui.presenter.NetworkTrafficMainPresenter;

import java.util.List;

import trafficcontract.NetworkTrafficMainView;
import trafficmodel.ScanResult;
import trafficmodel.TrafficEntry;

/**
 * Holder of the program's own code, built as {@code new ScanResultRunnable(callback, view, result, n)}:
 * run() switches on n.
 * Case 0: a traffic scan result that was held back until the minimum scan time had passed is
 * handed to the screen, which ends the scan.
 */
public final class ScanResultRunnable implements Runnable {
    public final NetworkTrafficMainPresenter.ResultCallback callback;
    public final NetworkTrafficMainView view;
    public final Pair<List<TrafficEntry>, ScanResult> result;
    public final int kind;

    public ScanResultRunnable(NetworkTrafficMainPresenter.ResultCallback callback, NetworkTrafficMainView view,
                              Pair<List<TrafficEntry>, ScanResult> result, int kind) {
        this.callback = callback;
        this.view = view;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            default:
                callback.deliver(view, result);
                return;
        }
    }
}
