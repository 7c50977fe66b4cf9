/*
 * Holds the one Cast session that the app's devices share. The constructor registers
 * sessionListener with the shared CastContext's SessionManager and builds a MediaRouteSelector
 * with one Cast control category. When a session starts, the listener stores the CastSession and
 * its RemoteMediaClient, runs any LoadMediaTask left in pendingLoad, and then clears idle;
 * GoogleCastDevice reads these fields to send its commands. disconnect stops the media client,
 * unregisters the route callback and the session listener, ends the session and sets idle back to
 * true. After disconnect this instance no longer hears session events, so it records no later
 * session.
 */
package app.cast.device;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

/**
 * Holds the current Cast session and media client, plus a load that waits for a session. idle
 * stays true until a session starts, and returns to true on disconnect.
 */
public final class GoogleCastController {

    /**
     * Used again in disconnect to look up the shared CastContext and MediaRouter, and by devices
     * for route selection.
     */
    public final Context context;

    /**
     * True while no started session is recorded. GoogleCastDevice.loadMedia runs a load at once
     * only when this is false; otherwise the load waits in pendingLoad.
     */
    public boolean idle;

    /**
     * The detector filters the initial routes with this selector and registers RouteCallback
     * against it.
     */
    public final MediaRouteSelector mediaRouter;
    /**
     * Assigned by GoogleCastDeviceDetector.detect after construction, so it can still be null;
     * disconnect checks for that.
     */
    public RouteCallback routeCallback;

    public static final Logger2 LOG = new Logger2("GoogleCastController");

    public GoogleCastController(Context context) {
        this.context = context;
        // Field initializers run before the constructor body, so sessionListener is already built
        // when it is registered here, and session events reach it from this point on.
        CastContext sharedInstance = CastContext.getSharedInstance(context);
        SessionManager sessionManager = sharedInstance.getSessionManager();
        sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);

        // Builds the control category from the receiver application id; a null category aborts
        // construction with IllegalArgumentException.
        String category = CastMediaControlIntent.categoryForCast("CC1AD845");
        if (category == null) {
            throw new IllegalArgumentException("category must not be null");
        }
        ArrayList<String> categories = new ArrayList<>();

        // The list was just created, so this check always passes and the category is added exactly
        // once.
        if (!categories.contains(category)) {
            categories.add(category);
        }

        final Bundle selectorBundle = new Bundle();
        selectorBundle.putStringArrayList(
                "controlCategories",
                categories
        );

        // The selector matches only routes that support this single Cast category.
        this.mediaRouter = new MediaRouteSelector.Builder().addControlCategories(categories).build();
        this.idle = true;
    }

    /**
     * The most recent load that loadMedia requested; each call replaces the previous one, and
     * onSessionStarted runs whatever is stored here.
     */
    public LoadMediaTask pendingLoad;
    public CastSession castSession;
    public RemoteMediaClient mediaClient;

    /**
     * Only onSessionStarted and onSessionEnded change controller state; the other callbacks just
     * log.
     */
    public final SessionManagerListener sessionListener = new SessionManagerListener() {

        @Override
        public final void onSessionEnded(@NonNull Session session, int p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionEnded > ");
            // Ending a session leads into disconnect, which also removes this listener and resets
            // idle.
            disconnect();
        }

        @Override
        public final void onSessionEnding(@NonNull Session session) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionEnding > ");
        }

        @Override
        public final void onSessionResumeFailed(@NonNull Session session, int p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionResumeFailed > ");
        }

        @Override
        public final void onSessionResumed(@NonNull Session session, boolean p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionResumed > ");
        }

        @Override
        public final void onSessionResuming(@NonNull Session session, @NonNull String p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionResuming > ");
        }

        @Override
        public final void onSessionStartFailed(@NonNull Session session, int p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.error("==============> GoogleCastController > onSessionStartFailed > ", null);
        }

        @Override
        public final void onSessionStarted(@NonNull Session session, @NonNull String p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionStarted > ");
            // The session and client must be stored before the pending load runs, because
            // LoadMediaTask.run reports false when either one is null.
            GoogleCastController.this.castSession = castSession;
            GoogleCastController.this.mediaClient = castSession.getRemoteMediaClient();

            LoadMediaTask task = GoogleCastController.this.pendingLoad;
            if (task != null) {
                task.run();
            }
            // Cleared only after the pending load has run; from now on loadMedia runs its tasks
            // directly.
            GoogleCastController.this.idle = false;
        }

        @Override
        public final void onSessionStarting(@NonNull Session session) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionStarting > ");
        }

        @Override
        public final void onSessionSuspended(@NonNull Session session, int p1) {
            CastSession castSession = (CastSession) session;
            GoogleCastController.LOG.debug("==============> GoogleCastController > onSessionSuspended > ");
        }
    };

    /**
     * Tears down playback and listeners: the remote media is stopped first, then the route
     * callback and session listener are removed, then the session is ended.
     */
    public final void disconnect() {
        RemoteMediaClient client = this.mediaClient;
        if (client != null) {
            client.stop();
        }
        if (this.routeCallback != null) {
            MediaRouter.getInstance(this.context).removeCallback(this.routeCallback);
        }
        SessionManager sessionManager = CastContext.getSharedInstance(this.context).getSessionManager();
        sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
        // Passing true also asks the receiver to stop casting, not only to leave the session.
        sessionManager.endCurrentSession(true);
        this.idle = true;
    }
}
