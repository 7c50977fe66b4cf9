package app.compat;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void applyAllocator(ImageDecoder imageDecoder) {
        // Hardware bitmaps are immutable and their
        // pixels cannot be read in software.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
