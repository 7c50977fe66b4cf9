package app.sort;

import app.download3.WeatherList;

import com.belrovio.appmanager.model.BackupApk;

import java.io.File;
import java.util.Comparator;

/**
 * Holds one ordering per kind. Each kind casts both arguments to its own class, so the kind must
 * match the elements being sorted. Kind 1 (the backed-up apks) orders BackupApk, kind 2 (the media
 * scan) file paths, kind 5 (the detected videos) WeatherList groups.
 */
public final class ItemOrderComparator implements Comparator {

    public final int kind;

    public ItemOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                // Ascending by the name's sort key, so "#7ZIP" comes before "ALPHA".
                return ((BackupApk) obj).sortKey.compareTo(((BackupApk) obj2).sortKey);
            case 2:
                // Newest first, so the recently changed files lead the list.
                return Long.compare(new File((String) obj2).lastModified(), new File((String) obj).lastModified());
            default:
                // Newest first by the time of each group's first item.
                return Long.compare(((WeatherList) obj2).getFirstItemTime(), ((WeatherList) obj).getFirstItemTime());
        }
    }
}
