/*
 * Routes taps from many unrelated screens through one View.OnClickListener. The int kind chosen at
 * construction picks a single branch in onClick, and that branch casts target to the type it
 * expects. The caller must therefore pair each kind with a matching target, or the first tap
 * throws ClassCastException. Most branches read or change fields of the target itself, such as its
 * adapter, listener or dialog. Others start an activity, show a dialog or post a fragment result.
 * Every branch returns right after its own work, so one click never runs two branches.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.appslist.ExplorerHost;
import app.movecopy.FileExplorerFragment;
import app.home.feed.HomeFeedAdapter;
import app.download.ui.WebBrowserTabFragment;
import app.browser.home.ButtonHintFragment;
import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.browser.home.UrlActionDialogFragment;
import app.callback.StringUtils;
import vault.listener.RenameResultListener;
import app.callback2.DelegatingListener;
import app.callbacks2.ConfirmDialogClickListener;
import app.crypto2.CallbackDispatcher;
import app.dialog.AdSettingsDialog;
import app.dialog5.AudioPlayerDialogFragment;
import app.vault.ui.CreateFolderDialog;
import app.vault.ui.SelectFoldersDialog;
import app.vault.ui.RenameFileDialog;
import app.download5.DownloadBannerView;
import app.favorites.FavoriteAdapter;
import app.file2.FileUtils;
import kotlin.jvm.functions.Function0;
import app.lifecycle2.PreferencesHelper;
import app.listener.RenameListener;
import app.video.BaseVideoPlayManagerImpl;
import app.player.ui.ControlsHandler;
import app.qrcode.FavoriteSession;
import app.tvplayer.view.NoticeFragment;
import app.usage.AppUsageFragment;
import app.vault.files.VaultPreferences;
import app.vault3.DownloadDialogs;
import app.viewmode.ViewModeSwitch;
import analytics.Analytics;

import com.inmobi.media.N6_2;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.FileItemFragment;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;
import com.belnorex.security.LockController;
import com.belnorex.security.PasscodeLockActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import ui.home.TwoOptionPopup;

import one.browser.video.downloader.web.navigation.R;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Kinds 0 through 28 each have their own case. Any other value, negative ones included, falls
     * through to the default branch, which treats target as a favorites item view holder.
     */
    public final int kind;
    /**
     * Cast without any check on each click, so its runtime type must match what the branch for
     * kind expects. It is held for the listener's whole life.
     */
    public final Object target;

    /**
     * The target comes first and the kind second. This is the reverse of the field order, so check
     * the argument order when adding a new pairing.
     */
    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                N6_2.a((N6_2) this.target, view);
                return;
            case 1:
                DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity = (DownloadTaskPhotoViewActivity) this.target;
                // The controlsVisible flag read at the moment of the tap decides the direction, so
                // each tap flips the controls: visible ones are hidden and hidden ones are shown.
                if (downloadTaskPhotoViewActivity.controlsVisible) {
                    downloadTaskPhotoViewActivity.hideControls();
                    return;
                } else {
                    downloadTaskPhotoViewActivity.showControls();
                    return;
                }
            case 2:
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) this.target;
                // A new normal tab, as the title bar's "open new tab" item opens it.
                webBrowserManageTabActivity.presenterDelegate.getPresenter().setLoading(false);
                return;
            case 3:
                ((AppUsageFragment) this.target).applySortMode(0);
                return;
            case 4:
                FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) this.target;
                // The activity first receives an "enter_edit_mode" event with is_all_selected set.
                // Then the adapter of the fragment tagged "file_browser" selects every item. If
                // that fragment is missing or of another type, instanceof is false and only the
                // event is delivered.
                Bundle editEvent = new Bundle();
                editEvent.putString("event_type", "enter_edit_mode");
                editEvent.putBoolean("is_all_selected", true);
                fileBrowserActivity.handleEditEvent(editEvent);
                Fragment fragment = fileBrowserActivity.getSupportFragmentManager().findFragmentByTag("file_browser");
                if (fragment instanceof ImageOrVideoBrowserFragment) {
                    ((ImageOrVideoBrowserFragment) fragment).adapter.selectAll();
                    return;
                } else {
                    if (fragment instanceof DocumentsBrowserFragment) {
                        ((DocumentsBrowserFragment) fragment).adapter.selectAll();
                        return;
                    }
                    return;
                }
            case 5:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) this.target;
                // The analytics event is logged on every tap, before and regardless of the lock
                // check.
                StringUtils.logEvent("source", "vault", Analytics.getInstance(), "enter_files_func");
                PreferencesHelper prefHelper = VaultPreferences.prefs;
                // The flag defaults to false when it was never stored, so a fresh install goes
                // straight to the vault. With the lock enabled, the unlocked state is reset first
                // so the passcode screen must be passed again. Its result returns to this activity
                // under request code 100.
                if (prefHelper.getBoolean(fileManagerActivity, "enable_lock", false)) {
                    LockController.getInstance();
                    LockController.resetUnlocked(fileManagerActivity);
                    Intent intent = new Intent(fileManagerActivity, (Class<?>) PasscodeLockActivity.class);
                    intent.putExtra("type", 1);
                    fileManagerActivity.startActivityForResult(intent, 100);
                } else {
                    fileManagerActivity.startActivity(new Intent(fileManagerActivity, (Class<?>) VaultActivity.class));
                }
                // This is set on both paths, including when the passcode screen has only been
                // launched and not yet passed.
                prefHelper.putBoolean(fileManagerActivity, "has_entered_vault", true);
                return;
            case 6:
                AdSettingsDialog adSettingsDialog = (AdSettingsDialog) this.target;
                // performClick runs the checkbox's own click handling, so tapping anywhere on the
                // row toggles it exactly as a tap on the box would.
                adSettingsDialog.optionCheckBox.performClick();
                return;
            case 7:
                OBProgressDialogFragment oBProgressDialogFragment = (OBProgressDialogFragment) this.target;
                Bundle bundle = new Bundle();
                // A nested dialog posts the cancel result to its parent's fragment manager.
                // Otherwise it posts to the hosting activity's manager. A detached dialog with
                // neither posts nothing, and the tap is silently dropped. Listeners receive an
                // empty bundle under the key "vd_progress_dialog_cancel_button_click".
                if (oBProgressDialogFragment.getParentFragment() != null) {
                    oBProgressDialogFragment.getParentFragmentManager().setFragmentResult("vd_progress_dialog_cancel_button_click", bundle);
                    return;
                }
                FragmentActivity activity = oBProgressDialogFragment.getActivity();
                if (activity != null) {
                    activity.getSupportFragmentManager().setFragmentResult("vd_progress_dialog_cancel_button_click", bundle);
                    return;
                }
                return;
            case 8:
                ButtonHintFragment buttonHintFragment = (ButtonHintFragment) this.target;
                Context context = buttonHintFragment.getActivity();
                Intent intent2 = new Intent(context, (Class<?>) OBFeedbackActivity.class);
                // Opens the feedback screen preset to the "Crash" type, then closes this hint
                // dialog. The activity is started before dismiss() so the fragment is still
                // attached when it launches.
                intent2.putExtra("open_for_feedback_type", "Crash");
                buttonHintFragment.startActivity(intent2);
                buttonHintFragment.dismiss();
                return;
            case 9:
                UrlActionDialogFragment urlActionDialogFragment = (UrlActionDialogFragment) this.target;
                // The dialog must be hosted by MainActivity or this cast fails. The clipboard is
                // cleared and a short toast is shown (duration 0 is Toast.LENGTH_SHORT).
                MainActivity mainActivity = (MainActivity) urlActionDialogFragment.getActivity();
                mainActivity.clearClipboard();
                Context context2 = mainActivity;
                Toast.makeText(context2, mainActivity.getString(R.string.tab_limit_reached), 0).show();
                // The confirmed flag is set before dismiss() runs.
                urlActionDialogFragment.confirmed = true;
                urlActionDialogFragment.dismiss();
                return;
            case 10:
                ((ThinkRecyclerView) this.target).scrollToPosition(0);
                return;
            case 11:
                TwoOptionPopup twoOptionPopup = (TwoOptionPopup) this.target;
                // Option 2's text and check views are passed first and option 1's second. The
                // listener then receives index 1 together with option 2's visible text, for
                // example (1, "Rename").
                twoOptionPopup.selectOption(twoOptionPopup.option2Text, twoOptionPopup.option2Check, twoOptionPopup.option1Text, twoOptionPopup.option1Check);
                String charSequence = twoOptionPopup.option2Text.getText().toString();
                RenameListener renameListener = twoOptionPopup.listener;
                if (renameListener != null) {
                    renameListener.onOptionSelected(1, charSequence);
                }
                // The popup closes even when no listener is set.
                twoOptionPopup.dismiss();
                return;
            case 12:
                DemoLicenseUpgradeActivity demoLicenseUpgradeActivity = (DemoLicenseUpgradeActivity) this.target;
                // A tap before currentSku is set is ignored, so no purchase starts with a null
                // product.
                if (demoLicenseUpgradeActivity.currentSku != null) {
                    demoLicenseUpgradeActivity.presenterDelegate.getPresenter().purchase(demoLicenseUpgradeActivity.currentSku);
                    return;
                }
                return;
            case 13:
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.target;
                // The stop-confirmation dialog is built only while the fragment is attached to an
                // activity. It is kept in cancelConfirmDialog so the fragment holds a reference to
                // it. The positive button goes to ConfirmDialogClickListener kind 1 with this
                // fragment. The negative button has a null listener, so it only closes the dialog.
                FragmentActivity activity2 = progressDialogFragment.getActivity();
                if (activity2 != null) {
                    ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity2);
                    builder.setTitle(R.string.add_favorite_cancel);
                    builder.setMessage(R.string.stop_task_message);
                    builder.setPositiveButton(R.string.stop_task_confirm, new ConfirmDialogClickListener(progressDialogFragment, 1));
                    builder.setNegativeButton(R.string.keep_waiting, null);
                    progressDialogFragment.cancelConfirmDialog = builder.create();
                    progressDialogFragment.cancelConfirmDialog.setOwnerActivity(activity2);
                    progressDialogFragment.cancelConfirmDialog.show();
                    return;
                }
                return;
            case 14:
                ((NoticeFragment) this.target).dismiss();
                return;
            case 15:
                // In this branch, the bar's listener must be a
                // FullScreenVideoWidgetController.VideoPlayerBottomBarListener, or the casts below
                // fail.
                VideoBottomBarView videoBottomBarView = (VideoBottomBarView) this.target;
                // Nothing happens without a listener. The mute state comes from the live volume of
                // STREAM_MUSIC, not from a stored flag. Volume lowered to zero with the
                // hardware keys therefore counts as muted, and the next tap unmutes.
                if (videoBottomBarView.listener != null) {
                    Analytics analytics;
                    String result;
                    // A stream volume of zero means the player is currently muted
                    if (((AudioManager) videoBottomBarView.context.getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) videoBottomBarView.listener).controller;
                        ControlsHandler playerListener = controller.playerListener;
                        if (playerListener != null) {
                            // Unmute path. The player fragment restores the volume only when a
                            // player listener exists. The bottom bar is refreshed either way.
                            playerListener.getBaseVideoViewFragment().restoreVolume();
                        }
                        controller.bottomBar.updateViews();
                        analytics = Analytics.getInstance();
                        result = "unmute";
                    } else {
                        FullScreenVideoWidgetController muteController = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) videoBottomBarView.listener).controller;
                        ControlsHandler mutePlayerListener = muteController.playerListener;
                        if (mutePlayerListener != null) {
                            BaseVideoPlayManagerImpl<?> player = mutePlayerListener.getBaseVideoViewFragment();
                            AudioManager audioManager = player.audioManager;
                            // Mute path. The current STREAM_MUSIC volume, say 7, is saved in
                            // presetVolume before the stream is set to 0. Flags 0 means no system
                            // volume UI is shown.
                            player.presetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        }
                        muteController.bottomBar.updateViews();
                        analytics = Analytics.getInstance();
                        result = "mute";
                    }
                    // One "click_mute_button" event is logged per tap, with result "mute" or
                    // "unmute" as chosen above.
                    StringUtils.logEvent("result", result, analytics, "click_mute_button");
                    return;
                }
                return;
            case 16:
                com.applovin.impl.h1_2.a((com.applovin.impl.h1_2) this.target, view);
                return;
            case 17:
                com.applovin.impl.p_2.a((com.applovin.impl.p_2) this.target, view);
                return;
            case 18:
                VTImageViewerActivity vTImageViewerActivity = (VTImageViewerActivity) this.target;
                VTImageViewerActivity.ImageAdapter imageAdapter = vTImageViewerActivity.adapter;
                if (imageAdapter != null) {
                    // Renames the image at the current pager position. The dialog is pre-filled
                    // with the original path minus its extension, and the display name captured
                    // here goes to the rename result listener.
                    int i2 = vTImageViewerActivity.currentPosition;
                    // currentPosition must be a valid index into the adapter's items, or get()
                    // throws. The path is captured now, so a later page change does not alter
                    // which file the rename result applies to.
                    VTFile v = imageAdapter.items.get(i2);
                    String str = v.path;
                    vTImageViewerActivity.showDialogFragment(RenameFileDialog.newInstance(FileUtils.removeExtension(v.name)), "RenameFileDialogFragment");
                    // A listener registered under "request_key" replaces any earlier one for that
                    // key. It is tied to the activity's lifecycle, so repeated taps do not stack
                    // listeners.
                    vTImageViewerActivity.getSupportFragmentManager().setFragmentResultListener("request_key", vTImageViewerActivity, new RenameResultListener(vTImageViewerActivity, str));
                    return;
                }
                return;
            case 19:
                VaultActivity vaultActivity = (VaultActivity) this.target;
                CreateFolderDialog createVaultFolderDialogFragment = new CreateFolderDialog();
                // The "create_folder" result listener (DelegatingListener kind 22) is registered
                // before the dialog is shown, so a result the dialog sends is not missed.
                vaultActivity.getSupportFragmentManager().setFragmentResultListener("create_folder", vaultActivity, new DelegatingListener(vaultActivity, 22));
                vaultActivity.showDialogFragment(createVaultFolderDialogFragment, "CreateVaultFolderDialogFragment");
                return;
            case 20:
                FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController) this.target;
                FloatingVideoPlayer floatingVideoPresenter = floatingVideoWidgetController.host.outer;
                // The player is paused before its controls are hidden. Then the pause button
                // is hidden and the play button shown.
                floatingVideoPresenter.pause(true, true);
                // The pause flags (true, true) are passed as they stand. Controls are hidden, then
                // the buttons are swapped so only play is visible.
                floatingVideoPresenter.setControlsVisible(false);
                floatingVideoWidgetController.pauseButton.setVisibility(View.GONE);
                floatingVideoWidgetController.playButton.setVisibility(View.VISIBLE);
                return;
            case 21:
                // This branch only calls onCloseClicked. With no listener set, the tap does
                // nothing.
                DownloadBannerView.BannerListener deleteListener = ((DownloadBannerView) this.target).listener;
                if (deleteListener != null) {
                    deleteListener.onCloseClicked();
                    return;
                }
                return;
            case 22:
                // The target for this kind must be a Function0. It is passed along with the tapped
                // view.
                io.bidmachine.rendering.internal.view.privacy.c_2.d((Function0) this.target, view);
                return;
            case 23:
                FileItemFragment fileItemFragment = (FileItemFragment) this.target;
                Fragment parentFragment = fileItemFragment.getParentFragment();
                // file must be non-null, since its path is read below. The dialog receives a
                // one-element list holding that path.
                VTFile file = fileItemFragment.file;
                // Inside a parent fragment, the folder picker is shown through that parent.
                // Standalone, it is shown only when the host is VTSearchActivity. In either case
                // this item sheet is dismissed, even when no picker was shown.
                if (parentFragment != null) {
                    new SelectFoldersDialog(Collections.singletonList(file.path)).show(fileItemFragment.getParentFragment(), "SelectFoldersBottomSheetFragment");
                } else if (fileItemFragment.getActivity() instanceof VTSearchActivity) {
                    new SelectFoldersDialog(Collections.singletonList(file.path)).show(fileItemFragment.getActivity(), "SelectFoldersBottomSheetFragment");
                }
                fileItemFragment.dismiss();
                return;
            case 24:
                ((AudioPlayerDialogFragment) this.target).dismiss();
                return;
            case 25:
                VaultFilesFragment filesFragment = (VaultFilesFragment) this.target;
                // The selection is read at tap time and handed, together with the fragment, to
                // CallbackDispatcher kind 7, which the download dialog invokes. Without an adapter
                // the tap is ignored.
                if (filesFragment.filesAdapter != null) {
                    ArrayList selectedItems = filesFragment.filesAdapter.getSelectedItems();
                    DownloadDialogs.showInFragment(filesFragment, new CallbackDispatcher(7, filesFragment, selectedItems));
                    return;
                }
                return;
            case 26:
                ((OBFeedbackActivity) this.target).finish();
                return;
            case 27:
                // The listener must be an ExplorerHost. The layout flips each tap: if listMode is
                // true, switchLayout(false) is called, and the reverse when it is false.
                ViewModeSwitch.Listener viewModeListener = ((ViewModeSwitch) this.target).listener;
                if (viewModeListener != null) {
                    FileExplorerFragment fileExplorerFragment = ((ExplorerHost) viewModeListener).fragment;
                    fileExplorerFragment.switchLayout(!fileExplorerFragment.listMode);
                }
                return;
            case 28:
                HomeFeedAdapter browserFragmentHost = (HomeFeedAdapter) this.target;
                // Nothing happens until the adapter's listener is set. That listener must be a
                // WebBrowserTabFragment.HomeFragmentCallback. The activity is started through the
                // fragment's launcher, so any result goes back to that fragment.
                if (browserFragmentHost.listener != null) {
                    // The "enter_home_func" event is logged only once a listener exists, just
                    // before the navigation screen is launched.
                    StringUtils.logEvent("source", "how to download", Analytics.getInstance(), "enter_home_func");
                    WebBrowserTabFragment.HomeFragmentCallback bookmarkCallback = (WebBrowserTabFragment.HomeFragmentCallback) browserFragmentHost.listener;
                    WebBrowserTabFragment browserHomeFragment = bookmarkCallback.fragment;
                    Intent intent3 = new Intent(browserHomeFragment.getContext(), (Class<?>) WebBrowserNavigationActivity.class);
                    browserHomeFragment.settingsLauncher.launch(intent3);
                    return;
                }
                return;
            default:
                FavoriteAdapter.ItemViewHolder itemViewHolder = (FavoriteAdapter.ItemViewHolder) this.target;
                // getBindingAdapterPosition returns -1 for a holder that is not bound, and the
                // range check also rejects stale positions past the end. In those cases, or with
                // no callback, the tap is ignored.
                int bindingAdapterPosition = itemViewHolder.getBindingAdapterPosition();
                FavoriteAdapter favoriteAdapter = itemViewHolder.adapter;
                FavoriteAdapter.FavoriteListener favoriteListener = favoriteAdapter.callback;
                if (favoriteListener == null || bindingAdapterPosition < 0 || bindingAdapterPosition >= favoriteAdapter.getItemCount()) {
                    return;
                }
                // The listener receives a fresh one-entry map. For example, a tap on row 2 of 5
                // yields {rows[2].seed → rows[2].item}.
                HashMap hashMap = new HashMap();
                ArrayList arrayList = favoriteAdapter.rows;
                hashMap.put(((FavoriteSession) arrayList.get(bindingAdapterPosition)).seed, ((FavoriteSession) arrayList.get(bindingAdapterPosition)).item);
                favoriteListener.onSelectionChanged(hashMap);
                return;
        }
    }
}
