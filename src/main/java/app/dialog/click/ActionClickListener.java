/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an integer
 * actionType with a target object. onClick switches on actionType, casts target to the type that
 * case expects, and runs that screen's click behaviour. The pairing is fixed at construction, so a
 * target of the wrong type for its action only fails, with a ClassCastException, when the view is
 * clicked. Cases close an activity or dialog, open another screen, flip selection state in
 * adapters, or forward to a listener the target holds. Any actionType outside 0–28 falls to the
 * download banner's open callback.
 */
package app.dialog.click;

import app.browser.home.UrlActionDialogFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.download.ui.DocumentsBrowserFragment;
import downloadmodel.StringPair;
import app.usage.AppUsageFragment;
import app.brinelia.DurationFragment;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import analytics.Analytics;
import app.callback.StringUtils;
import app.logging.DebugLog;
import app.download.ui.EditUrlListAdapter;
import app.download.ui.DownloadListAdapter2;
import filemanager.ui.FileManagerListListener;
import app.dialog.AdSettingsDialog;
import app.dialog.DownloadDetailDialog;
import app.dialog.MoreBatchBottomMenuFragment;
import app.dialog.FileDetailInfoDialogFragment;
import app.file2.FileUtils;
import app.dialog2.InputDialogBase;
import app.dragselect.ScrollStateListener;
import app.listener.RenameListener;
import ui.home.TwoOptionPopup;
import app.tvplayer.view.NoticeFragment;
import app.vault3.DownloadDialogs;
import app.ui.DispatchingCallback;
import app.download5.DownloadBannerView;
import app.lifecycle2.Logger2;
import app.settings.AppSettings;
import model.ResultCard;
import taskresult.ClickHandler;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingActionListener;
import app.video.BaseVideoPlayManagerImpl;
import downloadmodel.TaskOptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.common.taskresult.view.TaskResultCardView;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.model.BottomMenuDataModel;
import com.sollevik.feature.browser.ui.activity.ChooseLanguageActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity.SearchEngineSelectListener;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.ImageSelectBar;
import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;
import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.AlbumSortFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements android.view.View.OnClickListener {
  /**
   * Selects the switch case in onClick; fixed for the listener's lifetime.
   */
  public final int actionType;
  /**
   * Receiver of the click behaviour, stored untyped; each case casts it to its own expected class.
   */
  public final java.lang.Object target;

  // Always handles the URL action dialog, whatever type is given.
  public ActionClickListener(UrlActionDialogFragment target, int unusedType) {
    this.actionType = 17;
    this.target = target;
  }

  /**
   * General constructor: the caller must pass a target whose class matches the case chosen by
   * actionType, since nothing is checked until onClick casts it.
   */
  public ActionClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View v) {
    switch (this.actionType) {
      case 0:
        // Used by ScanNowDialogFragment's button. Dismissing also runs that fragment's onDismiss,
        // so a click logs CLK_ScanNow and then the close event and its fragment results.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog0 = (ScanNowDialogFragment) this.target;
        Analytics.getInstance().trackEvent("CLK_ScanNow", null);
        dialog0.dismissAllowingStateLoss();
        break;
      case 1:
        ((WeatherDeveloperActivity) this.target).finish();
        break;
      case 2:
        BookmarkEditActivity bookmarkEdit = (BookmarkEditActivity) this.target;
        // The chooser is started through the activity's result launcher so the picked bookmark
        // comes back to BookmarkEditActivity; if the launcher is not yet registered, the click
        // does nothing.
        Intent intent1 = new android.content.Intent(bookmarkEdit, BookmarkChooseActivity.class);
        androidx.activity.result.ActivityResultLauncher<android.content.Intent> resultLauncher = bookmarkEdit.launcher;
        if (resultLauncher != null) {
          resultLauncher.launch(intent1);
        }
        break;
      case 3:
        Logger2 LOG = VerifyEmailActivity.LOG;
        ((VerifyEmailActivity) this.target).finish();
        break;
      case 4:
        ((com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity) this.target).finish();
        break;
      case 5:
        ((com.belrovio.recentapp.ui.activity.RecentAppMainActivity) this.target).finish();
        break;
      case 6:
        Logger2 logger1 = ChooseLanguageActivity.logger;
        ((ChooseLanguageActivity) this.target).finish();
        break;
      case 7:
        DownloadTaskPhotoViewActivity downloadTaskPhotoView = (DownloadTaskPhotoViewActivity) this.target;
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter photoPagerAdapter1 = downloadTaskPhotoView.adapter;
        if (photoPagerAdapter1 != null) {
          // Uses the id of the item at the cursor's current position. Before the adapter is set,
          // the click is ignored. The task is shared (the presenter's setStartTime, as the
          // screen's share button does).
          long id = photoPagerAdapter1.cursor.getId();
          downloadTaskPhotoView.presenterDelegate.getPresenter().setStartTime(id);
        }
        break;
      case 8:
        ((SetSecurityActivity) this.target).finish();
        break;
      case 9:
        // The duration dialog opens only when the fragment's host is RecentAppMainActivity; when
        // detached (null) or hosted elsewhere, the click is ignored.
        androidx.fragment.app.FragmentActivity hlsActivity = ((AppUsageFragment) this.target).getActivity();
        if (hlsActivity instanceof RecentAppMainActivity) {
          com.belrovio.recentapp.ui.activity.RecentAppMainActivity recentAppMainActivity = (com.belrovio.recentapp.ui.activity.RecentAppMainActivity) hlsActivity;
          final DurationFragment durationFragment = new DurationFragment();
          Bundle arguments = new android.os.Bundle();
          // Argument value 1 is passed to DurationFragment under this key, and the dialog is shown
          // with the tag "StatisticsDurationDialogFragment".
          arguments.putInt("sddf:duration_usage", 1);
          durationFragment.setArguments(arguments);
          durationFragment.showSafely(recentAppMainActivity, "StatisticsDurationDialogFragment");
        }
        break;
      case 10: // 全选、取消全选
        Logger2 logger = FileBrowserActivity.LOG;
        FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) this.target;
        // The current browser fragment is looked up by tag; its class decides which adapter's
        // items get (de)selected below.
        Fragment findFragmentByTag = fileBrowserActivity.getSupportFragmentManager().findFragmentByTag("file_browser");
        // 切换全选标志
        fileBrowserActivity.allSelected = !fileBrowserActivity.allSelected;
        // 改变图标状态
        if (fileBrowserActivity.allSelected) {
          //选中
          fileBrowserActivity.selectAllIcon.setImageResource(R.drawable.ic_select_all_checked);
        } else {
          fileBrowserActivity.selectAllIcon.setImageResource(R.drawable.ic_select_all_unchecked);
        }
        // Stays 0 if the fragment is neither image/video nor documents, so the title then shows 0
        // even though allSelected was toggled.
        int allSelectCount = 0;
        if (fileBrowserActivity.allSelected) {
          //全选
          if (findFragmentByTag instanceof ImageOrVideoBrowserFragment) {
            // Image/video items are a flat list, so the selected count equals allItems.size().
            app.documents.ImageVideoAdapter imageVideoAdapter = ((ImageOrVideoBrowserFragment) findFragmentByTag).adapter;
            java.util.Iterator<model.FileEntry> fileEntryIterator = imageVideoAdapter.allItems.iterator();
            while (fileEntryIterator.hasNext()) {
              fileEntryIterator.next().selected = true;
            }
            imageVideoAdapter.notifySelectionChanged();
            allSelectCount = imageVideoAdapter.allItems.size();
          } else if (findFragmentByTag instanceof DocumentsBrowserFragment) {
            // Documents are grouped, so items are counted one by one across groups: two groups of
            // 3 and 4 files give allSelectCount 7, and the title reads the selected_count string
            // formatted with 7.
            app.downloads2.FileListAdapter fileListAdapter = ((DocumentsBrowserFragment) findFragmentByTag).adapter;
            java.util.List documentListItemIterator = fileListAdapter.groups;
            int allSelectCount2 = 0;
            java.util.Iterator it2 = documentListItemIterator.iterator();
            while (it2.hasNext()) {
              java.util.List fileLisIterator = ((downloadmodel.ItemSource) it2.next()).items;
              java.util.Iterator it3 = fileLisIterator.iterator();
              while (it3.hasNext()) {
                ((downloadmodel.PendingFile) it3.next()).pending = true;
                allSelectCount2++;
              }
            }
            fileListAdapter.notifySelectionChanged();
            allSelectCount = allSelectCount2;
          }
          // selectedCount and the title are updated only after the adapter has been notified, so
          // both reflect the new selection.
          fileBrowserActivity.selectedCount = allSelectCount;
          com.welvelix.common.ui.view.TitleBar.Configure edit = fileBrowserActivity.titleBar.getConfigure();
          edit.setTitle(com.welvelix.common.ui.view.TitleBar.TitleMode.View, fileBrowserActivity.getString(R.string.selected_count, new java.lang.Object[]{Integer.valueOf(allSelectCount)}));
          edit.apply();
        } else {
          // Deselecting clears the flags on every item of the matching adapter and resets the
          // count to 0, not to a value derived from the items.
          if (findFragmentByTag instanceof ImageOrVideoBrowserFragment) {
            app.documents.ImageVideoAdapter imageVideoAdapter = ((ImageOrVideoBrowserFragment) findFragmentByTag).adapter;
            java.util.Iterator<model.FileEntry> fileEntryIterator2 = imageVideoAdapter.allItems.iterator();
            while (fileEntryIterator2.hasNext()) {
              fileEntryIterator2.next().selected = false;
            }
            imageVideoAdapter.notifySelectionChanged();
          } else if (findFragmentByTag instanceof DocumentsBrowserFragment) {
            app.downloads2.FileListAdapter fileListAdapter2 = ((DocumentsBrowserFragment) findFragmentByTag).adapter;
            java.util.List documentListItemIterator2 = fileListAdapter2.groups;
            java.util.Iterator it4 = documentListItemIterator2.iterator();
            while (it4.hasNext()) {
              java.util.List fileEntryIterator3 = ((downloadmodel.ItemSource) it4.next()).items;
              java.util.Iterator it5 = fileEntryIterator3.iterator();
              while (it5.hasNext()) {
                ((downloadmodel.PendingFile) it5.next()).pending = false;
              }
            }
            fileListAdapter2.notifySelectionChanged();
          }
          fileBrowserActivity.selectedCount = 0;
          com.welvelix.common.ui.view.TitleBar.Configure edit = fileBrowserActivity.titleBar.getConfigure();
          edit.setTitle(com.welvelix.common.ui.view.TitleBar.TitleMode.View, fileBrowserActivity.getString(R.string.selected_count, new java.lang.Object[]{Integer.valueOf(0)}));
          edit.apply();
        }
        // Runs in both branches, after selectedCount is set, so the bottom bar sees the final
        // count.
        fileBrowserActivity.updateBottomBarVisibility();
        break;
      case 11:
        Logger2 LOG11 = FileManagerActivity.LOG;
        ((FileManagerActivity) this.target).finish();
        break;
      case 12: // 选中列表中的网址后，将其填入地址栏
        // Only acts when a listener and a current item exist and the URL is not empty. The
        // listener is assumed to be a SearchEngineSelectListener.
        EditUrlListAdapter adapter12 = ((EditUrlListAdapter.CurrentUrlViewHolder) this.target).adapter;
        app.ui.UrlListAdapter.OnUrlClickListener selectListener12 = adapter12.listener;
        if (selectListener12 != null) {
          StringPair targetItem12 = adapter12.currentItem;
          if (targetItem12 != null) {
            String url12 = targetItem12.second;
            // The cast gives access to the owning WebBrowserEditUrlActivity; any other listener
            // type would throw here.
            SearchEngineSelectListener listener12 = ((SearchEngineSelectListener) selectListener12);
            WebBrowserEditUrlActivity activity12 = listener12.activity;
            if (activity12.urlEditText != null && !TextUtils.isEmpty(url12)) {
              activity12.urlEditText.setText(url12);
              // Puts the caret after the last character, e.g. index 19 for a 19-character URL, so
              // the user can keep typing.
              activity12.urlEditText.setSelection(url12.length());
            }
          }
        }
        break;
      case 13: // 文件分类条目点击
        // The click comes from a category row; its adapter position picks both the analytics label
        // and the destination screen.
        DownloadListAdapter2.HintViewHolder hintViewHolder13 = (DownloadListAdapter2.HintViewHolder) this.target;
        DownloadListAdapter2.AdapterCallback callback13 = hintViewHolder13.outer.listener;
        if (callback13 != null) {
          // Read at click time rather than bind time, so the position matches the row's current
          // place in the adapter.
          int position13 = hintViewHolder13.getBindingAdapterPosition();
          FileManagerListListener listener13 = (FileManagerListListener) callback13;
          DebugLog.logValue("position:", position13, FileManagerActivity.LOG);
          FileManagerActivity activity1 = listener13.activity;
          // Position 9 opens the app manager through vaultLauncher with source "home_page". If
          // that launcher is null, nothing opens, but the event and AppSettings entry are still
          // recorded.
          if (position13 == 9) {
            StringUtils.trackEventWithParam("source", "user apps", Analytics.getInstance(), "enter_files_func");
            AppSettings.recordEntry(activity1, "recent_apps");
            Intent intent13 = new Intent(activity1, AppManagerActivity.class);
            intent13.putExtra("source", "home_page");
            androidx.activity.result.ActivityResultLauncher<Intent> resultLauncherForApp13 = activity1.vaultLauncher;
            if (resultLauncherForApp13 != null) {
              resultLauncherForApp13.launch(intent13);
            }
          } else if (position13 == 3) {
            // 点击recent视频进入 视频管理的代码
            Analytics analytics13 = Analytics.getInstance();
            HashMap<String, String> params13 = new HashMap<>();
            params13.put("source", "recent video");
            analytics13.trackEvent("enter_files_func", params13);
            activity1.startActivity(new Intent(activity1, AllVideosInDeviceActivity.class));
          } else {
            // 点击recent图片、音频、压缩等进入下方代码
            switch (position13) {
              case 2:
                StringUtils.trackEventWithParam("source", "recent image", Analytics.getInstance(), "enter_files_func");
                break;
              case 4:
                StringUtils.trackEventWithParam("source", "recent audio", Analytics.getInstance(), "enter_files_func");
                break;
              case 5:
                StringUtils.trackEventWithParam("source", "recent doc", Analytics.getInstance(), "enter_files_func");
                break;
              case 6:
                StringUtils.trackEventWithParam("source", "recent zip", Analytics.getInstance(), "enter_files_func");
                break;
              case 7:
                StringUtils.trackEventWithParam("source", "recent apk", Analytics.getInstance(), "enter_files_func");
                break;
              case 8:
                StringUtils.trackEventWithParam("source", "recent files", Analytics.getInstance(), "enter_files_func");
                break;
            }
            Intent intent13 = new Intent(activity1, FileBrowserActivity.class);
            intent13.putExtra("item_position", position13);
            // Unlike vaultLauncher above, pickerLauncher is used without a null check.
            activity1.pickerLauncher.launch(intent13);
          }
        }
        break;
      case 14:
        ((AdSettingsDialog) this.target).clearHistoryCheckBox.performClick();
        break;
      case 15:
        ((DownloadDetailDialog) this.target).dismiss();
        break;
      case 16:
        MoreBatchBottomMenuFragment moreBatchBottomMenuFragment25 = (MoreBatchBottomMenuFragment) this.target;
        List<String> pathList = moreBatchBottomMenuFragment25.selectedPaths;
        // Details can be shown for exactly one path. With zero or several selected, only a debug
        // line is logged and the menu stays open.
        if (pathList.size() != 1) {
          MoreBatchBottomMenuFragment.LOG.d("trying to open multiple files with 3rd party", null);
        } else {
          File file25 = new File(pathList.get(0));
          String filePath = file25.getAbsolutePath();
          BottomMenuDataModel dataModel25 = new BottomMenuDataModel();
          dataModel25.path = filePath;
          dataModel25.fileName = file25.getName();
          dataModel25.mimeType = FileUtils.getMimeType(file25.getName());
          dataModel25.uri = Uri.fromFile(file25).toString();
          dataModel25.thumbnailUri = Uri.fromFile(file25).toString();
          // The details dialog is shown on the hosting activity before this menu is dismissed, so
          // it does not depend on the menu's lifetime.
          FileDetailInfoDialogFragment.newInstance(dataModel25).showDialog(moreBatchBottomMenuFragment25.requireActivity(), "LocalFileDetailsDialogFragment");
          moreBatchBottomMenuFragment25.dismissAllowingStateLoss();
        }
        break;
      case 17:
        UrlActionDialogFragment urlActionDialogFragment32 = (UrlActionDialogFragment) this.target;
        // Assumes the host is MainActivity; when the fragment is detached, getActivity is null and
        // the click does nothing.
        MainActivity mainActivity32 = (MainActivity) urlActionDialogFragment32.getActivity();
        if (mainActivity32 != null) {
          //标记为已确认
          urlActionDialogFragment32.confirmed = true;
          mainActivity32.clearClipboard();
          String url32 = urlActionDialogFragment32.url;
          // The clipboard is cleared first, then the dialog's URL is wrapped in TaskOptions and
          // passed to the presenter's showInfo.
          mainActivity32.presenterDelegate.getPresenter().showInfo(new TaskOptions(url32));
          urlActionDialogFragment32.dismiss();
        }
        break;
      case 18:
        // Clicks on the card view are delegated to the bound ResultCard's own handler; with no
        // data or no handler, they are ignored.
        ResultCard resultItem33 = ((TaskResultCardView) this.target).data;
        if (resultItem33 != null) {
          ClickHandler listener33 = resultItem33.onCardClick;
          if (listener33 != null) {
            listener33.onClick();
          }
        }
        break;
      case 19: // 输入对话框：返回输入的文本
        InputDialogBase inputDialogBase19 = (InputDialogBase) this.target;
        Bundle bundleForCallback19 = new Bundle();
        // The typed text travels under "key_name". getContent() serves as the fragment result
        // request key, so the parent listener registered for that key receives it.
        bundleForCallback19.putString("key_name", inputDialogBase19.inputView.getText().toString());
        inputDialogBase19.getParentFragmentManager().setFragmentResult(inputDialogBase19.getContent(), bundleForCallback19);
        inputDialogBase19.dismissAllowingStateLoss();
        break;
      case 20: // 通过复选框选择或取消选择
        ImageSelectBar imageSelectBar = (ImageSelectBar) this.target;
        // The checkbox state is read after the click has toggled it, so the callback gets the new
        // value.
        boolean isCheckBoxChecked = imageSelectBar.selectAllCheckBox.isChecked();
        ScrollStateListener onClickCheckBox = imageSelectBar.clickCallBack;
        if (onClickCheckBox != null) {
          onClickCheckBox.onActiveChanged(isCheckBoxChecked);
        }
        break;
      case 21: // 确认弹窗中的选项
        TwoOptionPopup popup38 = (TwoOptionPopup) this.target;
        // Marks option 1 as chosen, then reports index 0 with option 1's label text to the
        // listener before closing the popup.
        popup38.selectOption(popup38.option1Text, popup38.option1Check, popup38.option2Text, popup38.option2Check);
        String option38 = popup38.option1Text.getText().toString();
        RenameListener listener38 = popup38.listener;
        if (listener38 != null) {
          listener38.onOptionSelected(0, option38);
        }
        popup38.dismiss();
        break;
      case 22: // 打开wifi设置页面
        NoticeFragment noticeFragment40 = (NoticeFragment) this.target;
        // Opens the system Wi-Fi settings screen by its action string, then closes the notice.
        Intent intentWifi = new Intent("android.settings.WIFI_SETTINGS");
        noticeFragment40.startActivity(intentWifi);
        noticeFragment40.dismiss();
        break;
      case 23: // 视频播放页的顺序播放按钮点击事件
        VideoBottomBarView bottomBarView41 = (VideoBottomBarView) this.target;
        if (bottomBarView41.listener != null) {
          // The event is tracked only when a listener is attached. scheduleAutoHide runs even if
          // playerListener is null.
          StringUtils.trackEventWithParam("source", "default", Analytics.getInstance(), "click_play_order");
          // The generic listener is cast to the full-screen controller's listener type to reach
          // its controller; another listener type would throw.
          FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) bottomBarView41.listener).controller;
          if (controller.playerListener != null) {
            controller.playerListener.onRepeatModeToggle();
          }
          controller.scheduleAutoHide();
        }
        break;
      case 24:
        com.applovin.impl.p_2.b((com.applovin.impl.p_2) this.target, v);
        break;
      case 25:
        ((com.sollevik.feature.debug.OBDeveloperActivity) this.target).finish();
        break;
      case 26:
        VTImageViewerActivity activity26 = (VTImageViewerActivity) this.target;
        // The dialog opens only once adapter is set.
        if (activity26.adapter != null) {
          // Only for this target the click goes to the static b method of com.applovin.impl.p_2,
          // with the target and the clicked view.
          DownloadDialogs.showInActivity(activity26, new DispatchingCallback(activity26, 22));
        }
        break;
      case 27:
        VaultActivity activity27 = (VaultActivity) this.target;
        int sortType27 = activity27.sortType;
        AlbumSortFragment fragment27 = new com.belnorex.fragments.AlbumSortFragment();
        Bundle bundle27 = new Bundle();
        // The activity's current sortType is passed to the sort dialog under
        // "args_album_sort_type".
        bundle27.putInt("args_album_sort_type", sortType27);
        fragment27.setArguments(bundle27);
        activity27.showDialogFragment(fragment27, "SortFragment");
        break;
      case 28:
        com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController videoWidget = (com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController) this.target;
        // Reaches the play manager through the widget's host rather than holding it directly.
        BaseVideoPlayManagerImpl presenter = videoWidget.host.outer;
        // 清除所有的message
        presenter.mainHandler.removeCallbacksAndMessages(null);
        if (presenter.videoPlayerDelegate != null) {
          ((FloatingActionListener.FloatingActionCallback) presenter.videoPlayerDelegate).dismiss();
        }
        break;
      default:
        // Catch-all: any actionType not in 0–28, including negative values, treats the target as a
        // DownloadBannerView.
        DownloadBannerView.BannerListener listener50 = ((DownloadBannerView) this.target).listener;
        if (listener50 != null) {
          listener50.onOpenClicked();
        }
    }
  }
}
