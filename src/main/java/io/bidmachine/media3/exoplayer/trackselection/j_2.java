/*
 * Compares in two modes: kind 0 delegates list comparison to a static compareSelections method,
 * and any other kind orders task collections, longest first and then largest.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download3.TaskCollection;

import java.util.Comparator;
import java.util.List;

import app.lifecycle2.Logger2;

public final class j_2 implements Comparator {

    public final int a;

    public j_2(int kind) {
        this.a = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return DefaultTrackSelector.g_2.compareSelections((List) first, (List) second);
            default:
                TaskCollection taskCollection = (TaskCollection) first;
                TaskCollection taskCollection2 = (TaskCollection) second;
                Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
                // Descending by duration, then descending by number of holders
                int compare = Long.compare(taskCollection.getDuration(), taskCollection2.getDuration()) * -1;
                return compare == 0 ? Integer.compare(taskCollection.holders.size(), taskCollection2.holders.size()) * -1 : compare;
        }
    }
}
