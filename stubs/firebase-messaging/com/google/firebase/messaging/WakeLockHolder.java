// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no reachable
// registry serves: the holder of the wake lock taken for a wakeful message intent, whose release a
// finished task asks for. No message is ever delivered, so no wake lock was taken and there is
// nothing to release.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
    }
}
