// Stand-in: ML Kit common's component context (MlKitContext, getInstance and get) under the name that
// app.qrscan2.BarcodeScannerFactory gives it. ML Kit is missing: the one component it hands out is
// the barcode registrar's holder, which has no scanner factory, so no scanner ever runs.
package app.sdkcore;

import app.barcodecore.ScannerComponents;

public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public <T> T getComponent(Class<T> type) {
        if (type == ScannerComponents.class) {
            return type.cast(new ScannerComponents());
        }
        throw new IllegalArgumentException("No ML Kit component " + type.getName());
    }
}
