/*
 * Accepts any broadcast and does nothing with it, because onReceive has an empty body.
 */
package app.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmptyReceiver extends BroadcastReceiver {

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
