/*
 * Routes clicks from many unrelated views through one listener class: the int type chosen at
 * construction selects which action runs, and target is the object that action works on. Each case
 * casts target to the one class it expects, so pairing a type with a target of another class
 * throws ClassCastException on click. Most cases dismiss or finish a dialog or screen, or forward
 * the click to a callback the target holds. A few build and show a new dialog or start an
 * activity. Any type outside 0 to 28 falls through to the default case.
 */
package app.ui;

import app.dialog.click.AddFavoriteDialog;
import app.dialog.click.SimpleDialog;
import app.scan.ui.EditFavoriteDialog;

import app.download.ui.DownloadListAdapter2;
import app.download.ui.IconItemProvider;

import app.dialog2.DisplayModeDialog;
import app.dialog2.BottomSheetMenuDialog;
import app.dialog.RenameFileDialogFragment;
import app.dialog.XiaomiGuideDialog;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DownloadingListFragment;
import app.download.ui.WebBrowserTabFragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.belrovio.common.taskresult.view.AdsCardView;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.ControlsHandler;
import com.belnorex.activities.VTImageViewerActivity;

import io.bidmachine.media3.ui.PlayerControlView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

import app.ads.adapter.SelectableAdapter;

import dialogs.AlertDialog2;

import analytics.Analytics;


import app.core.AdHelper;

import androidx.documentfile.provider.DocumentFile;

import app.browser.videolist.MediaSelectFragment;

import ui.fileops.NewItemDialog;

import app.history.FavoritesFragment;

import app.file2.FileUtils;

import filemanager.ui.FileManagerListListener;
import filemanager.ui.FileOptionResultListener;

import app.vault2.FingerprintTipDialogFragment;


import app.listener.RenameListener;
import app.dragselect.ScrollStateListener;

import app.lifecycle2.Logger2;

import app.network.dialog.SmbEditDialog;

import app.tvplayer.view.NoticeFragment;

import ui.home.ThreeOptionPopup;

import app.qrcode.QrFavoriteItem;

import app.dialog5.ScanPresenter;

import app.download3.TaskList;

import app.media.DispatchTask;

import base.ThemeProvider;

import app.brinelia.DurationFragment;


import app.browser.util.UiUtils;

import one.browser.video.downloader.web.navigation.R;

public final class ViewClickListener implements View.OnClickListener {
   /**
    * Picks the case in onClick; values 0 to 28 each have their own branch and all others take the
    * default.
    */
   public final int type;
   /**
    * Screen, dialog, view or holder the chosen case acts on; its class must match that case's
    * cast.
    */
   public final Object target;

   public ViewClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         FlexibleUpdateByGpDialogActivity activity = (FlexibleUpdateByGpDialogActivity)this.target;
         activity.finish();
         return;
      }
      case 1: {
         UpdateDialogFragment dialog = (UpdateDialogFragment)this.target;
         dialog.dismiss();
         return;
      }
      case 2: {
         AddFavoriteDialog dialog = (AddFavoriteDialog)this.target;
         dialog.submitFavorite();
         return;
      }
      case 3: {
         DialogFragment dialog = (SimpleDialog)this.target;
         Analytics.getInstance().trackEvent("", null);
         dialog.dismiss();
         return;
      }
      case 4: {
         FavoritesFragment fragment = (FavoritesFragment)this.target;
         Analytics.getInstance().trackEvent("CLK_Edit_FavouriteHistory", null);
         HashMap selectedItems = fragment.adapter.selectedItems;
         // The edit dialog opens only when exactly one favorite is selected; with none or several,
         // the click only records the analytics event.
         if (selectedItems.size() == 1) {
            Iterator iterator = selectedItems.values().iterator();
            if (iterator.hasNext()) {
               QrFavoriteItem item = (QrFavoriteItem)iterator.next();
               String label;
               // A null or empty label is replaced by the display name of the item's content type.
               if (!TextUtils.isEmpty(item.label)) {
                  label = item.label;
               } else {
                  Context context = fragment.context;
                  label = item.contentType.getDisplayName(context);
               }

               String content = item.content;
               EditFavoriteDialog editDialog = new EditFavoriteDialog();
               Bundle args = new Bundle();
               args.putString("content", content);
               args.putString("label", label);
               editDialog.setArguments(args);
               // Edits made in the dialog are reported to the fragment's emptyViewUpdater.
               editDialog.editListener = fragment.emptyViewUpdater;
               editDialog.showDialog(fragment.getActivity(), "EditFavoriteDialogFragment");
            }
         }
         return;
      }
      case 5: {
         PreviewImageActivity activity = (PreviewImageActivity)this.target;
         TaskList imageList = activity.taskList;
         int position = activity.currentPosition;
         // Flips the selection of the image being viewed: a selected image at that position
         // becomes unselected and vice versa, then the UI is refreshed and the change is flagged
         // in dataUpdated.
         imageList.setSelected(position, !imageList.isSelected(position));
         activity.updateUi();
         activity.dataUpdated = true;
         return;
      }
      case 6: {
         Fragment fragment = (SetAsDefaultOnlyDialogActivity.SetAsDefaultOnlyDialogFragment)this.target;
         // Acts only when the fragment is hosted by SetAsDefaultOnlyDialogActivity and that
         // activity is neither finishing nor destroyed.
         if (fragment.getActivity() instanceof SetAsDefaultOnlyDialogActivity) {
            SetAsDefaultOnlyDialogActivity activity = (SetAsDefaultOnlyDialogActivity)fragment.getActivity();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               try {
                  UiUtils.requestDefaultBrowser(activity, activity.defaultBrowserLauncher);
                  // elapsedRealtime is monotonic since boot, so this timestamp is unaffected by
                  // changes to the wall clock.
                  activity.lastShowTime = SystemClock.elapsedRealtime();
                  AdsManager.getInstance().getClass();
                  AdsManager.recordStartTime();
               } catch (ActivityNotFoundException e) {
                  SetAsDefaultOnlyDialogActivity.LOG.error(null, e);
                  activity.finish();
               }
            }
         }
         return;
      }
      case 7: {
         DurationFragment fragment = (DurationFragment)this.target;
         fragment.selectDuration(2);
         return;
      }
      case 8: {
         AlertDialog2 dialog = (AlertDialog2)this.target;
         dialog.dismiss();
         return;
      }
      case 9: {
         // The click does nothing when the item has no click action set.
         IconItemProvider.ItemClickAction action = ((IconItemProvider.ActionItem)this.target).clickListener;
         if (action != null) {
            action.onClick();
         }
         return;
      }
      case 10: {
         DownloadListAdapter2.FileViewHolder holder = (DownloadListAdapter2.FileViewHolder)this.target;
         DownloadListAdapter2 adapter = holder.outer;
         DownloadListAdapter2.AdapterCallback callback = adapter.listener;
         if (callback != null) {
            // Adapter positions are offset by 11 from indexes into filePaths, so position 11 maps
            // to path index 0; the same offset applies to the position passed on.
            String path = adapter.filePaths.get(holder.getBindingAdapterPosition() - 11);
            int position = holder.getBindingAdapterPosition() - 11;
            FileManagerListListener listListener = (FileManagerListListener)callback;
            // Option ids for the bottom sheet, passed to BottomSheetMenuDialog.newInstance in this
            // order.
            ArrayList<Integer> options = new ArrayList<>();
            options.add(Integer.valueOf(11));
            options.add(Integer.valueOf(5));
            options.add(Integer.valueOf(4));
            options.add(Integer.valueOf(6));
            options.add(Integer.valueOf(10));
            options.add(Integer.valueOf(7));
            BottomSheetMenuDialog menu = BottomSheetMenuDialog.newInstance(options);
            FragmentActivity activity = listListener.activity;
            menu.showDialogInActivity(activity, "MenuBottomSheetDialogFragment");
            // The chosen option comes back as a fragment result under the key click on the
            // activity's fragment manager. The listener captures this file's path and position at
            // click time. Registering again for the same key replaces the earlier listener.
            activity.getSupportFragmentManager().setFragmentResultListener("click", activity,
                  new FileOptionResultListener(listListener, path, position));
         }
         return;
      }
      case 11: {
         DisplayModeDialog dialog = (DisplayModeDialog)this.target;
         dialog.onModeButtonClick(dialog.smallGridButton);
         return;
      }
      case 12: {
         AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment)this.target;
         SelectableAdapter videoAdapter = fragment.adapter;
         if (videoAdapter != null) {
            ArrayList selectedItems = videoAdapter.getSelectedItems();
            // Rename is offered only for a single selected path whose file still exists; otherwise
            // the click does nothing.
            if (selectedItems.size() == 1) {
               String path = (String)selectedItems.get(0);
               File file = new File(path);
               if (file.exists()) {
                  fragment.showDialog(RenameFileDialogFragment.newInstance(FileUtils.removeExtension(file.getName())),
                        "RenameFileDialogFragment");
                  // The new name comes back under request_rename on the child fragment manager and
                  // is handled by a DispatchTask built with type 3, the fragment and the old path.
                  fragment.getChildFragmentManager().setFragmentResultListener("request_rename", fragment,
                        new DispatchTask(3, fragment, path));
               }
            }
         }
         return;
      }
      case 13: {
         DownloadingListFragment fragment = (DownloadingListFragment)this.target;
         Logger2 logger = DownloadingListFragment.logger;
         logger.debug("mBatteryUnrestrictedRequestLayout OnClick");
         logger.debug("SDK >= M");
         Context context = fragment.requireContext();
         // The system service named power is the PowerManager; the guide dialog is shown only
         // while the app is still subject to battery optimization.
         if (!((PowerManager)context.getSystemService("power"))
               .isIgnoringBatteryOptimizations(context.getPackageName())) {
            XiaomiGuideDialog dialog = new XiaomiGuideDialog();
            dialog.setArguments(new Bundle());
            // Checking the tag first keeps repeated clicks from stacking a second copy of the
            // dialog.
            if (fragment.getChildFragmentManager().findFragmentByTag("BatteryPermissionDialogFragment") == null) {
               logger.debug("Show BatteryPermissionDialogFragment");
               fragment.showDialogFragment(dialog, "BatteryPermissionDialogFragment");
            } else {
               logger.debug("Fragment != null");
            }
         }

         return;
      }
      case 14: {
         WebBrowserTabFragment.TiktokDesktopAlertFragment dialog = (WebBrowserTabFragment.TiktokDesktopAlertFragment)this.target;
         WebBrowserTabFragment parentFragment = (WebBrowserTabFragment)dialog.getParentFragment();
         // The page is relabelled and reloaded only when the parent tab fragment exists and is
         // attached; the alert is dismissed either way.
         if (parentFragment != null && !parentFragment.isDetached()) {
            parentFragment.presenterHolder.getPresenter().showLabel(parentFragment.webView.getUrl());
            TabWebView webView = parentFragment.webView;
            webView.stopLoading();
            webView.reload();
         }

         dialog.dismiss();
         return;
      }
      case 15: {
         AdsCardView cardView = (AdsCardView)this.target;
         Context context = cardView.context;
         context.startActivity(new Intent(context, AppLicenseUpgradeActivity.class));
         return;
      }
      case 16: {
         WebsiteShortcutActivity activity = (WebsiteShortcutActivity)this.target;
         activity.finish();
         return;
      }
      case 17: {
         ThreeOptionPopup popup = (ThreeOptionPopup)this.target;
         // Resets the option styles before highlighting the second option, then reports code 11
         // with that option's text to the listener, if any, and closes the popup.
         popup.resetOptionStyles();
         String text = popup.option2Text.getText().toString();
         popup.highlightOption(popup.option2Text, popup.option2Check);
         RenameListener listener = popup.listener;
         if (listener != null) {
            listener.onOptionChosen(11, text);
         }

         popup.dismiss();
         return;
      }
      case 18: {
         ScrollStateListener callback = ((VideoSelectBar)this.target).clickCallback;
         if (callback != null) {
            callback.onStart();
         }
         return;
      }
      case 19: {
         NoticeFragment fragment = (NoticeFragment)this.target;
         fragment.dismiss();
         return;
      }
      case 20: {
         // Pausing needs the bottom bar listener to be a
         // FullScreenVideoWidgetController.VideoPlayerBottomBarListener, since it is cast to reach
         // the controller's player listener; a null listener at either step skips the pause.
         VideoBottomBarView.BottomBarListener bottomBarCallback = ((VideoBottomBarView)this.target).listener;
         if (bottomBarCallback != null) {
            ControlsHandler stateCallback =
                  ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener)bottomBarCallback).controller.playerListener;
            if (stateCallback != null) {
               stateCallback.getBaseVideoViewFragment().pause(true, true);
            }
         }

         return;
      }
      case 21: {
         VTImageViewerActivity activity = (VTImageViewerActivity)this.target;
         // Toggles the viewer's controls based on their current visibility.
         if (activity.controlsVisible) {
            activity.hideControls();
         } else {
            activity.showControls();
         }
         return;
      }
      case 22:
         // Delegates to the static handler on the target's class, passing the target and the
         // clicked view.
         PlayerControlView.e_2.c((PlayerControlView.e_2)this.target, view);
         return;
      case 23: {
         ScanJunkActivity.UsageAccessDialog dialog = (ScanJunkActivity.UsageAccessDialog)this.target;
         ScanJunkActivity activity = (ScanJunkActivity)dialog.getActivity();
         if (activity != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 31 the click only initialises ads for the activity and sets pendingConfirm;
            // older versions open the system folder picker instead.
            if (sdkInt >= 31) {
               AdHelper.initAdsForActivity(activity);
               activity.pendingConfirm = true;
            } else {
               DocumentFile document = DocumentFile.fromTreeUri(activity,
                     Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
               Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
               // Asks for read, write, persistable and prefix grants, so the grant can be
               // persisted and covers the whole chosen subtree.
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
               // The initial-location extra is set only from API 26, the level where the picker
               // supports it.
               if (sdkInt >= 26) {
                  intent.putExtra("android.provider.extra.INITIAL_URI", document.getUri());
               }

               try {
                  // Request code 102 identifies the picker's result in the activity; the guide
                  // screen is started right after the picker is launched.
                  activity.startActivityForResult(intent, 102);
                  AdsManager.getInstance().getClass();
                  AdsManager.recordStartTime();
                  Intent guideIntent = new Intent(activity, DataDocumentGuideDialogActivity.class);
                  guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  activity.startActivity(guideIntent);
               } catch (ActivityNotFoundException e) {
                  ScanJunkActivity.LOG.error(null, e);
               }
            }

            // The dialog is dismissed in both version branches, as long as the activity exists.
            dialog.dismissSafely(activity);
         }
         return;
      }
      case 24: {
         ScanPresenter presenter = (ScanPresenter)this.target;
         presenter.selectOption(presenter.option);
         return;
      }
      case 25: {
         MediaSelectFragment fragment = (MediaSelectFragment)this.target;
         FragmentActivity activity = fragment.getActivity();
         Intent intent = new Intent(activity, AppLicenseUpgradeActivity.class);
         // Launching through upgradeLauncher delivers the upgrade screen's result back to this
         // fragment.
         fragment.upgradeLauncher.launch(intent);
         return;
      }
      case 26: {
         FingerprintTipDialogFragment dialog = (FingerprintTipDialogFragment)this.target;
         // dismissAllowingStateLoss does not throw if the fragment's state was already saved,
         // unlike dismiss.
         dialog.dismissAllowingStateLoss();
         return;
      }
      case 27: {
         NewItemDialog dialog = (NewItemDialog)this.target;
         dialog.dismissAllowingStateLoss();
         return;
      }
      case 28:
         // Same delegation as type 22, for the end card view.
         HyBidEndCardView.c((HyBidEndCardView)this.target, view);
         return;
      default: {
         // Every type not listed above lands here and treats target as an SMB edit dialog.
         SmbEditDialog dialog = (SmbEditDialog)this.target;
         // The hosting activity must implement ThemeProvider; its theme color tints the tip
         // dialog.
         int themeColor = ((ThemeProvider)dialog.getActivity()).getThemeColor();
         Context context = dialog.activity;
         AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
         builder.setMessage(context.getText(R.string.play_tips_message));
         builder.setPositiveButtonText(R.string.got_it);
         builder.setThemeColor(themeColor);
         new AlertDialog2(builder).show();
         return;
      }
      }

   }
}
