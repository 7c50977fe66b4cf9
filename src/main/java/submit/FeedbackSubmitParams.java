package submit;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * One feedback to send (FeedbackSendTask): the chosen types, the text, the contact, attached
 * images, and what the subject line is tagged with.
 */
public class FeedbackSubmitParams {
    public final String[] topics;
    public String description;
    public String contact;
    public ArrayList<Uri> attachments;
    /** Sends the app's log along. */
    public boolean includeLog;
    public String tag;
    public String source;
    /** The star rating; zero or less is left out of the subject. */
    public int rate;
    /** Extra values, appended to the description as JSON before sending. */
    public Bundle extras;

    public FeedbackSubmitParams(String[] topics) {
        this.topics = topics;
    }
}
