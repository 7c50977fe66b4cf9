// Stand-in: ML Kit barcode scanning's detector factory under the name that
// app.qrscan2.BarcodeScannerFactory gives it. ML Kit is missing: none is ever made.
package app.barcodecore;

public class ScannerFactory {
}
