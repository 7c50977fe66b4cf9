package app.media3;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;

import app.bootstrap.AppHelper;
import app.util.FileSizes;

/**
 * Fallback that loads /favicon.ico from the page's host into the same view with the same
 * placeholder. It is posted by FavIconRequestListener.
 */
public final class FavIconUrlTask implements Runnable {
  public final String url;
  public final Context context;
  public final int placeholderRes;
  public final ImageView imageView;

  public FavIconUrlTask(int placeholderRes, Context context, ImageView imageView, String url) {
    this.url = url;
    this.context = context;
    this.placeholderRes = placeholderRes;
    this.imageView = imageView;
  }

  @Override
  public final void run() {
    // Only the host of url is kept, so any path or query is dropped.
    String favUrl = AppHelper.concat(FileSizes.getHost(url), "/favicon.ico");
    FavIconLoader.logger.log("show fav icon by favUrl:" + favUrl);
    c_2.d(context.getApplicationContext())
            .r(favUrl)
            .u(placeholderRes)
            .w(l_2.HIGH)
            .L(imageView);
  }
}
