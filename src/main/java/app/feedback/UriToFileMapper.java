package app.feedback;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.feedback.controller.ContentQuery;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.UrlUtils;

import java.io.File;
import java.util.function.Function;

/**
 * Turns a content, document or file Uri into a local File, or returns null when no path can be
 * found. It uses the application context held by MainThreadHandler. The resulting path is not
 * checked for existence.
 */
public final class UriToFileMapper implements Function {
    @Override
    public final Object apply(Object arg) {
        String path;
        Uri uri = (Uri) arg;
        Context context = MainThreadHandler.appContext;
        File file = null;
        if (uri != null) {
            resolve:
            {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // A document id such as "primary:Download/a.txt" maps under the external
                        // storage directory. An id such as "1234-ABCD:x.png" maps to
                        // "/storage/1234-ABCD/x.png".
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String str2 = split[0];
                        if ("primary".equalsIgnoreCase(str2)) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        } else {
                            path = "/storage/" + str2 + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String str = DocumentsContract.getDocumentId(uri);
                        Logger2 logger = UrlUtils.logger;
                        try {
                            Long.parseLong(str);
                        } catch (NumberFormatException e2) {
                            // Non-numeric document ids are queried directly
                            logger.error((String) null, e2);
                            path = ContentQuery.query(context, uri, (String) null, (String[]) null);
                            break resolve;
                        }
                        try {
                            // Numeric download ids are looked up as rows of the public downloads
                            // content URI.
                            Uri withAppendedId = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(str));
                            path = ContentQuery.query(context, withAppendedId, (String) null, (String[]) null);
                        } catch (NumberFormatException unused) {
                            path = ContentQuery.query(context, uri, (String) null, (String[]) null);
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // The id's prefix picks the image, video or audio collection, and the part
                        // after the colon is matched against _id. Any other prefix passes a null
                        // collection URI to the query.
                        String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                        String str3 = split2[0];
                        Uri uri2 = null;
                        if ("image".equals(str3)) {
                            uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(str3)) {
                            uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(str3)) {
                            uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        path = ContentQuery.query(context, uri2, "_id=?", new String[]{split2[1]});
                    } else {
                        path = null;
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // For the photos content authority, the last path segment is taken as the path
                    // without a query.
                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                        path = uri.getLastPathSegment();
                    } else {
                        path = ContentQuery.query(context, uri, (String) null, (String[]) null);
                    }
                } else {
                    // A file URI uses its own path. Any other scheme yields no path and so a null
                    // result.
                    path = "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
                }
            }
            // Paths that turn out to be web URLs are not treated as local files.
            if (path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
                file = new File(path);
            }
        }
        return file;
    }
}
