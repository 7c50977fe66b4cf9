/*
 * Routes a view click to one of thirty actions chosen by the kind given at construction, each
 * branch casting the stored target to the exact type it expects. A kind paired with the wrong
 * target type compiles fine but throws ClassCastException only when the view is clicked. Kinds 0
 * to 28 have their own branches, and any other value, negative ones included, dismisses a progress
 * dialog. Many branches just dismiss or finish their target, while the others read its current
 * state at click time and hand the work to presenters, fragment managers, dialogs, system settings
 * or analytics.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.browser.home.DeleteTaskDialogFragment
import app.download.ui.DownloadedListFragment
import app.browser.home.UrlActionDialogFragment
import app.download.ui.MultiEventListener
import app.download.ui.WebBrowserTabFragment
import app.callback.StringUtils
import app.dialog2.AudioPlayerDialog
import app.dialog.MoreBatchBottomMenuFragment
import app.dialog.click.AdDialogFragment
import app.dialog2.InputDialogBase
import app.vault.ui.MoveOutOfVaultDialog
import app.dialog5.ScanPresenter
import app.dialog2.DisplayModeDialog
import app.download.ui.EditUrlListAdapter
import contract.UrlEditContract
import app.download5.DownloadBannerView
import app.file2.AppUtils
import app.file2.FileUtils
import app.brinelia.DurationFragment
import app.tabs.model.FilterType
import app.tvplayer.view.NoticeFragment
import app.ui.listener3.DeleteConfirmListener
import views.contract.RenameView
import analytics.Analytics
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity
import com.facebook.login.DeviceAuthDialog
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity
import com.sollevik.feature.browser.ui.view.ImageSelectBar
import com.sollevik.feature.browser.ui.view.WebBrowserErrorView
import com.sollevik.feature.feedback.OBFeedbackActivity
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity
import com.welvelix.thvideoplayer.activity.VideoBottomBarView
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController
import com.welvelix.thvideoplayer.floating.FloatingActionListener
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController
import com.belnorex.activities.VTImageViewerActivity
import com.belnorex.activities.VaultActivity
import com.belnorex.fragments.VaultFilesFragment
import com.belnorex.fragments.VTProgressDialogFragment
import com.belnorex.security.LockController
import io.bidmachine.SwitchedActionHandler
import io.bidmachine.media3.exoplayer.offline.d_2
import java.io.File
import rating.RatingDialogFragment
import app.settings.AppSettings
import ui.AppStoreUtils
import app.common.ArrayUtils
import one.browser.video.downloader.web.navigation.R

/**
 * Click listener whose action on [target] is selected by [kind].
 */
class ClickDispatcher2(target: Any, kind: Int) : View.OnClickListener {
    /**
     * Fixed for the listener's life; it alone decides which branch onClick runs.
     */
    val kind: Int = kind
    /**
     * Held by a plain reference, so the target stays reachable for as long as the view keeps this
     * listener.
     */
    val target: Any = target

    override fun onClick(view: View) {
        val obj = target

        when (kind) {
            0 -> (obj as FlexibleUpdateByGpDialogActivity.UpdateByGpDialogFragment).dismiss()
            1 -> {
                val adDialogFragment = target as AdDialogFragment
                val activity = adDialogFragment.activity
                // A detached fragment has a null activity, and then the click does nothing.
                if (activity != null) {
                    activity.finish()
                }
            }
            2 -> {
                val bookmarkEditActivity = target as BookmarkEditActivity
                // Both fields are read at click time and passed as typed, together with the stored
                // ids, to the presenter.
                val obj2 = bookmarkEditActivity.nameEdit.text.toString()
                val obj3 = bookmarkEditActivity.urlEdit.text.toString()
                bookmarkEditActivity.presenterDelegate.getPresenter().saveBookmark(bookmarkEditActivity.bookmarkId, bookmarkEditActivity.parentId, obj2, obj3)
            }
            3 -> {
                val downloadTaskPhotoViewActivity = target as DownloadTaskPhotoViewActivity
                val photoViewAdapter = downloadTaskPhotoViewActivity.adapter
                // Without an adapter there is no current item, so no dialog is shown.
                if (photoViewAdapter != null) {
                    // The id is read now and bound into the result listener, so the confirmation
                    // acts on the item that was current when the button was pressed.
                    val taskId = photoViewAdapter.cursor.getId()
                    DeleteTaskDialogFragment.newInstance(downloadTaskPhotoViewActivity).show(downloadTaskPhotoViewActivity.supportFragmentManager, "DeleteDownloadingTaskDialogFragment")
                    // Registered with the activity as lifecycle owner, so the result arrives only
                    // while the activity is started and the listener is dropped when the activity
                    // is destroyed.
                    downloadTaskPhotoViewActivity.supportFragmentManager.setFragmentResultListener("request_key_delete_download_task", downloadTaskPhotoViewActivity,
                        DeleteConfirmListener(downloadTaskPhotoViewActivity, taskId))
                }
            }
            4 -> {
                (target as PreviewImageActivity).finish()
            }
            5 -> {
                (target as WebBrowserManageTabActivity).finish()
            }
            6 -> (target as DurationFragment).selectDuration(4)
            7 -> {
                val currentUrlViewHolder = target as EditUrlListAdapter.CurrentUrlViewHolder
                val editUrlListAdapter = currentUrlViewHolder.adapter
                val currentItem = editUrlListAdapter.currentItem
                // Both a listener and a current item are needed; the listener must be the edit-URL
                // activity's search-engine listener, or the cast throws.
                if (editUrlListAdapter.listener != null && currentItem != null) {
                    val url = currentItem.second as String
                    val webBrowserEditUrlActivity = (editUrlListAdapter.listener as WebBrowserEditUrlActivity.SearchEngineSelectListener).activity
                    (webBrowserEditUrlActivity.presenterDelegate.getPresenter() as UrlEditContract).showUrl(url)
                }
            }
            8 -> {
                val ratingDialogFragment = target as RatingDialogFragment
                val selectedIndex = ratingDialogFragment.selectedIndex
                // The index is zero-based, as the +1 below shows, so 4 means five stars and opens
                // the app store; indices 0 to 3 open the feedback screen, and a negative index
                // opens neither.
                if (selectedIndex >= 4) {
                    val context = ratingDialogFragment.context
                    if (context != null) {
                        AppStoreUtils.openAppStore(context, context.packageName, null, null)
                    }
                } else if (selectedIndex >= 0) {
                    ratingDialogFragment.startActivity(Intent(ratingDialogFragment.activity, OBFeedbackActivity::class.java))
                }
                // This runs for every outcome, so rate_never_show is set even when no star was
                // picked.
                AppSettings.prefs.putBoolean(ratingDialogFragment.activity, "rate_never_show", true)
                // Missing arguments or a missing scenes key both give an empty source.
                val scene = ratingDialogFragment.arguments?.getString("scenes", "") ?: ""

                val analytics = Analytics.getInstance()
                val params = d_2.d<Any>("source", scene)
                // Stars are reported as index + 1, so index 2 reports 3 stars and an index of -1
                // would report 0.
                params.put("stars", ratingDialogFragment.selectedIndex + 1)
                analytics.trackEvent("RateStar", params)
                ratingDialogFragment.dismissAllowingStateLoss()
            }
            9 -> (target as WifiSecurityMainActivity).startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            10 -> {
                (target as WifiSecurityWhiteListActivity).finish()
            }
            11 -> {
                (target as AudioPlayerDialog).dismiss()
            }
            12 -> {
                val moreBatchBottomMenuFragment = target as MoreBatchBottomMenuFragment
                Analytics.getInstance().trackEvent("click_open_with", null)
                val selectedPaths = moreBatchBottomMenuFragment.selectedPaths
                // Only one selected file can be opened in another app; any other count, zero
                // included, logs a warning and leaves the menu open.
                if (selectedPaths.size != 1) {
                    MoreBatchBottomMenuFragment.LOG.warn("trying to open multiple files with 3rd party", null)
                } else {
                    val intent = Intent("android.intent.action.VIEW")
                    // The MIME type is derived from the file name alone, not from the file's
                    // contents.
                    val mimeType = FileUtils.getMimeType(File(selectedPaths[0]).name)
                    val fileUri = AppUtils.getFileUri(moreBatchBottomMenuFragment.context, File(selectedPaths[0]))
                    intent.addFlags(1)
                    intent.setDataAndType(fileUri, mimeType)
                    // When no app handles the type, the exception is logged and the menu is still
                    // dismissed below.
                    try {
                        moreBatchBottomMenuFragment.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        MoreBatchBottomMenuFragment.LOG.warn(null, e)
                    }
                    moreBatchBottomMenuFragment.dismiss()
                }
            }
            13 -> {
                (target as DownloadedListFragment).changeFilterType(FilterType.Unread)
            }
            14 -> (target as UrlActionDialogFragment).dismiss()
            15 -> (target as WebBrowserTabFragment.FacebookDesktopAlertFragment).dismiss()
            16 -> (target as InputDialogBase).dismissAllowingStateLoss()
            17 -> {
                val imageSelectBar = target as ImageSelectBar
                // The flag is flipped first, so both the icon and the callback see the new value.
                imageSelectBar.isSortAscending = !imageSelectBar.isSortAscending
                if (imageSelectBar.isSortAscending) {
                    imageSelectBar.selectedIcon.setImageResource(R.drawable.ic_vector_image_select)
                } else {
                    imageSelectBar.selectedIcon.setImageResource(R.drawable.ic_vector_image_unselected)
                }
                val clickCallback = imageSelectBar.clickCallBack
                if (clickCallback != null) {
                    clickCallback.onEnabledChanged(imageSelectBar.isSortAscending)
                }
            }
            18 -> {
                val callback = (target as WebBrowserErrorView).callback
                if (callback != null) {
                    // The callback must wrap a browser tab fragment; the reload goes to that
                    // fragment's web view.
                    val fragment = (callback as MultiEventListener).target as WebBrowserTabFragment
                    fragment.webView.reload()
                }
            }
            19 -> {
                (target as NoticeFragment).dismiss()
            }
            20 -> {
                (target as Activity).onBackPressed()
            }
            21 -> {
                val videoBottomBarView = target as VideoBottomBarView
                // Without a bottom-bar listener the click is ignored entirely, so auto-hide is not
                // scheduled either.
                val bottomBarListener = videoBottomBarView.listener ?: return
                val controller = (bottomBarListener as FullScreenVideoWidgetController.VideoPlayerBottomBarListener).controller
                val playerControlListener = controller.playerListener
                if (playerControlListener != null) {
                    playerControlListener.onRepeatModeToggle()
                }
                // Runs even when no player listener is set, so the controls still auto-hide.
                controller.scheduleAutoHide()
            }
            22 -> (target as DeviceAuthDialog).Q0()
            23 -> {
                val imageViewerActivity = target as VTImageViewerActivity
                val photoAdapter = imageViewerActivity.adapter
                if (photoAdapter != null) {
                    (imageViewerActivity.presenter as RenameView).showError(photoAdapter.items[imageViewerActivity.currentPosition].path)
                    LockController.getInstance()
                    // The pass lock is passed for the next return to the foreground after the share.
                    LockController.grantTempUnlock(imageViewerActivity)
                }
            }
            24 -> {
                val vaultActivity = target as VaultActivity
                // The display mode is translated through ArrayUtils.toValue before it goes into
                // the dialog's arguments under display_mode_value.
                val value = ArrayUtils.toValue(vaultActivity.displayMode)
                val scanPresenter = DisplayModeDialog()
                val bundle = Bundle()
                bundle.putInt("display_mode_value", value)
                scanPresenter.arguments = bundle
                vaultActivity.showDialogFragment(scanPresenter, "DisplayModeBottomSheetFragment")
            }
            25 -> {
                val floatingVideoWidgetController = target as FloatingVideoWidgetController
                val presenter = floatingVideoWidgetController.host.outer
                val audioManager = presenter.audioManager
                // The current volume is kept in presetVolume before the stream is zeroed, because
                // once it is set to 0 that field is the only record of the previous level.
                presenter.presetVolume = audioManager.getStreamVolume(3)
                audioManager.setStreamVolume(3, 0, 0)
                val callback = presenter.videoPlayerDelegate
                if (callback != null) {
                    (callback as FloatingActionListener.FloatingActionCallback).onMute()
                }
                // Controls are hidden and the button pair swapped even when no player delegate was
                // notified.
                presenter.setControlsVisible(false)
                floatingVideoWidgetController.unmutedButton.visibility = 8
                floatingVideoWidgetController.mutedButton.visibility = 0
                StringUtils.trackEventWithParam("result", "mute", Analytics.getInstance(), "click_mute_button_in_float")
            }
            26 -> {
                val downloadBannerView = target as DownloadBannerView
                val ownerListener = downloadBannerView.listener
                // A banner without a listener ignores the click.
                if (ownerListener != null) {
                    ownerListener.onActionClicked()
                }
            }
            27 -> {
                val scanPresenter2 = target as ScanPresenter
                // Re-applies the presenter's current filter as it stands at click time.
                scanPresenter2.applyFilter(scanPresenter2.filter)
            }
            28 -> {
                val filesFragment = target as VaultFilesFragment
                // The confirmation dialog is shown inside the fragment itself.
                MoveOutOfVaultDialog.newInstance(filesFragment.requireContext()).showIn(filesFragment, "MoveConfirmationDialogFragment")
                // The listener is registered on the child fragment manager with the fragment as
                // lifecycle owner, so a result under request_key reaches it only while the
                // fragment is started.
                filesFragment.childFragmentManager.setFragmentResultListener("request_key", filesFragment, SwitchedActionHandler(filesFragment, 11))
            }
            else -> {
                (target as VTProgressDialogFragment).dismiss()
            }
        }
    }
}
