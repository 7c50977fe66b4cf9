// Stand-in for Firebase's data transport registrar (com.google.firebase:firebase-datatransport),
// which no reachable registry serves here. Only the component step that the program's factory
// holder calls; there is no transport, so no component is made (null).
package com.google.firebase.datatransport;

public final class TransportRegistrar {
    public static Object a(Object container) {
        return null;
    }
}
