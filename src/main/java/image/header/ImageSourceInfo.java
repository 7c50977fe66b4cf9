/*
 * Holds, unchanged, the inputs for reading an image header: Glide ImageHeaderParsers, a parser
 * registry, a pool and a ContentResolver.
 */
package image.header;

import pool.ArrayPool;
import pool.BitmapPool;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageSourceInfo {
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;
    public final BitmapPool bitmapPool;
    public final ImageParserRegistry registry;

    /**
     * The list is stored as given, not copied, so later changes to it show through parsers.
     */
    public ImageSourceInfo(ArrayList arrayList, ImageParserRegistry imageParserRegistry, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.registry = imageParserRegistry;
        this.bitmapPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = arrayList;
    }
}
