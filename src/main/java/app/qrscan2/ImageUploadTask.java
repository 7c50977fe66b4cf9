/*
 * Runs in the background to turn one camera preview frame into a JPEG in the app cache, expose it
 * through FileProvider, describe it in a BeldeVikUploadInfo and upload it through ScanApiClient.
 * doInBackground returns true only when the upload call reports success; onPostExecute only logs
 * the outcome.
 */
package app.qrscan2;

import app.storage.MultiCallback;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import app.beldevik.ScanApiClient;
import app.file2.AppUtils;
import app.log2.MainThreadRunner;
import app.qrcode.BeldeVikUploadInfo;
import app.qrcode.FindByPicPreSignedInfo;
import app.qrcode.ui.DecodeHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片上传后台任务
 */

public final class ImageUploadTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Has no methods; the task only checks it against null before logging.
     */
    public interface UploadListener {

    }

    public final UploadListener listener;

    /**
     * Raw preview bytes, read as NV21 with width by height pixels.
     */
    public final byte[] frameData;
    public final int width;
    public final int height;
    public final String scanType;

    public ImageUploadTask(final byte[] dataFromPreview, int width, int height, String scanType, UploadListener listener) {
        super();
        this.listener = listener;
        this.frameData = dataFromPreview;
        this.width = width;
        this.height = height;
        this.scanType = scanType;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // Stays false when no content URI is produced or when either network call throws
        // IOException.
        boolean result = false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        YuvImage image = new YuvImage(frameData, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole frame is encoded at quality 80, then decoded as RGB_565 (2 bytes per pixel)
        // and written again at quality 100 below.
        image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
        byte[] imageBytes = stream.toByteArray();

        Bitmap previewBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        previewBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);

        // The current time in milliseconds makes the name differ between calls; the file goes in
        // the cache dir with a .jpg suffix.
        String fileName = "qr_scanner_scan_preview" + System.currentTimeMillis();

        File cacheDir = MainThreadRunner.appContext.getCacheDir();
        File file = new File(cacheDir, MultiCallback.concat(fileName, ".jpg"));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final Context context = MainThreadRunner.appContext;
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the cache path.
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        if (uri != null) {
            BeldeVikUploadInfo uploadInfo = new BeldeVikUploadInfo();
            uploadInfo.uri = uri;
            String filePath = AppUtils.getFileNameFromUri(context, uri);
            uploadInfo.fileName = filePath;
            uploadInfo.scanType = scanType;
            // Only the exact value "zxingDecode" maps to "zxing"; any other value, including a
            // different case, maps to "mlKit".
            uploadInfo.scanModel = scanType.equals("zxingDecode") ? "zxing" : "mlKit";
            uploadInfo.beldeVikType = scanType;
            uploadInfo.code = scanType;
            uploadInfo.scanResult = "success";
            ContentResolver cR = context.getContentResolver();
            String mimeType = cR.getType(uri);
            uploadInfo.picType = mimeType;

            uploadInfo.scanCostTime = "2000";

            // Formatted in the device's time zone and default locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date = formatter.format(new Date(System.currentTimeMillis()));
            uploadInfo.scanDateTime = date;

            // content:// 的路径不是文件系统路径，直接读取保存的文件
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                int picWidth = bitmap.getWidth();
                int picHeight = bitmap.getHeight();
                // Resolution is the pixel count with a P suffix, so 1280 by 720 gives "921600P"
                // and size "1280X720". Both fields stay unset if the file cannot be decoded.
                uploadInfo.picResolution = picWidth * picHeight + "P";
                uploadInfo.picSize = picWidth + "X" + picHeight;
            }

            ScanApiClient instance = ScanApiClient.getInstance();
            try {
                // Two steps: request presigned upload data for the info, then upload the file URI
                // with that data.
                FindByPicPreSignedInfo data = instance.requestPresignedUpload(uploadInfo);
                boolean success = instance.uploadScanImage(uploadInfo.uri, data, context);
                return success;
            } catch (IOException e) {
            }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The listener is never called; a non-null one only enables this log line.
        if (listener != null) {
            DecodeHandler.LOG.debug("upload is success = " + result);
        }
    }

    @Override
    public final void onPreExecute() {
    }

}
