/*
 * Routes a view click to one of many unrelated UI actions. A single ClickDispatcher carries a
 * target object and a case index, and onClick casts the target to the type that case expects
 * before acting on it. A target of any other type makes that cast throw a ClassCastException. Most
 * cases do their work through the target's own members: dialogs are dismissed, activities are
 * started through the target's launchers, and preferences or fragment results are written. Some
 * cases register a fragment result listener right after showing a dialog, and that listener
 * receives the dialog's answer.
 */
package app.ui

import app.download.ui.DownloadListAdapter2
import app.download.ui.EditUrlListAdapter
import analytics.Analytics
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import apps.ShortVideoApps
import app.util.SystemUtils
import app.media2.ShareUtils
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity
import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity
import com.sollevik.feature.browser.ui.view.VideoSelectBar
import com.sollevik.feature.debug.DeveloperActivity
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity
import com.welvelix.thvideoplayer.activity.VideoBottomBarView
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController
import app.player.ui.CastPlayPresenter
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController
import com.welvelix.thvideoplayer.floating.FloatingActionListener
import com.belnorex.activities.VTImageViewerActivity
import com.belnorex.activities.VaultActivity
import app.prefs.BrowserPrefs
import app.dialog.InfoDialog
import app.dialog.MoreBatchBottomMenuFragment
import app.dialog.RenameFileDialogFragment
import app.brinelia.DurationFragment
import app.history.FavoritesFragment
import app.download.ui.WebBrowserTabFragment
import app.download.ui.DocumentsBrowserFragment
import app.download.ui.DownloadedListFragment
import app.browser.home.ImageOrVideoBrowserFragment
import filemanager.ui.FileBrowserRenameListener
import filemanager.ui.FileManagerListListener
import app.tabs.model.FilterType
import app.appupdate.UpdateByGpController
import app.callback.DispatchingListener
import app.callback.StringUtils
import io.bidmachine.media3.ui.PlayerControlView
import java.io.File
import java.util.Locale
import java.util.Objects
import app.news.TopNewsFragment
import app.tvplayer.view.NoticeFragment
import ui.home.ThreeOptionPopup
import rating.RatingDialogFragment
import app.dialog.click.SimpleDialog
import app.vault.files.VaultPreferences
import strings.StringConcat
import app.file2.AppUtils
import app.appupdate.UpdateController
import app.file2.FileUtils
import app.vault.ui.MoveOutOfVaultDialog
import downloadmodel.ItemSource
import downloadmodel.PendingFile
import one.browser.video.downloader.web.navigation.R

/**
 * Shared click listener; [caseIndex] selects which handler runs for [target].
 */
class ClickDispatcher(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * Each click runs exactly one branch, chosen by caseIndex alone and fixed at construction, so
     * the view argument is only passed on in the last two branches. Every branch returns without a
     * result, and any effect happens through the cast target.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            // The true argument is passed with the dialog's context. requireContext throws if the
            // fragment is no longer attached when the click arrives.
            0 -> { val dialog = target as FlexibleUpdateByGpDialogActivity.UpdateByGpDialogFragment
                UpdateByGpController.getInstance().handleUpdateDownloaded(dialog.requireContext(), true)
        }
            // The skip choice is recorded only when the controller is initialized, the dialog
            // still has an activity, and the version is skippable. In every other case the dialog
            // is still dismissed at the end.
            1 -> { val dialog = target as UpdateDialogFragment
                val controller = UpdateController.getInstance()
                val log = UpdateController.log
                log.info("User clicked skip button")
                if (controller.isInitialized()) {
                    if (dialog.activity == null) {
                        log.error("dialogFragment or activity is null", null)
                    } else {
                        // The application context is used for the preference write, so the write
                        // does not depend on the dialog's activity once it is dismissed.
                        val applicationContext = dialog.activity!!.applicationContext
                        if (controller.isSkippable()) {
                            log.info("Version is skippable, reset update info and delete downloaded file")
                            // Only the latest version code is stored under
                            // SkippedLatestVersionCode, and nothing in this branch deletes a file.
                            val versionCode: Long = controller.latestVersionInfo.versionCode
                            controller.preferences.putLong(applicationContext, "SkippedLatestVersionCode", versionCode)
                        } else {
                            log.info("Version is not skippable, do nothing")
                        }
                    }
                }
                dialog.dismiss()
        }
            // The sample activity is started before the flag is written and before the dialog is
            // dismissed. The context!! throws if the dialog has already lost its context.
            2 -> { val dialog = target as SimpleDialog
                Analytics.getInstance().trackEvent("CLK_TryNow", null)
                val intent = Intent(dialog.context, TryNowSampleActivity::class.java)
                dialog.startActivity(intent)
                // apply writes has_shown_try_now_sample to the main preferences asynchronously, so
                // the value is visible in memory at once even though the disk write may finish
                // later.
                val sharedPreferences: SharedPreferences? = dialog.context!!.getSharedPreferences("main", 0)
                if (sharedPreferences != null) {
                    val editor: SharedPreferences.Editor? = sharedPreferences.edit()
                    if (editor != null) {
                        editor.putBoolean("has_shown_try_now_sample", true)
                        editor.apply()
                    }
                }
                dialog.dismiss()
        }
            // The event is tracked on every click, but the confirm dialog opens only when the
            // adapter has at least one selected item. The adapter!! throws if the adapter is not
            // set yet.
            3 -> { val fragment = target as FavoritesFragment
                Analytics.getInstance().trackEvent("CLK_Un_favorite_FavouriteHistory", null)
                if (!fragment.adapter!!.selectedItems.isEmpty()) {
                    FavoritesFragment.ConfirmDeleteFavoritesDialog().show(fragment, "ConfirmFavoritesDeleteDialogFragment")
                }
        }
            4 -> { val activity = target as BookmarkEditActivity
                activity.finish()
        }
            // This branch relies on the pager page index matching the cursor row order, so that
            // after moveToPosition, getId reads the row of the page on screen.
            5 -> { val activity = target as DownloadTaskPhotoViewActivity
                val pagerAdapter = activity.adapter
                if (pagerAdapter != null) {
                    // With no pager adapter the click does nothing. The task shown is loaded and
                    // its menu opens (the presenter's loader ends in showTask).
                    pagerAdapter.cursor.moveToPosition(activity.viewPager.currentItem)
                    val taskId: Long = pagerAdapter.cursor.getId()
                    activity.presenterDelegate.getPresenter().setEndTime(taskId)
                }
        }
            6 -> { val activity = target as PreviewImageActivity
                // downloadRequested is set before finish(), which returns it as "key_if_download".
                activity.downloadRequested = true
                activity.finish()
        }
            7 -> { val dialog = target as SetAsDefaultOnlyDialogActivity.SetAsDefaultOnlyDialogFragment
                dialog.dismiss()
        }
            // The number passed to selectDuration is fixed for this button, and the fragment
            // decides what it means.
            8 -> { val fragment = target as DurationFragment
                fragment.selectDuration(3)
        }
            // A share happens only when a listener is set, the adapter has a current item, and
            // that item's second value is a non-empty string. In every other case the click does
            // nothing.
            9 -> { val adapter = (target as EditUrlListAdapter.CurrentUrlViewHolder).adapter
                val listener = adapter.listener
                if (listener != null) {
                    val currentItem = adapter.currentItem
                    if (currentItem != null) {
                        // The listener is cast to SearchEngineSelectListener to reach its
                        // activity, so the listener must be of that type.
                        val url = currentItem.second as String?
                        val activity = (listener as WebBrowserEditUrlActivity.SearchEngineSelectListener).activity
                        if (!TextUtils.isEmpty(url)) {
                            ShareUtils.shareText(activity, url!!)
                        }
                    }
                }
        }
            // The listener is cast to FileManagerListListener, and the event is tracked before the
            // download manager opens.
            10 -> { val listener = (target as DownloadListAdapter2.BrowserDownloadViewHolder).adapter.listener
                if (listener != null) {
                    val fileManagerListener = listener as FileManagerListListener
                    StringUtils.trackEventWithParam("source", "sollevik downloads", Analytics.getInstance(), "enter_files_func")
                    val activity = fileManagerListener.activity
                    // needReload is cleared before launching, so the activity's own reload logic
                    // can see that the download manager was opened from here.
                    activity.needReload = false
                    val intent = Intent(activity, DownloadManagerActivity::class.java)
                    activity.downloadManagerLauncher.launch(intent)
                }
        }
            // updateStars runs before selectedIndex changes, and updateRateButton runs after it,
            // so the button reflects the new index of 4.
            11 -> { val dialog = target as RatingDialogFragment
                dialog.updateStars()
                dialog.selectedIndex = 4
                // The assets folder is set before setAnimation, so the animation can resolve its
                // images from fiveStarSelect/ when playAnimation starts it.
                dialog.animationView.setImageAssetsFolder("fiveStarSelect/")
                dialog.animationView.setAnimation(R.raw.five_star_select)
                dialog.animationView.playAnimation()
                dialog.updateRateButton()
        }
            // An empty Bundle is sent only as a signal, so a listener for download_prompt on the
            // parent fragment manager reacts to its arrival and not to any content.
            12 -> { val dialog = target as InfoDialog
                dialog.parentFragmentManager.setFragmentResult("download_prompt", Bundle())
                dialog.dismiss()
        }
            // Renaming works only inside FileBrowserActivity with exactly one selected path. In
            // every other case, including when no selected item is found in the list, no dialog
            // opens, but the menu is still dismissed.
            13 -> { val menuFragment = target as MoreBatchBottomMenuFragment
                val activity = menuFragment.activity
                if (activity is FileBrowserActivity) {
                    val selectedPaths = activity.getSelectedFilePaths()
                    if (selectedPaths.size != 1) {
                        FileBrowserActivity.LOG.error("trying to rename multiple files", null)
                    } else {
                        val fragment = activity.supportFragmentManager.findFragmentByTag("file_browser")
                        // Group index, child index and flat adapter position (headers counted) of the selected file
                        var position: Triple<Int, Int, Int>? = null
                        // count advances once for each group header and once for each unselected
                        // child, so it becomes the flat adapter position. For example, with groups
                        // of 2 and 3 items and the second child of the second group selected, the
                        // result is Triple(1, 1, 5).
                        if (fragment is ImageOrVideoBrowserFragment) {
                            val imageVideoAdapter = fragment.adapter
                            var count = 0
                            groups@ for (groupIndex in 0 until imageVideoAdapter.groups3.size) {
                                count++
                                for (childIndex in 0 until imageVideoAdapter.groups3[groupIndex].items.size) {
                                    if (imageVideoAdapter.groups3[groupIndex].items[childIndex].selected) {
                                        position = Triple(groupIndex, childIndex, count)
                                        break@groups
                                    }
                                    count++
                                }
                            }
                        } else if (fragment is DocumentsBrowserFragment) {
                            val fileListAdapter = fragment.adapter
                            var count = 0
                            // In the documents list the first item whose pending flag is true is
                            // taken as the selected one, and the same header-counting rule gives
                            // its flat position.
                            groups@ for (groupIndex in 0 until fileListAdapter.groups.size) {
                                count++
                                for (childIndex in 0 until (fileListAdapter.groups[groupIndex] as ItemSource).items.size) {
                                    if (((fileListAdapter.groups[groupIndex] as ItemSource).items[childIndex] as PendingFile).pending) {
                                        position = Triple(groupIndex, childIndex, count)
                                        break@groups
                                    }
                                    count++
                                }
                            }
                        }
                        if (position != null) {
                            val groupIndex = position.first
                            val childIndex = position.second
                            val adapterPosition = position.third
                            val file = File(selectedPaths[0] as String)
                            // The dialog is given the name without its extension. The result
                            // listener for request_rename is tied to the activity's lifecycle and
                            // gets the File plus all three indices, so the list can update the
                            // right row.
                            RenameFileDialogFragment.newInstance(FileUtils.removeExtension(file.name)).showSafely(activity, "RenameFileDialogFragment")
                            activity.supportFragmentManager
                                .setFragmentResultListener("request_rename", activity, FileBrowserRenameListener(activity, file, groupIndex, childIndex, adapterPosition))
                        }
                    }
                }
                menuFragment.dismiss()
        }
            // A click sets the seek bar straight to 100, whatever its current progress or maximum
            // is.
            14 -> { val seekBar = target as AppCompatSeekBar
                seekBar.progress = 100
        }
            15 -> { val fragment = target as DownloadedListFragment
                fragment.changeFilterType(FilterType.Image)
        }
            // The dialog is dismissed on every click. The app launch or the toast is attempted
            // only when the parent fragment is a WebBrowserTabFragment that is not detached.
            16 -> { val dialog = target as WebBrowserTabFragment.TiktokDesktopAlertFragment
                val parentFragment = dialog.parentFragment as WebBrowserTabFragment?
                if (parentFragment != null && !parentFragment.isDetached) {
                    val context = parentFragment.requireContext()
                    val packageNames = ShortVideoApps.packageNames
                    val length = packageNames.size
                    // First installed package from the list, or empty if none is installed
                    var packageName = ""
                    var index = 0
                    // Packages are checked in the order listed in ShortVideoApps.packageNames, so
                    // when several are installed, the earliest one in the list is launched.
                    while (index < length) {
                        val candidate: String = packageNames[index]
                        if (AppUtils.isAppInstalled(context, candidate)) {
                            packageName = candidate
                            break
                        }
                        index += 1
                    }
                    val checkContext = parentFragment.requireContext()
                    // If no package was found, packageName stays empty and the toast branch runs.
                    if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(checkContext, packageName)) {
                        val launchContext = parentFragment.requireContext()
                        val launchIntent = launchContext.packageManager.getLaunchIntentForPackage(packageName)
                        // getLaunchIntentForPackage returns null for a package that has no
                        // launchable activity, and that case is only logged.
                        if (launchIntent == null) {
                            SystemUtils.LOG.error(StringConcat.concat("Failed to getLaunchIntentForPackage by package name:", packageName), null)
                        } else {
                            launchIntent.setFlags(268435456)
                            launchContext.startActivity(launchIntent)
                        }
                    } else {
                        Toast.makeText(parentFragment.requireContext(), parentFragment.getString(R.string.no_web_page), 0).show()
                    }
                }
                dialog.dismiss()
        }
            17 -> { val fragment = target as TopNewsFragment
                // 8 is View.GONE. The empty group is hidden and the refresh spinner shown before
                // loadNews(true) runs.
                fragment.emptyGroup.setVisibility(8)
                fragment.refreshLayout.setRefreshing(true)
                fragment.loadNews(true)
        }
            // The search shortcut screen opens through addLauncher, so its result comes back to
            // the activity's launcher callback and not to this listener.
            18 -> { val activity = target as WebsiteShortcutActivity
                val intent = Intent(activity, SearchShortcutActivity::class.java)
                activity.addLauncher.launch(intent)
        }
            19 -> { val popup = target as ThreeOptionPopup
                popup.resetOptionStyles()
                // The third row's text is read and the row highlighted, and the popup is dismissed
                // whether or not a listener is set.
                val input: String = popup.option3Text.text.toString()
                popup.highlightOption(popup.option3Text, popup.option3Check)
                val listener = popup.listener
                if (listener != null) {
                    listener.onOptionSelected(12, input)
                }
                popup.dismiss()
        }
            // The checkbox has already been toggled by the time this runs, so isChecked gives the
            // new state that is passed to onActiveChanged. Nothing happens when no callback is
            // set.
            20 -> { val bar = target as VideoSelectBar
                val checked: Boolean = bar.selectAllCheckBox.isChecked()
                val listener = bar.clickCallback
                if (listener != null) {
                    listener.onActiveChanged(checked)
                }
        }
            // The Wi-Fi settings screen is started before the fragment is dismissed, so the
            // fragment's own context is still valid when startActivity runs.
            21 -> { val fragment = target as NoticeFragment
                fragment.startActivity(Intent("android.settings.WIFI_SETTINGS"))
                fragment.dismiss()
        }
            // With no bottom-bar listener the click does nothing. With one, hideControls(true)
            // runs even when the controller has no player listener, and the onControlsHidden
            // notice is sent first only when it does.
            22 -> { val listener = (target as VideoBottomBarView).listener
                if (listener != null) {
                    val controller = (listener as FullScreenVideoWidgetController.VideoPlayerBottomBarListener).controller
                    val stateCallback = controller.playerListener
                    if (stateCallback != null) {
                        (stateCallback as CastPlayPresenter.SeekListener).presenter.videoPlayerDelegate?.onControlsHidden()
                    }
                    controller.hideControls(true)
                }
        }
            23 -> { val molocoView = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2
                molocoView.a.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
        }
            // The activity!! and requireNonNull both throw if the dialog is detached or the input
            // has no text object. An empty string is handled separately below.
            24 -> { val dialog = target as DeveloperActivity.FakeRegionDialogFragment
                val activity = dialog.activity!!
                val text: Editable = Objects.requireNonNull(dialog.countryCodeInput.text)!!
                val input: String = text.toString()
                // An empty entry only plays the shake animation and leaves the dialog open, so the
                // user can type again.
                if (TextUtils.isEmpty(input)) {
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.shake_left_right)
                    dialog.countryCodeInput.startAnimation(animation)
                } else {
                    // trim removes every character up to and including the space from both ends,
                    // and the result is upper-cased with the default locale, so " us " becomes
                    // "US".
                    val region = input.trim { it <= ' ' }.uppercase(Locale.getDefault())
                    // The region is set in memory on AppUtils and also saved as FakeRegion. commit
                    // then writes the preferences synchronously before the dialog closes.
                    AppUtils.fakeRegion = region
                    val config = BrowserPrefs.prefs
                    config.putString(activity, "FakeRegion", region)
                    val editor: SharedPreferences.Editor? = config.edit(activity)
                    if (editor != null) {
                        editor.commit()
                    }
                    if (activity is DeveloperActivity) {
                        // The list item with id 19 is treated as a toggle, then switched on with
                        // the new region shown as its comment.
                        val itemView = activity.adapter.items.find { (it as ThinkListItemView).id == 19 }
                        val toggle = itemView as ThinkListItemViewToggle
                        toggle.setToggleButtonStatus(true)
                        toggle.setComment(region.uppercase(Locale.getDefault()))
                    }
                    dialog.dismiss()
                    Toast.makeText(activity, "Please kill and restart the app.", Toast.LENGTH_SHORT).show()
                }
        }
            // Nothing happens when no file is open. Otherwise the move dialog is shown, and its
            // answer under request_key goes to a DispatchingListener bound to this activity.
            25 -> { val activity = target as VTImageViewerActivity
                if (activity.currentFilePath != null) {
                    MoveOutOfVaultDialog.newInstance(activity).show(activity, "MoveConfirmationDialogFragment")
                    activity.supportFragmentManager.setFragmentResultListener("request_key", activity, DispatchingListener(activity, 20))
                }
        }
            // The tips view is hidden at once, and has_read_ensure_tips is saved in
            // VaultPreferences for this activity.
            26 -> { val activity = target as VaultActivity
                activity.ensureExportTipsView.setVisibility(8)
                VaultPreferences.prefs.setBoolean(activity, "has_read_ensure_tips", true)
        }
            // The presenter restores the volume before the floating action callback is told about
            // the unmute, so the callback sees the sound already back on.
            27 -> { val widgetController = target as FloatingVideoWidgetController
                val presenter = widgetController.host.outer
                presenter.restoreVolume()
                val playerListener = presenter.videoPlayerDelegate
                if (playerListener != null) {
                    (playerListener as FloatingActionListener.FloatingActionCallback).onUnmute()
                }
                // After unmuting, the controls are hidden and the buttons swap: 0 is
                // View.VISIBLE for the unmuted-state button, 8 is View.GONE for the muted one.
                presenter.setControlsVisible(false)
                widgetController.unmutedButton.setVisibility(0)
                widgetController.mutedButton.setVisibility(8)
                // The event is tracked last with the result unmute, after the view state has been
                // updated.
                StringUtils.trackEventWithParam("result", "unmute", Analytics.getInstance(), "click_mute_button_in_float")
        }
            28 -> { PlayerControlView.h_2.e(target as PlayerControlView.h_2, view)
        }
            else -> { io.bidmachine.rendering.internal.view.privacy.b_2.c(target as io.bidmachine.rendering.internal.view.privacy.b_2, view)
        }
        }
    }
}
