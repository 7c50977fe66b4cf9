/*
 * View contract under MvpView for a notification: it takes raw action lists, a PendingIntent,
 * show, hide and cancel calls, and progress values.
 */
package app.download.view;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface NotificationView extends MvpView {

    Context getContext();

    void showActions(ArrayList actions);

    void showNotification();

    void hideNotification();

    void showIntent(PendingIntent intent);

    void updateActions(ArrayList actions);

    void cancelNotification();

    void setProgressRange(int progress, int max);

    /**
     * Takes a single int named max, whereas setProgressRange takes both progress and max.
     */
    void setProgress(int max);
}
