/*
 * Routes clicks from many screens through one View.OnClickListener. The int given at construction
 * picks a case in onClick, and the object given with it is cast to the type that case expects and
 * acted on. Kind and target are fixed when the listener is built and never change afterwards. Most
 * cases finish an activity, dismiss a dialog or popup, or start another screen; a few first read
 * prefs or singletons. The JunkAdapter constructor ignores its int and always uses kind 26, and
 * kind 0 closes ManualInputDialog without a result intent.
 */
package app.dialog.click;

import app.bookmarks.FolderListAdapter;
import app.download.ui.WebBrowserTabFragment;
import app.browser.home.DeleteTaskDialogFragment;
import searchengine.SearchEngineSelectedListener;
import app.callback2.CallbackAdapter;
import app.prefs.BrowserPrefs;
import app.dialog.XiaomiGuideDialog;
import app.dialog.TurnOnDialog;
import app.dialog.click.ConfirmDialogFragment;
import app.dispatch.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import app.dragselect.HomeListener;
import app.junk.ui.JunkAdapter;
import app.applock.LockManager;
import app.player.PlayerError;
import app.video.BaseVideoPlayManagerImpl;
import app.video.CastVideoPlayer;
import app.security.ui.PasscodeFingerprintCallback;
import app.storage.TimestampLookup;
import app.tasks.ActivityAction;
import app.tvplayer.view.CastDetectFragment;
import app.util.ObjectCache;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;
import app.vault.files.VaultPreferences;
import app.dialog5.AudioPlayerDialogFragment;
import app.dialog5.DownloadedFileInfoDialogFragment;
import app.adapter4.SearchResultAdapter;
import app.vault3.DownloadDialogs;
import app.vault.ui.DeleteConfirmListener2;
import app.vault3.VaultFileUtils;
import analytics.Analytics;
import app.browser.ui2.SearchEnginePopup;
import ui.listeners.SearchActivityListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvotra.core.AdsManager;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.google.android.material.snackbar.Snackbar;
import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.debug.AppConfigDebugActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;
import app.lock.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import one.browser.video.downloader.web.navigation.R;

/**
 * Click listener shared by many screens; {@code kind} selects which handler runs on {@code target}.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Case number used by onClick; any value not matched by cases 0 to 28 falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Object the chosen case casts and acts on; if its runtime type doesn't match the type that
     * case casts to, onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; for example, new ClickHandler2(this, 0) from
     * ManualInputDialog wires its close button to case 0.
     */
    public ClickHandler2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = target;
        switch (kind) {
            case 0: {
                ManualInputDialog dialog = (ManualInputDialog) obj;
                View dialogView = dialog.getView();
                // The keyboard is hidden while the view still exists. With
                // HIDE_IMPLICIT_ONLY, a keyboard the user opened explicitly is left up.
                if (dialogView != null) {
                    ((InputMethodManager) dialogView.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(dialogView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                Analytics.getInstance().trackEvent("CLK_Input_Cancel", null);
                // Closing this way leaves resultIntent unset, so the dialog's onDismiss only
                // resumes scanning and starts no screen. dismissAllowingStateLoss still dismisses
                // after the state has been saved.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                FolderListAdapter.FolderViewHolder holder = (FolderListAdapter.FolderViewHolder) obj;
                FolderListAdapter adapter = holder.adapter;
                if (adapter.listener != null) {
                    // getBindingAdapterPosition returns -1 when the holder isn't bound, and the
                    // list may have shrunk since binding, so both bounds are checked before the
                    // get.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    if (bindingAdapterPosition >= 0) {
                        ArrayList folders = adapter.folders;
                        if (bindingAdapterPosition < folders.size()) {
                            BookmarkInfo info = (BookmarkFolderInfo) folders.get(holder.getBindingAdapterPosition());
                            // The listener is assumed to be an ActionDispatcher whose target is
                            // the BookmarkChooseActivity.
                            ActionDispatcher dispatcher = (ActionDispatcher) adapter.listener;
                            BookmarkChooseActivity activity = (BookmarkChooseActivity) dispatcher.target;
                            // The id is stored before loadFolder so the load sees the new
                            // selection.
                            activity.currentFolderId = info.id;
                            activity.loadFolder();
                        }
                    }
                }
                return;
            }
            case 2: {
                AppManagerActivity activity = (AppManagerActivity) obj;
                HashSet selectedPackages = activity.selectedPackages;
                // With nothing selected, no dialog is shown.
                if (selectedPackages != null && selectedPackages.size() > 0) {
                    TimestampLookup sizeCache = TimestampLookup.getInstance();
                    long totalSize = 0L;
                    // Example: three packages sized 100, -2 and 50 give totalSize 150, while count
                    // stays 3 because it counts every selected package.
                    for (String packageName : (HashSet<String>) selectedPackages) {
                        long size = sizeCache.getTimestamp(packageName);
                        // -2 means the size is not known
                        if (size != -2L) {
                            totalSize += size;
                        }
                    }
                    int count = selectedPackages.size();
                    AppManagerActivity.UninstallConfirmDialog dialog = new AppManagerActivity.UninstallConfirmDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("UNINSTALL_APPS_COUNT", count);
                    bundle.putLong("FREE_UP_SPACE_SIZE", totalSize);
                    dialog.setArguments(bundle);
                    dialog.showSafely(activity, "uninstall_confirm_dialog");
                }
                return;
            }
            case 3: {
                PasscodeLockActivity activity = (PasscodeLockActivity) obj;
                // A paused activity doesn't start the fingerprint check; it only logs.
                if (activity.isPaused) {
                    PasscodeLockActivity.LOGGER.log("Is Pause. Pass starting fingerprint");
                } else {
                    LockManager fingerprintHelper = LockManager.getInstance(activity);
                    // If getInstance gives null, no check starts and isVerifyingFingerprint keeps
                    // its old value.
                    if (fingerprintHelper != null) {
                        PasscodeFingerprintCallback callback = new PasscodeFingerprintCallback(activity);
                        // Whether the check started is kept on the activity in isVerifyingFingerprint.
                        activity.isVerifyingFingerprint = fingerprintHelper.settings.startAuthentication(callback);
                    }
                }
                return;
            }
            case 4:
                ((VerifySecurityQuestionActivity) obj).finish();
                return;
            case 5:
                ((DownloadManagerActivity) obj).finish();
                return;
            case 6:
                ((LocalVideoListInFolderActivity) obj).finish();
                return;
            case 7: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) obj;
                String searchEngine = BrowserPrefs.prefs.getString(activity, "search_engine", "Google");
                // The popup and its listener are built on the first click only and reused after
                // that, so a search engine changed later in prefs is not passed to the existing
                // popup.
                if (activity.historyCursor == null) {
                    (activity.historyCursor = new SearchEnginePopup(activity, searchEngine)).listener = new SearchEngineSelectedListener(activity);
                }
                // The popup is anchored under searchEngineIcon, shifted 8 dp left and 8 dp up.
                activity.historyCursor.showAsDropDown(activity.searchEngineIcon, DensityUtils.dpToPx(-8.0F), DensityUtils.dpToPx(-8.0F));
                return;
            }
            case 8: {
                WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment dialog = (WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment) obj;
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) dialog.getActivity();
                // getActivity is null once the dialog is detached, and then nothing happens.
                if (activity != null) {
                    // The dialog is dismissed before the presenter closes all tabs in the
                    // activity's current browserMode.
                    dialog.dismissIfActive(activity);
                    activity.presenterDelegate.getPresenter().closeAllTabs(activity.browserMode);
                }
                return;
            }
            case 9:
                ((Snackbar) obj).dismiss();
                return;
            case 10: {
                FragmentActivity activity = (FileBrowserActivity) obj;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The callback is built even when there is no fragment manager, but it is only
                // registered when one exists.
                CallbackAdapter callback = new CallbackAdapter(activity, 13);
                if (supportFragmentManager != null) {
                    DeleteTaskDialogFragment dialog = DeleteTaskDialogFragment.newInstance(activity);
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(dialog, "DeleteDownloadingTaskDialogFragment");
                    transaction.commit();
                    // The listener is tied to the activity's lifecycle and receives whatever the
                    // delete dialog sets under this request key.
                    supportFragmentManager.setFragmentResultListener("request_key_delete_download_task", activity, callback);
                }
                return;
            }
            case 11:
                ((AppLicenseUpgradeActivity) obj).presenterDelegate.getPresenter().refreshLicense(true);
                return;
            case 12: {
                XiaomiGuideDialog dialog = (XiaomiGuideDialog) obj;
                // A detached dialog has no activity, so no request is made.
                if (dialog.getActivity() != null) {
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    // The request has to name this app as "package:<name>". It goes through
                    // resultLauncher so the result returns to the dialog.
                    intent.setData(Uri.parse("package:" + dialog.requireActivity().getPackageName()));
                    dialog.resultLauncher.launch(intent);
                }
                return;
            }
            case 13: {
                TurnOnDialog dialog = (TurnOnDialog) obj;
                // The flag is set before dismiss so it already holds when the dismissal runs.
                dialog.turnOn = true;
                dialog.dismiss();
                return;
            }
            case 14: {
                HomeListener listener = ((WebBrowserHomeView) obj).callback;
                if (listener != null) {
                    // The listener is assumed to be a HomeFragmentCallback. A detached fragment has no
                    // activity to build the intent from, so nothing is launched.
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.HomeFragmentCallback) listener).fragment;
                    if (fragment.getActivity() != null) {
                        Intent intent = new Intent(fragment.getActivity(), FileManagerActivity.class);
                        fragment.fileManagerLauncher.launch(intent);
                    }
                }
                return;
            }
            case 15:
                ((DemoLicenseUpgradeActivity) obj).finish();
                return;
            case 16:
                ((CastDetectFragment) obj).getParentFragmentManager().setFragmentResult("re_detect_triggered", new Bundle());
                return;
            case 17:
                ((PlaySpeedPopupView) obj).dismiss();
                return;
            case 18: {
                VideoRemotePlayView.ActionListener listener = ((VideoRemotePlayView) obj).actionListener;
                if (listener != null) {
                    // The listener is assumed to be an ActionDispatcher whose target is a
                    // CastVideoPlayer; a null errorListener ends the click.
                    BaseVideoPlayManagerImpl.ErrorListener callback = ((CastVideoPlayer) ((ActionDispatcher) listener).target).errorListener;
                    if (callback != null) {
                        BaseVideoPlayManagerImpl manager = callback.owner;
                        // Toggles the play location: Remote goes to Local, and Local or any other
                        // value goes to Remote.
                        if (manager.playLocation == PlayerError.Remote) {
                            manager.switchMode(PlayerError.Local);
                        } else {
                            manager.switchMode(PlayerError.Remote);
                        }
                    }
                }
                return;
            }
            case 19: {
                Function0 function = (Function0) obj;
                // A null function makes the click do nothing.
                if (function != null) {
                    function.invoke();
                }
                return;
            }
            case 20:
                ((AppConfigDebugActivity) obj).finish();
                return;
            case 21:
                ((GuideActivity) obj).finish();
                return;
            case 22: {
                VaultActivity activity = (VaultActivity) obj;
                // The pref is written first, then each of the three tip areas is refreshed. The
                // toast uses duration 1, which is Toast.LENGTH_LONG.
                VaultPreferences.prefs.putBoolean(activity, "enable_lock", true);
                activity.updateSetPinTips();
                activity.updateEnableLockTips();
                activity.updateEnsureExportTips();
                Toast.makeText(activity, R.string.lock_tip_updated, 1).show();
                return;
            }
            case 23: {
                SearchResultAdapter.SearchResultViewHolder holder = (SearchResultAdapter.SearchResultViewHolder) obj;
                VTFile file = holder.file;
                // A holder with no file does nothing. The file name decides the type, checked in
                // the order video, image, audio, APK; the first match wins, and anything else goes
                // to an outside viewer.
                if (file != null) {
                    boolean isVideo = VaultFileUtils.isVideoFile(file.name);
                    SearchResultAdapter adapter = holder.adapter;
                    if (isVideo) {
                        // Video is the one branch that doesn't need the adapter's listener: it
                        // starts the player from adapter.context.
                        Intent intent = new Intent(adapter.context, VaultVideoPlayerActivity.class);
                        UriData data = new UriData(Uri.fromFile(new File(holder.file.path)));
                        data.name = holder.file.name;
                        // The file URI and display name travel in a UriData under "url_data", with
                        // "local_video" as the event source.
                        intent.putExtra("url_data", data);
                        intent.putExtra("event_source", "local_video");
                        adapter.context.startActivity(intent);
                    } else if (VaultFileUtils.isImageFile(holder.file.name)) {
                        SearchResultAdapter.SearchResultListener listener = adapter.listener;
                        if (listener != null) {
                            VTFile imageFile = holder.file;
                            SearchActivityListener searchListener = (SearchActivityListener) listener;
                            if (imageFile == null) {
                                VTSearchActivity.LOG.log("failed to open image, image list is null");
                            } else {
                                // The viewer receives only the image id in the intent. The list is
                                // passed through ObjectCache and must be put before the activity
                                // starts. A single-element list limits the viewer to this one
                                // image.
                                ObjectCache.getInstance().put(Collections.singletonList(imageFile), "photo_data_list");
                                Context context;
                                Intent intent = new Intent(context = searchListener.activity, VTImageViewerActivity.class);
                                intent.putExtra("image_id", imageFile.id);
                                context.startActivity(intent);
                            }
                        }
                    } else if (VaultFileUtils.isAudioFile(holder.file.name)) {
                        SearchResultAdapter.SearchResultListener listener = adapter.listener;
                        if (listener != null) {
                            VTFile audioFile = holder.file;
                            SearchActivityListener searchListener = (SearchActivityListener) listener;
                            String filePath = audioFile.path;
                            String fileName = audioFile.name;
                            // Path and name go to the audio dialog as fragment arguments, so they
                            // are kept if the fragment is recreated.
                            AudioPlayerDialogFragment dialog = new AudioPlayerDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", filePath);
                            bundle.putString("file_name", fileName);
                            dialog.setArguments(bundle);
                            dialog.showDialog(searchListener.activity, "VTAudioPlayerDialogFragment");
                        }
                    } else if (VaultFileUtils.isApkFile(holder.file.name)) {
                        // APK files are not opened; only a short failure toast is shown.
                        Toast.makeText(adapter.context, R.string.item_action_failed, 0).show();
                    } else {
                        SearchResultAdapter.SearchResultListener listener = adapter.listener;
                        if (listener != null) {
                            VTFile otherFile = holder.file;
                            SearchActivityListener searchListener = (SearchActivityListener) listener;
                            File localFile = new File(otherFile.path);
                            String mimeType = FileUtils.getMimeType(otherFile.name);
                            Context context = searchListener.activity;
                            // The file is handed over as a URI from SystemUtils, with
                            // FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read it.
                            Uri uri = SystemUtils.getFileUri(context, localFile);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(uri, mimeType);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // resolveActivity returns null when no installed app handles this
                            // type, and then only a toast is shown.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "no proper app to open this file", Toast.LENGTH_SHORT).show();
                            }
                            // The ad and lock calls below run whether or not a viewer was started.
                            AdsManager.getInstance().getClass();
                            ads.mediation.AdManager.skipNextAppOpenAd();
                            AdHelper.getInstance().getClass();
                            AdHelper.passLockForNextGoForeground(context);
                        }
                    }
                }
                return;
            }
            case 24: {
                FileOptionsFragment dialog = (FileOptionsFragment) obj;
                // A parent that implements FileOptionsListener takes precedence. The activity is used
                // only if it is a VTSearchActivity, and with neither nothing runs.
                if (dialog.getParentFragment() instanceof FileOptionsFragment.FileOptionsListener) {
                    Fragment parentFragment = dialog.getParentFragment();
                    DownloadDialogs.showInFragment(parentFragment, new DeleteConfirmListener2(dialog, parentFragment));
                } else if (dialog.getActivity() instanceof VTSearchActivity) {
                    FragmentActivity activity = dialog.getActivity();
                    DownloadDialogs.showInActivity(activity, new ActivityAction(9, dialog, activity));
                }
                // dismiss runs on every path, including when neither a listener parent nor a
                // VTSearchActivity is found.
                dialog.dismiss();
                return;
            }
            case 25:
                ((DownloadedFileInfoDialogFragment) obj).dismiss();
                return;
            case 26: {
                // Without a listener, no dialog is shown; with one, the usage access dialog is
                // shown on the listener's activity.
                JunkSizeListener listener = ((JunkAdapter) obj).listener;
                if (listener != null) {
                    new ScanJunkActivity.UsageAccessDialog().showDialog(listener.activity, "AskForUsageAccessDialogFragment");
                }
                return;
            }
            case 27:
                ((com.belnorex.security.PasscodeLockActivity) obj).finish();
                return;
            case 28:
                Ad.d((ContentInfoIconAction) obj, view);
                return;
            default:
                // Every kind not matched above, negative ones included, lands here and casts
                // target to ViewControllerVast.
                ViewControllerVast.a((ViewControllerVast) obj, view);
                return;
        }
    }

    /**
     * The int is ignored: kind is always 26, so a listener built this way always goes to the usage
     * access case.
     */
    public ClickHandler2(JunkAdapter view, int i) {
        this.kind = 26;
        this.target = view;
    }
}
