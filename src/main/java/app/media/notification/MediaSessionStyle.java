/*
 * Builds a platform media notification style from compact action indices and a compat session
 * token, and installs it on the framework notification builder that the compat builder wraps. From
 * UPSIDE_DOWN_CAKE up, apply first passes the new style through
 * RemotePlaybackHelper.setRemotePlayback with the active flag false, so no remote playback info is
 * set. Both branches then populate the style and attach it the same way. Neither content-view
 * method supplies a custom layout.
 */
package app.media.notification;

import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

/**
 * Notification style that hands its compact actions and media session token
 * to the platform {@link android.app.Notification.MediaStyle}.
 */
public final class MediaSessionStyle extends NotificationCompat.Style {
    /**
     * Indices into the notification's actions to show in the compact view; while null,
     * populateMediaStyle leaves that setting untouched.
     */
    public int[] compactActions = null;
    /**
     * While null, no session is attached to the style; when set, the token it wraps must be a
     * platform MediaSession.Token for the cast in populateMediaStyle to succeed.
     */
    public MediaSessionCompat.Token mediaSessionToken;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // The remote playback step only runs on newer platforms; with its flag false it returns
        // the style unchanged, so both branches currently produce the same style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // getBuilder reaches the platform Notification.Builder behind the compat accessor.
            MediaStyleUtils.applyStyleToBuilder(builder.getBuilder(),
                    MediaStyleUtils.populateMediaStyle(
                            RemotePlaybackHelper.setRemotePlayback(
                                    MediaStyleUtils.createMediaStyle(),
                                    null,
                                    0,
                                    null,
                                    false
                            ),
                            compactActions,
                            mediaSessionToken
                    )
            );
        } else {
            MediaStyleUtils.applyStyleToBuilder(builder.getBuilder(),
                    MediaStyleUtils.populateMediaStyle(
                            MediaStyleUtils.createMediaStyle(),
                            compactActions,
                            mediaSessionToken
                    )
            );
        }
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
        // Null means no custom RemoteViews is supplied, and the content comes from the platform
        // style set in apply.
        return null;
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
        return null;
    }
}
