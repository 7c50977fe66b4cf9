// Stand-in: ML Kit barcode scanning's check for its bundled model module, under the name that
// app.qrscan2.BarcodeScannerFactory gives it. ML Kit is missing, so no bundled module is there.
package app.barcodecore;

public class ModuleStatus {
    public static boolean isBundled() {
        return false;
    }
}
