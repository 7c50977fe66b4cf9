package starter;

import android.content.Context;
import android.content.Intent;

/**
 * Posted by CommonGuideDialogActivity.showMessage (kind 1): starts the guide activity with the
 * prepared intent from the given context, about 500 ms after the call.
 */
public final class ActivityStarter implements Runnable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public ActivityStarter(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
