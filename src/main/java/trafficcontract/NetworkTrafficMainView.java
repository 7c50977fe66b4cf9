package trafficcontract;

import androidx.core.util.Pair;

import app.mvp.MvpView;

import java.util.List;

import trafficmodel.ScanResult;
import trafficmodel.TrafficEntry;

/**
 * The network traffic screen as its presenter sees it.
 */
public interface NetworkTrafficMainView extends MvpView {

    void showScanStart();

    /** The chart entries and the per-app result of a scan; null when the scan gave nothing. */
    void onScanComplete(Pair<List<TrafficEntry>, ScanResult> result);
}
