// Stand-in for the Google Cast SDK (play-services-cast-framework), which no reachable registry serves. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/** With no receiver, every request fails at once: status 2100 (MEDIA_ERROR, as in the real SDK). */
public class RemoteMediaClient {
    public interface MediaChannelResult extends com.google.android.gms.common.api.Result {
    }

    private static PendingResult<MediaChannelResult> failed() {
        return new PendingResult<MediaChannelResult>() {
            @Override
            public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
                final Status status = new Status(2100);
                callback.onResult(new MediaChannelResult() {
                    @Override
                    public Status getStatus() {
                        return status;
                    }
                });
            }
        };
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData data) {
        return failed();
    }

    public PendingResult<MediaChannelResult> play() {
        return failed();
    }

    public PendingResult<MediaChannelResult> pause() {
        return failed();
    }

    public PendingResult<MediaChannelResult> stop() {
        return failed();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        return failed();
    }

    public long getStreamDuration() {
        return 0L;
    }

    public long getApproximateStreamPosition() {
        return 0L;
    }

    /** 0 is MediaStatus.PLAYER_STATE_UNKNOWN. */
    public int getPlayerState() {
        return 0;
    }

    /** 0 is MediaStatus.IDLE_REASON_NONE. */
    public int getIdleReason() {
        return 0;
    }
}
