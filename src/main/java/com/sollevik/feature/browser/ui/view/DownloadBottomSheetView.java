/*
 * The content is a web view with a URL field, a close button and a debug button. fetchCallback is
 * the MediaDetectCallback that receives detection results. General media results go to
 * detectActivity on the main thread. Each video item becomes a DownloadTask2 run on
 * videoDownloadController's executor. Images are de-duplicated per page in
 * imageDownloadController's cache, counted, and queued on its downloader. Touches pass through
 * only while canTouch is set. The page URL used as referrer comes from the web view with any
 * fragment removed.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sollevik.feature.browser.ui.activity.DownloadBottomSheetListener;
import com.welvelix.common.ui.view.BottomSheet;
import com.welvelix.common.ui.view.ThWebView;

import app.ui.CallbackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.tasks5.MediaDetectCallback;
import app.tasks5.WebMediaDetector;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.mediainfo.ImageListResult;
import app.mediainfo.MediaFetchResult;
import app.mediainfo.VideoEntry;

import one.browser.video.downloader.web.navigation.R;

import app.download.tasks.ImagePreDownloadController;
import app.download.tasks.DownloadController;

import app.callback2.DetectActivityRunnable;

import app.browser.ui2.DownloadDismissClickListener;
import app.browser.ui2.DebugInfoClickListener;

import app.download3.DownloadTask;
import app.download3.DownloadTask2;
import app.download3.ImagePreDownloader;
import app.download3.TaskKey;
import app.tabs.model.FilterType;
import app.tabs.model.TabRecord;
import downloadstate.TaskState;

/**
 * Bottom sheet hosting a web view. Detection results are queued as video or image tasks or
 * forwarded to the detect activity.
 */
public class DownloadBottomSheetView extends BottomSheet {
    public static final Logger2 LOG = Logger2.forClass(DownloadBottomSheetView.class);
    /**
     * Assigned in createContentView; before that, getReferrerUrl returns null.
     */
    public ThWebView webView;
    public EditText urlEditText;
    /** Cleared by ui.home.BottomSheetWebViewClient on every page start. */
    public String referrerUrl;

    /**
     * onMediaFetched hands its work to the main thread through MainThreadHandler; the video and
     * image handlers run on whatever thread calls them.
     */
    public final MediaDetectCallback fetchCallback = new MediaDetectCallback() {
        @Override
        public void showLoading() {
            LOG.debug("showLoading");

        }

        @Override
        public void onMediaFetched(MediaFetchResult fetchResult) {
            LOG.debug("onMediaFetched");
            // Results are dropped when no detect activity is set or its activity is finishing.
            if (detectActivity != null && !detectActivity.activity.isFinishing()) {
                int downloadStatus = CallbackAdapter.detectPlatform(fetchResult.url);
                // A platform code of 5 from CallbackAdapter.detectPlatform is not forwarded.
                if (downloadStatus != 5) {
                    MainThreadHandler.post(new DetectActivityRunnable(detectActivity, fetchResult, downloadStatus));
                }
            }
        }

        @Override
        public void startDetect(String pageUrl) {

        }

        @Override
        public void onLoginDetected(String pageUrl) {

        }

        @Override
        public void onError(String msg) {
            LOG.error("onError", null);
        }

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onVideoFetched(VideoEntry fetchResult) {
            LOG.debug("onVideoUrlFetched: videoList size = " + fetchResult.videoItems.size());
            /**
             * 批量添加视频
             */
            long downloadTime = System.currentTimeMillis();
            // Audio tracks keyed by id; each video item names its track through audioId.
            HashMap<String, VideoEntry.AudioEntry> audioList = fetchResult.audioEntries;
            ArrayList<VideoEntry.VideoItem> videoList = fetchResult.videoItems;
            for (VideoEntry.VideoItem _video : videoList) {
                final String mediaUrl = _video.url;
                // Items without a URL are skipped.
                if (mediaUrl == null) {
                    continue;
                }
                // With no controller set, every item is passed over and nothing is queued.
                if (videoDownloadController != null) {
                    DownloadTask2 taskInfo = new DownloadTask2();
                    // A createdAt of 0 falls back to one timestamp taken before the loop, so a
                    // whole batch shares the same createdAt.
                    taskInfo.createdAt = fetchResult.createdAt != 0 ? fetchResult.createdAt : downloadTime;
                    taskInfo.url = mediaUrl;
                    taskInfo.mimeType = _video.format;
                    taskInfo.quality = _video.quality;
                    taskInfo.headersJson = _video.headers;
                    taskInfo.referrerUrl = fetchResult.pageUrl;
                    taskInfo.referrersJson = fetchResult.referer;
                    taskInfo.defaultName = fetchResult.title;
                    taskInfo.thumbnailUrl = fetchResult.thumbnailUrl;
                    taskInfo.userAgent = fetchResult.userAgent;
                    taskInfo.cookie = fetchResult.cookie;
                    taskInfo.duration = fetchResult.duration;
                    taskInfo.qualityType = _video.watermark;
                    taskInfo.groupId = fetchResult.groupId;

                    String groupId = _video.audioId;
                    // An audio URL is attached only if the item's audioId is non-empty, present in
                    // the map, and maps to an entry with a non-empty URL. For example, audioId a1
                    // mapping to an entry with a URL sets audioUrl; a missing key leaves it unset.
                    if (!TextUtils.isEmpty(groupId) && audioList.containsKey(groupId)) {
                        VideoEntry.AudioEntry audioEntry = audioList.get(groupId);
                        if (audioEntry != null && !TextUtils.isEmpty(audioEntry.url)) {
                            String audioUrl = audioEntry.url;
                            taskInfo.audioUrl = audioUrl;
                        }
                    }
                    DownloadController controller = videoDownloadController;
                    // The task is wrapped in a runnable built with the code 2 and the controller,
                    // then run on the controller's executor.
                    controller.executor.execute(new com.adjust.sdk.i_2(2, controller, taskInfo));
                    LOG.debug("onVideoUrlFetched: add success");
                }
            }
        }

        @Override
        public void onImageFetched(ImageListResult fetchResult) {
            LOG.debug("onImageUrlFetched: ImageList size = " + fetchResult.images.size());
            if (imageDownloadController == null) {
                LOG.debug("mImagePreDownloadController is null");
                return;
            }

            final ArrayList<String> imageList = fetchResult.images;
            for (String image : imageList) {
                String pageTitle = fetchResult.title;
                // An empty result title falls back to the web view's current title, looked up
                // again for each image.
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = webView.getTitle();
                }
                // Taken from the current web view URL for each image, so a navigation during the
                // loop changes the page key partway through.
                String referrerUrl = getReferrerUrl();
                app.logging.LogUtils.logAppended(
                        new StringBuilder("Start to downloadImage. Url: ").append(image)
                                .append(", referer url: ").append(referrerUrl).append(", title: "), pageTitle, LOG);
                // As the browser tab hands an image to the controller: an image is added once per
                // page, counted as not yet downloaded and queued on the controller's downloader.
                if (TextUtils.isEmpty(image) || image.startsWith("data:") || TextUtils.isEmpty(referrerUrl)) {
                    // Empty URLs, inline data: URIs, and images with no page URL are skipped.
                    continue;
                }
                ImagePreDownloadController controller = imageDownloadController;
                // The per-page map is created atomically on that page's first image.
                ConcurrentHashMap<String, DownloadTask> pageImages = controller.taskCache.computeIfAbsent(referrerUrl, key -> new ConcurrentHashMap<>());
                // putIfAbsent returns the existing task for a repeated URL, so the same image on
                // the same page is queued only once.
                if (pageImages.putIfAbsent(image, new DownloadTask(image, referrerUrl)) != null) {
                    continue;
                }
                // The page's counter is created with TaskKey's constructor on first use; endIndex
                // grows by one per new image and the updated count is posted.
                TaskKey pageStat = controller.notDownloadedCounts.computeIfAbsent(referrerUrl, TaskKey::new);
                pageStat.endIndex++;
                controller.postNotDownloadedCount(pageStat.key);
                TabRecord imageTask = new TabRecord();
                imageTask.category = TaskState.Idle;
                imageTask.title = image;
                imageTask.key = referrerUrl;
                imageTask.source = FilterType.Image;
                // The label is the title, the current millisecond time, and a random number from
                // 10 to 98, since nextInt(89) yields 0..88. For example, Cats + 1234 + 57 gives
                // Cats123457.
                imageTask.label = pageTitle + System.currentTimeMillis() + (new Random().nextInt(89) + 10);
                imageTask.path = "image/*";
                ImagePreDownloader downloader = controller.downloadManager;
                // Overwritten for each image, so it holds the page of the last image queued.
                downloader.currentUrl = referrerUrl;
                try {
                    downloader.executor.submit(downloader.new PendingDownloadRunnable(imageTask));
                } catch (Exception e) {
                    // If submission fails, for example because the executor rejects the task, the
                    // task is reported failed with ERROR_CODE_8.
                    downloader.notifyFailed(imageTask, ImagePreDownloader.ERROR_CODE_8);
                }
            }
        }

        @Override
        public boolean dismissLoading() {
            return true;
        }

    };

    /**
     * 处理资源嗅探后的下载
     */
    public DownloadController videoDownloadController;

    /**
     * 图片下载控制
     */
    public ImagePreDownloadController imageDownloadController;


    /**
     * False by default, so every touch is refused until setCanTouch(true) is called.
     */
    public boolean canTouch;

    public final WebMediaDetector mediaFetcher = new WebMediaDetector();
    public DownloadBottomSheetListener detectActivity;

    /** The detect screen that receives the results; it declares no callbacks of its own. */
    public interface DetectListener {
    }

    public DownloadBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public final View createContentView() {
        // Inflated without attaching; the returned view is what BottomSheet receives as content.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_download_login_bottom_sheet, this, false);
        webView = contentView.findViewById(R.id.web_view);
        urlEditText = contentView.findViewById(R.id.tv_url);
        View closeView = contentView.findViewById(R.id.btn_close);
        ImageButton jsButton = contentView.findViewById(R.id.js_btn);
        closeView.setOnClickListener(new DownloadDismissClickListener(this));
        jsButton.setOnClickListener(new DebugInfoClickListener(this));
        return contentView;
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // While touch is allowed, the children still get the event, but the result of super is
        // ignored and true is returned, so the sheet claims every gesture.
        if (canTouch) {
            super.dispatchTouchEvent(ev);
            return canTouch;
        }
        return false;
    }

    public void setCanTouch(boolean canTouch) {

        this.canTouch = canTouch;
    }

    public String getReferrerUrl() {
        return getReferrerUrlFromWebView();
    }

    private String getReferrerUrlFromWebView() {
        if (webView == null) {
            return null;
        }
        String url = webView.getUrl();
        if (url == null) {
            return null;
        }
        // The fragment is cut off: x.com/a#top becomes x.com/a. Because the check is position > 0,
        // a URL that starts with # is kept whole.
        int position = url.indexOf("#");
        if (position > 0) {
            url = url.substring(0, position);
        }
        return url;
    }


}
