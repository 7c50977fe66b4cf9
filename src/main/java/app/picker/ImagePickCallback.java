package app.picker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import app.qrcode.ResultHandler;
import app.qrscan.CaptureFragment;
import qrscan.result.CryptoContext;
import qrscan.result.ScanResultItem;
import result.ImageCodeDecoder;

/**
 * Holder of the program's own code: the result of an image picker, built as
 * {@code new ImagePickCallback(target, n)}; it switches on n.
 * Case 2: CaptureFragment's gallery button, the codes in the picked image are decoded and handled
 * like a camera scan, marked as coming from the gallery. No pick (null) does nothing.
 */
public final class ImagePickCallback implements ActivityResultCallback<Uri> {
    public final Object target;
    public final int kind;

    public ImagePickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Uri uri) {
        switch (kind) {
            case 2: {
                CaptureFragment fragment = (CaptureFragment) target;
                if (uri == null) {
                    return;
                }
                ArrayList<ResultHandler> results = new ArrayList<>();
                for (ScanResultItem item : ImageCodeDecoder.decode(fragment.requireContext(), uri)) {
                    CryptoContext data = item.data;
                    results.add(ResultHandler.createHandler(fragment.requireContext(), (String) data.engine,
                            BarcodeFormat.values()[data.keyLength]));
                }
                fragment.handleDecodeResult(results, true);
                return;
            }
            default:
                return;
        }
    }
}
