// Stand-in for the feedback server's client: the code names no feedback server or endpoint, so
// nothing can be sent (send always reports failure). Called by app.feedback.FeedbackSendTask.
package app.lifecycle2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends one feedback message (FeedbackSendTask). Written from its one caller. The code names no
 * feedback server or endpoint, so there is nowhere to send to: send reports failure, and the
 * feedback screen shows its "failed" message with the form kept for a retry.
 */
public final class FeedbackClient {

    public final Context context;

    public FeedbackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * subject and body of the message, the contact split into email or phone (the other null),
     * the raw contact, and the files to attach. Returns whether the feedback was delivered.
     */
    public boolean send(String subject, String body, String email, String phone, String contact, ArrayList<File> files) {
        Log.w("FeedbackClient", "No feedback endpoint is configured; not sent: " + subject);
        return false;
    }
}
