/*
 * Helpers for uploads. parseUploadForm copies the string entries of a form's fields object onto a
 * FindByPicPreSignedInfo, and uriToFile turns a Uri into a File. A file URI maps straight to its
 * path. A content URI is copied into a new file in the app cache directory. The result is null
 * when the scheme is missing or unhandled, when no stream opens, or when the copy fails.
 */
package net.zallario;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import app.lifecycle2.Logger2;
import app.qrcode.FindByPicPreSignedInfo;
import app.io.IoUtils;
import android.os.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class UploadUtils {
    public static final Logger2 log = Logger2.create(UploadUtils.class);

    /**
     * A missing fields object gives back an info object with nothing set. A missing key inside it
     * gives an empty string, because optString defaults to that.
     */
    public static FindByPicPreSignedInfo parseUploadForm(JSONObject uploadForm) {
        FindByPicPreSignedInfo preSignedInfo = new FindByPicPreSignedInfo();
        JSONObject fields = uploadForm.optJSONObject("fields");
        if (fields != null) {
            String contentType = fields.optString("Content-Type");
            String keyFields = fields.optString("key");
            String accessKeyId = fields.optString("AWSAccessKeyId");
            String policy = fields.optString("policy");
            String signature = fields.optString("signature");
            preSignedInfo.mContentType = contentType;
            preSignedInfo.mKey = keyFields;
            preSignedInfo.mAWSAccessKeyId = accessKeyId;
            preSignedInfo.mPolicy = policy;
            preSignedInfo.mSignature = signature;
        }
        return preSignedInfo;
    }

    public static File uriToFile(Context context, Uri uri) {
        File file = null;
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        // This match ignores case, so a FILE scheme also returns a File here. A file URI with a
        // null path falls through to the checks below.
        if (scheme != null && scheme.equalsIgnoreCase("file")) {
            String path = uri.getPath();
            if (path != null) {
                return new File(path);
            }
        }

        if (uri.getScheme() == null) {
            return file;
        }

        // For a file URI this is reached only when the path is null, so neither branch applies and
        // null is returned.
        if (uri.getScheme().equals("file") && uri.getPath() != null) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            long tempTime = System.currentTimeMillis();
            // tempTime and the rounded value are both long, so they are added, not joined.
            // Math.random()+1 lies in [1,2), and times 1000 then rounded gives 1000 to 2000, so
            // time 5000 with random 0.25 gives 6250. A MIME type with no known extension gives
            // null, which is appended as text.
            String tempName = tempTime + Math.round((Math.random() + 1) * 1000) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = contentResolver.openInputStream(uri);
                // openInputStream can return null, and in that case the result stays null.
                if (inputStream != null) {
                    File cacheFile = new File(context.getCacheDir().getAbsolutePath(), tempName);
                    outputStream = new FileOutputStream(cacheFile);
                    // The copy uses FileUtils on Q and later and a buffered loop on older
                    // versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.copy(inputStream, outputStream);
                    } else {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                    }
                    // file is set only after the whole copy has finished, so an IOException during
                    // the copy leaves the result null.
                    file = cacheFile;
                }
            } catch (IOException e) {
                log.error(null, e);
            } finally {
                // Both streams are closed whether the copy succeeded or not.
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(outputStream);
            }
        }
        return file;
    }
}
