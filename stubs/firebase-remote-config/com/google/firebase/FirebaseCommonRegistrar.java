// Stand-in for Firebase common (com.google.firebase), which no reachable registry serves: the step of
// its component registrar that makes a value safe for the user agent, as the library does it.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
