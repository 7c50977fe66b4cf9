/*
 * Decodes animated WebP data into AnimatedImageDrawable resources for Glide, using the platform
 * ImageDecoder. ByteBufferDecoder and StreamDecoder are the two ResourceDecoder entry points, and
 * they share one outer instance that holds the header parsers and the array pool. Each decoder
 * claims an input only when the parsers report ANIMATED_WEBP, then passes an ImageDecoder source
 * to the static decode method. If the result is not an AnimatedImageDrawable, decoding fails with
 * an IOException.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

public final class AnimatedWebpDecoder {
    /**
     * ImageHeaderParserUtils asks these parsers to identify the image type.
     */
    public final ArrayList parsers;
    public final ArrayPool arrayPool;

    /**
     * Wraps a decoded animation. Glide calls recycle when the resource is released.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        @NonNull
        public final Object get() {
            return this.drawable;
        }

        @Override
        @NonNull
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        /**
         * Estimates memory as intrinsic width times intrinsic height times the ARGB_8888 bytes per
         * pixel (4), then doubles it. For a 100x50 animation that is 100*50*4*2 = 40000 bytes.
         */
        @Override
        public final int getSize() {
            int width = this.drawable.getIntrinsicWidth();
            int height = Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            int width2 = this.drawable.getIntrinsicHeight();
            int area = width2 * width;
            int size = area * height;
            return size * 2;
        }

        @Override
        public final void recycle() {
            // Stopping it and dropping its callbacks means a released drawable no longer animates
            // or notifies listeners.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final Resource decode(@NonNull Object obj, int i, int i2, @NonNull Options options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource(byteBuffer), i, i2, options);
        }

        @Override
        public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            AnimatedWebpDecoder decoder = this.decoder;
            return ImageHeaderParserUtils.getType(decoder.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final Resource decode(@NonNull Object obj, int i, int i2, @NonNull Options options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            // The whole stream is read into memory first, because decoding here works from a
            // ByteBuffer source.
            ByteBuffer fromStream = ByteBufferUtil.fromStream(inputStream);
            return AnimatedWebpDecoder.decode(ImageDecoder.createSource(fromStream), i, i2, options);
        }

        @Override
        public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedWebpDecoder decoder = this.decoder;
            // The stream variant of the type check also takes the array pool.
            return ImageHeaderParserUtils.getType(decoder.parsers, inputStream, decoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public AnimatedWebpDecoder(ArrayList arrayList, ArrayPool arrayPool) {
        this.parsers = arrayList;
        this.arrayPool = arrayPool;
    }

    public static AnimatedDrawableResource decode(@NonNull ImageDecoder.Source source, int i, int i2, @NonNull Options options) throws IOException {
        // The listener applies the requested width, height and options once the decoder has read
        // the image header.
        DefaultOnHeaderDecodedListener decodeListener = new DefaultOnHeaderDecodedListener(i, i2, options);
        Drawable drawable = ImageDecoder.decodeDrawable(source, (ImageDecoder.OnHeaderDecodedListener) decodeListener);
        // Any other drawable type is rejected, so callers always get an animated resource or an
        // exception.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        StringBuilder sb = new StringBuilder("Received unexpected drawable type for animated webp, failing: ");
        sb.append(drawable);
        throw new IOException(sb.toString());
    }
}
