/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no reachable registry serves. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Push messaging that reaches no server: there is no push token, and subscribing to or leaving a
 * topic fails at once.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    // The token fetch that getToken() runs on its executor; there is no server to ask.
    public String blockingGetToken() throws java.io.IOException {
        throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    // The auto-init setting (under the shortened names that the program's holder
    // app.dispatch4.ActionRunnable gives it: field g, step b) is off, since there is no server.
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean b() {
            return false;
        }
    }

    // The token sync that starts when auto-init is on (shortened name f); there is no server.
    public void f() {
    }

    // The proxy-notification set-up (private in the library): it asks Play services to keep or
    // hand over proxied notifications; there is no server, so it does nothing.
    public void initializeProxyNotifications() {
    }
}
