/*
 * Routes a view click to one of many unrelated handlers. The constructor stores a target object
 * and an integer action id, and onClick switches on that id, casts the target to the type that id
 * expects and runs that screen's action. Ids 0 to 28 each pair with one target type, and any other
 * id treats the target as a PNAPIContentInfoView. Only the code that builds the listener keeps
 * this pairing; a mismatched target fails with ClassCastException when the view is clicked. Both
 * fields are final, so one instance can be attached to several views that share a handler.
 */
package app.dialog.click;

import app.download.ui.DownloadedListFragment;
import app.core.AdHelper;
import app.core.AppRuntime;
import app.dialog.DownloadDialog;
import app.dialog.LoadingDialog;
import app.dispatch.CallbackDispatcher;
import app.file.SafFileUtils;
import app.util.DensityUtils;
import app.file2.TempStore;
import app.fileexplorer.StorageUtils;
import app.appslist.MoveCopyFragment;
import tasks.PasteTask;
import app.video.BasePlaybackListener;
import app.video.BaseVideoPlayManagerImpl;
import app.qrscan.CaptureFragment;
import app.qrscan.FilePreviewDialog;
import app.qrscan.PermissionResultCallback;
import app.dragselect.ActionCallback;
import app.settings.AppSettings;
import app.vault.transfer.CloudProvider;
import analytics.Analytics;
import app.browser.ui2.SearchEnginePopup;
import io.bidmachine.CallbackHolder;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.google.android.gms.common.ConnectionResult;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.networktraffic.ui.view.SegmentControl;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.view.BrowserBottomBar;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.debug.DeveloperActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.vungle.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 are matched explicitly, and every other value
     * falls to the default branch.
     */
    public final int actionId;
    /**
     * Object the chosen branch acts on. Its runtime type must match the type that branch casts to.
     */
    public final Object target;

    public ActionClickListener2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * The clicked view v is read only by cases 5, 16, 20, 21, 27 and the default branch; the other
     * cases act on the target alone.
     */
    @Override
    public final void onClick(View v) {
        // Editor slot reused by cases 3 and 26. It stays null when getSharedPreferences returns
        // null, and the null check that follows then skips the write.
        SharedPreferences.Editor prefs = null;
        switch (actionId) {
            case 0: {
                // When a listener is set, it must be a PermissionResultCallback. Its capture
                // fragment then finishes its activity, hides the viewfinder and asks for
                // notification permission, with two analytics events logged. The dialog is
                // dismissed in either case.
                ConfirmDialogFragment dialog = (ConfirmDialogFragment) target;
                ConfirmDialogFragment.PermissionExplanationListener listener = dialog.listener;
                if (listener != null) {
                    Analytics.getInstance()
                            .trackEvent("CLK_Cancel_GrantPermission_Explanation", null);

                    CaptureFragment captureFragment = ((PermissionResultCallback) listener).captureFragment;
                    Analytics.getInstance().trackEvent("ACT_ShowGrantPermission_Explanation_Scan", null);
                    if (captureFragment.getActivity() != null) {
                        captureFragment.getActivity().finish();
                    }
                    captureFragment.viewfinderView.setVisibility(View.GONE);
                    captureFragment.requestNotificationPermissionIfNeeded();
                }

                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws when the click arrives after the host has saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                WeatherDeveloperActivity activity = (WeatherDeveloperActivity) target;
                // Hands the JSON input dialog a CallbackDispatcher built from this activity with
                // id 2 as its callback.
                activity.showJsonInputDialog(new CallbackDispatcher(activity, 2));
                break;
            }
            case 2: {
                FilePreviewDialog dialog = (FilePreviewDialog) target;
                Analytics.getInstance().trackEvent("CLK_ExitDocResult", null);
                dialog.dismissAllowingStateLoss();

                // The host activity is finished only when it is still attached and not destroyed,
                // so a dismissal during teardown does not touch a dead activity.
                if (dialog.getActivity() != null && !dialog.getActivity().isDestroyed()) {
                    dialog.getActivity().finish();
                }
                break;
            }
            case 3: {
                CaptureFragment fragment = (CaptureFragment) target;
                // Hides the banner and stores has_shown_try_now_sample in the main preferences
                // file before opening the sample screen. apply makes the flag visible in memory at
                // once, but it may reach disk later.
                fragment.tryBanner.setVisibility(View.GONE);
                SharedPreferences preferences = fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    prefs = preferences.edit();
                }
                if (prefs != null) {
                    prefs.putBoolean("has_shown_try_now_sample", true);
                    prefs.apply();
                }
                // Open the TryNowSampleActivity
                Intent intent = new Intent(fragment.getContext(), TryNowSampleActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                BookmarkChooseActivity activity = (BookmarkChooseActivity) target;
                Intent intent = new Intent();
                // Returns the folder currently shown under select_folder_id with RESULT_OK, so the
                // caller reads the chosen folder from the result intent.
                intent.putExtra("select_folder_id", activity.currentFolderId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 5: {
                SegmentControl control = (SegmentControl) target;
                // Passes the clicked view itself, so one listener can serve every segment button
                // and the control works out which one became selected.
                control.selectButton(v);
                break;
            }
            case 6: {
                IncognitoEditUrlActivity activity = (IncognitoEditUrlActivity) target;
                // Reads the saved search engine and falls back to Google when none is stored.
                String engine = AppSettings.prefs.getString(activity, "search_engine", "Google");
                // The popup is built once and cached in searchHelper, so the engine is read only on
                // the first click.
                if (activity.searchHelper == null) {
                    SearchEnginePopup popup = new SearchEnginePopup(activity, engine);
                    activity.searchHelper = popup;
                    activity.searchHelper.listener = new CallbackHolder(activity);
                }
                activity.searchHelper.showAsDropDown(activity.searchEngineIcon, DensityUtils.dpToPx(-8f), DensityUtils.dpToPx(-8f));
                break;
            }
            case 7: {
                PermissionRequestAutoCloseActivity activity = (PermissionRequestAutoCloseActivity) target;
                activity.finish();
                break;
            }
            case 8: {
                SetAsDefaultActivity activity = (SetAsDefaultActivity) target;
                Intent intent = new Intent();
                // Returns result_action watch_rewarded_video with RESULT_OK, so the caller can
                // tell this choice apart from a plain cancel.
                intent.putExtra("result_action", "watch_rewarded_video");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 9: {
                WebBrowserNavigationActivity.PageChangeCallback adapter = (WebBrowserNavigationActivity.PageChangeCallback) target;
                // Moves the outer activity's pager to index 3, which is the fourth page because
                // indexing starts at zero.
                adapter.outer.viewPager.setCurrentItem(3);
                break;
            }
            case 10: {
                AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) target;
                activity.finish();
                break;
            }
            case 11: {
                FeedbackActivity activity = (FeedbackActivity) target;
                int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());
                // Any result other than SUCCESS ends the click with no action, so the account
                // chooser is launched only when Play services are available.
                if (code != ConnectionResult.SUCCESS) {
                    break;
                }
                // The seven-argument newChooseAccountIntent overload used here exists from API 26.
                // On older versions the click does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Restricts the chooser to the two listed Google account types. The picked
                    // account comes back through intentLauncher's callback.
                    Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google", "com.google.android.legacyimap"}, activity.getString(R.string.choose_google_account), null, null, null);
                    activity.intentLauncher.launch(intent);
                }
                break;
            }
            case 12: {
                LoadingDialog dialog = (LoadingDialog) target;
                // Posts an empty bundle under request_cancel to the parent fragment manager before
                // dismissing, so a result listener registered for that key learns of the cancel.
                dialog.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
                dialog.dismiss();
                break;
            }
            case 13: {
                DownloadDialog dialog = (DownloadDialog) target;
                Activity parentActivity = dialog.getActivity();
                // getActivity is null once the dialog is detached, and then nothing happens.
                // Otherwise the host must be a MainActivity, because it is cast without a check.
                if (parentActivity != null) {
                    dialog.dismissSafely((MainActivity) parentActivity);
                }
                break;
            }
            case 14: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                Intent intent = new Intent(fragment.getContext(), WebBrowserNavigationActivity.class);
                // Starts the navigation activity through the fragment's registered launcher, so
                // its result returns to that launcher's callback.
                fragment.pickerLauncher.launch(intent);
                break;
            }
            case 15: {
                SearchShortcutActivity activity = (SearchShortcutActivity) target;
                activity.finish();
                break;
            }
            case 16: {
                BrowserBottomBar bar = (BrowserBottomBar) target;
                BrowserBottomBar.BrowserBottomBarListener listener = bar.listener;
                // With no listener attached, the click is ignored.
                if (listener == null) {
                    break;
                }
                // Maps the clicked view to an action code by reference equality: back gives 1,
                // forward 2, home 3, tab count 4 and file 5. Any other view throws, so a new
                // button wired to this listener needs its own branch here.
                if (v == bar.backwardButton) {
                    listener.onBottomBarAction(1);
                } else if (v == bar.forwardButton) {
                    listener.onBottomBarAction(2);
                } else if (v == bar.homeButton) {
                    listener.onBottomBarAction(3);
                } else if (v == bar.tabCountContainer) {
                    listener.onBottomBarAction(4);
                } else if (v == bar.fileLayout) {
                    listener.onBottomBarAction(5);
                } else {
                    throw new IllegalStateException("Unexpected button clicked!");
                }
                break;
            }
            case 17: {
                SearchEnginLayout layout = (SearchEnginLayout) target;
                ActionCallback listener = layout.engineChangeListener;
                if (listener != null) {
                    listener.onEnd();
                }
                break;
            }
            case 18: {
                TabWebView.CustomChromeClient client = (TabWebView.CustomChromeClient) target;
                // Leaves fullscreen video by calling the chrome client's own hide handler, the
                // same path the WebView uses.
                client.onHideCustomView();
                break;
            }
            case 19: {
                LicenseDebugActivity activity = (LicenseDebugActivity) target;
                activity.finish();
                break;
            }
            case 20: {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2 activity = (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target;
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(activity, v);
                break;
            }
            case 21: {
                NativeAd ad = (NativeAd) target;
                NativeAd.d(ad, v);
                break;
            }
            case 22: {
                DeveloperActivity activity = (DeveloperActivity) target;
                activity.finish();
                break;
            }
            case 23: {
                FolderViewerActivity activity = (FolderViewerActivity) target;
                activity.finish();
                break;
            }
            case 24: {
                VTImportFilesActivity activity = (VTImportFilesActivity) target;
                // Logs add_file_to_vault with source default. The selected paths are then put in
                // TempStore under select_files_result rather than in a result intent, so the
                // caller must fetch them from there after it gets RESULT_OK.
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> event = new HashMap<>();
                event.put("source", "default");
                analytics.trackEvent("add_file_to_vault", event);
                TempStore.getInstance().put(activity.adapter.selectedPaths, "select_files_result");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 25: {
                FloatingVideoWidgetController controller = (FloatingVideoWidgetController) target;
                BaseVideoPlayManagerImpl manager = controller.host.outer;
                manager.resume(true, true);
                // The delegate is told only when one is registered. The buttons are
                // switched either way.
                BasePlaybackListener delegate = manager.videoPlayerDelegate;
                if (delegate != null) {
                    // Any registered delegate is assumed to implement FloatingActionCallback; a
                    // delegate of another type throws ClassCastException.
                    FloatingActionListener.FloatingActionCallback view = (FloatingActionListener.FloatingActionCallback) delegate;
                    view.onPlayClicked();
                }
                controller.playButton.setVisibility(View.GONE);
                controller.pauseButton.setVisibility(View.VISIBLE);
                break;
            }
            case 26: {
                ScanJunkActivity activity = (ScanJunkActivity) target;
                // After logging the start event, nothing else happens while the junk adapter is
                // still null.
                Analytics.getInstance().trackEvent("junk_clean_start", null);
                if (activity.junkAdapter != null) {
                    SharedPreferences spp = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    // Number of times the usage access dialog has been shown. It counts as 0 when
                    // the preferences object is missing.
                    int dialogCount = spp == null ? 0 : spp.getInt("show_data_access_permission_dialog_count", 0);
                    // While the activity is paused and the count is below 3, the dialog is shown
                    // and the count plus one is stored. For example, a count of 2 shows the dialog
                    // and stores 3, and later clicks then take the else branch.
                    if (activity.paused && dialogCount < 3) {
                        new ScanJunkActivity.UsageAccessDialog().showDialog(activity, "AskForUsageAccessDialogFragment");
                        int incrementedCount = dialogCount + 1;
                        SharedPreferences prefsw = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                        if (prefsw != null) {
                            prefs = prefsw.edit();
                        }
                        if (prefs != null) {
                            prefs.putInt("show_data_access_permission_dialog_count", incrementedCount);
                            prefs.apply();
                        }
                    } else {
                        boolean isAndroid11OrHigher = Build.VERSION.SDK_INT >= 30;
                        // On API 30 and above, when no interstitial is ready and cache junk is
                        // selected, the user is asked for all-files access instead of cleaning. In
                        // every other case performClean runs directly.
                        if (isAndroid11OrHigher && !AdHelper.isInterstitialReady(activity) && activity.hasCacheJunkSelected()) {
                            ScanJunkActivity.LOG.debug("AppAllFilesAccessGranted not granted, ask user to grant");
                            new ScanJunkActivity.GrantCacheAccessDialog().showDialog(activity, "AskForAppAllFilesAccessDialogFragment");
                        } else {
                            ScanJunkActivity.LOG.debug("AppAllFilesAccessGranted granted");
                            activity.performClean();
                        }
                    }
                }
                break;
            }
            case 27: {
                MoveCopyFragment fragment = (MoveCopyFragment) target;
                // Branches on the clicked view id. The confirm button pastes and then closes the
                // fragment, the other listed id only closes it, and any other id does nothing.
                int viewId = v.getId();
                if (viewId == R.id.confirm_button) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        String path = fragment.currentPath;
                        // TextUtils.isEmpty also covers null, so a missing or empty current path
                        // ends the click with no action.
                        if (!TextUtils.isEmpty(path)) {
                            // When the directory cannot be written, SD card access is requested
                            // and the fragment stays open, with nothing pasted.
                            if (!SafFileUtils.canWriteInDirectory(context, new File(fragment.currentPath))) {
                                StorageUtils.requestSdCardAccess(fragment.getActivity(), fragment.currentPath);
                            } else {
                                // An action value of 2 passes true to PasteTask, and any other
                                // value passes false.
                                boolean isCopyAction = fragment.action == 2;
                                // The paste runs only when the host is a FileExplorerMainActivity.
                                // With another host the fragment is still removed below, with no
                                // paste.
                                if (fragment.getActivity() instanceof FileExplorerMainActivity) {
                                    FileExplorerMainActivity activity = (FileExplorerMainActivity) fragment.getActivity();
                                    CloudProvider provider = fragment.openMode;
                                    String srcPath = fragment.currentPath;
                                    ArrayList<String> selectedPaths = fragment.selectedElements;
                                    PasteTask task = new PasteTask(activity, srcPath, isCopyAction, selectedPaths, provider);
                                    // The task reports to the activity's fileOperationListener,
                                    // which is set before the task is executed.
                                    task.taskListener = activity.fileOperationListener;
                                    AppRuntime.execute(task, new Void[0]);
                                }
                                FragmentActivity host = fragment.getActivity();
                                if (host != null) {
                                    FragmentManager fm = host.getSupportFragmentManager();
                                    // Removes the fragment found in fm in a new transaction and commits
                                    // allowing state loss. Nothing happens if none is found.
                                    MoveCopyFragment existing = MoveCopyFragment.findFragment(fm);
                                    if (existing != null) {
                                        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                                        transaction.remove(existing);
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                            }
                        }
                    }
                } else if (viewId == 2131363614) {
                    // Does the same removal as the confirm path, without starting a paste.
                    FragmentActivity host = fragment.getActivity();
                    if (host != null) {
                        FragmentManager fm = host.getSupportFragmentManager();
                        MoveCopyFragment existing = MoveCopyFragment.findFragment(fm);
                        if (existing != null) {
                            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                            transaction.remove(existing);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
                break;
            }
            case 28: {
                PasscodeLockActivity activity = (PasscodeLockActivity) target;
                // Deletes the last passcode character, so 1234 becomes 123. An empty field is left
                // alone, which keeps substring from getting an end index of -1.
                String text = activity.passcodeInput.getText().toString();
                if (!text.isEmpty()) {
                    String subtracted = text.substring(0, text.length() - 1);
                    activity.passcodeInput.setText(subtracted);
                }
                break;
            }
            default: {
                // Every id outside 0 to 28 lands here, so the target must then be a
                // PNAPIContentInfoView.
                PNAPIContentInfoView view = (PNAPIContentInfoView) target;
                PNAPIContentInfoView.c(view, v);
                break;
            }
        }
    }
}
