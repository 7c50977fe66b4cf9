/*
 * Closeable image view exposing its info, format, size and planes; Plane declares no members and
 * only types the returned array.
 */
package app.callback;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public interface ImageProxy extends AutoCloseable {

    @NonNull
    ImageInfo getImageInfo();

    int getFormat();

    int getHeight();

    int getWidth();

    @SuppressLint("ArrayReturn")
    @NonNull
    Plane[] getPlanes();

    interface Plane {}
}
