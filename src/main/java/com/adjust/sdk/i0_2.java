/*
 * Runs one of two three-argument actions chosen by the kind a. Kind 0 passes a handler, an event
 * and a purchase-verification listener to ActivityHandler.S. Any other kind turns a cast device
 * state into a PlayState for the cast player b and reports it through callback d. The mapping
 * reads the player's tempStopped, duration and lastUpdatedPosition fields and may reset the last
 * two, so the result depends on what the player last recorded.
 */
package com.adjust.sdk;

import app.cast.state.CastPlayerState;
import app.lifecycle2.Logger2;
import app.video.CastVideoPlayer;
import app.player.PlayState;
import app.video.PlayerListener;

public final class i0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public i0_2(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.S((ActivityHandler) b, (AdjustEvent) c,
                        (OnPurchaseVerificationFinishedListener) d);
                break;
            default:
                CastVideoPlayer downloadLog = (CastVideoPlayer) b;
                CastPlayerState castDeviceState = (CastPlayerState) c;
                PlayerListener.ValueCallback2 valueCallback = (PlayerListener.ValueCallback2) d;

                Logger2 logger = CastVideoPlayer.logger;
                logger.debug("getState:" + castDeviceState);
                logger.debug("==============> RemoteVideoPlayer > parseState > castDeviceState: " + castDeviceState);
                // These locals only name PlayState values; playState3 starts as Unknown and ends
                // up holding the result.
                PlayState playState = PlayState.Loading;
                PlayState playState1 = PlayState.Completed;
                PlayState playState2 = PlayState.Error;
                PlayState playState3 = PlayState.Unknown;
                PlayState playState4 = PlayState.Playing;
                PlayState playState5 = PlayState.Pause;
                // This maps the cast device state: transitioning or loading gives Loading, playing
                // gives Playing, paused gives Pause, and a stop is judged below. Any other state
                // stays Unknown.
                switch (castDeviceState) {
                    case TRANSITIONING:
                    case LOADING:
                        playState3 = playState;
                        break;
                    case PLAYING:
                        playState3 = playState4;
                        break;
                    case STOPPED:
                        // A stop while tempStopped is set is reported as Playing, so it is not
                        // treated as an end.
                        if (downloadLog.tempStopped) {
                            logger.debug("==============> RemoteVideoPlayer > parseState > temp stop, return playing");
                            playState3 = playState4;
                        } else {
                            logger.debug("==============> RemoteVideoPlayer > parseState > duration: " + downloadLog.duration + ", mLastUpdatedPosition: " + downloadLog.lastUpdatedPosition + ", url: " + downloadLog.url);
                            long duration = downloadLog.duration;
                            // Stopping more than 3 seconds before the known end counts as an error
                            if (duration == 0 || downloadLog.lastUpdatedPosition + 3000 >= duration) {
                                logger.debug("==============> RemoteVideoPlayer > parseState > completed");
                                downloadLog.lastUpdatedPosition = 0L;
                                playState3 = playState1;
                            } else {
                                logger.debug("==============> RemoteVideoPlayer > parseState > error");
                                playState3 = playState2;
                            }
                        }
                        break;
                    case PAUSED:
                        playState3 = playState5;
                        break;
                    default:
                }

                // Clearing the duration after Completed or Error means a further STOPPED, before a
                // new duration is recorded, takes the duration == 0 branch and reports Completed.
                if (playState3 == playState2 || playState3 == playState1) {
                    downloadLog.duration = 0L;
                }
                valueCallback.onResult(playState3, true);

        }
    }
}
