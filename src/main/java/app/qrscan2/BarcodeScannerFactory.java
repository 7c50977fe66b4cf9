/*
 * Builds a barcode scanner object from the shared ScannerComponents. It combines the factory
 * looked up for fixed options, an executor from the components' provider and a library name chosen
 * by whether the module is bundled. ScanResultListener gives the success and failure callbacks for
 * scan results.
 */
package app.qrscan2;

import app.barcodecore.ModuleStatus;
import app.barcodecore.ScannerComponents;
import app.barcodecore.ScannerFactory;
import app.lifecycle2.ExecutorConfig;
import app.sdkcore.UpdateManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa;
import com.google.mlkit.vision.barcode.internal.zzh;

import wrapper.SessionWrapper;

import java.util.List;
import java.util.concurrent.Executor;

public final class BarcodeScannerFactory {

    public static zzh createBarcodeScanner() {
        ExecutorConfig options = new ExecutorConfig(0);
        // Always passes, since options was created on the line above.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        ScannerComponents discovery = UpdateManager.getInstance().getComponent(ScannerComponents.class);
        ScannerFactory scannerFactory = discovery.factories.get(options);
        Executor executor = discovery.executors.provider.get();
        return new zzh(options, scannerFactory, executor,
                zzxa.zzb(ModuleStatus.isBundled() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning"));
    }

    public interface ScanResultListener {

        void onSuccess(List<SessionWrapper> barcodes);

        void onFailure(Exception e);
    }

}
