// Stand-in for ML Kit barcode scanning's check of which model is in use, under the name that the
// merged holder app.vault2.VaultResultFormatter gives it: ML Kit is missing here, so the bundled
// (thick) model is never in use.
package barcodemodel;

public class BarcodeModel {
    public static boolean isThick() {
        return false;
    }
}
