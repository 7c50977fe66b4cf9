/*
 * Runs one of three jobs chosen by constructor. Kind 0 shows a status number on the file browser
 * view. Kind 1 filters a list of paths to images or videos, groups the files by modification day
 * into DocumentListItem entries, sorts both levels, and posts the groups to the main thread as a
 * TaskDispatcher of kind 21 for the presenter. Kind 2 forwards a scroll-percentage event and its
 * Bundle to an EngagementSignalsCallback.
 */
package app.browser.task;

import android.os.Bundle;

import androidx.browser.customtabs.EngagementSignalsCallback;

import app.dispatch4.TaskDispatcher;
import app.view.FileBrowserView;
import app.documents.model.DocumentListItem;
import model.FileEntry;
import app.log2.MainThreadRunner;
import app.ui.support.AscendingComparator;
import app.ui.support.DescendingComparator;

import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * kind is set by the constructor used: 0 for FileBrowserPresenter, 1 for
 * ImageOrVideoBrowserPresenter with a path list, 2 for EngagementSignalsCallback with a Bundle.
 */
public final class FileListTask implements Runnable {
    public final int kind;
    /**
     * position is the status for kind 0, the filter choice for kind 1 and the scroll percentage
     * for kind 2.
     */
    public final int position;
    public final Object target;
    /**
     * data holds the path list for kinds 0 and 1 and the Bundle for kind 2.
     */
    public final Object data;

    public FileListTask(FileBrowserPresenter fileBrowserPresenter, ArrayList arrayList, int i, int i2) {
        this.kind = 0;
        this.target = fileBrowserPresenter;
        this.data = arrayList;
        this.position = i;
    }

    public FileListTask(ImageOrVideoBrowserPresenter imageOrVideoBrowserPresenter, List list, int i) {
        this.kind = 1;
        this.target = imageOrVideoBrowserPresenter;
        this.data = list;
        this.position = i;
    }

    public FileListTask(EngagementSignalsCallback callback, int i, Bundle bundle) {
        this.kind = 2;
        this.target = callback;
        this.position = i;
        this.data = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FileBrowserView fileBrowserView = ((FileBrowserPresenter) this.target).view;
                if (fileBrowserView != null) {
                    fileBrowserView.setStatus(this.position);
                }
                return;
            case 1:
                ImageOrVideoBrowserPresenter imageOrVideoBrowserPresenter = (ImageOrVideoBrowserPresenter) this.target;
                imageOrVideoBrowserPresenter.getClass();
                // position 1 selects the image filter, any other value the video filter; only
                // accepted paths are grouped.
                ImageOrVideoBrowserPresenter.PathFilter pathFilter = this.position == 1 ? new MediaFileFilter() : new com.applovin.impl.sdk.ad.VideoFileFilter();
                ArrayList arrayList = new ArrayList();
                for (String str : (List<String>) this.data) {
                    if (pathFilter.matches(str)) {
                        // A path is made into a File without checking that it exists; a missing
                        // file reports lastModified 0 and is grouped under the epoch's day.
                        arrayList.add(new File(str));
                    }
                }
                // Group the files by their modification day
                HashMap map = new HashMap();
                // The day key uses the default time zone, so files from 23:59 and 00:01 on
                // consecutive days land in different groups.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Iterator it = arrayList.iterator();
                // The loop leaves only through the return in the hasNext check, after every file
                // has been grouped.
                while (true) {
                    if (!it.hasNext()) {
                        Iterator it2 = map.values().iterator();
                        while (it2.hasNext()) {
                            ((DocumentListItem) it2.next()).entries.sort(new AscendingComparator(2));
                        }
                        // HashMap order is arbitrary, so the groups must be sorted here before
                        // they are posted.
                        ArrayList arrayList2 = new ArrayList(map.values());
                        arrayList2.sort(new DescendingComparator(2));
                        MainThreadRunner.post(new TaskDispatcher(21, imageOrVideoBrowserPresenter, arrayList2));
                        return;
                    }
                    File file = (File) it.next();
                    String str2 = simpleDateFormat.format(Long.valueOf(file.lastModified()));
                    // The first file of a day creates that day's group; later files of the same
                    // day are added to it.
                    if (!map.containsKey(str2)) {
                        ArrayList arrayList3 = new ArrayList();
                        file.lastModified();
                        map.put(str2, new DocumentListItem(arrayList3));
                    }
                    ((DocumentListItem) map.get(str2)).entries.add(new FileEntry(file));
                }
            default:
                ((EngagementSignalsCallback) this.target).onGreatestScrollPercentageIncreased(this.position, (Bundle) this.data);
                return;
        }
    }
}
