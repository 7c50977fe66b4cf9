package app.sort;

import app.download.ui.WebBrowserTabFragment;
import app.download3.WeatherInfo;

import java.util.Comparator;

/**
 * Holds one ordering per kind. Each kind casts both arguments to its own class, so the kind must
 * match the elements being sorted. Kind 1 (TabTrimmer) orders WebBrowserTabFragment, kind 2 (the
 * detected videos, before they are grouped) WeatherInfo.
 */
public final class IndexedComparator implements Comparator {

    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                // Ascending, so the tab active longest ago comes first.
                return Long.compare(((WebBrowserTabFragment) obj).lastActiveTime, ((WebBrowserTabFragment) obj2).lastActiveTime);
            default:
                // In the order they were found, so the videos of one detection stay together.
                return Long.compare(((WeatherInfo) obj).createdAt, ((WeatherInfo) obj2).createdAt);
        }
    }
}
