/*
 * Reports a target size and an image info in place of the wrapped image's own values, falling back
 * to the wrapped size when targetSize is null. Keeps a crop rectangle that is clipped to that
 * size.
 */
package app.callback;

import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResizableImageProxy extends ForwardingImageProxy {
    public final int width;
    public final int height;

    public final ImageInfo imageInfo;
    @Nullable
    public Rect cropRect;

    public ResizableImageProxy(ImageProxy imageProxy, @Nullable Size targetSize, ImageInfo imageInfo) {
        super(imageProxy);
        if (targetSize == null) {
            this.width = super.getWidth();
            this.height = super.getHeight();
        } else {
            this.width = targetSize.getWidth();
            this.height = targetSize.getHeight();
        }
        this.imageInfo = imageInfo;
    }

    @NonNull
    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @NonNull
    public synchronized Rect getCropRect() {
        // A null crop means the whole image, and a copy is returned in both cases so callers
        // cannot change the stored rect.
        if (cropRect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(cropRect);
    }

    public synchronized void setCropRect(@Nullable Rect cropRect) {
        if (cropRect != null) {
            cropRect = new Rect(cropRect);
            // intersect leaves the rect unchanged when there is no overlap, which is why setEmpty
            // is needed. For example, at 640x480, (600,400,800,600) becomes (600,400,640,480),
            // while (700,500,800,600) becomes empty.
            if (!cropRect.intersect(0, 0, getWidth(), getHeight())) {
                cropRect.setEmpty();
            }
        }
        this.cropRect = cropRect;
    }

    @Override
    public synchronized int getHeight() {
        return this.height;
    }

    @Override
    public synchronized int getWidth() {
        return this.width;
    }
}
