/*
 * View contract that shows a notification from a PendingIntent, sets a notification id and updates
 * progress with a code for a given notification id. It also shows or hides progress, lists files
 * and folders from raw lists, and supplies a Context.
 */
package app.view;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;

public interface PendingIntentView extends MvpView {

    void showNotification(final PendingIntent pendingIntent);

    void dismiss();

    void setNotificationId(final int notificationId);

    void updateProgress(final int code, final int notificationId);

    void showProgress();

    Context getContext();

    void hideProgress();

    void showFiles(final ArrayList fileList);

    void showFolders(final ArrayList folders);
}
