/*
 * Dismisses the in-app notification layout when the user flings upward on it.
 */
package app.download.notification;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class SwipeUpDismissListener extends GestureDetector.SimpleOnGestureListener {

    public final FragmentActivity activity;
    public final RelativeLayout layout;

    public SwipeUpDismissListener(FragmentActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        // Screen y grows downward, so negative vertical velocity means an upward fling; downward
        // or zero-velocity flings keep the view.
        if (velocityY < 0) {
            NotificationViewHelper.dismissNotification(activity, this.layout);
        }
        // Returns false in both cases, so the fling is reported as unhandled.
        return false;
    }
}
