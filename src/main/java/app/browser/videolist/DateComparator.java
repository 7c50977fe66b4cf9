/*
 * Orders download records by downloadedSize, smallest first; arguments that are not DownloadRecord
 * instances fail the cast with ClassCastException.
 */
package app.browser.videolist;

import downloadmodel.DownloadRecord;

import java.util.Comparator;

public final class DateComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        DownloadRecord first = (DownloadRecord) obj;
        DownloadRecord second = (DownloadRecord) obj2;
        return Long.compare(first.downloadedSize, second.downloadedSize);
    }
}
