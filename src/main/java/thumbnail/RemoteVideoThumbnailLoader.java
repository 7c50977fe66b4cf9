/*
 * Gives Glide a JPEG frame from a remote video described by a StringKey. text is the URL, label
 * holds request headers, tag holds a list passed to the playlist parser, and enabled forces m3u8
 * handling. A plain URL is opened directly by MediaMetadataRetriever. For an m3u8 playlist, one of
 * its first segments is used instead. When the playlist carries both a key URI and an IV, that
 * segment is downloaded, decrypted and read from a temporary .ts file, whose location is the only
 * use of the Context.
 */
package thumbnail;

import app.callback2.Dispatcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache2.StringKey;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.file2.FileUtils;

import app.header.HeaderParser;
import util.FileNameUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.lifecycle2.Logger2;

import hls.M3u8Parser;
import hls.M3u8Playlist;
import app.hls.HlsSegment;

import app.io.IoUtils;

import app.browser.util.DownloadPathUtils;

public class RemoteVideoThumbnailLoader implements ModelLoader {
    public final Context context;
    public static final Logger2 LOG = new Logger2("RemoteVideoThumbnailModelLoader");

    public RemoteVideoThumbnailLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        // The cast rejects non-StringKey models with ClassCastException; every StringKey is
        // accepted.
        StringKey remoteVideoThumbnailUrl = (StringKey) model;
        return true;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        StringKey remoteVideoThumbnailUrl = (StringKey) model;
        return new ModelLoader.LoadData<>(remoteVideoThumbnailUrl, new RemoteVideoThumbnailFetcher(context, remoteVideoThumbnailUrl));
    }

    public static final class RemoteVideoThumbnailFetcher implements DataFetcher<InputStream> {
        public final Context context;
        public final StringKey model;
        public ByteArrayInputStream stream;

        public RemoteVideoThumbnailFetcher(Context context, StringKey model) {
            this.model = model;
            this.context = context;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            HashMap<String, String> headers = HeaderParser.parseHeaders(model.label);
            ArrayList<String> encryptKeys = HeaderParser.parseList(model.tag);
            LOG.info("LoadData, videoUrl: " + model.text + ", isM3u8:" + model.enabled);
            String videoUrl;
            // A URL takes the m3u8 route if it contains ".m3u8" anywhere, including the query
            // string, so "/v.mp4?list=a.m3u8" counts as a playlist. Setting enabled also forces
            // that route.
            if ((!model.text.contains(".m3u8")) && (!model.enabled)) {
                videoUrl = model.text;
            }
            else {
                M3u8Playlist encryptedData = null;
                try {
                    // An IOException during parsing is logged and leaves encryptedData null, which
                    // the next check reports as a load failure.
                    encryptedData = M3u8Parser.parse(model.text, headers, encryptKeys, 0, 0);
                }
                catch (IOException e) {
                    Logger2.logThrowable(e);
                }
                if (encryptedData == null) {
                    String errorMsg="Failed to get m3u8 data. Video url: " + model.text;
                    LOG.error(errorMsg, null);
                    callback.onLoadFailed(new IllegalStateException(errorMsg));
                    return;
                }

                String encryptionKey = encryptedData.keyUri;
                String encryptionIV= encryptedData.iv;
                // Without both a key URI and an IV, the segment URL is read directly. A null URL
                // from an empty playlist fails at the videoUrl check below.
                if (encryptionKey == null || encryptionIV == null) {
                    videoUrl = selectThumbnailUrl(encryptedData);
                }
                else {
                    String tsUrl = selectThumbnailUrl(encryptedData);
                    ByteArrayInputStream decryptedTs = null;
                    try {
                        File tsFile = new File(DownloadPathUtils.getAppFilesDir(context) + File.separator + "m3u8_thumbnail" + File.separator + FileNameUtils.toFileName(tsUrl) + ".ts");
                        FileUtils.ensureParentDirectory(tsFile);
                        if (!TextUtils.isEmpty(tsUrl)) {
                            // The key and the segment are fetched with the model's headers and
                            // decrypted with the playlist IV. A null result from decrypt skips the
                            // file step.
                            byte[]  key = M3u8Parser.download(encryptionKey, headers, 97);
                            byte[] ts = M3u8Parser.download(tsUrl, headers, 97);
                            byte[] decrypted = M3u8Parser.decrypt(ts, encryptionIV, key);
                            if (decrypted != null) {
                                try {
                                    // try-with-resources closes the file before the retriever
                                    // opens it by path, with null headers so it is read as a local
                                    // file. The finally block deletes the file whether or not
                                    // extraction succeeds, so the decrypted segment stays on disk
                                    // only for that call.
                                    try (FileOutputStream fos = new FileOutputStream(tsFile)) {
                                        fos.write(decrypted, 0, decrypted.length);
                                    }
                                    String tsFilePath = tsFile.getAbsolutePath();
                                    decryptedTs = getVideoThumbnailStream(tsFilePath, null);
                                }
                                finally {
                                    tsFile.delete();
                                }
                            }
                        }
                    }
                    catch (IOException e) {
                        Logger2.logThrowable(e);
                    }
                    // An IOException, an empty segment URL or a null decrypt result each leave
                    // decryptedTs null, and that value is still passed to onDataReady.
                    callback.onDataReady(decryptedTs);
                    LOG.info("Get thumbnail from EncryptedUrl");
                    return;
                }
            }
            if (videoUrl == null) {
                String errorMsg="Failed to get video url. Video url: " + model.text;
                callback.onLoadFailed(new IllegalStateException(errorMsg));
                return;
            }

            // The stream is stored in the field so cleanup() can close it. A null result still
            // goes to onDataReady.
            stream = getVideoThumbnailStream(videoUrl, headers);
            callback.onDataReady(stream);
            LOG.info("Get thumbnail successfully");
        }

        /**
         * Returns the URL of the last of the first three segments. Five segments give index 2, two
         * give index 1 and one gives index 0. An empty or null list returns null.
         */
        public static String selectThumbnailUrl(M3u8Playlist encryptedData) {
            ArrayList<HlsSegment> playLists = encryptedData.segments;
            String tsFileUrl = null;
            if (playLists == null || playLists.size() <= 0) {
                return tsFileUrl;
            }
            for (int i = 0; i < 3; ++i) {
                if (i < playLists.size()) {
                    tsFileUrl = playLists.get(i).url;
                }
            }
            return tsFileUrl;
        }

        public static ByteArrayInputStream getVideoThumbnailStream (String videoUrl, HashMap<String, String> headers) {
            Dispatcher.sendConcatenated("getThumbnailFromVideoStreamUrl, url:", videoUrl, LOG);
            MediaMetadataRetriever retriever = null;
            ByteArrayInputStream videoThumbnailStream = null;
            try {
                retriever = new MediaMetadataRetriever();
                // With no headers the single-argument setDataSource is used; otherwise the headers
                // are sent with the request.
                if (headers==null) retriever.setDataSource(videoUrl);
                else retriever.setDataSource(videoUrl, headers);
                // getFrameAtTime() with no time argument lets the retriever pick the frame. A null
                // frame leaves the result null.
                Bitmap thumbnail = retriever.getFrameAtTime();
                if (thumbnail != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    videoThumbnailStream = new ByteArrayInputStream(outputStream.toByteArray());
                }
            }
            catch (Exception e) {
                // Any exception from the data source or the frame step is logged and becomes a
                // null result instead of reaching loadData.
                LOG.error(null, e);
            }
            finally {
                if (retriever != null) {
                    try {
                        // release() runs in finally so the retriever is freed on every path; its
                        // IOException is only logged.
                        retriever.release();
                    }
                    catch (IOException e) {
                        LOG.error(null, e);
                    }
                }
            }
            return videoThumbnailStream;
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                IoUtils.closeQuietly(stream);
            }
        }

        @Override
        public void cancel() {}

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which it weighs when choosing
            // what to keep in its disk cache.
            return DataSource.REMOTE;
        }
    }

    public static final class RemoteVideoThumbnailLoaderFactory implements ModelLoaderFactory<StringKey, InputStream> {
        public final Context context;

        public RemoteVideoThumbnailLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<StringKey, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new RemoteVideoThumbnailLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
