/*
 * Accepts string paths by scheme prefix and, for each request, builds a fresh RemoteBitmapFetcher
 * carrying this loader's context, the path and the requested width and height.
 */
package app.remote;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

// Loads bitmaps for paths on cloud storages and network shares
public final class RemoteUriLoader implements ModelLoader<String, Bitmap>
{
  public Context context;

  @Override
  public boolean handles(@NonNull String path) {
    // Matching is case-sensitive and prefix-only, so a path such as "Box:/a" or "file:/a" is
    // refused.
    return path.startsWith("box:/") || path.startsWith("dropbox:/") ||
      path.startsWith("gdrive:/") || path.startsWith("onedrive:/") ||
      path.startsWith("smb:/") || path.startsWith("ssh:/");
  }

  @Nullable @Override
  public ModelLoader.LoadData<Bitmap> buildLoadData(@NonNull String path, int width, int height, @NonNull Options options)
  {
    // Keyed by the current time, so every request gets a new key
    ObjectKey signature = new ObjectKey(System.currentTimeMillis());
    // A new fetcher per request, since each one keeps its own open stream.
    RemoteBitmapFetcher fetcher = new RemoteBitmapFetcher();
    fetcher.context = context;
    fetcher.path = path;
    fetcher.outWidth = width;
    fetcher.outHeight = height;
    return new ModelLoader.LoadData<>(signature, fetcher);
  }
}
