package io.bidmachine.media3.exoplayer.dash;

import java.util.Comparator;

import downloadmodel.DownloadRecord;

/**
 * Holder of the program's own code (not a BidMachine class), built as {@code new ImageAreaComparator(n)}: compare()
 * switches on n.
 * Case 1: MediaSelectFragment's sizeComparator, the order for any sort other than
 * DownloadedTimeAsc and ImageSizeDesc: image records by area (width in state, height in type),
 * smallest first.
 */
public final class ImageAreaComparator implements Comparator<Object> {
    public final int kind;

    public ImageAreaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                DownloadRecord first = (DownloadRecord) obj;
                DownloadRecord second = (DownloadRecord) obj2;
                return Integer.compare(first.state * first.type, second.state * second.type);
        }
    }
}
