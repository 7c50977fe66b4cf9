package app.barcode;

import androidx.annotation.NonNull;

import app.callback2.ForwardingCallback;
import app.io.buffers.ByteSlice;
import app.io.buffers.ItemList;
import app.io.buffers.ItemListHolder;
import app.log2.MainThreadRunner;
import app.net.callback.RequestHandler;
import app.qrcode.ResultHandler;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;

/**
 * The ZXing barcode engine of the scanner: decodes the frame in the holder's slot (its data, width
 * and height) and answers with the result handler of the code found, or an empty result.
 */
public final class ZxingScanner implements RequestHandler {

    @NonNull
    @Override
    public String key() {
        return "ZXing";
    }

    @Override
    public void handle(@NonNull ItemListHolder cacheBuffer, @NonNull ForwardingCallback callback) {
        ArrayList results = new ArrayList();
        ByteSlice frame = cacheBuffer.list.chunk;
        if (frame != null) {
            int width = frame.offset;
            int height = frame.length;
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(frame.data, width, height, 0, 0, width, height, false))));
                results.add(ResultHandler.createHandler(MainThreadRunner.application, result.getText(),
                        result.getBarcodeFormat()));
            } catch (ReaderException e) {
                // Nothing found in this frame.
            }
        }
        callback.onResult(new ItemList(results));
    }
}
