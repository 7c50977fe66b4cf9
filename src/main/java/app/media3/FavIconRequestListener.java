/*
 * Glide listener for the remote favicon request that starts the origin-favicon fallback when that
 * request fails and otherwise leaves the result to Glide.
 */
package app.media3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.lifecycle2.MainThreadHandler;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FavIconRequestListener implements RequestListener<Drawable> {

  public final String url;
  public final Context context;
  public final int placeholderRes;
  public final ImageView imageView;

  public FavIconRequestListener(int placeholderRes, Context context, ImageView imageView, String url) {
    this.url = url;
    this.context = context;
    this.placeholderRes = placeholderRes;
    this.imageView = imageView;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // Posting runs the fallback as a separate main-thread task instead of starting a new Glide
    // request from inside this callback; returning false lets Glide finish its usual failure
    // handling on the target.
    MainThreadHandler.post(new FavIconUrlTask(placeholderRes, context, imageView, url));
    return false;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // Returning false lets Glide put the loaded drawable into the view itself.
    return false;
  }
}
