/*
 * Last fallback for site icons: loads the favicon file at the URL's origin into the ImageView with
 * the same placeholder and no listener, so a failure here ends the chain.
 */
package app.media3;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import app.bootstrap.AppHelper;
import app.file2.UrlUtils;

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
    // Only the scheme and host of url are kept, so any path or query is dropped.
    String favUrl = AppHelper.concat(UrlUtils.getOrigin(url), "/favicon.ico");
    FavIconLoader.logger.log("show fav icon by favUrl:" + favUrl);
    // The application context ties this request to the application's lifecycle rather than a
    // screen's, and loading into the same ImageView replaces the request that failed.
    Glide.with(context.getApplicationContext())
            .load(favUrl)
            .placeholder(placeholderRes)
            .priority(Priority.HIGH)
            .into(imageView);
  }
}
