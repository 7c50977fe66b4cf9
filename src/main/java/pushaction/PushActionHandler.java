package pushaction;

import android.content.Context;

import app.lifecycle2.Logger2;

/**
 * Handles the action of an opened push. Only the application context is kept, so the opening
 * activity is not retained; intents started from it need FLAG_ACTIVITY_NEW_TASK.
 */
public final class PushActionHandler {

    public static final Logger2 logger = new Logger2("PushActionHandler");

    public final Context context;

    public PushActionHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
