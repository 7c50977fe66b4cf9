package app.media.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Static helpers for building a platform {@link Notification.MediaStyle}.
 */
public final class MediaStyleUtils {

    /**
     * Creates a new MediaStyle instance.
     *
     * @return New {@link Notification.MediaStyle} instance.
     */
    public static Notification.MediaStyle createMediaStyle() {
        // Each call returns a fresh style, so settings made on one never carry over to another
        // notification.
        return new Notification.MediaStyle();
    }
    /**
     * Populates a MediaStyle instance with data.
     *
     * @param mediaStyle The MediaStyle instance to populate.
     * @param compactActions       The compact actions to set, or null to leave them unset.
     * @param token                MediaSession token, or null to leave it unset.
     * @return The populated MediaStyle instance.
     */
    public static Notification.MediaStyle populateMediaStyle(Notification.MediaStyle mediaStyle, int[] compactActions, MediaSessionCompat.Token token) {
        if (compactActions != null) {
            setShowActionsInCompactView(mediaStyle, compactActions);
        }
        if (token != null) {
            // getToken must hold a platform MediaSession.Token, or this cast throws
            // ClassCastException.
            setMediaSession(mediaStyle, (MediaSession.Token) token.getToken());
        }
        return mediaStyle;
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    /**
     * Applies the MediaStyle to a notification builder.
     *
     * @param builder   The notification builder to which the style should be applied.
     * @param mediaStyle The MediaStyle to apply.
     */
    public static void applyStyleToBuilder(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    /**
     * The values are indices into the actions already added to the notification builder, in the
     * order they should show.
     */
    public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... compactActions) {
        mediaStyle.setShowActionsInCompactView(compactActions);
    }
}
