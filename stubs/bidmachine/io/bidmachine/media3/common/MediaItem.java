// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

import android.net.Uri;
import android.os.Bundle;

public final class MediaItem implements Bundleable {
    /** Rebuilds an item from a Bundle; nothing plays, so it carries nothing. */
    public static MediaItem fromBundle(Bundle bundle) {
        return new MediaItem();
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;

        public SubtitleConfiguration(Uri uri) {
            this.uri = uri;
        }

        /** Rebuilds a configuration from the Bundle's uri (key "0"); nothing else is kept. */
        public static SubtitleConfiguration fromBundle(Bundle bundle) {
            return new SubtitleConfiguration((Uri) bundle.getParcelable(Integer.toString(0, Character.MAX_RADIX)));
        }
    }
}
