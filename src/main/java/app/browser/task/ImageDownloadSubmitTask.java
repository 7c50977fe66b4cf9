/*
 * Turns selected media into DownloadEntryData entries and hands each batch to DownloadManager2's
 * executor through a DownloadTaskCreator. Two sources are handled one after the other: first the
 * results SparseArray of DownloadTask values, then the items list of DownloadRecords whose extra
 * is a DownloadTask or a MediaFetchResult. Each batch runs only while the presenter has a view.
 * Finally it logs a daily download count unless the only result is the bundled guide video, and it
 * posts a UiRunnable for the presenter to the main thread.
 */
package app.browser.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.download.tasks.DownloadManager2;
import app.download3.DownloadTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.DownloadFileUtils;
import app.ui.UiRunnable;
import app.file2.FileUtils;
import app.view.ImageDownloadView;
import com.applovin.impl.lf_2;
import com.downloader.model.DownloadEntryData;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import downloadmodel.DownloadRecord;
import player.events.DownloadTaskCreator;
import app.logging.LogHelper;
import app.mediainfo.MediaFetchResult;
import app.ui.CallbackAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageDownloadSubmitTask implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    /**
     * Maps int keys to DownloadTask or null. It is walked by index with keyAt, which gives
     * ascending key order.
     */
    public final SparseArray results;
    /**
     * Copied into the source field of each entry built from results.
     */
    public final int savePathType;
    /**
     * A DownloadRecord list; records whose extra is neither a DownloadTask nor a MediaFetchResult
     * add no entry.
     */
    public final List items;
    /**
     * Used only for the context check before the daily count log; both batches use the presenter's
     * view instead.
     */
    public final ImageDownloadView view;

    public ImageDownloadSubmitTask(
            ImageAndVideoDownloadSelectPresenter presenter,
            SparseArray results,
            int savePathType,
            List items,
            ImageDownloadView view) {
        this.presenter = presenter;
        this.results = results;
        this.savePathType = savePathType;
        this.items = items;
        this.view = view;
    }

    @Override
    public final void run() {
        Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
        ImageAndVideoDownloadSelectPresenter presenter = this.presenter;
        ImageDownloadView presenterView = (ImageDownloadView) presenter.view;
        SparseArray sparseArray = this.results;
        // The results batch is skipped when the view is gone or the array is null or empty; the
        // items batch below still runs.
        if (presenterView != null && sparseArray != null && sparseArray.size() != 0) {
            ArrayList entries = new ArrayList<>();
            for (int index = 0; index < sparseArray.size(); index++) {
                DownloadTask downloadTask = (DownloadTask) sparseArray.get(sparseArray.keyAt(index));
                // A null value is logged with its index and skipped, so the batch can be shorter
                // than the array.
                if (downloadTask == null) {
                    logger2.error("downloadResult is null, index:" + index, null);
                } else {
                    DownloadEntryData downloadInfo2 = new DownloadEntryData();
                    // The mime type is read from dirPath, and video/mp4 is used when that is
                    // empty.
                    String mimeType = downloadTask.dirPath;
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "video/mp4";
                    }
                    downloadInfo2.mimeType = mimeType;
                    String fileName;
                    // The name is chosen in this order: a filePath containing a dot is used as it
                    // is; otherwise tempPath plus the extension for the mime type, or .mp4 when
                    // none is found; otherwise the current milliseconds plus .mp4. Example: empty
                    // filePath and tempPath at 12345 ms give 12345.mp4.
                    if (!TextUtils.isEmpty(downloadTask.filePath) && downloadTask.filePath.contains(".")) {
                        fileName = downloadTask.filePath;
                    } else {
                        boolean noTempPath = TextUtils.isEmpty(downloadTask.tempPath);
                        String extension = ".mp4";
                        if (!noTempPath) {
                            String mimeExtension = FileUtils.getExtensionFromMimeType(mimeType);
                            if (mimeExtension != null) {
                                extension = mimeExtension;
                            }
                            fileName = downloadTask.tempPath + extension;
                        } else {
                            fileName = System.currentTimeMillis() + ".mp4";
                        }
                    }
                    downloadInfo2.name = fileName;
                    downloadInfo2.url = downloadTask.url;
                    downloadInfo2.audioUrl = downloadTask.audioUrl;
                    downloadInfo2.userAgent = downloadTask.userAgent;
                    downloadInfo2.thumbnailUrl = downloadTask.coverUrl;
                    // Several targets do not match their source names: pageUrl goes into
                    // refererListStr, referer into webUrl, fileName into groupM3u8Url, paused into
                    // isM3u8, speedText into requestHeader and progress into quality.
                    downloadInfo2.refererListStr = downloadTask.pageUrl;
                    downloadInfo2.webUrl = downloadTask.referer;
                    downloadInfo2.groupM3u8Url = downloadTask.fileName;
                    downloadInfo2.duration = downloadTask.durationText;
                    downloadInfo2.totalSize = downloadTask.totalSize;
                    downloadInfo2.isM3u8 = downloadTask.paused;
                    downloadInfo2.requestHeader = downloadTask.speedText;
                    downloadInfo2.quality = downloadTask.progress;
                    downloadInfo2.source = this.savePathType;
                    // Every entry this task builds has no album to add to later.
                    downloadInfo2.laterAlbumId = -1L;
                    downloadInfo2.laterAlbumName = null;
                    downloadInfo2.tag = downloadTask.errorMessage;
                    entries.add(downloadInfo2);
                }
            }
            // The entries are only handed to the executor here, so they are created after this
            // call returns. If every value was null, an empty list is still submitted.
            DownloadManager2 downloadManager2 = DownloadManager2.getInstance(presenterView.getContext());
            downloadManager2.executor.execute(new DownloadTaskCreator(1, downloadManager2, entries));
        }
        // The view is read again from the presenter, so this batch can run even when the first one
        // was skipped.
        ImageDownloadView imageView = (ImageDownloadView) presenter.view;
        if (imageView != null) {
            Context context6 = imageView.getContext();
            if (context6 != null) {
                List items = this.items;
                // A null or empty items list skips the second batch.
                if (items != null && items.size() != 0) {
                    ArrayList entries = new ArrayList<>();
                    for (DownloadRecord downloadRecord : (List<DownloadRecord>) items) {
                        LogHelper.appendAndLog(new StringBuilder("downloadImages, path: ").append(downloadRecord.title).append(", mimeType:"),
                                downloadRecord.mimeType, logger2);
                        Object obj1 = downloadRecord.extra;
                        boolean isTask = obj1 instanceof DownloadTask;
                        // Default mime type for records backed by a DownloadTask when the record
                        // has none of its own.
                        String string8 = "image/*";
                        if (isTask) {
                            DownloadTask downloadTask = (DownloadTask) obj1;
                            if (!TextUtils.isEmpty(downloadRecord.mimeType)) {
                                string8 = downloadRecord.mimeType;
                            }
                            // This is the same object as downloadTask, so the filePath changes
                            // below are written back into the record's task.
                            DownloadTask recordTask = (DownloadTask) downloadRecord.extra;
                            // filePath falls back first to the record's localPath, then to the
                            // current milliseconds as text.
                            if (recordTask.filePath == null) {
                                String localPath = downloadRecord.localPath;
                                if (localPath != null) {
                                    recordTask.filePath = localPath;
                                }
                            }
                            if (recordTask.filePath == null) {
                                recordTask.filePath = String.valueOf(System.currentTimeMillis());
                            }
                            // Without a dot, the mime type's extension is appended; with a dot,
                            // the name is replaced by the last part of the record's title.
                            // Example: filePath a.jpg with title /x/y/b.png becomes b.png.
                            if (!recordTask.filePath.contains(".")) {
                                recordTask.filePath = recordTask.filePath + FileUtils.getExtensionFromMimeType(string8);
                            } else {
                                recordTask.filePath = new File(downloadRecord.title).getName();
                            }
                            String string9 = FileUtils.stripIllegalChars(recordTask.filePath);
                            // If the cleaned name still has no extension, it is rebuilt with the
                            // mime type's extension added.
                            if (TextUtils.isEmpty(FileUtils.getFileExtension(string9))) {
                                string9 = lf_2.d(string9).append(FileUtils.getExtensionFromMimeType(string8)).toString();
                            }
                            // The full path is the download directory for the mime type, a
                            // separator, and the name cleaned a second time.
                            String string11 = DownloadFileUtils.getDownloadPath(imageView.getContext(), string8)
                                    + File.separator
                                    + FileUtils.stripIllegalChars(string9);
                            logger2.info("newPath: " + string11);
                            DownloadEntryData downloadInfo = new DownloadEntryData();
                            downloadInfo.name = string9;
                            downloadInfo.mimeType = string8;
                            downloadInfo.url = downloadTask.url;
                            downloadInfo.groupM3u8Url = downloadTask.fileName;
                            downloadInfo.userAgent = downloadTask.userAgent;
                            downloadInfo.thumbnailUrl = downloadTask.coverUrl;
                            downloadInfo.refererListStr = downloadTask.pageUrl;
                            downloadInfo.webUrl = downloadTask.referer;
                            downloadInfo.localPath = string11;
                            // isM3u8 takes the record's resumable flag, and preDownloadPath keeps
                            // the record's original title.
                            downloadInfo.isM3u8 = downloadRecord.resumable;
                            downloadInfo.preDownloadPath = downloadRecord.title;
                            downloadInfo.requestHeader = downloadTask.speedText;
                            // retryCount and maxRetries are stored as width and height.
                            downloadInfo.width = downloadTask.retryCount;
                            downloadInfo.height = downloadTask.maxRetries;
                            downloadInfo.laterAlbumId = -1L;
                            downloadInfo.laterAlbumName = null;
                            entries.add(downloadInfo);
                        } else if (obj1 instanceof MediaFetchResult) {
                            DownloadEntryData downloadRecord2 = new DownloadEntryData();
                            String recordMimeType;
                            if (!TextUtils.isEmpty(downloadRecord.mimeType)) {
                                recordMimeType = downloadRecord.mimeType;
                            } else {
                                int ordinal = downloadRecord.config.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        recordMimeType = null;
                                    } else {
                                        recordMimeType = "video/mp4";
                                    }
                                } else {
                                    recordMimeType = "image/*";
                                }
                            }
                            // This overwrites the record's own localPath. The extension is added
                            // only when both the path and the mime type are non-empty and the path
                            // does not already end in an extension.
                            if (!TextUtils.isEmpty(downloadRecord.localPath) && !TextUtils.isEmpty(recordMimeType)
                                    && TextUtils.isEmpty(FileUtils.getFileExtension(downloadRecord.localPath))) {
                                downloadRecord.localPath = downloadRecord.localPath + FileUtils.getExtensionFromMimeType(recordMimeType);
                            }
                            String downloadPath = DownloadFileUtils.getDownloadPath(imageView.getContext(), recordMimeType)
                                    + File.separator
                                    + FileUtils.stripIllegalChars(downloadRecord.localPath);
                            app.logging.LogHelper.log("newPath: ", downloadPath, logger2);
                            // name keeps the localPath as it is, without stripping; only the full
                            // download path goes through stripIllegalChars.
                            downloadRecord2.name = downloadRecord.localPath;
                            downloadRecord2.mimeType = recordMimeType;
                            downloadRecord2.url = downloadRecord.url;
                            // audioUrl receives the record's coverUrl, and userAgent receives its
                            // path.
                            downloadRecord2.audioUrl = downloadRecord.coverUrl;
                            downloadRecord2.localPath = downloadPath;
                            downloadRecord2.userAgent = downloadRecord.path;
                            downloadRecord2.isM3u8 = downloadRecord.resumable;
                            MediaFetchResult mediaFetchResult = (MediaFetchResult) downloadRecord.extra;
                            // The page url is also the input that decides the media source type.
                            String string17 = downloadRecord2.webUrl = mediaFetchResult.url;
                            downloadRecord2.groupM3u8Url = mediaFetchResult.groupM3u8Url;
                            downloadRecord2.requestHeader = mediaFetchResult.headers;
                            downloadRecord2.laterAlbumId = -1L;
                            downloadRecord2.laterAlbumName = null;
                            // The platform is detected from the page url, then mapped to the type
                            // code stored on the entry.
                            downloadRecord2.mediaSourceType = CallbackAdapter.mapTypeCode(CallbackAdapter.detectPlatform(string17));
                            entries.add(downloadRecord2);
                        }
                    }
                    // The second batch goes in as its own DownloadTaskCreator, separate from the
                    // results batch.
                    DownloadManager2 downloadManager2x = DownloadManager2.getInstance(context6);
                    downloadManager2x.executor.execute(new DownloadTaskCreator(1, downloadManager2x, entries));
                }
            }
        }
        // The bundled guide video does not count as a download
        if (this.view.getContext() != null && (sparseArray == null || sparseArray.size() != 1 ? true
                : sparseArray.get(0) == null ? true
                : !"file:///android_asset/guide/assets/guide.mov".equals(((DownloadTask) sparseArray.get(0)).url))) {
            // Logged when this.view has a context and the results are not a single non-null entry
            // at key 0 with the guide url. Example: one result at key 0 with that url skips the
            // log; two results, a null array, or one result under another key all log.
            logger2.info("daily download count ++");
        }
        // Posted on every run with code 1, after both batches are handed to the executor but not
        // after they finish.
        MainThreadHandler.post(new UiRunnable(presenter, 1));
    }
}
