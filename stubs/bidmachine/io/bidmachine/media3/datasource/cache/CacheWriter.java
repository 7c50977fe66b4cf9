// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine.media3.datasource.cache;

public class CacheWriter {
    /** Told how far a cache write has come. */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
