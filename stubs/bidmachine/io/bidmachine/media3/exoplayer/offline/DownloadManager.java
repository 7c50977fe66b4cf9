// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's download manager, with only the shortened steps and inner type that
// the program's merged holders call; nothing is downloaded: a requirement change does nothing, and
// all downloads rank the same.
package io.bidmachine.media3.exoplayer.offline;

import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

public class DownloadManager {
    public static void b(DownloadManager manager, RequirementsWatcher watcher, int requirements) {
    }

    public static final class c_2 {
        public static int a(Download first, Download second) {
            return 0;
        }
    }
}
