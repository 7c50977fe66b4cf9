/*
 * Dispatches clicks for many unrelated screens through one switch on an action code fixed at
 * construction. Each branch treats owner as the type that branch expects and calls into it, so a
 * wrong pairing throws ClassCastException. Many branches finish or dismiss a screen, open an
 * activity, or show a dialog. Two of them pair a dialog with a fragment-result listener under
 * request_key, and the rename dialog's own button posts that result. The default branch toggles
 * the favorite state of a scan history row, either opening the title dialog or starting a
 * background delete.
 */
package app.qrscan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerControlView;

import analytics.Analytics;
import app.ads.adapter.SelectableAdapter;
import app.movecopy.FileExplorerFragment;
import app.movecopy.TargetHolder;
import app.dragselect.HomeListener;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.DownloadingListFragment;
import app.callback.StringUtils;
import app.callback2.FragmentResultHandler;
import app.core.AppRuntime;
import app.dialog.AdSettingsDialog;
import app.dialog.ConfirmActionDialogFragment;
import app.dialog2.DualInputDialogBase;
import app.dialog5.BaseConfirmDialogFragment;
import app.dialog5.DownloadedFileInfoDialogFragment;
import app.dialog5.RenameFileDialogFragment;
import app.dispatch.adapter.DispatchAdapter;
import app.download.ui2.PlayVideoTipsDialogFragment;
import app.qr.history.DeleteFavoriteCallback;
import app.qr.history.HistoryAdapter;
import app.history.ScanHistoryFragment.HistoryEmptyViewUpdater;
import app.history.ScanHistoryFragment;
import app.scan.ui.AddFavoriteDialog;
import app.history.FavoriteNoteCallback;
import app.file2.FileUtils;
import app.tvplayer.view.NoticeFragment;
import app.overlay.OverlayLayoutHelper;
import qrscan.result.ScanRecord2;
import app.qrcode.Product;
import qrscan.result.ScanHistoryItem;
import app.data.tasks.DeleteFavoriteTask;
import app.usage.AppUsageFragment;
import app.common.BundleUtils;
import app.ui.callbacks.TitleBarHolder;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileItemFragment;
import com.belnorex.fragments.VaultFilesFragment;

import java.io.File;
import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

// One click listener shared by many views; "action" selects which handler runs on "owner".
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Values 0 to 27 each have their own case; any other value falls through to the history-row
     * favorite toggle.
     */
    public final int action;
    /**
     * Most cases cast this without checking, so its runtime type must match the action it was
     * created with.
     */
    public final Object owner;

    public MultiClickListener(Object obj, int action) {
        this.action = action;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.owner;
        switch (action) {
            case 0:
                // Case 0: Scan Now logs its event and finishes the host activity instead of
                // opening anything; with no activity attached, only the event is logged.
                ScanHistoryFragment scanHistoryFragment = (ScanHistoryFragment) obj;
                Analytics.getInstance().trackEvent("CLK_ScanNow", null);
                if (scanHistoryFragment.getActivity() != null) {
                    scanHistoryFragment.getActivity().finish();
                    return;
                }
                return;
            // Switches the app manager's title bar back to view mode.
            case 1:
                ((AppManagerActivity) obj).titleBar.setTitleMode(TitleBar.TitleMode.View);
                return;
            // Clears the open browser tabs through the tab manager's presenter.
            case 2:
                ((WebBrowserManageTabActivity) obj).presenterDelegate.getPresenter().clearTabs();
                return;
            case 3:
                ((AppUsageFragment) obj).applySortMode(1);
                return;
            case 4:
                // Shows the move confirmation dialog and registers a listener for its result under
                // request_key on the activity's fragment manager. The activity is the listener's
                // lifecycle owner, so the listener is tied to it.
                FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) obj;
                ConfirmActionDialogFragment.newInstance(fileBrowserActivity).showDialog(fileBrowserActivity, "MoveLocalVideoConfirmDialogFragment");
                fileBrowserActivity.getSupportFragmentManager().setFragmentResultListener("request_key", fileBrowserActivity, new FragmentResultHandler(fileBrowserActivity, 11));
                return;
            case 5:
                // Both checkbox states are passed to setOptions in one call, clear-history first.
                AdSettingsDialog adSettingsDialog = (AdSettingsDialog) obj;
                adSettingsDialog.setOptions(adSettingsDialog.clearHistoryCheckBox.isChecked(), adSettingsDialog.optionCheckBox.isChecked());
                return;
            case 6:
                ((OBProgressDialogFragment) obj).dismiss();
                return;
            case 7:
                ((RuntimePermissionRequestActivity) obj).finish();
                return;
            case 8:
                DownloadingListFragment fragment = (DownloadingListFragment) obj;
                // Without Wi-Fi, this opens the system Wi-Fi settings. With Wi-Fi and the battery
                // still restricted, it opens the app settings. Otherwise the click does nothing.
                if (!fragment.wifiConnected) {
                    fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    return;
                } else if (!fragment.batteryUnrestricted) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                    return;
                } else {
                    return;
                }
            case 9:
                ((DualInputDialogBase) obj).dismiss();
                return;
            case 10:
                // callback may be null, in which case the click is ignored. When set, it must be a
                // WebBrowserTabFragment.HomeFragmentCallback.
                HomeListener target = ((WebBrowserHomeView) obj).callback;
                if (target != null) {
                    Fragment fragment2 = ((WebBrowserTabFragment.HomeFragmentCallback) target).fragment;
                    if (fragment2.getActivity() != null) {
                        Intent intent = new Intent(fragment2.getActivity(), AppLicenseUpgradeActivity.class);
                        fragment2.getActivity().startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                ((DemoLicenseUpgradeActivity) obj).finish();
                return;
            case 12:
                // dismissSafely is given the fragment's current activity at click time.
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) obj;
                progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
                return;
            case 13:
                ((NoticeFragment) obj).dismiss();
                return;
            case 14:
                // Delegates to the bottom bar's static click handler, passing the bar itself.
                VideoBottomBarView.handleClick((VideoBottomBarView) obj);
                return;
            case 15:
                VTImageViewerActivity vtImageViewerActivity = (VTImageViewerActivity) obj;
                VTImageViewerActivity.ImageAdapter imagePagerAdapter = vtImageViewerActivity.adapter;
                // adapter is null until the pager is set up. currentPosition must index into
                // items.
                if (imagePagerAdapter != null) {
                    vtImageViewerActivity.showDialogFragment(DownloadedFileInfoDialogFragment.newInstance(imagePagerAdapter.items.get(vtImageViewerActivity.currentPosition)), "VTFileDetailsBottomSheetFragment");
                    return;
                }
                return;
            case 16:
                FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController) obj;
                // host must be set, as FloatingWindowView does when it builds the player.
                FloatingVideoPlayer floatingVideoPresenter = floatingVideoWidgetController.host.outer;
                // Resumes playback and hides the controls, then swaps the visible play button for
                // the pause button so the widget shows the playing state.
                floatingVideoPresenter.resume(true, true);
                floatingVideoPresenter.setControlsVisible(false);
                floatingVideoWidgetController.playButton.setVisibility(View.GONE);
                floatingVideoWidgetController.pauseButton.setVisibility(View.VISIBLE);
                return;
            case 17:
                io.bidmachine.rendering.internal.view.privacy.c_2.c(obj, view);
                return;
            case 18:
                FileItemFragment fileItemFragment = (FileItemFragment) obj;
                // The move goes to the parent fragment when it implements FileActionListener, else
                // to a hosting VTSearchActivity. With neither, nothing receives it, but the sheet
                // is still dismissed below.
                if (fileItemFragment.getParentFragment() instanceof FileItemFragment.FileActionListener) {
                    ((FileItemFragment.FileActionListener) fileItemFragment.getParentFragment()).onFileMove(fileItemFragment.file);
                } else if (fileItemFragment.getActivity() instanceof VTSearchActivity) {
                    ((VTSearchActivity) fileItemFragment.getActivity()).onMoveIn(fileItemFragment.file);
                }
                fileItemFragment.dismiss();
                return;
            case 19:
                BaseConfirmDialogFragment baseConfirmDialogFragment = (BaseConfirmDialogFragment) obj;
                baseConfirmDialogFragment.dismiss();
                baseConfirmDialogFragment.dismiss();
                return;
            case 20:
                VaultFilesFragment filesFragment = (VaultFilesFragment) obj;
                // Rename proceeds only when the adapter exists, exactly one file is selected and
                // that path still exists on disk. In any other case the click does nothing.
                SelectableAdapter<String> selectionAdapter = filesFragment.filesAdapter;
                if (selectionAdapter != null) {
                    ArrayList<String> selectedItems = selectionAdapter.getSelectedItems();
                    if (selectedItems.size() == 1) {
                        String str = selectedItems.get(0);
                        File file = new File(str);
                        if (file.exists()) {
                            // The rename dialog receives the file name with its extension removed.
                            filesFragment.showDialogFragment(app.vault.ui.RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                            // This key matches the one the rename dialog posts through its parent
                            // fragment manager. str is captured so the result applies to this path.
                            filesFragment.getChildFragmentManager().setFragmentResultListener("request_key", filesFragment, new io.bidmachine.media3.exoplayer.analytics.RenameResultListener(filesFragment, str));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 21:
                RenameFileDialogFragment renameFileDialogFragment = (RenameFileDialogFragment) obj;
                // An empty name shows a short toast and keeps the dialog open. Otherwise the name,
                // with illegal characters stripped, is posted under request_key with request_code
                // result_positive, and the dialog closes.
                String fileName = renameFileDialogFragment.fileNameEditText.getText().toString();
                if (TextUtils.isEmpty(fileName)) {
                    Toast.makeText(renameFileDialogFragment.getContext(), R.string.name_empty, 0).show();
                    return;
                } else {
                    // The parent fragment manager here is the opener's child fragment manager,
                    // where the vault fragment listens on the same request_key.
                    renameFileDialogFragment.getParentFragmentManager().setFragmentResult("request_key", BundleUtils.bundleOf("request_code", "result_positive", "args_file_name", FileUtils.stripIllegalChars(fileName)));
                    renameFileDialogFragment.dismiss();
                    return;
                }
            case 22:
                PlayerControlView.a((PlayerControlView) obj);
                return;
            case 23:
                OverlayLayoutHelper overlayLayoutHelper = (OverlayLayoutHelper) obj;
                // Running animations are cancelled first. Then the clicked view's id picks which
                // animator starts, and a view with neither id ends with nothing started.
                overlayLayoutHelper.cancelAnimations();
                if (view.getId() == 2131362594) {
                    overlayLayoutHelper.firstAnimator.start();
                    return;
                } else if (view.getId() == 2131362593) {
                    overlayLayoutHelper.secondAnimator.start();
                    return;
                } else {
                    return;
                }
            case 24:
                ((PlayVideoTipsDialogFragment) obj).dismiss();
                return;
            case 25:
                OBFeedbackActivity feedbackActivity = (OBFeedbackActivity) obj;
                // The clicked view's tag must be a Uri or null. With null, nothing opens.
                Uri file2 = (Uri) view.getTag();
                if (file2 != null) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.addCategory("android.intent.category.DEFAULT");
                    intent2.setDataAndType(file2, "image/*");
                    // This lets the viewing app
                    // read the content URI.
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    feedbackActivity.startActivity(intent2);
                    return;
                }
                return;
            case 26:
                // Toggles select-all in the file explorer: with every item selected the click
                // clears the selection, otherwise it selects all. A null controller ignores the
                // click, and its target must be a FileExplorerFragment.
                TargetHolder selectListener = ((TitleBarHolder) obj).controller;
                if (selectListener != null) {
                    FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) selectListener.target;
                    if (fileExplorerFragment.adapter.isAllSelected()) {
                        fileExplorerFragment.adapter.clearSelection();
                        return;
                    } else {
                        fileExplorerFragment.adapter.selectAll();
                        return;
                    }
                } else {
                    return;
                }
            case 27:
                ScanResultProductActivity scanResultProductActivity = (ScanResultProductActivity) obj;
                // The shop URL is chosen in order: the product's own URL, else a search by its
                // asin, else a search by the URI-encoded search keyword. For example, with no URL
                // and asin B0X, the search query is B0X.
                StringUtils.logEvent("source", "Amazon", Analytics.getInstance(), "click_shop_search");
                Product product = scanResultProductActivity.productInfo;
                if (product != null) {
                    String str2 = product.amazonUrl;
                    if (str2 == null) {
                        String str3 = product.asin;
                        if (str3 != null) {
                            str2 = "https://www.amazon.com/s?k=".concat(str3);
                        } else {
                            str2 = "https://www.amazon.com/s?k=" + Uri.encode(scanResultProductActivity.searchKeyword);
                        }
                    }
                    scanResultProductActivity.openUrl(str2);
                    return;
                }
                // Without product info the keyword search is used directly, with the same encoding
                // as above.
                scanResultProductActivity.openUrl("https://www.amazon.com/s?k=" + Uri.encode(scanResultProductActivity.searchKeyword));
                return;
            default:
                HistoryAdapter.ItemViewHolder viewHolder = (HistoryAdapter.ItemViewHolder) obj;
                // A negative position means the row is no longer bound to an adapter position, so
                // the click is dropped.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0) {
                    HistoryAdapter historyAdapter = (HistoryAdapter) viewHolder.getBindingAdapter();
                    ScanHistoryItem historyItem = ((ScanRecord2) historyAdapter.items.get(bindingAdapterPosition)).item;
                    // A row that is not yet a favorite starts the add-with-title flow; a favorite
                    // row has its favorite removed instead.
                    if (!historyItem.favorite) {
                        HistoryEmptyViewUpdater stateListener = historyAdapter.listener;
                        if (stateListener != null) {
                            int bindingAdapterPosition2 = viewHolder.getBindingAdapterPosition();
                            // Asks for a favorite title, then adds the history item at the given position
                            ScanHistoryFragment historyFragment = stateListener.fragment;
                            StringUtils.logEvent("scene", "ScannedHistory", Analytics.getInstance(), "CLK_Favorites");
                            AddFavoriteDialog addFavoriteDialog = AddFavoriteDialog.newInstance("ScannedHistory");
                            // The callback keeps the fragment, the row position and the item, so
                            // the confirmed title is applied to the tapped row.
                            addFavoriteDialog.listener = new FavoriteNoteCallback(historyFragment, bindingAdapterPosition2, historyItem);
                            addFavoriteDialog.showSafely(historyFragment, "AddToFavoriteDialogFragment");
                            return;
                        }
                        return;
                    }
                    // The removal event is logged with the same scene value as the add path.
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("scene", "ScannedHistory");
                    analytics.trackEvent("CLK_RemoveFavorites", hashMap);
                    int bindingAdapterPosition3 = viewHolder.getBindingAdapterPosition();
                    // The id handed to the delete task comes from looking up the item's content
                    // through the adapter's imageHelper, not from the history row.
                    long favoriteId = historyAdapter.imageHelper.findIdByContent(historyItem.content);
                    DeleteFavoriteTask deleteFavoriteTask = new DeleteFavoriteTask(historyAdapter.context);
                    // DeleteFavoriteCallback receives the adapter and the row position for when
                    // the background delete finishes.
                    deleteFavoriteTask.listener = new DeleteFavoriteCallback(historyAdapter, bindingAdapterPosition3);
                    // The favorite id is passed, boxed, as the task's only argument.
                    AppRuntime.runAsync(deleteFavoriteTask, Long.valueOf(favoriteId));
                    return;
                }
                return;
        }
    }
}
