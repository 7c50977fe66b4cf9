/*
 * Holds a shared logger and removes an in-app notification view from the activity's content root
 * with a slide-out animation. Listeners in this package call it after a tap or a swipe.
 */
package app.download.notification;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

public final class NotificationViewHelper {

    public static final Logger2 log = new Logger2("");

    public static void dismissNotification(Activity activity, View anchorView) {
        ViewGroup parent = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        int indexOfChild = parent.indexOfChild(anchorView);
        // A view that is not a direct child of the content root (index -1), such as one already
        // removed, is left untouched, so repeated dismissals do nothing.
        if (indexOfChild < 0) return;
        anchorView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_app_notification_slide_out));
        anchorView.setVisibility(View.GONE);
        parent.removeView(anchorView);
    }
}
