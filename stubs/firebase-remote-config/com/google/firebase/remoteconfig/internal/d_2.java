/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

/**
 * The realtime back-off record of the metadata client, under the shortened name that the merged
 * holder app.ads.DispatchListener gives it: f is "no back-off", d(count, until) keeps the values.
 */
public class d_2 {
    public static final Date f = new Date(-1L);

    public int failures;
    public Date backoffEnd = f;

    public synchronized void d(int failures, Date backoffEnd) {
        this.failures = failures;
        this.backoffEnd = backoffEnd;
    }
}
