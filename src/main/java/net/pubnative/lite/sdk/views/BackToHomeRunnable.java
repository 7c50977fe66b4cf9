package net.pubnative.lite.sdk.views;

import android.app.Activity;
import android.content.Intent;

/**
 * The program's own runnable, one case for each call in the tree. 2: the app lock's "back to
 * home" screen-off policy, run two seconds after the lock cover is shown, sends the user to the
 * home screen.
 */
public final class BackToHomeRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public BackToHomeRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                Activity activity = (Activity) this.target;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
