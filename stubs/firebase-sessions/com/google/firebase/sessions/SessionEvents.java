// Stand-in for firebase-sessions' SessionEvents: only its JSON encoder of session events. Firebase
// is never started, so no session event is made; the encoder writes an empty JSON object.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;

public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = value -> "{}";

    private SessionEvents() {
    }
}
