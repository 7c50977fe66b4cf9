package app.imaging;

import android.graphics.ImageDecoder;

/** Sets the decoder's memory policy to the low RAM policy. */
public final class DecoderMemoryPolicySetter {
    /**
     * The low RAM policy lets the decoder trade some image quality for a smaller memory footprint.
     */
    public static void applyMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
