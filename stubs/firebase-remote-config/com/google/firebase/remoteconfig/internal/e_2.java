/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * The realtime Remote Config HTTP client, under the shortened name that the merged holder
 * app.ads.DispatchListener gives it: only the fields and steps its connection continuation uses.
 * Nothing creates one, so the realtime server is never reached; the steps keep or do nothing.
 */
public class e_2 {
    /** A clock, as the client reads the current time. */
    public interface Clock {
        long currentTimeMillis();
    }

    /** The automatic fetch that a realtime stream starts; c() listens for nothing. */
    public static class a_2 {
        public void c() {
        }
    }

    public boolean b;
    public int c;
    public d_2 o = new d_2();
    public Clock n = System::currentTimeMillis;

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Whether an HTTP status is worth a retry: 408, 429, 502, 503 and 504, as the library has it. */
    public static boolean d(int responseCode) {
        return responseCode == 408 || responseCode == 429 || responseCode == 502
                || responseCode == 503 || responseCode == 504;
    }

    public static String f(InputStream errorStream) {
        return "";
    }

    public a_2 j(HttpURLConnection connection) {
        return new a_2();
    }

    public void k(Date retryAfter) {
    }

    public void g(FirebaseRemoteConfigException error) {
    }

    public void h() {
    }
}
