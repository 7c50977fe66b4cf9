package app.compat;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void applyAllocator(ImageDecoder imageDecoder) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE; such bitmaps are immutable and their
        // pixels cannot be read in software.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
