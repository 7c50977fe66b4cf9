/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a target object with an integer kind, and onClick switches on that kind, casts the target to the
 * type the case expects and acts on it. Most cases finish an activity, dismiss a dialog, post a
 * fragment result or pass a selection to the target's own method; a few flip public fields that
 * the target and its collaborators share. A target of the wrong type for its kind fails with a
 * ClassCastException only at click time, and every kind without its own case treats the target as
 * a CloseableContainer.
 */
package app.dialog.click;


import app.download.ui.LocalVideoTabsFragment;
import app.download.ui.WebBrowserTabFragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.DispatchListener;
import app.lock.AdHelper;
import analytics.Analytics;
import app.history.ScanHistoryFragment;
import app.qrscan.CaptureFragment;
import app.usage.AppUsageFragment;
import app.dialog.FileDetailInfoDialogFragment;
import app.dialog2.DualInputDialogBase;
import app.callback3.BrowserListener;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import app.dialog5.BaseConfirmDialogFragment;
import app.vault.ui.SelectFoldersDialog;
import app.dialog5.RenameFileDialogFragment;
import app.ads.adapter.SelectableAdapter;
import app.browser.videolist.MediaSelectFragment;
import app.appslist.FolderPickerDialog;
import app.vault.transfer.CloudProvider;
import ui.fileops.NewItemDialog;
import app.file.SafFileUtils;
import app.file.FileItem;
import app.fileexplorer.PathCallback;
import app.fileexplorer.StorageUtils;
import taskresult.TaskResultFragment;
import app.tvplayer.view.CastDetectFragment;
import app.video.BaseVideoPlayManagerImpl;
import app.video.RemoteVideoPlayer;
import app.video.VideoPlayer;
import app.player.ui.VideoPlayManagerCallback;
import com.velvotra.core.AdsManager;
import com.belnorex.fragments.VaultFilesFragment;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.PrivacyPolicyActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.belnorex.security.PasscodeLockActivity;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;
import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;
import com.welvelix.thvideoplayer.activity.LockView;
import com.welvelix.thvideoplayer.activity.VideoCoverView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.ControlActionListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import net.pubnative.lite.sdk.views.CloseableContainer;

import one.browser.video.downloader.web.navigation.R;
public final class ClickHandler implements View.OnClickListener {
    /**
     * Object the chosen case casts and acts on; its required type depends on kind, for example an
     * ExportOptionsDialog for kind 0 and a FolderPickerDialog for kind 28.
     */
    public final Object target;

    /**
     * Selects the switch case in onClick; values 0 through 28 have their own cases and every other
     * value reaches the default.
     */
    public final int kind;

    /**
     * Stores the pair with no checks, so a target that does not match its kind surfaces only when
     * the view is clicked.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each numbered case returns after its work, so no case falls through into the next.
        switch (kind) {
            case 0: {
                ExportOptionsDialog self = (ExportOptionsDialog) target;
                // Setting this before the dismiss at the end keeps ExportOptionsDialog.onDismiss
                // from finishing the activity; left unset, closing the sheet would also close the
                // scan result screen. It is set even when no listener is present.
                self.resultHandled = true;

                // Without a listener nothing is exported, but the sheet is still dismissed below.
                if (self.listener != null) {
                    // The listener must be a DispatchListener whose target is the scan result
                    // activity and whose payload is the scanner's ActivityResult.
                    DocScanResultActivity activity = (DocScanResultActivity) ((DispatchListener) self.listener).getTarget();
                    ActivityResult result = (ActivityResult) ((DispatchListener) self.listener).getPayload();
                    // A result with no data intent yields a null scanning result, so an OK code
                    // without data falls to the error branch and is tracked as a failed export.
                    GmsDocumentScanningResult scanningResult =
                            result.getData() == null ? null : (GmsDocumentScanningResult) result.getData().getParcelableExtra("extra_scanning_result");
                    if (result.getResultCode() == Activity.RESULT_OK && scanningResult != null) {
                        Analytics.getInstance().trackEvent("ACT_ExportDocSuccess", null);
                        // Mode 0 exports the PDF; any other mode exports only the first page as an
                        // image, even when several pages were scanned.
                        if (self.exportMode == 0) {
                            // A missing PDF, or one whose URI has no path, is skipped without
                            // export after the success event has already been tracked.
                            if (scanningResult.getPdf() != null && scanningResult.getPdf().getUri().getPath() != null) {
                                // This contains the converted file of type PDF.
                                File source = new File(scanningResult.getPdf().getUri().getPath());
                                activity.exportFile(source, self.exportMode);
                            }
                        } else {
                            if (scanningResult.getPages() != null && scanningResult.getPages().get(0) != null) {
                                GmsDocumentScanningResult.Page page = scanningResult.getPages().get(0);
                                Uri jpegUri = page.getImageUri();
                                try {
                                    // This contains the image of the first scanned page.
                                    File jpegSource = new File(new URI(jpegUri.toString()));
                                    activity.exportFile(jpegSource, self.exportMode);
                                } catch (URISyntaxException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        DocScanResultActivity.LOG.info("result canceled");
                    } else {
                        DocScanResultActivity.LOG.info("result error");
                        Analytics.getInstance().trackEvent("ACT_ExportDocFailed", null);
                    }
                }
                // Dismissal happens on every path through this case, whether or not a listener
                // exists or the export succeeded.
                self.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                ScanHistoryFragment self = (ScanHistoryFragment) target;
                // The click is tracked even when nothing is selected; the confirmation dialog
                // appears only when the adapter holds at least one selected key.
                Analytics.getInstance().trackEvent("CLK_Delete_ScannedHistory", null);
                if (!self.adapter.selectedKeys.isEmpty()) {
                    self.showDialogFragment(new ScanHistoryFragment.ConfirmDeleteHistoryDialog(), "ConfirmDeleteHistoriesDialogFragment");
                }
                return;
            }
            case 2: {
                CaptureFragment captureFragment = (CaptureFragment) target;
                // A fragment already detached from its activity makes the close button do nothing.
                if (captureFragment.getActivity() != null) {
                    captureFragment.getActivity().finish();
                }
                return;
            }
            case 3:
                ((AppManagerActivity) target).finish();
                return;
            case 4:
                ((PasscodeLockActivity) target).finish();
                return;
            case 5:
                ((VerifyEmailActivity.VerifyCodeErrorDialogFragment) target).dismiss();
                return;
            case 6:
                ((WeatherMainActivity) target).finish();
                return;
            case 7:
                ((DetectActivity) target).finish();
                return;
            case 8:
                ((DownloadTaskPhotoViewActivity) target).onBackPressed();
                return;
            case 9:
                ((PrivacyPolicyActivity) target).finish();
                return;
            case 10: {
                SetSecurityActivity self = (SetSecurityActivity) target;
                // The account chooser opens only when Play services report SUCCESS and the device
                // runs API 26 or newer; in every other case the click does nothing.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(self.getApplicationContext()) == ConnectionResult.SUCCESS) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The chooser is limited to the two listed account types, with the string
                        // resource as its description text; the other arguments are left null.
                        Intent intent = AccountManager.newChooseAccountIntent(
                                null, null, new String[]{"com.google", "com.google.android.legacyimap"},
                                self.getString(R.string.choose_google_account_backup), null, null, null);
                        self.resultLauncher.launch(intent);
                        AdHelper.getInstance().ignoreNextResume(self);
                        AdsManager.getInstance().recordStartTime();
                        return;
                    }
                    return;
                }
                return;
            }
            case 11:
                ((AppUsageFragment) target).applySortMode(2);
                return;
            case 12: {
                FileBrowserActivity self = (FileBrowserActivity) target;
                // An empty selection only logs a warning and never reaches the presenter;
                // otherwise the list goes to showBatch as returned.
                ArrayList list = self.getSelectedFilePaths();
                if (list.isEmpty()) {
                    FileBrowserActivity.LOG.warn("didn't select any file", null);
                    return;
                } else {
                    self.presenterDelegate.getPresenter().showBatch(list);
                    return;
                }
            }
            case 13:
                ((FileDetailInfoDialogFragment) target).dismiss();
                return;
            case 14:
                ((LocalVideoTabsFragment) target).setSortType(0);
                return;
            case 15: {
                TaskResultFragment self = (TaskResultFragment) target;
                // The action is forwarded only when the hosting activity implements
                // ActionCallback; a detached fragment gives a null activity, which fails the
                // instanceof test and is ignored.
                FragmentActivity host = self.getActivity();
                if (host instanceof TaskResultFragment.ActionCallback) {
                    ((TaskResultFragment.ActionCallback) host).onActionSelected();
                }
                return;
            }
            case 16: {
                DualInputDialogBase self = (DualInputDialogBase) target;
                Bundle bundle = new Bundle();
                // Both fields are read as plain text without validation, so empty strings are
                // passed on as they are.
                String firstInputText = self.firstInputView.getText().toString();
                String secondInputText = self.secondInputView.getText().toString();
                bundle.putString("title", firstInputText);
                bundle.putString("url", secondInputText);
                // The header text doubles as the fragment result key, so only a listener
                // registered under that same text receives the bundle with its title and url
                // entries.
                self.getParentFragmentManager().setFragmentResult(self.getHeaderText(), bundle);
                self.dismissAllowingStateLoss();
                return;
            }
            case 17: {
                WebBrowserHomeView self = (WebBrowserHomeView) target;
                if (self.callback != null) {
                    // The callback is expected to be the tab's HomeFragmentCallback. The refresh reaches the
                    // activity only if it implements BrowserListener.
                    FragmentActivity openerView = ((WebBrowserTabFragment.HomeFragmentCallback) self.callback).fragment.getActivity();
                    if (openerView instanceof BrowserListener) {
                        ((BrowserListener) openerView).onRefreshRequested();
                    }
                }
                return;
            }
            case 18: {
                // Opens the Google Play subscriptions page
                Context context = (DemoLicenseUpgradeActivity) target;
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            }
            case 19: {
                CastDetectFragment self = (CastDetectFragment) target;
                // An empty bundle under the detect_cast_cancelled key tells the parent's result
                // listener that detection was abandoned, and this is posted before the dialog
                // closes.
                self.getParentFragmentManager().setFragmentResult("detect_cast_cancelled", new Bundle());
                self.dismiss();
                return;
            }
            case 20: { //LockView
                FullScreenVideoWidgetController callback;
                LockView self = (LockView) target;
                // Without a callback the click has no effect; with one, the callback must be a
                // ControlActionListener whose target is the full screen controller.
                if (self.callback != null) {
                    callback = ((FullScreenVideoWidgetController) ((ControlActionListener) self.callback).target);
                    // The lock state flips on every click. The icon and the host's isViewLocked
                    // follow the new value.
                    callback.isTitleBarLocked = !callback.isTitleBarLocked;
                    if (callback.isTitleBarLocked) {
                        ((LockView) callback.lockView).lockIcon.setImageResource(R.drawable.ic_controls_locked);
                        callback.hostFragment.isViewLocked = true;
                    } else {
                        ((LockView) callback.lockView).lockIcon.setImageResource(R.drawable.ic_controls_unlocked);
                        callback.hostFragment.isViewLocked = false;
                    }
                    VideoCoverView videoCoverView = callback.coverView;
                    // The cover's controlsShown flag is flipped on its own rather than copied from
                    // isTitleBarLocked, so the two stay equal only if they start equal.
                    videoCoverView.controlsShown = !videoCoverView.controlsShown;
                    // The controls are hidden and shown again, so they take the new lock state.
                    callback.hideControls(false);
                    callback.showControls(true);
                }
                return;
            }
            case 21: { //VideoCoverView
                VideoCoverView self = (VideoCoverView) target;
                Analytics.getInstance().trackEvent("click_screenshot", null);
                if (self.listener != null) {
                    // The cover listener must be the controller's CoverListener; its outer field
                    // gives back that controller.
                    FullScreenVideoWidgetController callback = ((FullScreenVideoWidgetController.CoverListener) self.listener).outer;
                    if (callback.playerListener != null) {
                        // The captured bitmap is handed to the manager's delegate, which must
                        // implement VideoPlayManagerCallback.
                        BaseVideoPlayManagerImpl<?> baseVideoPlayManager = callback.playerListener.getBaseVideoViewFragment();
                        // Only the local player (a RemoteVideoPlayer) can capture a frame. With any
                        // other player the click just records the event.
                        if (baseVideoPlayManager.getCurrentPlayer() instanceof RemoteVideoPlayer) {
                            RemoteVideoPlayer localVideoPlayer = (RemoteVideoPlayer) baseVideoPlayManager.getCurrentPlayer();
                            Bitmap bitmap = ((VideoPlayer) localVideoPlayer.videoView).captureFrame();
                            ((VideoPlayManagerCallback) baseVideoPlayManager.videoPlayerDelegate).onVideoCaptured(bitmap);

                        }
                    }
                }
                return;
            }
            case 22: { //GuideActivity
                ViewPager2 viewPager = ((GuideActivity) target).viewPager;
                // Each click moves one page forward; ViewPager2 clamps the index to its last page,
                // so on that page the click leaves it in place.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            }
            case 23: { //FloatingVideoWidgetController full screen button
                FloatingVideoWidgetController self1 = (FloatingVideoWidgetController) target;
                Analytics.getInstance().trackEvent("click_full_screen_in_float", null);
                // The host's player must hold an action callback that implements
                // FloatingActionCallback.
                ((FloatingActionListener.FloatingActionCallback) self1.host.outer.videoPlayerDelegate).openInActivity();
                return;
            }
            case 24/* BaseConfirmDialogFragment */: {
                BaseConfirmDialogFragment self = (BaseConfirmDialogFragment) target;
                // The dialog is dismissed before its action runs, so onActionClicked executes
                // while the dialog is already closing.
                self.dismiss();
                self.onActionClicked();
                return;
            }
            case 25: { //VaultFilesFragment: choose folders for the selected items
                VaultFilesFragment filesFragment = (VaultFilesFragment) target;
                // A null adapter or a detached fragment leaves the click with no effect; the
                // selected items are passed to the folder sheet as the adapter returns them.
                SelectableAdapter adapter = filesFragment.filesAdapter;
                if (adapter != null) {
                    ArrayList arrayList = adapter.getSelectedItems();
                    if (filesFragment.getActivity() != null) {
                        SelectFoldersDialog folderPickerSheet = new SelectFoldersDialog(arrayList);
                        folderPickerSheet.showSafely(filesFragment, "SelectFoldersBottomSheetFragment");
                    }
                }
                return;
            }
            case 26: { //RenameFileDialogFragment
                RenameFileDialogFragment self1 = (RenameFileDialogFragment) target;
                Bundle result = new Bundle();
                // The negative choice is reported as request_code result_negative under
                // request_key; this case posts the result but does not dismiss the dialog.
                result.putString("request_code", "result_negative");
                self1.getParentFragmentManager().setFragmentResult("request_key", result);
                return;
            }
            case 27: {
                MediaSelectFragment downloadSelectDialogFragment = (MediaSelectFragment) target;
                if (downloadSelectDialogFragment.getActivity() != null) {
                    downloadSelectDialogFragment.onDownloadButtonClick();
                }
                return;
            }
            case 28: { //FolderPickerDialog: choose folder or cancel choosing
                FolderPickerDialog self1 = (FolderPickerDialog) target;
                // One listener serves four buttons, told apart by the clicked view's id; any other
                // id does nothing.
                int id = view.getId();
                // Every branch below builds its items with the FILE provider, so the current path
                // is treated as a local file path.
                CloudProvider provider = CloudProvider.FILE;
                if (id == R.id.action_back) {
                    // The literal root_directory marks the top of the picker, so back from there
                    // closes the dialog instead of navigating.
                    if ("root_directory".equals(self1.currentPath)) {
                        self1.dismissSafely(self1.getActivity());
                    } else {
                        boolean matched = false;
                        String path = self1.currentPath;
                        // Back from a path equal to one of the root elements returns to the root
                        // list rather than resolving a directory. For example, with a root element
                        // at /storage/emulated/0 and that same currentPath, resetToRoot runs; for
                        // /storage/emulated/0/Movies nothing matches and the FileItem branch loads
                        // a directory. Elements with a null path never match.
                        for (LayoutElement element : self1.rootElements) {
                            if (element.path != null && element.path.equals(path)) {
                                matched = true;
                                break;
                            }
                        }
                        if (matched) {
                            self1.resetToRoot();
                            return;
                        }
                        // For any other path the directory to show comes from resolving a FileItem
                        // built from the current path with the picker's context.
                        FileItem fileItem = new FileItem(provider, self1.currentPath);
                        Context context = self1.getContext();
                        self1.loadDirectory(fileItem.resolve(context));
                    }
                } else if (id == R.id.action_new_folder) {
                    NewItemDialog newItemDialog = NewItemDialog.newFolderInstance(provider, self1.currentPath);
                    newItemDialog.showSafely(self1.getActivity(), "CreateFileAndDirectoryDialogFragment");
                } else if (id == R.id.action_select_folder) {
                    File file = new File(self1.currentPath);
                    // When the folder can't be written, SD card access is requested and the picker
                    // stays open, so the user can select again after granting it.
                    if (!SafFileUtils.canWriteInDirectory(self1.getContext(), file)) {
                        StorageUtils.requestSdCardAccess(self1.getActivity(), self1.currentPath);
                    } else {
                        PathCallback pathCallback = self1.callback;
                        if (pathCallback != null) {
                            // The caller gets its action and selected elements back along with the path.
                            // The picker closes even when no callback is set.
                            pathCallback.onPathsReady(self1.action, self1.currentPath, self1.selectedElements);
                        }
                        // The picker closes after a successful selection whether or not a callback
                        // was set.
                        self1.dismissSafely(self1.getActivity());
                    }
                } else if (id == R.id.action_cancel) {
                    self1.dismissSafely(self1.getActivity());
                }
                return;
            }
            default:
                // Kinds without a case cast the target to CloseableContainer and pass the clicked
                // view to its static handler.
                CloseableContainer.a((CloseableContainer) target, view);
        }
    }
}
