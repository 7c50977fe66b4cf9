/*
 * A Glide request listener attached to the remote favicon load in FavIconLoader. On failure, it
 * posts a BookmarkValidateOrFaviconTask to the main thread with the same fallback icon id,
 * context, view and URL it was built with. Both callbacks return false, so Glide still applies its
 * own placeholder, error or result handling to the target.
 */
package app.media2;

import bookmark.tasks.BookmarkValidateOrFaviconTask;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.log2.MainThreadRunner;

import com.bumptech.glide.request.RequestListener;

public final class FavIconLoadListener implements RequestListener<Drawable>
{
    public final String webUrl;

    public FavIconLoadListener(int fallbackIconId, Context context, ImageView imageView, String webUrl)
    {
        this.webUrl = webUrl;
        this.context = context;
        this.fallbackIconId = fallbackIconId;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException loadError, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        int fallbackIconId = this.fallbackIconId;
        ImageView imageView = this.imageView;
        String webUrl = this.webUrl;
        Context context = this.context;
        MainThreadRunner.post(new BookmarkValidateOrFaviconTask(fallbackIconId, context, imageView, webUrl));
        return false;
    }

    /**
     * Captured at construction only so that onLoadFailed can hand the same values to the fallback
     * task.
     */
    public final int fallbackIconId;
    public final ImageView imageView;
    public final Context context;

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false;
    }
}
