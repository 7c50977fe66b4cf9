/*
 * Pairs a bitmap with a rotation in degrees and reports its size as seen after that rotation.
 */
package app.preview;

import android.graphics.Bitmap;

public final class RotatedBitmap {
	public Bitmap bitmap = null;
	public int rotation = 0;

	public RotatedBitmap() {
	}

	public final int getRotatedWidth() {
		// Whole quarter turns decide the axis: 90 gives 1 and swaps to the height, while 180 gives
		// 2 and keeps the width. bitmap must be set first.
		if (rotation / 90 % 2 == 0) { //rotation
			return bitmap.getWidth();
		}

		return bitmap.getHeight();
	}

	public final int getRotatedHeight() {
		if (rotation / 90 % 2 == 0) {
			return bitmap.getHeight();
		}

		return bitmap.getWidth();
	}

	public RotatedBitmap(int unused) {
	}
}
