/*
 * Chooses the QR scanning engine once, when the singleton is built. The boolean
 * "qr_scanner_engine_mlkit" in the private "main" preferences picks it, and ML Kit is used when
 * that entry is missing or the preferences are null. The chosen scanner is stored in engine, and
 * the holder class creates the instance on first access.
 */
package qrscanner;

import app.barcode.MlKitScanner;
import app.barcode.ZxingScanner;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;

import app.log2.MainThreadRunner;
import app.net.callback.RequestHandler;

public final class QrEngineSelector {

    @Nullable
    public final RequestHandler engine;

    public QrEngineSelector() {
        // The map is local to this constructor, so it only ever holds the one scanner created
        // here.
        HashMap<Object, RequestHandler> map = new HashMap<>();
        RequestHandler scanner;
        SharedPreferences sp = MainThreadRunner.application.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean b = sp == null || sp.getBoolean("qr_scanner_engine_mlkit", true);
        if (b) {
            scanner = new MlKitScanner();
        } else {
            scanner = new ZxingScanner();
        }
        if (!map.containsKey(scanner.key())) {
            map.put(scanner.key(), scanner);
        }
        RequestHandler impl = map.get(scanner.key());
        // If the lookup yields null, the constructor throws. Through the holder, the first access
        // then fails with an ExceptionInInitializerError.
        if (impl == null) {
            throw new IllegalStateException("This type engine is not exist!");
        }
        engine = impl;
    }

    public static final class QrEngineHolder {
        public static final QrEngineSelector INSTANCE = new QrEngineSelector();
    }
}
