/*
 * Static forwarders to platform graphics, media and view APIs: building a blend-mode color filter,
 * reading encoder padding, setting RenderNode clipping and Y scale, setting system window insets,
 * and saving styleable attribute data for a ViewPager2.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public final class GraphicsApiHelper {
    public static BlendModeColorFilter createColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        // A missing encoder-padding entry yields 0, not the -1 that the other format readers use,
        // so a missing entry reads the same as zero padding.
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static void applyClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void applyScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // The default style attribute and the default style resource are both passed as 0.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }
}
