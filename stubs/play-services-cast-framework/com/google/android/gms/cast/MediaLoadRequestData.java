// Stand-in for the Google Cast SDK (play-services-cast-framework), which no reachable registry serves. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    MediaInfo mediaInfo;
    Boolean autoplay;

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
