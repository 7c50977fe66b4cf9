/*
 * applyTo casts this object to MatrixSource and passes its data to the callback, so it throws
 * ClassCastException on any other subclass; subclasses also supply createMatrix.
 */
package app.camera.callbacks;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

import imagemeta.ImageMetadata.ImageCallback;

import app.callback.ImageInfo;
public abstract class MatrixTransform
    implements ImageInfo
{

    @Override
    public final void applyTo(@NonNull ImageCallback imagecallback)
    {
        imagecallback.accept(((MatrixSource) (this)).data);
    }

    @NonNull
    public abstract Matrix createMatrix();
}
