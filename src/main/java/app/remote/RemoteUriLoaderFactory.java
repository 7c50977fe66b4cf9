/*
 * Glide calls build to get a RemoteUriLoader; each one shares this factory's context, which must
 * be set before build runs, and teardown has nothing to release.
 */
package app.remote;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class RemoteUriLoaderFactory implements ModelLoaderFactory<String, Bitmap>
{
  public Context context;

  @Override @NonNull public ModelLoader<String, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
    RemoteUriLoader loader = new RemoteUriLoader();
    loader.context = context;
    return loader;
  }

  @Override
  public void teardown() {
    // Nothing is held open.
  }
}
