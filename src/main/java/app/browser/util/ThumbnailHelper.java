/*
 * Fills an ImageView with a preview for a downloaded file. Images load from their file and videos
 * through a VersionKey request model, both with Glide using center crop, high priority and an
 * error drawable matched to the type. Other files, and files without a usable path, get a static
 * placeholder chosen by extension and MIME type.
 */
package app.browser.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.cache2.VersionKey;

import app.file2.FileUtils;

import app.file2.MimeTypes;

import app.lifecycle2.Logger2;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ThumbnailHelper {
    public static final Logger2 logger = new Logger2("ThumbnailHelper");

    /**
     * An image extension or image MIME type takes precedence over video. Anything matching neither
     * gets the generic file placeholder.
     */
    public static Drawable getPlaceholderDrawable(Context context, String extension, String mimeType) {
        int bg;
        if (FileUtils.isImageExtension(extension) || MimeTypes.isImage(mimeType)) {
            bg = R.drawable.file_placeholder_image;
        } else {
            bg = (FileUtils.isVideoExtension(extension) || MimeTypes.isVideo(mimeType)) ? R.drawable.ic_media_placeholder : R.drawable.file_placeholder_other;
        }
        return bg > 0 ? ContextCompat.getDrawable(context, bg) : null;
    }

    public static void loadThumbnail(Context context, ImageView imageView, String path, String mimeType,
                                     long tempFileId, String name, long secretId) {
        // A real thumbnail is attempted only with both a non-empty path and a MIME type. Otherwise
        // control drops to the placeholder branches below.
        if (!TextUtils.isEmpty(path) && mimeType != null) {
            BaseRequestOptions request;
            int i;
            if (mimeType.startsWith("image/")) {
                request = Glide.with(context).load(new File(path));
                i = R.drawable.file_placeholder_image;
            } else if (MimeTypes.isVideo(mimeType)) {
                // Fields are assigned crosswise as written: mimeType into name, path into
                // description, name into path. Any code that reads this key must use the same
                // mapping.
                VersionKey thumbnailKey = new VersionKey();
                thumbnailKey.version = tempFileId;
                thumbnailKey.name = mimeType;
                thumbnailKey.description = path;
                thumbnailKey.path = name;
                thumbnailKey.timestamp = secretId;
                request = Glide.with(context).load(thumbnailKey);
                i = R.drawable.ic_media_placeholder;
            } else {
                // Non-media types keep request null, so they fall through to the static
                // placeholder even when a path is present.
                request = null;
                i = R.drawable.file_placeholder_other;
            }
            if (request != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.centerCrop())
                        .priority(Priority.HIGH)).error(i)).into(imageView);
                return;
            }
        }
        if (mimeType != null) {
            // The placeholder is chosen by the extension derived from the MIME type, so an entry
            // with an empty path still gets a placeholder matched to its type.
            Drawable drawable = getPlaceholderDrawable(context, FileUtils.getExtensionFromMimeType(mimeType), mimeType);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            return;
        }
        // Without a MIME type the generic placeholder is shown.
        imageView.setImageResource(R.drawable.file_placeholder_other);
    }
}
