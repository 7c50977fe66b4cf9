// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging.EnhancedIntentService),
// which no reachable registry serves. Only the step that the program's holder app.dispatch4.ActionRunnable2
// calls (handleIntent); no message arrives, so no intent is ever handed to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
    public abstract void handleIntent(Intent intent);
}
