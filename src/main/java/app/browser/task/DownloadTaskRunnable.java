/*
 * Turns a selection of videos and images into DownloadEntryData records and hands them to
 * DownloadManager2 in batches. The first pass maps each WeatherInfo in the sparse array to an
 * entry, deriving a content type and a file name. The second pass maps each DownloadItem in the
 * image list, whose source is a WeatherInfo or a DetectedMedia, and also works out a destination
 * path. Each non-empty batch is queued on the manager's executor as a DownloadTaskCreator, and a
 * DispatchRunnable7 for the presenter is then posted to the main thread.
 */
package app.browser.task;

import app.callback.DispatchHelper;
import app.callback.StringUtils;
import app.callback2.Dispatcher;
import app.callback2.FileNameBuilder;
import app.download.item.DownloadItem;
import app.download.view.HomeView;
import app.download3.WeatherInfo;
import app.download.tasks.DownloadManager2;
import app.browser.util.DownloadPathUtils;
import app.dispatch4.DispatchRunnable7;
import app.file2.FileUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.media.DetectedMedia;
import app.ui.CallbackAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.downloader.model.DownloadEntryData;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskRunnable implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    /**
     * Walked by position through keyAt, so the int keys need not be contiguous.
     */
    public final SparseArray downloadResults;
    public final int downloadType;
    /**
     * Always -1 from the constructor; copied into every entry's createdTime.
     */
    public final long taskId;
    /**
     * Always null from the constructor; copied into every entry's extra.
     */
    public final String referer;
    public final List imageList;
    /**
     * Read only by the final context check; both batches use the presenter's view instead.
     */
    public final HomeView view;

    public DownloadTaskRunnable(final ImageAndVideoDownloadSelectPresenter presenter1,
                                final SparseArray sparseArr,
                                final int t,
                                final ArrayList arrayList,
                                final HomeView v) {
        this.presenter = presenter1;
        this.downloadResults = sparseArr;
        this.downloadType = t;
        this.taskId = -1L;
        this.referer = null;
        this.imageList = arrayList;
        this.view = v;
    }

    @Override
    public final void run() {
        final ImageAndVideoDownloadSelectPresenter p = this.presenter;
        final HomeView v = (HomeView) p.view;
        final Logger2 log = ImageAndVideoDownloadSelectPresenter.LOG;

        final SparseArray downloadResults = this.downloadResults;
        final long taskId = this.taskId;
        final String referer = this.referer;

        // The first batch needs a presenter view and at least one result; a null result is logged
        // with its position and skipped, and the rest still go through.
        if (v != null && downloadResults != null && downloadResults.size() != 0) {
            final List<DownloadEntryData> entries = new ArrayList<>();

            for (int i = 0; i < downloadResults.size(); i++) {
                final WeatherInfo result = (WeatherInfo) downloadResults.get(downloadResults.keyAt(i));
                if (result == null) {
                    log.error("downloadResult is null, index:" + i, null);
                } else {
                    final DownloadEntryData entry = new DownloadEntryData();
                    // An empty windDirection makes the content type video/mp4, and that type, not
                    // a name, is stored in fileName.
                    final String contentType = TextUtils.isEmpty(result.windDirection)
                            ? "video/mp4" : result.windDirection;

                    entry.fileName = contentType;

                    // A description containing a dot is used unchanged; failing that, windSpeed is
                    // joined with the content type's extension, or .mp4 when none is found;
                    // failing both, the name is the current milliseconds plus .mp4, so a result
                    // with neither field gives <millis>.mp4.
                    final String displayName;
                    if (!TextUtils.isEmpty(result.description) && result.description.contains(".")) {
                        displayName = result.description;
                    } else if (!TextUtils.isEmpty(result.windSpeed)) {
                        final StringBuilder nameBuilder = new StringBuilder();
                        String ext = FileUtils.getExtensionFromMimeType(contentType);
                        if (ext == null) {
                            ext = ".mp4";
                        }
                        displayName = StringUtils.appendTwo(nameBuilder, result.windSpeed, ext);
                    } else {
                        displayName = System.currentTimeMillis() + ".mp4";
                    }

                    entry.taskName       = displayName;
                    entry.url            = result.key;
                    entry.referrer       = result.region;
                    entry.filePath       = result.iconUrl;
                    entry.description    = result.uvIndex;
                    entry.title          = result.visibility;
                    entry.cookies        = result.name;
                    entry.contentType    = result.city;
                    entry.userAgent      = result.updateText;
                    entry.timestamp      = result.updateTime;
                    entry.isHidden       = result.isDay;
                    entry.errorMessage   = result.sunrise;
                    entry.retryCount     = result.temperature;
                    // maxRetries receives the download type passed to the constructor.
                    entry.maxRetries     = this.downloadType;
                    entry.createdTime    = taskId;
                    entry.extra          = referer;
                    entry.pageUrl        = result.sunset;
                    entries.add(entry);
                }
            }

            // The batch is handed to the manager's executor, so the entries are turned into tasks
            // there rather than on this thread.
            final DownloadManager2 manager = DownloadManager2.getInstance(v.getContext());
            manager.executor.execute(new player.events.DownloadTaskCreator(3, manager, entries));
        }

        // The second batch re-reads the presenter's view and needs a non-null context and a
        // non-empty image list; items whose source is neither type add nothing.
        final HomeView home = (HomeView) p.view;
        if (home != null) {
            final Context context = home.getContext();
            if (context != null) {
                final List images = this.imageList;
                if (images != null && images.size() != 0) {
                    final List<DownloadEntryData> entries = new ArrayList<>();

                    for (Object item : images) {
                        final DownloadItem downloadItem = (DownloadItem) item;

                        DispatchHelper.appendAndReport(
                                new StringBuilder("downloadImages, path: ")
                                        .append(downloadItem.path).append(", mimeType:"),
                                downloadItem.mimeType, log);

                        if (downloadItem.source instanceof WeatherInfo) {
                            final WeatherInfo source = (WeatherInfo) downloadItem.source;
                            String contentType = TextUtils.isEmpty(downloadItem.mimeType)
                                    ? "image/*" : downloadItem.mimeType;

                            final WeatherInfo result = (WeatherInfo) downloadItem.source;
                            // These writes change the WeatherInfo itself: a null description takes
                            // the item's name, then the current milliseconds if still null; one
                            // with no dot gets the content type's extension appended, and one with
                            // a dot is replaced by the last segment of the item's path.
                            if (result.description == null && downloadItem.name != null) {
                                result.description = downloadItem.name;
                            }
                            if (result.description == null) {
                                result.description = String.valueOf(System.currentTimeMillis());
                            }
                            if (!result.description.contains(".")) {
                                result.description = result.description
                                        + FileUtils.getExtensionFromMimeType(contentType);
                            } else {
                                result.description = new File(downloadItem.path).getName();
                            }

                            // After illegal characters are stripped, a name still without an
                            // extension gets the content type's extension added through
                            // FileNameBuilder.
                            final String cleanName = FileUtils.stripIllegalChars(result.description);
                            String taskName = cleanName;
                            if (TextUtils.isEmpty(FileUtils.getFileExtension(cleanName))) {
                                taskName = FileNameBuilder.fromBase(cleanName)
                                        .append(FileUtils.getExtensionFromMimeType(contentType))
                                        .toString();
                            }

                            // The download directory chosen for the content type, a separator and
                            // the name stripped again form the path, which is stored in mimeType
                            // while fileName holds the content type.
                            final String destPath = DownloadPathUtils.getDownloadDir(
                                    home.getContext(), contentType)
                                    + File.separator
                                    + FileUtils.stripIllegalChars(taskName);
                            log.debug("newPath: " + destPath);

                            final DownloadEntryData entry = new DownloadEntryData();
                            entry.taskName    = taskName;
                            entry.fileName    = contentType;
                            entry.url         = source.key;
                            entry.contentType = source.city;
                            entry.filePath    = source.iconUrl;
                            entry.description = source.uvIndex;
                            entry.title       = source.visibility;
                            entry.cookies     = source.name;
                            entry.mimeType    = destPath;
                            entry.isHidden    = downloadItem.isHidden;
                            // eTag carries the item's original path.
                            entry.eTag        = downloadItem.path;
                            entry.errorMessage = source.sunrise;
                            entry.status      = source.humidity;
                            entry.progress    = source.pressure;
                            entry.createdTime = taskId;
                            entry.extra       = referer;
                            entries.add(entry);

                        } else if (downloadItem.source instanceof DetectedMedia) {
                            final DownloadEntryData entry = new DownloadEntryData();

                            String mediaType;
                            if (!TextUtils.isEmpty(downloadItem.mimeType)) {
                                mediaType = downloadItem.mimeType;
                            } else {
                                // the first media type is an image, the second a video
                                final int ordinal = downloadItem.type.ordinal();
                                if (ordinal == 0) {
                                    mediaType = "image/*";
                                } else if (ordinal == 1) {
                                    mediaType = "video/mp4";
                                } else {
                                    // Any other type without a mime type leaves mediaType null, so
                                    // no extension is added and the directory lookup gets null.
                                    mediaType = null;
                                }
                            }

                            // Writes back to the item only when the name does not already end
                            // in an extension.
                            if (!TextUtils.isEmpty(downloadItem.name) && !TextUtils.isEmpty(mediaType)
                                    && TextUtils.isEmpty(FileUtils.getFileExtension(downloadItem.name))) {
                                downloadItem.name += FileUtils.getExtensionFromMimeType(mediaType);
                            }
                            final String destPath = DownloadPathUtils.getDownloadDir(
                                    home.getContext(), mediaType)
                                    + File.separator
                                    + FileUtils.stripIllegalChars(downloadItem.name);
                            Dispatcher.sendConcatenated("newPath: ", destPath, log);

                            entry.taskName    = downloadItem.name;
                            entry.fileName    = mediaType;
                            entry.url         = downloadItem.url;
                            entry.referrer    = downloadItem.referrer;
                            entry.mimeType    = destPath;
                            entry.filePath    = downloadItem.filePath;
                            entry.isHidden    = downloadItem.isHidden;

                            final DetectedMedia source = (DetectedMedia) downloadItem.source;
                            entry.cookies     = source.cookies;
                            entry.contentType = source.contentType;
                            entry.errorMessage = source.errorMessage;
                            entry.createdTime = taskId;
                            entry.extra       = referer;
                            // The version is the type code mapped from the platform
                            // CallbackAdapter detects in the source's cookies.
                            entry.version = CallbackAdapter
                                    .mapTypeCode(CallbackAdapter.detectPlatform(source.cookies));

                            entries.add(entry);
                        }
                    }

                    // Uses the context checked above, so this batch is queued only when the
                    // presenter's view still has one.
                    final DownloadManager2 manager = DownloadManager2.getInstance(context);
                    manager.executor.execute(new player.events.DownloadTaskCreator(3, manager, entries));
                }
            }
        }

        // This check reads the constructor's view. The count message is logged unless the results
        // hold a single entry, at key 0, whose key is the bundled guide asset.
        if (view.getContext() != null) {
            boolean isGuideOnly = downloadResults != null
                    && downloadResults.size() == 1 && downloadResults.get(0) != null
                    && "file:///android_asset/guide/assets/guide.mov".equals(
                    ((WeatherInfo) downloadResults.get(0)).key);
            if (!isGuideOnly) {
                log.debug("daily download count ++");
            }
        }

        // Reached whether or not any batch was queued, so the presenter's runnable is always
        // posted once run gets this far.
        MainThreadRunner.post(new DispatchRunnable7(p, 22));
    }
}
