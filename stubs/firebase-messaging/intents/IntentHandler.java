// Stand-in for Firebase Cloud Messaging's service base (EnhancedIntentService), under the name that
// the program's holder app.dispatch4.CallbackDispatcher gives it, with only the step that finishes
// a handled intent once its task completes (handle; private in the library). No message arrives,
// so no intent is ever handled or finished.
package intents;

import android.content.Intent;

public abstract class IntentHandler {
    public void handle(Intent intent) {
    }
}
