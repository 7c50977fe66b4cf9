package app.notice;

import android.content.Context;

/**
 * A gap, not the program's code: the notice store that app.titlebar.PromptOrIntentClickListener
 * uses when a notice dialog's button is pressed. It exists nowhere in the tree and nothing creates
 * a notice, so only what that one call shows is here: a notice has an action type and a url, and
 * a handled notice is marked so.
 */
public final class NoticeManager {
    public final Context context;
    public boolean handled;

    public NoticeManager(Context context) {
        this.context = context;
    }

    public void markHandled() {
        this.handled = true;
    }

    public enum ActionType {
        OpenUrl
    }

    public static final class Notice {
        public ActionType actionType;
        public String url;
    }
}
