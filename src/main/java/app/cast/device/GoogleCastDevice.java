/*
 * Adapts one MediaRouter route to CastProtocol and sends playback commands through the
 * controller's RemoteMediaClient and CastSession. All devices created by one detect call share a
 * single controller, so their commands act on whichever session is current rather than on their
 * own route. When mediaClient is null the remote call is skipped: pause and resume report false,
 * getDuration reports 0, getDeviceState reports UNKNOWN, getPosition never calls back, and play
 * and stop still report true. selectDevice asks MediaRouter to select the route, which leads to a
 * Cast session. loadMedia queues a LoadMediaTask that runs at once when a session is active, or
 * later from onSessionStarted.
 */
package app.cast.device;

import androidx.mediarouter.media.MediaRouter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.bidmachine.CastAnswerCallback;

import java.io.IOException;
import java.util.List;
import java.util.Iterator;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.cast.core.ResultCallback;


import app.cast.protocol.CastProtocol;

import app.cast.state.CastPlayerState;

import one.browser.video.downloader.web.navigation.R;

public final class GoogleCastDevice implements CastProtocol {

    public final GoogleCastController controller;
    public final MediaRouter.RouteInfo route;

    public static final Logger2 LOG = new Logger2("GoogleCastDevice");

    public GoogleCastDevice(GoogleCastController controller, MediaRouter.RouteInfo route) {
        this.controller = controller;
        this.route = route;
    }

    @Override
    public final int getType() {
        // A fixed type code returned by every instance of this class.
        return 2;
    }

    @Override
    public final String getName() {
        return route.getName();
    }

    @Override
    public final boolean isSameDevice(CastProtocol castProtocol) {
        if (!(castProtocol instanceof GoogleCastDevice)) {
            return false;
        }
        // Identity is the route id, so two wrappers around the same route compare as the same
        // device.
        return this.route.getId().equals(((GoogleCastDevice)castProtocol).route.getId());
    }

    @Override
    public final void loadMedia(Context context, String videoUrl, ResultCallback<Boolean> valueCallback) {
        String path = Uri.parse(videoUrl).getLastPathSegment();
        String title = TextUtils.isEmpty(path) ? context.getString(R.string.video) : path;
        GoogleCastController controller = this.controller;
        LoadMediaTask task = new LoadMediaTask(controller, title, videoUrl, valueCallback);
        // Stored first so that, while idle, onSessionStarted can pick the task up; a later
        // loadMedia call overwrites it.
        controller.pendingLoad = task;

        // until a session has started, the pending load runs from onSessionStarted
        if (!controller.idle) {
            task.run();
        }
    }

    @Override
    public final void play(ResultCallback<Boolean> valueCallback) {
        // Reports true immediately, whether or not a client exists, without waiting for the
        // receiver.
        LOG.debug("==============> GoogleCastDevice > play > start playing");
        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            client.play();
        }

        valueCallback.onResult(true);
    }

    @Override
    public final void getDuration(ResultCallback<Long> durationCallback) {
        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            // The duration comes from the receiver's current media status, in milliseconds.
            long duration = client.getStreamDuration();
            LOG.debug("==============> GoogleCastDevice > getMediaDuration > duration: " + duration);
            durationCallback.onResult(duration);

        } else {
            LOG.debug("==============> GoogleCastDevice > getMediaDuration > get duration failed");
            durationCallback.onResult(0L);
        }
    }

    @Override
    public final boolean setPosition(long position) {
        LOG.debug("==============> GoogleCastDevice > setPosition > setting position, position: " + position);
        // The seek is posted to the main thread through SeekTask, so true means only that it was
        // queued; the client is read when the task runs, not now.
        MainThreadHandler.post(new SeekTask(this, position));
        return true;
    }

    @Override
    public final void getPosition(ResultCallback<Long> valueCallback) {
        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            // With no client the callback is never invoked, so callers must not wait on it.
            long position = client.getApproximateStreamPosition();
            LOG.debug("==============> GoogleCastDevice > getPosition > position is: " + position);
            valueCallback.onResult(position);
        }
    }

    @Override
    public final void pause(ResultCallback<Boolean> pauseCallback) {
        LOG.debug("==============> GoogleCastDevice > pause > pause clicked");
        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            // The result arrives asynchronously; PauseResultCallback turns the Status into true or
            // false.
            client.pause().setResultCallback(new PauseResultCallback(pauseCallback));
        } else {
            LOG.debug("==============> GoogleCastDevice > pause > mController or client is null");
            pauseCallback.onResult(false);
        }
    }

    @Override
    public final void getVolume(ResultCallback<Float> valueCallback) {
        float percentage = 0.0f;
        CastSession session = this.controller.castSession;
        if (session != null) {
            // The session volume is a 0.0 to 1.0 fraction and is passed on unscaled, e.g. 0.5 is
            // reported as 0.5f, not 50.
            double volume = session.getVolume();
            percentage = (float) volume;
            GoogleCastController.LOG.debug("==============> GoogleCastController > getVolumePercentage > percentage: " + percentage);
        }
        valueCallback.onResult(percentage);
    }

    @Override
    public final void setVolume(float volumePercentage, ResultCallback<Boolean> volumeCallback) {
        LOG.debug("==============> GoogleCastDevice > setVolume > setting volume...");

        GoogleCastController controller = this.controller;

        if (controller.castSession != null) {
            try {
                // The value is handed to the session unscaled, so callers pass a 0.0 to 1.0
                // fraction.
                controller.castSession.setVolume(volumePercentage);
                GoogleCastController.LOG.debug("==============> GoogleCastController > setVolume > volumePercentage is: " + volumePercentage);
            } catch (IOException exception) {
                GoogleCastController.LOG.error(null, exception);
                volumeCallback.onResult(false);
                return;
            }
        }

        // Reports true, including when no session exists; false is reported if setVolume threw.
        volumeCallback.onResult(true);
    }

    @Override
    public final void getDeviceState(CastPlayerState oldState, long position, ResultCallback<CastPlayerState> callback) {
        RemoteMediaClient client = this.controller.mediaClient;
        CastPlayerState playerState = null;
        if (client == null) {
            playerState = CastPlayerState.UNKNOWN;
            callback.onResult(playerState);
            return;
        }

        // The codes follow RemoteMediaClient's player states; any code outside 0 to 5 maps to
        // NO_MEDIA_PRESENT.
        int mediaState = client.getPlayerState();
        LOG.debug("==============> GoogleCastDevice > getCastDeviceState > state: " + mediaState);

        switch (mediaState) {
            case 0:
                playerState = CastPlayerState.UNKNOWN;
                break;
            case 1:
                int reason = this.controller.mediaClient.getIdleReason();
                LOG.debug("==============> GoogleCastDevice > getCastDeviceState > idle reason: " + reason);
                // Idle reason 4 maps to ERROR; every other reason, e.g. 1, maps to STOPPED.
                playerState = reason == 4 ? CastPlayerState.ERROR : CastPlayerState.STOPPED;
                break;
            case 2:
                playerState = CastPlayerState.PLAYING;
                break;
            case 3:
                playerState = CastPlayerState.PAUSED;
                break;
            case 4:
                playerState = CastPlayerState.TRANSITIONING;
                break;
            case 5:
                playerState = CastPlayerState.LOADING;
                break;
            default:
                playerState = CastPlayerState.NO_MEDIA_PRESENT;
        }

        callback.onResult(playerState);
    }

    @Override
    public final void resume(long position, ResultCallback<Boolean> resumeCallback) {
        LOG.debug("==============> GoogleCastDevice > resume > resume clicked");

        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            client.play();
            resumeCallback.onResult(true);
            return;
        }

        resumeCallback.onResult(false);
    }

    @Override
    public final void selectDevice(boolean shouldJustify) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onDeviceClicked > " + route);
        Context context = controller.context;
        List<MediaRouter.RouteInfo> routes = MediaRouter.getInstance(context).getRoutes();

        if (shouldJustify) {
            Iterator<?> iterator = routes.iterator();
            while (iterator.hasNext()) {
                MediaRouter.RouteInfo info = (MediaRouter.RouteInfo) iterator.next();
                if (info.getId().equals(route.getId()) && info.isEnabled()) {
                    MediaRouter.getInstance(context).selectRoute(info);
                    break;
                }
            }
        } else {
            MediaRouter.getInstance(context).selectRoute(route);
        }
    }

    @Override
    public final void stop(CastAnswerCallback stopCallback) {
        LOG.debug("==============> GoogleCastDevice > stop > stopped");
        RemoteMediaClient client = this.controller.mediaClient;
        if (client != null) {
            client.stop();
        }
        stopCallback.onAnswer(true);
    }

    @Override
    public final void release() {
        GoogleCastController controller = this.controller;
        if (controller != null) {
            controller.disconnect();
        }
    }
}
