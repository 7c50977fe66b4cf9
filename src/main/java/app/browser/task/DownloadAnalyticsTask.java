/*
 * Counts the images and videos in a download selection. When there is at least one of either, it
 * sends a user_trigger_download event through EventTracker with file type, source, url, host,
 * script versions and app version. Items are DownloadRecords classified by their MediaType config,
 * and videoItems adds further videos to the count.
 */
package app.browser.task;

import android.util.SparseArray;

import app.analytics.EventTracker;
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import downloadmodel.DownloadRecord;
import downloadmodel.MediaType;
import one.browser.video.downloader.web.navigation.R;
import app.media2.BrowserTrackHelper;
import app.media2.VideoUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DownloadAnalyticsTask implements Runnable
{
    public final boolean fromWebsite;
    public final List items;
    public final SparseArray videoItems;
    public final String url;
    public final String sourceName;

    public DownloadAnalyticsTask(boolean fromWebsite, List items, SparseArray videoItems, String url, String sourceName)
    {
        this.fromWebsite = fromWebsite;
        this.items = items;
        this.videoItems = videoItems;
        this.url = url;
        this.sourceName = sourceName;
    }

    @Override
    public final void run()
    {
        Logger2 log = ImageAndVideoDownloadSelectPresenter.LOG;
        // 1 stands for a selection made from a website and 2 for one made in the app; the value is
        // turned into the source string further down.
        int sourceSummary = (fromWebsite ? 1 : 2);
        List items = this.items;
        int imageCnt = 0;
        int videoCnt = 0;
        int othersCnt;

        // A null list and an empty list both leave every count at 0. Each item must be a
        // DownloadRecord, or the cast below fails.
        if((items != null) && (items.size() > 0))
        {
            videoCnt = 0;
            othersCnt = 0;
            Iterator iter = items.iterator();
            while(iter.hasNext())
            {
                Object record = iter.next();
                MediaType itemType = ((DownloadRecord) record).config;
                // Video items count as videos and Unknown items as others; any other type is left
                // to the image count worked out below.
                if(itemType == MediaType.Video)
                {
                    ++videoCnt;
                } else if(itemType == MediaType.Unknown)
                {
                    ++othersCnt;
                }
            }
        } else
        {
            othersCnt = 0;
        }

        if(items != null)
        {
            // Images are whatever remains. For example, 6 items with 2 Video and 1 Unknown give
            // imageCnt 3. With a null list, imageCnt stays 0.
            imageCnt = (items.size() - videoCnt - othersCnt);
        }

        SparseArray videoItems = this.videoItems;
        // With videoItems, its size adds to the video count. Without it, the video count is kept.
        // For example, 3 images and 2 videos give 2, and file_type "both".
        int newVideoCnt = (videoItems != null ? (videoCnt + videoItems.size()) : videoCnt);

        // No event is sent when there are neither images nor videos, for example a list of only
        // Unknown items and no videoItems.
        if((imageCnt != 0) || (newVideoCnt != 0))
        {
            BrowserTrackHelper.getInstance().getClass();
            String url = this.url;
            String fileType = "";
            if(url == null)
            {
                // A null url becomes empty so that web_url, the host lookup and the host script
                // version lookup all get a string.
                url = "";
            }
            String sourceType = sourceSummary != 1 ? (sourceSummary != 2 ? "" : "app") : "website";
            // If both counts are positive, the type is both; otherwise the one positive count
            // decides it. The enclosing check means at least one count is non-zero.
            if(imageCnt > 0 && newVideoCnt > 0)
            {
                fileType = "both";
            } else if(imageCnt > 0)
            {
                fileType = "image";
            } else if(newVideoCnt > 0)
            {
                fileType = "video";
            }
            EventTracker tracker = EventTracker.getInstance();
            // file_type and source go to c_2.a, and the remaining fields are added to the map it
            // returns.
            HashMap params = com.ralnevan.insight.e.a.c_2.a("file_type", fileType, "source", sourceType);
            params.put("web_url", url);
            params.put("host", VideoUtils.getHostFromUrl(url));
            params.put("common_js_version", BrowserTrackHelper.getCommonJsVersion());
            params.put("host_js_version", BrowserTrackHelper.getHostJsVersion(url));
            params.put("app_version_code", BrowserTrackHelper.getAppVersionCode());
            tracker.sendEvent("user_trigger_download", params);
        }

        String source = sourceName;
        if(source != null && !source.equals(MainThreadHandler.appContext.getString(R.string.instagram)))
        {
            source.equals(MainThreadHandler.appContext.getString(R.string.facebook));
        }
    }
}
