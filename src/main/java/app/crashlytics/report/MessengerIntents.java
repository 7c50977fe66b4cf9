package app.crashlytics.report;

import android.content.Intent;
import android.os.Messenger;

public final class MessengerIntents {
    // Uses the typed getParcelableExtra overload, available from API 33.
    public static Object getMessengerFromIntent(Intent intent) {
        // Returns null when the extra is missing or is not a Messenger.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
