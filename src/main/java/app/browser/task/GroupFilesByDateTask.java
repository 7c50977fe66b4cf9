/*
 * Keeps the image or video paths from a list, groups the matching files into ItemSource buckets by
 * last-modified calendar day, and sorts the files within each day and then the days themselves.
 * The sorted groups go to the presenter through MainThreadHandler.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import app.cache.BackgroundTask;
import app.lifecycle2.MainThreadHandler;
import app.ui.helpers.MultiKeyComparator;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupFilesByDateTask implements Runnable {
    public final ImageOrVideoBrowserPresenter presenter;
    public final List<String> paths;
    public final int mediaType;

    public GroupFilesByDateTask(ImageOrVideoBrowserPresenter presenter, List<String> paths, int mediaType) {
        this.presenter = presenter;
        this.paths = paths;
        this.mediaType = mediaType;
    }

    @Override
    public void run() {
        // mediaType 1 selects the image filter; every other value selects the video filter.
        ImageOrVideoBrowserPresenter.PathFilter matcher = (mediaType == 1) ? new MediaFileFilter() : new com.applovin.impl.sdk.ad.VideoFileFilter();

        List<File> files = new ArrayList<>();
        for (String path : paths) {
            if (matcher.matches(path)) {
                files.add(new File(path));
            }
        }

        // Group the files by the day they were last modified
        Map<String, ItemSource> groups = new HashMap<>();
        SimpleDateFormat inFormatter = new SimpleDateFormat("yyyy-MM-dd");

        for (File file : files) {
            // Files modified at different times on the same calendar day share one key, because
            // only year, month and day are formatted, in the default time zone.
            String key = inFormatter.format(file.lastModified());
            if (!groups.containsKey(key)) {
                ArrayList<PendingFile> temp = new ArrayList<>();
                file.lastModified();
                groups.put(key, new ItemSource(temp));
            }
            groups.get(key).items.add(new PendingFile(file));
        }

        for (ItemSource group : groups.values()) {
            // Within each day, LastModifiedComparator puts the newest file first.
            group.items.sort(new LastModifiedComparator());
        }

        ArrayList<ItemSource> sortedGroups = new ArrayList<>(groups.values());
        // The group order comes from MultiKeyComparator with argument 2, and the list is handed to
        // the presenter as BackgroundTask action 3.
        sortedGroups.sort(new MultiKeyComparator(2));
        MainThreadHandler.post(new BackgroundTask(3, presenter, sortedGroups));
    }
}
