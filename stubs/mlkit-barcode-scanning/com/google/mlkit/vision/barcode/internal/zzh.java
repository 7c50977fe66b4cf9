// Stand-in: ML Kit barcode scanning's scanner implementation under its shortened name zzh, which
// app.ads.download.AdDownloadHelper only keeps; no scanner is made. Also process, which the
// program's holder app.dispatch4.DispatchRunnable8 calls: ML Kit is missing, so the task fails at
// once with an MlKitException (code 14, UNAVAILABLE) and nothing is scanned. Its constructor takes
// what app.qrscan2.BarcodeScannerFactory hands it (options, factory, executor, logger) and keeps none.
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class zzh {
    public zzh() {
    }

    public zzh(Object options, Object factory, java.util.concurrent.Executor executor, Object logger) {
    }

    public Task<List<Object>> process(InputImage image) {
        return Tasks.forException(new MlKitException("ML Kit barcode scanning is not available.", 14));
    }
}
