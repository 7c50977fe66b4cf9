// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

import android.net.Uri;
import android.os.Bundle;

public final class MediaItem implements Bundleable {
    public static final MediaItem EMPTY = new MediaItem();

    /** Rebuilds an item from a Bundle; nothing plays, so it carries nothing. */
    public static final Bundleable.Creator CREATOR = MediaItem::fromBundle;

    /** Rebuilds an item from a Bundle; nothing plays, so it carries nothing. */
    public static MediaItem fromBundle(Bundle bundle) {
        return new MediaItem();
    }

    /** The clipping of an item; nothing plays, so a rebuilt one clips nothing. */
    public static class ClippingConfiguration implements Bundleable {
        public static ClippingProperties fromBundle(Bundle bundle) {
            return new ClippingProperties();
        }
    }

    public static final class ClippingProperties extends ClippingConfiguration {
    }

    public static final class SubtitleConfiguration {
        public final Uri uri;

        public SubtitleConfiguration(Uri uri) {
            this.uri = uri;
        }

        /** Stores the uri under key "0", the one field that fromBundle reads back. */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putParcelable(Integer.toString(0, Character.MAX_RADIX), uri);
            return bundle;
        }

        /** Rebuilds a configuration from the Bundle's uri (key "0"); nothing else is kept. */
        public static SubtitleConfiguration fromBundle(Bundle bundle) {
            return new SubtitleConfiguration((Uri) bundle.getParcelable(Integer.toString(0, Character.MAX_RADIX)));
        }
    }

    public static final class LiveConfiguration implements Bundleable {
        public static final String FIELD_TARGET_OFFSET_MS = Integer.toString(0, Character.MAX_RADIX);
        public static final String FIELD_MIN_OFFSET_MS = Integer.toString(1, Character.MAX_RADIX);
        public static final String FIELD_MAX_OFFSET_MS = Integer.toString(2, Character.MAX_RADIX);
        public static final String FIELD_MIN_PLAYBACK_SPEED = Integer.toString(3, Character.MAX_RADIX);
        public static final String FIELD_MAX_PLAYBACK_SPEED = Integer.toString(4, Character.MAX_RADIX);

        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        /** Rebuilds a configuration from the Bundle's fields, as the library does. */
        public static final Bundleable.Creator CREATOR = bundle -> new LiveConfiguration(
                bundle.getLong(FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(FIELD_MIN_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(FIELD_MAX_OFFSET_MS, -9223372036854775807L),
                bundle.getFloat(FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38F),
                bundle.getFloat(FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38F));
    }
}
