package app.beldevik;

import android.content.Context;
import android.net.Uri;

import app.lifecycle2.Logger2;
import app.qrcode.BeldeVikUploadInfo;
import app.qrcode.FindByPicPreSignedInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.zallario.UploadUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the picture-search server behind find-by-picture and the scanner's image upload: the
 * server hands out a pre-signed upload form for a picture, the picture is posted to that form, and
 * the server then names the search page of the uploaded picture. This build reads no address for
 * that server, so the requests to it fail with an IOException, which their callers log.
 */
public final class ScanApiClient {

    public static final Logger2 LOG = Logger2.of(ScanApiClient.class);

    public static volatile ScanApiClient instance;

    public final OkHttpClient httpClient;

    public ScanApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    public static ScanApiClient getInstance() {
        if (instance == null) {
            synchronized (ScanApiClient.class) {
                if (instance == null) {
                    instance = new ScanApiClient();
                }
            }
        }
        return instance;
    }

    /** The failure of every request to the picture-search server, whose address this build lacks. */
    private static IOException noServerAddress() {
        return new IOException("No picture-search server address is set");
    }

    /** Asks the server for the pre-signed upload form of the picture. */
    public FindByPicPreSignedInfo requestPresignedUpload(BeldeVikUploadInfo uploadInfo) throws IOException {
        throw noServerAddress();
    }

    /**
     * Posts the picture to the pre-signed upload form: the form's fields first, then the file.
     * Returns false without a form or when the picture can't be read; true when the upload was
     * accepted.
     */
    public boolean uploadScanImage(Uri uri, FindByPicPreSignedInfo preSignedInfo, Context context) throws IOException {
        if (preSignedInfo == null || preSignedInfo.mUrl == null) {
            return false;
        }
        File file = UploadUtils.uriToFile(context, uri);
        if (file == null || !file.exists()) {
            LOG.error("uploadScanImage, no file for uri: " + uri, null);
            return false;
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", preSignedInfo.mKey)
                .addFormDataPart("Content-Type", preSignedInfo.mContentType)
                .addFormDataPart("AWSAccessKeyId", preSignedInfo.mAWSAccessKeyId)
                .addFormDataPart("policy", preSignedInfo.mPolicy)
                .addFormDataPart("signature", preSignedInfo.mSignature)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(preSignedInfo.mContentType)))
                .build();
        Request request = new Request.Builder().url(preSignedInfo.mUrl).post(body).build();
        try (Response response = httpClient.newCall(request).execute()) {
            LOG.debug("uploadScanImage, code: " + response.code());
            return response.isSuccessful();
        }
    }

    /** Asks the server for the picture-search page of the uploaded picture's key. */
    public String getGoogleLensUrl(String key) throws IOException {
        throw noServerAddress();
    }

    /**
     * The search page for the picture's category (animal, plant or math) with the uploaded
     * picture's address, which the server names.
     */
    public String buildSearchUrl(BeldeVikUploadInfo uploadInfo, String imageUrl) throws IOException {
        throw noServerAddress();
    }
}
