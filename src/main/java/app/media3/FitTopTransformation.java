/*
 * Top-fit crop for Glide with a fixed cache identity: all instances are equal and share one hash
 * code. ID feeds the disk cache key, so changing ID makes earlier cached results unreachable.
 */
package app.media3;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class FitTopTransformation extends BitmapFitTransform {
  private static final String ID = "custom.glide.transformations.FitTopTransformation.1";

  @Override
  public final boolean equals(Object o) {
    return (o instanceof FitTopTransformation);
  }

  @Override
  public final int hashCode() {
    return 1731874810;
  }

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID.getBytes(com.bumptech.glide.load.Key.CHARSET));
  }

  @NonNull
  @Override
  public final String toString() {
    return "FitTopTransformation";
  }
}
