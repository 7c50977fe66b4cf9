package thumbnail;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache2.VersionKey;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.file2.MimeTypes;
import app.file2.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.io.IoUtils;

import app.logging.LogHelper;

import app.browser.util.DownloadPathUtils;
import app.browser.util.MediaStoreQuery;

public class LocalMediaThumbnailLoader implements ModelLoader {
    public static final Logger2 LOG = new Logger2("LocalMediaThumbnailModelLoader");

    @Override
    public boolean handles(@NonNull Object model) {
        // The cast throws ClassCastException for non-VersionKey models; every VersionKey is
        // accepted, even one whose MIME type loadData later rejects.
        VersionKey localMediaThumbnailModel = (VersionKey) model;
        return true;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        VersionKey localMediaThumbnailModel = (VersionKey) model;
        return new ModelLoader.LoadData<>(localMediaThumbnailModel, new LocalMediaThumbnailFetcher(localMediaThumbnailModel));
    }

    public static final class LocalMediaThumbnailFetcher implements DataFetcher<InputStream> {

        @NonNull
        public final VersionKey model;
        public InputStream stream;

        public LocalMediaThumbnailFetcher(VersionKey model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            LogHelper.appendAndLog(new StringBuilder("loadData, id: "), model.version, LOG);
            if (MimeTypes.isImage(model.name)) {
                stream = getImageStreamFromPath(model.description);
            }
            else if (MimeTypes.isVideo(model.name)) {
                // The model fields map to the parameters as follows: version becomes id,
                // description the video path, path the thumbnail URI, and timestamp dateTaken.
                stream = getVideoStream(model.version, model.description, model.path, model.timestamp);
            }
            else {
                callback.onLoadFailed(new IllegalArgumentException("Unsupported mimeType: " + model.name));
                return;
            }

            // A null stream means no file, cached thumbnail or frame was found. The message
            // carries the MIME type, id and path so the failing item can be identified.
            if (stream == null) callback.onLoadFailed(new IllegalArgumentException("Fail to get inputStream, mimeType: " + model.name + ", id: " + model.version
                    + ", path:" + model.description));
            else callback.onDataReady(stream);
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
            return DataSource.LOCAL;
        }
        
        /**
         * Returns null rather than throwing when the file is missing or cannot be opened, so
         * loadData reports both cases through one onLoadFailed.
         */
        private InputStream getImageStreamFromPath(String filePath) {
            InputStream inputStream = null;
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                }
            }
            catch (FileNotFoundException e) {
                LocalMediaThumbnailLoader.LOG.error(null, e);
            }
            return inputStream;
        }
        
        private InputStream getVideoStream(long id, String path, String pathName, long dateTaken) {
            InputStream videoInputStream = null;
            try {
                File localThumbnailFile = null;
                // 优先使用缩略图，跳过 assets 目录
                if (!TextUtils.isEmpty(pathName) && pathName.startsWith("file://") && !pathName.startsWith("file:///android_asset/")) {
                    localThumbnailFile = new File(Uri.decode(pathName.substring(7)));
                    if (!localThumbnailFile.exists()) {
                        localThumbnailFile = null;
                    }
                }

                if (localThumbnailFile == null && path != null) {
                    // 尝试从私有目录下获取视频缩略图 (通过路径。仅视频可用)
                    try {
                        // The cached file is named by UrlUtils.digest of the video path. If the
                        // digest throws, the error is logged and this lookup is skipped.
                        File customThumbnailFile = new File(DownloadPathUtils.getThumbnailDir(MainThreadRunner.application) + File.separator + UrlUtils.digest(path));
                        if (customThumbnailFile.exists()) {
                            localThumbnailFile = customThumbnailFile;
                        }
                    }
                    catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                        LocalMediaThumbnailLoader.LOG.error(null, e);
                    }
                }

                // Only positive ids are tried. The name joins id and dateTaken: id 42 and
                // dateTaken 1234 give "42_1234" in the thumbnail directory. An empty file at that
                // name is ignored.
                if (localThumbnailFile == null && id > 0) {
                    // 尝试从私有目录下获取视频缩略图 (通过 id。仅视频可用)
                    File idThumbnailFile = new File(DownloadPathUtils.getThumbnailDir(MainThreadRunner.application) + File.separator + id + "_" + dateTaken);
                    if (idThumbnailFile.exists() && idThumbnailFile.length() > 0) {
                        localThumbnailFile = idThumbnailFile;
                    }
                }

                // A thumbnail file that was found is streamed as-is. Frame extraction runs only
                // when no file was found and a video path is known.
                if (localThumbnailFile != null && localThumbnailFile.exists()) {
                    videoInputStream = new FileInputStream(localThumbnailFile);
                }
                else if (path != null) {
                    // 再没有就抽帧返回
                    if (MediaStoreQuery.sortType == -1) {
                        // A -1 in the shared static MediaStoreQuery.sortType is replaced by 1 and
                        // written back, so later calls also use 1. The value is passed as the kind
                        // argument of createVideoThumbnail.
                        MediaStoreQuery.sortType = 1;
                    }
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStoreQuery.sortType);
                    if (bitmap != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // The frame is compressed to JPEG at quality 100 and held in memory, so
                        // the returned stream holds no file handle.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        videoInputStream = new ByteArrayInputStream(outputStream.toByteArray());
                    }
                }
            }
            catch (FileNotFoundException e) {
                // Reached if opening the chosen thumbnail file fails; the method then returns
                // null.
                Logger2.logThrowable(e);
            }
            return videoInputStream;
        }
    }

    public static final class LocalMediaThumbnailLoaderFactory implements ModelLoaderFactory<VersionKey, InputStream> {

        @NonNull
        @Override
        public ModelLoader<VersionKey, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, and the loader keeps no state of its own.
            return new LocalMediaThumbnailLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
