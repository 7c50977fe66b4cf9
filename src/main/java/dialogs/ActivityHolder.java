package dialogs;

import android.content.Context;

/**
 * Holds the context of the screen a dialog was opened from; app.media.events.MultiPurposeListener's
 * dialog click shows its error toast there.
 */
public final class ActivityHolder {
    public final Context context;

    public ActivityHolder(Context context) {
        this.context = context;
    }
}
