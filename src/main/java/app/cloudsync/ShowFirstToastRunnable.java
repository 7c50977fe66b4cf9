package app.cloudsync;

import com.jalnolin.activities.LegacyMainActivity;
import app.media.MediaCallbackAdapter;

public final class ShowFirstToastRunnable implements Runnable {
    public final LegacyMainActivity context;

    public ShowFirstToastRunnable(LegacyMainActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;
    @Override
    public final void run() {
        // Kind 0 shows one string resource and any other kind shows the other. The holder is
        // passed as both the first and third argument.
        switch (kind) {
            case 0:
                MediaCallbackAdapter.showToast(context, 2131953105, context, 0);
                break;
            default:
                MediaCallbackAdapter.showToast(context, 2131956383, context, 0);
        }
    }
}
