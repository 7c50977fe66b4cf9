/*
 * Comparator whose mode selects the element type and the ordering rule. Modes 0, 1, 2, 7 and 8
 * compare fields inline with rhs first, which puts the largest value first. Modes 3 to 6 hand both
 * elements to static comparison helpers. Mode 9 and the default branch sort in ascending order.
 */
package app.ui.support;

import android.util.Size;

import apps.AppInfo;

import io.bidmachine.ads.networks.adaptiverendering.f_2;
import io.bidmachine.media3.datasource.cache.CacheSpan;
import io.bidmachine.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import io.bidmachine.media3.exoplayer.offline.Download;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.protobuf.rendering.Rendering;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.documents.model.DocumentListItem;

import ranking.RankedTracks;

import tracks.TrackRanker;

import usagemodel.AppUsageItem;

public final class DescendingComparator implements Comparator {
    public final int mode;

    public DescendingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int result;
        switch (this.mode) {
            case 0:
                // Most recently used app first.
                result = Long.compare(((AppInfo) rhs).lastUsed, ((AppInfo) lhs).lastUsed);
                break;
            case 1:
                // Highest negative count first.
                result = Integer.compare(((AppUsageItem) rhs).negativeCount, ((AppUsageItem) lhs).negativeCount);
                break;
            case 2:
                // Compares only the first entry's file of each item, newest first. An item with an
                // empty entries list fails on get(0).
                result = Long.compare(((DocumentListItem) rhs).entries.get(0).file.lastModified(), ((DocumentListItem) lhs).entries.get(0).file.lastModified());
                break;
            case 3:
                // Modes 3 to 6 pass lhs first, so each helper's own ordering applies unchanged.
                result = f_2.i((Rendering.Phase) lhs, (Rendering.Phase) rhs);
                break;
            case 4:
                result = LeastRecentlyUsedCacheEvictor.a((CacheSpan) lhs, (CacheSpan) rhs);
                break;
            case 5:
                result = DownloadManager.c_2.a((Download) lhs, (Download) rhs);
                break;
            case 6:
                result = DefaultTrackSelector.f_2.compareSelections((List) lhs, (List) rhs);
                break;
            case 7:
                androidx.media3.ui.b_2.b_3 right = (androidx.media3.ui.b_2.b_3) rhs;
                androidx.media3.ui.b_2.b_3 left = (androidx.media3.ui.b_2.b_3) lhs;
                // Descending on b, then ties broken by c and d in ascending order, because those
                // compares run left against right.
                result = Integer.compare(right.b, left.b);
                if (result == 0) {
                    result = left.c.compareTo(right.c);
                    if (result == 0) {
                        result = left.d.compareTo(right.d);
                    }
                }
                break;
            case 8:
                // Highest rank first.
                result = Integer.compare(((RankedTracks.RankedTrack) rhs).rank, ((RankedTracks.RankedTrack) lhs).rank);
                break;
            case 9:
                Size first = (Size) lhs;
                Size second = (Size) rhs;
                // Ascending by pixel area. Width and height are widened to long before multiplying
                // so large sizes cannot overflow, and signum folds the long difference back to -1,
                // 0 or 1. Example: 1920x1080 (2073600) against 1280x720 (921600) gives 1, so the
                // larger size sorts after.
                result = Long.signum((long) first.getWidth() * (long) first.getHeight() - (long) second.getWidth() * (long) second.getHeight());
                break;
            default:
                List rightList = (List) rhs;
                List leftList = (List) lhs;
                // Compares the largest Score in each list, in ascending order. An empty list makes
                // Collections.max throw NoSuchElementException.
                result = ((TrackRanker.Score) Collections.max(leftList)).compareTo((TrackRanker.Score) Collections.max(rightList));
                break;
        }

        return result;
    }
}
