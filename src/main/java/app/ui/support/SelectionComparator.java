/*
 * Comparator whose mode picks the element type and key. Mode 0 orders AppInfo by data size,
 * largest first. Mode 1 orders ContentGroup items by name, 2 delegates to a track selector helper,
 * 3 orders DownloadItem by pixel area, largest first, and 4 orders bottom bar items by their order
 * field. Any other value compares the first Candidate of two lists.
 */
package app.ui.support;

import apps.AppInfo;

import com.jalnolin.ui.views.BottomBar;

import content.ContentGroup;

import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Comparator;
import java.util.List;

import app.download.model.DownloadItem;

import tracks.TrackRanker;

public final class SelectionComparator implements Comparator {
    public final int mode;

    public SelectionComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int result;
        switch (this.mode) {
            case 0:
                // rhs comes before lhs, so the largest data size sorts first.
                result = Long.compare(((AppInfo) rhs).dataSize, ((AppInfo) lhs).dataSize);
                break;
            case 1:
                // Ascending by name, using the name's own compareTo.
                result = ((ContentGroup.Item) lhs).getName().compareTo(((ContentGroup.Item) rhs).getName());
                break;
            case 2:
                result = DefaultTrackSelector.b_2.compareSelections((List) lhs, (List) rhs);
                break;
            case 3:
                DownloadItem right = (DownloadItem) rhs;
                DownloadItem left = (DownloadItem) lhs;
                // Largest area first. With 1920x1080 as lhs and 1280x720 as rhs,
                // Integer.compare(921600, 2073600) is -1, so the larger item sorts ahead.
                result = Integer.compare(right.width * right.height, left.width * left.height);
                break;
            case 4:
                // Ascending by order, so lower values come first.
                result = Integer.compare(((BottomBar.BottomBarItem) lhs).order, ((BottomBar.BottomBarItem) rhs).order);
                break;
            default:
                List leftList = (List) lhs;
                List rightList = (List) rhs;
                // Only the first element of each list is compared, so an empty list fails on
                // get(0).
                result = ((TrackRanker.Candidate) leftList.get(0)).compareTo((TrackRanker.Candidate) rightList.get(0));
                break;
        }

        return result;
    }
}
