package app.imaging;

import android.graphics.ImageDecoder;

/**
 * Configures the {@link android.graphics.ImageDecoder} to use a software memory allocator.
 */
public final class DecoderAllocatorSetter {
    /**
     * Software allocation keeps decoded pixels in ordinary memory rather than a hardware bitmap,
     * so they stay readable and can be made mutable.
     */
    public static void applyAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
