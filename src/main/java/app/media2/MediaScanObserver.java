package app.media2;

import java.util.List;

/**
 * Scan-complete listener that only logs; it ignores the scan id and the file list.
 */
public final class MediaScanObserver implements MediaFileManager.ScanCompleteListener
{

    @Override
    public final void onScanComplete(int scanId, List files)
    {
        MediaFileManager.logger.log("onScanComplete by observer");
    }
}
