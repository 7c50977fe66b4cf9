package app.media3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.lifecycle2.MainThreadHandler;
import ca.s_2;
import sa.g_2;

/**
 * Carries the original arguments so that the fallback targets the same view and url.
 */
public final class FavIconRequestListener implements g_2<Drawable> {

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
  public final boolean d(@Nullable s_2 e) {
    MainThreadHandler.post(new FavIconUrlTask(placeholderRes, context, imageView, url));
    return false;
  }

  @Override
  public final void e(Object videoRowView) {

  }
}
