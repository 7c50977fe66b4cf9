/*
 * Creates an ImageWriter for the given output surface by calling ImageWriter.newInstance directly
 * with the maximum image count and the format.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.NonNull;

public final class ImageWriterApi29 {
	@NonNull
	public static ImageWriter newImageWriter(@NonNull Surface outputSurface, int maxImages, int format) {
		return ImageWriter.newInstance(outputSurface, maxImages, format);
	}
}
