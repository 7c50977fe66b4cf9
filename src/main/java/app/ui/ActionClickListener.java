/*
 * Routes a click to one of four actions, chosen by the type given at construction, and casts
 * target and data to whatever that type expects. Type 0 starts an app update from the update
 * dialog. Type 1 opens a downloaded file from the file manager list. Type 2 reports the chosen TV
 * to the cast fragment's parent, and any other type hands a menu item to a menu handler. If type,
 * target and data do not match, the click fails with a ClassCastException, so callers must keep
 * the three arguments consistent.
 */
package app.ui;

import com.welvelix.common.ui.activity.BaseActivity;
import ui.AppStoreUtils;
import app.callback.CallbackAdapter;
import app.callback2.ForwardingCallback;
import app.download.ui.DownloadListAdapter2;
import filemanager.ui.FileManagerListListener;
import app.dialog2.AudioPlayerDialog;
import app.browser.util.DownloadPathUtils;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.tvplayer.view.CastDetectFragment;
import app.tvplayer.view.TvListAdapter;
import app.lock.AdHelper;
import app.lifecycle2.Logger2;
import ads.mediation.AdManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import menu.MenuActionHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import app.appupdate.UpdateByGpController;
import app.appupdate.UpdateController;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.activity.model.TvData;
import com.welvelix.thvideoplayer.common.UriData;

import java.io.File;
import java.lang.ref.WeakReference;
import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Per-click payload: the LatestVersionInfo for type 0, an absolute file path for 1, a TvData
     * for 2, and a MenuItem for any other type.
     */
    public final Object data;
    public final Object target;
    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases and every other value falls
     * through to the menu handler.
     */
    public final int type;

    public ActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object target;
        int type = this.type;
        Object data2 = this.data;
        Object target2 = this.target;
        switch (type) {
            case 0:
                target = target2;
                UpdateDialogFragment updateDialog = (UpdateDialogFragment) target;
                UpdateController instance = UpdateController.getInstance();
                BaseActivity baseActivity = (BaseActivity) updateDialog.getActivity();

                // Nothing is launched unless the controller is initialized and the dialog still
                // has an activity, but the dismiss check at the end of this case still runs either
                // way.
                if (instance.isInitialized() && baseActivity != null) {
                    int updateMode = instance.latestVersionInfo.updateMode;
                    // Mode 1 first tries the configured URL as a store link and falls back to a
                    // plain VIEW intent. With no URL at all, it opens the store page for this
                    // app's own package.
                    if (updateMode == 1) { // URL
                        if (!TextUtils.isEmpty(instance.latestVersionInfo.openUrl)) {
                            if (!AppStoreUtils.tryOpenMarketUrl(baseActivity, instance.latestVersionInfo.openUrl)) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(instance.latestVersionInfo.openUrl));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    // If no activity can handle the URL, that is only logged, and
                                    // the dialog is still handled below.
                                    baseActivity.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    UpdateController.log.error("Exception when open url", e);
                                }
                            }
                        } else {
                            AppStoreUtils.openMarketPage(baseActivity, baseActivity.getApplicationContext().getPackageName(), "self", "update");
                        }
                    } else if (updateMode == 2) { //GooglePlay
                        // Foreground update is used when it is enabled outright, or when a newer
                        // version exists and force update is on. For example, foreground flag
                        // false, a new version present and force true gives true.
                        boolean isForeground = instance.latestVersionInfo.inAppUpdateForegroundEnabled || (instance.hasNewVersion() ? instance.latestVersionInfo.forceUpdateEnabled : false);
                        UpdateByGpController updateByGPController = UpdateByGpController.getInstance();
                        UpdateTarget updateTarget = new UpdateTarget(instance, baseActivity);
                        String message = CallbackAdapter.appendFlag("==> checkAvailableUpdate, foregroundUpdate: ", isForeground);
                        Logger2 logger = UpdateByGpController.log;
                        logger.info(message);
                        // A finishing activity is only logged, so no update check starts for it.
                        if (baseActivity.isFinishing()) {
                            logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                        } else {
                            // The activity is held weakly and a new update manager is created on
                            // each click. The update info request then reports to
                            // UpdateCheckListener on success and to DispatchingCallback on
                            // failure, and both share the same UpdateTarget.
                            updateByGPController.activityRef = new WeakReference<>(baseActivity);
                            updateByGPController.appUpdateManager = AppUpdateManagerFactory.create(baseActivity);
                            Task appUpdateInfoTask = updateByGPController.appUpdateManager.getAppUpdateInfo();
                            appUpdateInfoTask.addOnSuccessListener(new UpdateCheckListener(isForeground, updateByGPController, updateTarget));
                            appUpdateInfoTask.addOnFailureListener(new DispatchingCallback(updateTarget, 0));
                        }
                    }
                }

                // Force update keeps the dialog open after the click; otherwise it is dismissed.
                // The flag is read from the info passed in, not from the controller.
                if (!((LatestVersionInfo) data2).forceUpdateEnabled) {
                    updateDialog.dismiss();
                    return;
                }
                return;
            // data is an absolute path. Audio plays in a dialog, video in the player, APKs go to
            // showPathDialog, and other files go to any app that views their MIME type.
            case 1:
                target = target2;
                DownloadListAdapter2.AdapterCallback itemClickListener = ((DownloadListAdapter2) target).listener;
                // With no listener the click does nothing. The listener is assumed to be a
                // FileManagerListListener, whose activity hosts every dialog and intent below.
                if (itemClickListener != null) {
                    FileManagerActivity activity = ((FileManagerListListener) itemClickListener).activity;
                    String absolutePath = (String) data2;
                    // The two extension lists are checked in this order, so a path that matches
                    // both plays as audio.
                    if (DownloadPathUtils.isInFourExtensionList(absolutePath)) {
                        AudioPlayerDialog.newInstance(absolutePath).showSafely(activity, "AudioPlayerDialogFragment");
                    } else if (DownloadPathUtils.isInFiveExtensionList(absolutePath)) {
                        Intent intent2 = new Intent(activity, ThVideoViewActivity.class);
                        intent2.putExtra("url_data", new UriData(Uri.fromFile(new File(absolutePath))));
                        activity.startActivity(intent2);
                    } else {
                        File file = new File(absolutePath);
                        String mimeTypeFromFileName = FileUtils.getMimeType(file.getName());
                        Uri uri = AppUtils.getFileUri(activity, file);
                        // APK files are never sent to a viewer; the activity's path dialog shows
                        // them instead, and the ad hooks below are skipped for them.
                        if (mimeTypeFromFileName.equals("application/vnd.android.package-archive")) {
                            activity.showPathDialog(activity, absolutePath);
                        } else {
                            Intent intent3 = new Intent("android.intent.action.VIEW");
                            intent3.setDataAndType(uri, mimeTypeFromFileName);
                            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // resolveActivity is checked first, so a missing viewer shows the
                            // toast without an exception. The catch covers a handler that is gone
                            // by the time the activity starts.
                            if (intent3.resolveActivity(activity.getPackageManager()) != null) {
                                try {
                                    activity.startActivity(intent3);
                                } catch (ActivityNotFoundException e2) {
                                    FileManagerActivity.LOG.error(null, e2);
                                    Toast.makeText(activity, activity.getString(R.string.cannot_preview_file), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.cannot_preview_file), Toast.LENGTH_SHORT).show();
                            }
                            // Both ad hooks run after any non-APK open attempt, whether or not a
                            // viewer started.
                            AdManager.getInstance();
                            AdManager.onFileOpened();
                            AdHelper.getInstance();
                            AdHelper.onFileOpened(activity);
                        }
                    }
                }
                return;
            case 2:
                target = target2;
                TvListAdapter.ItemClickListener itemClickListener2 = ((TvListAdapter) target).listener;
                if (itemClickListener2 != null) {
                    // The listener is assumed to be a ForwardingCallback that wraps the
                    // CastDetectFragment.
                    ForwardingCallback forwardingCallback = (ForwardingCallback) itemClickListener2;
                    CastDetectFragment castDetectFragment = (CastDetectFragment) forwardingCallback.target;
                    // The fragment is dismissed first. The chosen TvData is then posted as a
                    // fragment result under "cast_data_selected" with the key "tv_data", so
                    // whatever listener the parent fragment manager holds for that key receives
                    // it.
                    castDetectFragment.dismiss();
                    TvData cast = (TvData) data2;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("tv_data", cast);
                    castDetectFragment.getParentFragmentManager().setFragmentResult("cast_data_selected", bundle);
                }
                return;
            default: {
                // Any type other than 0, 1 or 2 lands here, so target must be a MenuActionHandler
                // and data a MenuItem.
                MenuActionHandler menuActionHandler2 = (MenuActionHandler) target2;
                menuActionHandler2.handleMenuItem((MenuItem) data2);
                return;
            }
        }
    }
}
