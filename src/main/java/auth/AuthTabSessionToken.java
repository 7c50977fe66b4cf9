/*
 * Identifies an auth-tab session by a callback PendingIntent, a session interface, or both, so
 * tokens can serve as equality and hash keys. When a callback is present it alone decides equality
 * and hash; otherwise the session's binder does.
 */
package auth;

import android.app.PendingIntent;
import android.os.IBinder;

import android.os.IInterface;

public final class AuthTabSessionToken {
    public final IInterface session;
    public final PendingIntent callback;

    public AuthTabSessionToken(IInterface session, PendingIntent callback) {
        if (session == null && callback == null) {
            throw new IllegalStateException("AuthTabSessionToken must have either a session id or a callback (or both).");
        }
        this.session = session;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof AuthTabSessionToken) {
            AuthTabSessionToken token = (AuthTabSessionToken) object;
            // A token with a callback never equals one without, even if both wrap the same session
            // binder, because the null-ness of the callbacks must match first.
            return (this.callback == null) == (token.callback == null)
                    && (this.callback != null
                    ? this.callback.equals(token.callback)
                    : getSessionBinder().equals(token.getSessionBinder()));
                    }
        return false;
    }

    private IBinder getSessionBinder() {
        if (this.session == null) {
            throw new IllegalStateException("AuthTabSessionToken must have valid binder or pending session");
        }
        return this.session.asBinder();
    }
    @Override
    public int hashCode() {
        // Mirrors equals: hashing the same member that equality compares keeps equal tokens in the
        // same hash bucket.
        return this.callback != null
                ? this.callback.hashCode()
                : this.getSessionBinder().hashCode();
    }
}
