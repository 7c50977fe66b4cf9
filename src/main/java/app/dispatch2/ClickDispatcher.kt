/*
 * Provides one click listener class for many unrelated screens. Each instance pairs a target
 * object with an action number, and onClick switches on that number, casts the target to the type
 * the branch expects and performs that screen's action. Several branches report an analytics event
 * through EventTracker before acting. No state is kept between clicks. If a number is paired with
 * a target of the wrong type, the cast throws ClassCastException when the click happens, not when
 * the listener is built.
 */
package app.dispatch2

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import browserui.BrowserPanel
import com.applovin.impl.p1_2
import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.jalnolin.ui.views.CopyAndMoveBottomView
import com.sollevik.common.ui.view.DialogEditText
import com.sollevik.feature.accelerate.AccelerateRemindActivity
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity
import com.sollevik.feature.browser.ui.view.SearchEnginLayout
import com.sollevik.feature.feedback.OBFeedbackActivity
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity
import com.welvelix.scanner.qrcode.main.ui.activity.ProductDetailActivity
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController
import com.belnorex.activities.FolderViewerActivity
import com.belnorex.activities.VTImportFilesActivity
import com.belnorex.fragments.FolderOptionsFragment
import com.belnorex.security.VerifyEmailActivity
import com.vungle.ads.NativeAd
import app.feedback.controller.FeedbackController
import filemanager.ui.FileManagerListListener
import app.vault.category.FileCategory
import app.vault.ui.FileTypeFilterDialog
import app.vault3.DownloadDialogs
import permission.PermissionHelper
import io.bidmachine.media3.ui.PlayerControlView
import java.io.File
import app.callback.MultiResultListener
import net.pubnative.lite.sdk.views.cta.HyBidCTAView
import app.dialog.click.BaseScanResultDialog
import app.dialog.click.EditTextDialog
import app.qrscan.FilePreviewDialog
import qrscan.result.FavoriteItem
import app.shortcut2.AddShortcutDialog
import app.fileops.AppState
import app.download.ui.DownloadListAdapter2
import app.prefs.BrowserPrefs
import com.applovin.impl.mediation.ads.h_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import io.bidmachine.media3.exoplayer.analytics.FolderDeleteResultListener

// Runs the click action selected by actionId on actionContext.
class ClickDispatcher(@JvmField val actionContext: Any, @JvmField val actionId: Int) : View.OnClickListener {

    /**
     * The target is read once; every branch, including the else branch for numbers outside 0–26,
     * casts it before use.
     */
    override fun onClick(view: View) {
        val target = actionContext
        when (actionId) {
            0 -> {
                val activity = target as NetworkTrafficMainActivity
                // Asks for usage-stats access with request code 0.
                PermissionHelper.requestUsageStats(activity, 0)
            }

            1 -> {
                val dialog = target as BaseScanResultDialog
                // The event is sent before saving, so it is recorded even if saving fails.
                EventTracker.getInstance().sendEvent("CLK_Download_ViewCode", null)
                dialog.onSaveClicked()
            }

            2 -> {
                val fragment = target as FilePreviewDialog
                EventTracker.getInstance().sendEvent("CLK_OpenDocResult", null)
                val file = File(fragment.filePath)
                // The fragment must be attached, because activity!! throws otherwise, and its host
                // must be a DocScanResultActivity. The file is shared through the provider whose
                // authority is the package name plus ".provider".
                val uriForFile: Uri = FileProvider.getUriForFile(
                    fragment.activity!!,
                    (fragment.activity as DocScanResultActivity).getPackageName() + ".provider", file
                )
                val intent = Intent("android.intent.action.VIEW")
                // File type 0 opens as PDF; every other type opens as an image.
                if (fragment.fileType == 0) {
                    intent.setDataAndType(uriForFile, "application/pdf")
                } else {
                    intent.setDataAndType(uriForFile, "image/*")
                }
                // Without this read grant, the app picked in the chooser could not open the
                // content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(intent, "Open file"))
            }

            3 -> {
                val handler = target as H7.b_2
                // When the handler class is already flagged as crashing, the click is ignored
                // entirely.
                if (!CrashShieldHandler.isObjectCrashing(H7.b_2::class.java)) {
                    try {
                        // Failures from handler.a() go to CrashShieldHandler instead of escaping onClick.
                        handler.a()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, H7.b_2::class.java)
                    }
                }
            }

            4 -> (target as IncognitoEditUrlActivity).finish()

            5 -> {
                val callback = target as WebBrowserNavigationActivity.PageChangeCallback
                EventTracker.getInstance().sendEvent("click_navigation_url", null)
                val activity: Activity = callback.outer
                // -1 is Activity.RESULT_OK, so the caller that started this activity receives a
                // success result before it closes.
                activity.setResult(-1)
                activity.finish()
            }

            6 -> (target as AllVideosInDeviceActivity).finish()

            7 -> {
                // Nothing happens when the adapter has no listener; a listener of any type other
                // than FileManagerListListener fails the cast.
                val listener = (target as DownloadListAdapter2).listener
                if (listener != null) {
                    val fileToolsListener = listener as FileManagerListListener
                    h_2.b("source", "junk clean", EventTracker.getInstance(), "enter_files_func")
                    val activity = fileToolsListener.activity
                    // The event and the usage count are recorded even when the activity has no
                    // launcher and the scan screen is never opened.
                    BrowserPrefs.incrementFunctionUseCount(activity, "junk_clean")
                    val intent = Intent(activity, PrepareScanJunkActivity::class.java)
                    intent.putExtra("source", "my_file")
                    val launcher = activity.scanJunkLauncher
                    if (launcher != null) {
                        launcher.launch(intent)
                    }
                }
            }

            8 -> {
                val context: Context = target as WifiSecurityMainActivity
                // Opens the system Wi-Fi settings screen.
                context.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }

            9 -> (target as BrowserPanel).selectPage(0)

            10 -> {
                val activity = target as SearchShortcutActivity
                val editText: DialogEditText? = activity.searchEditText
                // The dialog is prefilled with the current search text, or with an empty string
                // when there is no search field.
                AddShortcutDialog.newInstance(if (editText != null) editText.getText().toString() else "", "")
                    .showDialogInActivity(activity, "AddWebsiteShortcutDialogFragment")
                // The listener is keyed to "request_add_website_shortcut" and tied to the
                // activity's lifecycle, so results stop arriving once the activity is destroyed.
                activity.getSupportFragmentManager()
                    .setFragmentResultListener("request_add_website_shortcut", activity, MultiResultListener(activity, 2))
            }

            11 -> {
                // With no engine-change listener the click has no effect.
                val listener = (target as SearchEnginLayout).engineChangeListener
                if (listener != null) {
                    listener.onEnd()
                }
            }

            // Passes both the target and the clicked view to the static helper.
            12 -> p1_2.i(target as p1_2, view)

            13 -> NativeAd.c(target as NativeAd, view)

            14 -> {
                val category = FileCategory.All
                val activity = target as FolderViewerActivity
                // Arguments are per-category file counts in the order All, Video, Image, Audio,
                // Document, Others.
                FileTypeFilterDialog.newInstance(
                    activity.getFileCountForFilter(category), activity.getFileCountForFilter(FileCategory.Video),
                    activity.getFileCountForFilter(FileCategory.Image), activity.getFileCountForFilter(FileCategory.Audio),
                    activity.getFileCountForFilter(FileCategory.Document), activity.getFileCountForFilter(FileCategory.Others)
                ).showSafely(activity, "FilterTypeDialogFragment")
            }

            15 -> (target as VTImportFilesActivity).finish()

            16 -> {
                val listener = (target as FloatingVideoWidgetController).host
                val playerWindow = listener.outer
                // Each click moves the player forward 10000 ms before the new position is applied.
                playerWindow.positionMs += 10000L
                playerWindow.applyPosition(false)
                val handler: Handler = playerWindow.handler
                // Clearing every pending message before posting means rapid taps leave only one
                // delayed task, which runs 500 ms after the last tap.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(com.vungle.ads.internal.a_2(listener, 4), 500L)
                h_2.b("result", "forward", EventTracker.getInstance(), "click_fast_forward_in_float")
            }

            17 -> PlayerControlView.b(target as PlayerControlView, view)

            18 -> io.bidmachine.rendering.internal.view.d_2.a(target as io.bidmachine.rendering.internal.view.d_2, view)

            19 -> {
                val dialog = target as FolderOptionsFragment
                val parentFragment: Fragment? = dialog.getParentFragment()
                // The follow-up action is built from the parent fragment, which may be null, before
                // the dialog is dismissed.
                DownloadDialogs.showInFragment(parentFragment, FolderDeleteResultListener(dialog, parentFragment))
                // Dismissal happens only after the delete dialog is shown in the parent fragment.
                dialog.dismiss()
            }

            20 -> (target as VerifyEmailActivity.SendVerifyCodeErrorDialog).dismiss()

            21 -> HyBidCTAView.a(target as HyBidCTAView, view)

            22 -> {
                val activity = target as OBFeedbackActivity
                FeedbackController.getInstance()
                // The saved feedback draft is cleared before the screen closes, so reopening
                // starts empty.
                FeedbackController.clearDraft(activity)
                activity.finish()
            }

            23 -> {
                val bottomView = target as CopyAndMoveBottomView
                // The panel is hidden even when there is no listener to run the paste.
                bottomView.setVisibility(View.GONE)
                val listener = bottomView.listener
                if (listener != null) {
                    val appState = AppState.getInstance()
                    // The fragment starts the paste task; mode 2 means move, and any other mode copies.
                    listener.fragment.onPathSelected(appState.mode, appState.currentPath, appState.items)
                }
            }

            24 -> {
                // This action does nothing.
            }

            25 -> {
                val dialog = target as AccelerateRemindActivity.AccelerateDialogFragment
                val bundle = Bundle()
                // The parent fragment manager receives "bundle_upgrade" under "bundle_result" for
                // request key "request_result", and the dialog is then dismissed.
                bundle.putString("bundle_result", "bundle_upgrade")
                dialog.getParentFragmentManager().setFragmentResult("request_result", bundle)
                dialog.dismiss()
            }

            26 -> {
                val activity = target as FavoritesActivity
                val selectedItems = activity.adapter.selectedItems
                // Editing is offered only when exactly one favorite is selected; with zero or
                // several selected the click does nothing.
                if (selectedItems.size == 1) {
                    val iterator = selectedItems.values.iterator()
                    if (iterator.hasNext()) {
                        val item = iterator.next() as FavoriteItem
                        val label: String?
                        if (!TextUtils.isEmpty(item.label)) {
                            label = item.label
                        } else {
                            val applicationContext = activity.getApplicationContext()
                            label = item.contentType.getDisplayName(applicationContext)
                        }
                        val content = item.content
                        val dialogFragment = EditTextDialog()
                        val bundle = Bundle()
                        bundle.putString("content", content)
                        bundle.putString("label", label)
                        // Content and label reach the dialog only through its arguments bundle.
                        dialogFragment.setArguments(bundle)
                        dialogFragment.showSafely(activity, "EditFavoriteDialogFragment")
                    }
                }
            }

            else -> (target as ProductDetailActivity).finish()
        }
    }
}
