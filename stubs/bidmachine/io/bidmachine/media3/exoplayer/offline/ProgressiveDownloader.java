// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine.media3.exoplayer.offline;

public class ProgressiveDownloader {
    public static void a(ProgressiveDownloader downloader, long requestLength, long bytesCached, long newBytesCached) {
    }
}
