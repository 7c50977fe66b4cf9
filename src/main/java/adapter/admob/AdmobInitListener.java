/*
 * Receives the SDK's initialization-complete callback: it stops the timing trace, logs each
 * mediation adapter's status and latency, and then marks the AdmobAdapter initialized.
 */
package adapter.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

public final class AdmobInitListener implements OnInitializationCompleteListener {

    public final AdmobAdapter adapter;
    public final Trace trace;

    public AdmobInitListener(AdmobAdapter adapter, Trace trace) {
        this.adapter = adapter;
        this.trace = trace;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobAdapter admobAdapter = this.adapter;
        Trace trace = this.trace;
        trace.stop();
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            app.logging.LogHelper.log("Admob initialize complete, adapterClass: ", adapterClass,
                    AdmobAdapter.LOG);
            // A key can map to a null status; such an entry logs only its adapter class.
            if (status != null) {
                AdmobAdapter.LOG.debug("Status: " + status.getDescription() + ", latency: " + status.getLatency());
            }
        }
        // Set last, after logging; InitWaitTimer polls this flag, and it lets setMute reach the
        // SDK.
        admobAdapter.initialized = true;
    }
}
