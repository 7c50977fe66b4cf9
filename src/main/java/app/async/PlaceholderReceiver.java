/*
 * Broadcast receiver whose onReceive ignores every intent, so registering it only absorbs
 * broadcasts without acting on them.
 */
package app.async;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public final class PlaceholderReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ID = 0;
    
    @Override 
    public final void onReceive(@NonNull Context context, @NonNull Intent intent) {}
}
