/*
 * Registers a broadcast receiver on an activity with RECEIVER_EXPORTED, so matching broadcasts
 * from other apps can also reach it.
 */
package app.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void register(
            Activity ctx,
            BroadcastReceiver receiver,
            IntentFilter filter
    ) {
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
