/*
 * A single click listener that picks one of four actions by its integer type, using three untyped
 * fields whose meaning changes with that type. The actions are: opening the system app-details
 * screen for a package, opening a finished download through the interstitial helper, forwarding
 * the click to an ad SDK helper, or passing a menu item to an ActionMode callback. Each type must
 * be paired with objects of the matching classes, or the casts in onClick throw
 * ClassCastException.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.s1_2;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.downloader.db.model.DownloadTaskData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import analytics.Analytics;
import app.task.AnimatedViewRemover;
import app.task.OpenFileCallback;
import ads2.InterstitialAdHelper;

public final class ActionClickListener2 implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int type;
    /**
     * receiver, subject and extra are cast differently in each onClick case; the case for the
     * chosen type defines what each must hold.
     */
    public final Object receiver;
    public final Object subject;
    public final Object extra;

    public ActionClickListener2(Object receiver, Object subject, Object extra, int type) {
        this.type = type;
        this.receiver = receiver;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) receiver;
                // These getClass calls have no effect except throwing NullPointerException when
                // the reference is null.
                dialog.getClass();
                AppManagerActivity appManagerActivity = (AppManagerActivity) subject;
                appManagerActivity.getClass();
                // extra is the package name, and the package: URI makes the settings screen open
                // that app's details.
                Uri packageUri = Uri.fromParts("package", (String) extra, null);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                intent.addCategory("android.intent.category.DEFAULT");
                appManagerActivity.startActivity(intent);
                dialog.dismiss();
                return;
            case 1:
                Analytics.getInstance().trackEvent("play_video_from_complete_tips", null);
                DownloadTaskData task = (DownloadTaskData) subject;
                String filePath = task.localPath;
                String mimeType = task.mimeType;
                long taskId = task.id;
                FragmentActivity activity = (FragmentActivity) receiver;
                // Opening the file is handed to OpenFileCallback, which is passed to the
                // interstitial helper under the placement I_OpenFile, so the file is opened by
                // that helper's callback rather than directly here.
                InterstitialAdHelper.tryShowInterstitial(activity, "I_OpenFile", new OpenFileCallback(activity, filePath, mimeType, taskId, task));
                // The tip view in extra is removed during this same click, independently of when
                // the callback runs.
                AnimatedViewRemover.removeViewWithAnimation(activity, (View) extra);
                return;
            case 2:
                Activity hostActivity = (Activity) subject;
                com.applovin.impl.sdk.j_2 sdk = (com.applovin.impl.sdk.j_2) extra;
                s1_2.T((s1_2) receiver, hostActivity, sdk, view);
                return;
            // Any type other than 0 to 2 lands here, so receiver must be an ActionMode.Callback,
            // subject the ActionMode and extra the MenuItem.
            default:
                ((ActionMode.Callback) receiver).onActionItemClicked((ActionMode) subject, (MenuItem) extra);
                return;
        }
    }
}
