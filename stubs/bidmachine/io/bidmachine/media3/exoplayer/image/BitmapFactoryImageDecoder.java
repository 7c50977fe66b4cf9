// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use.
package io.bidmachine.media3.exoplayer.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapFactoryImageDecoder {
    public interface BitmapDecoder {
        Bitmap decode(byte[] data, int length);
    }

    public static final class Factory {
        /** Decodes the first length bytes of data with BitmapFactory; null when they are no image. */
        public static Bitmap a(int length, byte[] data) {
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, length);
        }
    }
}
