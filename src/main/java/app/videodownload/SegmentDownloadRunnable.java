package app.videodownload;

/**
 * One byte range of a MultiSegVideoDownloadTask. When its range is done, the holder
 * app.dispatch2.DispatchRunnable (case 6) marks segmentIndex complete in the owner's completeMap.
 */
public final class SegmentDownloadRunnable {
    public final MultiSegVideoDownloadTask owner;
    public final int segmentIndex;
    public final String range;

    public SegmentDownloadRunnable(MultiSegVideoDownloadTask owner, int segmentIndex, String range) {
        this.owner = owner;
        this.segmentIndex = segmentIndex;
        this.range = range;
    }
}
