// Stand-in: ML Kit barcode scanning's registrar holder (the scanner factories by options and the
// executor selector) under the name that app.qrscan2.BarcodeScannerFactory gives it. ML Kit is
// missing: no factory is registered, and the executor runs a task at once on the calling thread.
package app.barcodecore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ScannerComponents {
    public final Map<Object, ScannerFactory> factories = new HashMap<>();
    public final ExecutorSelector executors = new ExecutorSelector();

    public static class ExecutorSelector {
        public final Supplier<Executor> provider = () -> Runnable::run;
    }
}
