/*
 * Receives the SDK initialization result for an AdmobAdapter. It stops the performance trace it
 * was given, logs each mediation adapter's description and latency, then marks the adapter
 * initialized.
 */
package ads.admob2;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

public final class AdmobInitCompleteListener implements OnInitializationCompleteListener {
    private final AdmobAdapter adapter;
    private final Trace trace;

    public AdmobInitCompleteListener(AdmobAdapter adapter, Trace trace) {
        this.adapter = adapter;
        this.trace = trace;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        trace.stop();

        // Log adapter status
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            AdmobAdapter.logger.d("Admob initialize complete, adapterClass: " + adapterClass);
            // A missing status entry is skipped, so only its class name is logged.
            if (status != null) {
                AdmobAdapter.logger.d("Status: " + status.getDescription() + ", latency: " + status.getLatency());
            }
        }

        // Set last, after the logging. InitWaitTimer and setMute read this flag, so the timer's
        // early path only fires once this line runs.
        adapter.initialized = true;
    }
}
