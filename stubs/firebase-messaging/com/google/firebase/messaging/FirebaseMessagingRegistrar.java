// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no reachable
// registry serves: the registrar's messaging-component factory step under its shortened name (a),
// which the program's holder io.bidmachine.t0_2 calls. No component is registered: it gives null.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class FirebaseMessagingRegistrar {
    public static Object a(Qualified<?> qualified, ComponentContainer container) {
        return null;
    }
}
