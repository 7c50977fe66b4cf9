package app.feedback.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feedback module's one controller: holds the application context and the delegate that the
 * app sets at start-up (the feedback screens refuse to open before that), and clears the draft
 * that the feedback presenter keeps in the "feedback_draft" preferences.
 * Written from its callers (feedback activities and presenter, FeedbackSendTask, ClickDispatcher).
 */
public final class FeedbackController {

    private static volatile FeedbackController instance;

    public final Context context;
    /** Set by init; while null the presenter offers no feedback types. */
    public Object delegate;
    public boolean initialized;
    public final Client client = new Client(this);

    /** The sending side of the controller; it reaches the context through its owner. */
    public static final class Client {
        public final FeedbackController owner;

        Client(FeedbackController owner) {
            this.owner = owner;
        }
    }

    private FeedbackController(Context context) {
        this.context = context;
    }

    public static FeedbackController getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackController.class) {
                if (instance == null) {
                    instance = new FeedbackController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The controller made so far, or null before any getInstance(Context). */
    public static FeedbackController getInstance() {
        return instance;
    }

    public static FeedbackController create(Context context) {
        return getInstance(context);
    }

    public void init(Object delegate) {
        this.delegate = delegate;
        initialized = true;
    }

    /** Removes the saved content and contact method. */
    public static void clearDraft(Context context) {
        SharedPreferences sp = context.getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        sp.edit().remove("content").remove("contact_method").apply();
    }
}
