package app.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;

import strings.StringConcat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ImageWriterCompat {
	/**
	 * Returns a new {@code ImageWriter} object, directly on API 29 and higher
	 * and through reflection on API 26 to 28.
	 *
	 * @param outputSurface the surface to write images to
	 * @param maxImages     the maximum number of images
	 * @param format        the image format
	 * @return a new {@code ImageWriter} object.
	 */
	@NonNull
	public static ImageWriter newImageWriter(@NonNull Surface outputSurface, int maxImages, int format) {
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 29) {
			return ImageWriterApi29.newImageWriter(outputSurface, maxImages, format);
		}
		if (sdkInt < 26) {
			throw new RuntimeException(StringConcat.concat(sdkInt, "Unable to call newInstance(Surface, int, int) on API ",
					". Version 26 or higher required."));
		}
		Method newInstanceMethod = ImageWriterReflection.newInstanceMethod;
		ReflectiveOperationException cause = null;
		if (sdkInt >= 26) {
			try {
				Object imageWriter = ImageWriterReflection.newInstanceMethod.invoke(null, outputSurface, maxImages, format);
				return (ImageWriter) imageWriter;
			}
			catch (IllegalAccessException | InvocationTargetException e) {
				cause = e;
			}
		}
		throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
	}
}
