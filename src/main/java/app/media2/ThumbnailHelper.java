/*
 * Picks what an ImageView shows for a media file: a Glide load of the file for images, a Glide
 * load of a VersionKey built from the item's details for videos, or a bundled default drawable
 * otherwise. getDefaultThumbnail maps a path or MIME type to that default, and loadThumbnail falls
 * back to it when no load can be started.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import app.cache2.VersionKey;
import app.lifecycle2.Logger2;
import app.file2.FileUtils;
import app.util.MimeTypeUtils;
import one.browser.video.downloader.web.navigation.R;

public final class ThumbnailHelper {
    public static final Logger2 LOG = new Logger2("ThumbnailHelper");

    public static Drawable getDefaultThumbnail(@NonNull Context context, String filePath, String mimeType) {
        @DrawableRes int resId;
        // Either the file extension or the MIME type is enough; images are tested before videos,
        // so a file matching both gets the picture icon.
        if (FileUtils.isImageExtension(FileUtils.getFileExtension(filePath)) || MimeTypeUtils.isImage(mimeType)) {
            resId = R.drawable.ic_default_picture;
        } else if (FileUtils.isVideoExtension(FileUtils.getFileExtension(filePath)) || MimeTypeUtils.isVideo(mimeType)) {
            resId = R.drawable.ic_vector_video_thumbnail_default;
        } else {
            resId = R.drawable.ic_default_unknown;
        }
        return ContextCompat.getDrawable(context, resId);
    }

    @SuppressLint("CheckResult")
    public static void loadThumbnail(@NonNull Context context, @NonNull ImageView imageView,
                                     String filePath, String mimeType,
                                     long id, String name, long time) {
        if (!TextUtils.isEmpty(filePath) && mimeType != null) {
            RequestBuilder<Drawable> request = null;
            @DrawableRes int resId = R.drawable.ic_default_unknown;
            if (mimeType.startsWith("image/")) {
                request = Glide.with(context).load(new File(filePath));
                resId = R.drawable.ic_default_picture;
            } else if (MimeTypeUtils.isVideo(mimeType)) {
                // The video key is filled from the id, MIME type, path, name and time and handed
                // to Glide in place of a file.
                final VersionKey key = new VersionKey();
                key.version = id;
                key.name = mimeType;
                key.description = filePath;
                key.path = name;
                key.timestamp = time;
                request = Glide.with(context).load(key);
                resId = R.drawable.ic_vector_video_thumbnail_default;
            }

            // A request exists only for image/ or video MIME types; other types fall through to
            // the defaults below, and the error drawable matches the kind of media loaded.
            if (request != null) {
                request.centerCrop().priority(Priority.HIGH)
                        .error(resId)
                        .into(imageView);
                return;
            }
        }

        if (mimeType != null) {
            // The extension derived from the MIME type is passed as the path argument so the
            // extension checks in getDefaultThumbnail can match too; a null drawable leaves the
            // view unchanged.
            Drawable defaultImage = getDefaultThumbnail(context, FileUtils.getExtensionFromMimeType(mimeType), mimeType);
            if (defaultImage != null) {
                imageView.setImageDrawable(defaultImage);
            }
            return;
        }
        // Reached only with a null MIME type.
        imageView.setImageResource(R.drawable.ic_default_unknown);
    }

}
