// Stand-in for Firebase Sessions' registrar (com.google.firebase:firebase-sessions), which no
// reachable registry serves here. Only the component steps that the program's holders
// call; no session is kept, so no component is made (null).
package com.google.firebase.sessions;

public final class FirebaseSessionsRegistrar {
    public static Object f(Object container) {
        return null;
    }

    public static Object d(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }
}
