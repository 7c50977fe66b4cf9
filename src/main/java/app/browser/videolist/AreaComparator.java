package app.browser.videolist;

import downloadmodel.DownloadRecord;

import java.util.Comparator;

public final class AreaComparator implements Comparator {

    // Orders by the product of state and type, largest first.
    @Override
    public final int compare(Object obj, Object obj2) {
        DownloadRecord first = (DownloadRecord) obj;
        DownloadRecord second = (DownloadRecord) obj2;
        // Arguments are swapped so the larger state*type product sorts first. Equal products tie.
        return Integer.compare(second.state * second.type, first.state * first.type);
    }
}
