package app.task;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

/**
 * Animates and removes a view from the window's content area.
 */
public final class AnimatedViewRemover {

    public static final Logger2 logger = new Logger2("");

    /**
     * Removes a view from the activity's content view with an animation.
     * If the view is not a child of the content view, the operation is ignored.
     *
     * @param activity Activity containing the target view
     * @param targetView View to remove with animation
     */
    public static void removeViewWithAnimation(Activity activity, View targetView) {
        ViewGroup contentView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // indexOfChild returns -1 unless targetView is a direct child of the content view. Views
        // nested deeper are left untouched.
        int viewIndex = contentView.indexOfChild(targetView);
        if (viewIndex < 0) {
            return; // View is not in the content view, do nothing
        }
        Animation removeAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.in_app_notification_slide_out);
        targetView.startAnimation(removeAnimation);
        // The view is hidden and detached in the same call that starts its animation.
        targetView.setVisibility(View.GONE);
        contentView.removeView(targetView);
    }
}
