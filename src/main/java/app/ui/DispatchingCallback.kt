/*
 * Bridges callbacks from camera, ads, media, web, file and UI libraries to app objects. Each
 * instance holds a target and an integer opcode. Every callback casts the target to the type it
 * needs and forwards the event to it. Methods shared by several uses (apply, get, invoke,
 * onActivityResult, onClick, onFragmentResult) switch on opcode, and any code they don't list
 * falls to their else branch. Target and opcode must match, because a target of the wrong type
 * throws ClassCastException only when the callback fires. Both fields are immutable vals, so an
 * instance keeps no state of its own between calls.
 */
package app.ui

import androidx.activity.result.ActivityResultCallback
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import com.welvelix.common.activity.ThinkActivity
import app.ads.SwitchCallback
import com.applovin.impl.a7_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4
import com.jalnolin.asynchronous.services.CopyAndMoveService
import com.jalnolin.filesystem.HybridFileParcelable
import com.jalnolin.filesystem.OnFileFound
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.OnFailureListener
import com.ironsource.qe_2
import com.ironsource.sdk.controller.v_2
import com.ironsource.ue_2
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity
import app.appupdate.UpdateByGpController
import app.appupdate.UpdateController
import com.welvelix.common.ui.fastscroller.FastScroller
import com.welvelix.common.ui.view.TitleBar
import app.player.ui.VideoViewFragment
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.belnorex.activities.BaseVideoPlayerActivity
import com.belnorex.activities.VTImageViewerActivity
import com.belnorex.activities.VTSearchActivity
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.common.ArrayUtils
import app.camera.impl.ImageReaderProxy
import app.dialog.AddRequestDialog
import app.dialog2.DisplayModeDialog
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import app.download.ui.AllLocalVideoListTabFragment
import app.download.ui.WebBrowserTabFragment
import app.download.ui.DownloadedListFragment
import androidx.arch.core.util.Function
import app.history.HistoryFragment
import app.history.FavoritesFragment
import app.history.ScanHistoryFragment
import io.bidmachine.Executable
import io.bidmachine.ads.networks.gam_dynamic.x_2
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue
import java.io.IOException
import app.ads.adapter.SelectableAdapter
import mapping.Mapper
import ui.AppStoreUtils
import listeners.ListenerList
import io.bidmachine.media3.common.util.Util
import io.bidmachine.media3.exoplayer.source.LoadEventInfo
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import permission.PermissionRequester
import androidx.camera.core.CameraX
import app.callback.DispatchingListener
import app.shortcut2.AddShortcutDialog
import app.dispatch4.MainThreadTask
import dravovex.InterstitialAdController
import analytics.Analytics
import androidx.camera.core.impl.utils.ContextUtil
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat

/**
 * Shared callback for many interfaces; [opcode] selects the behaviour and
 * [target] is the object the callback works on.
 */
class DispatchingCallback(
    @JvmField val target: Any?,
    @JvmField val opcode: Int,
) : OnFailureListener, ImageReaderProxy.OnImageAvailableListener, ListenerList.Event<Any?>, TitleBar.ButtonClickListener,
    BinarySearchSeeker.SeekTimestampConverter, ActivityResultCallback<Any?>, SelectableAdapter.SelectionChangeListener,
    FastScroller.ModeProvider, Function<Any?, Any?>, MolocoBidTokenListener, Mapper<Any?, Any?>,
    PermissionRequester.Callback, app.permission.PermissionRequester.PermissionResultCallback, ue_2, WebViewCompat.WebMessageListener, FragmentResultListener, LazyValue<Any?>,
    Executable<Any?>, ListenerSet.Event<Any?>, OnFileFound {

    /**
     * Only mediaLoad is kept, as the target with opcode 3, which makes invoke call onLoadError
     * with it; the event info, load info, error and cancel flag are not stored.
     */
    constructor(
        eventInfo: AnalyticsListener.EventInfo?,
        loadInfo: LoadEventInfo?,
        mediaLoad: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean,
    ) : this(mediaLoad, 3)

    /**
     * The target must be a v_2; status is passed unchanged to the static v_2.j.
     */
    override fun a(status: qe_2) {
        v_2.j(target as v_2, status)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        return when (opcode) {
            // The object in c_2.g is changed in place, taking the CameraX instance and the
            // application context of target, and also returns that same object.
            14 -> androidx.camera.lifecycle.c_2.g.also { provider ->
                provider.e = input as CameraX
                provider.f = ContextUtil.getApplicationContext(target as Context)
            }

            16 -> a7_2.e1(target as a7_2, input as v4)
            17 -> com.applovin.impl.sdk.ad.b_2.f(
                target as com.applovin.impl.sdk.ad.b_2, input as v4
            )

            else -> com.applovin.impl.sdk.nativeAd.b_2.a(target as AppLovinNativeAdImpl, input as v4)
        }
    }

    /**
     * Each listed opcode picks a different static factory for its target type; any code other than
     * 24, 26 or 27 needs the target to be a c_2.a_2.
     */
    override fun get(): Any? = when (opcode) {
        24 -> io.bidmachine.d_2.d_3.b(target as io.bidmachine.d_2)
        26 -> io.bidmachine.ads.networks.adaptiverendering.f_2.j(target as Rendering.Phase.Event.EventName)
        27 -> x_2.g(target as x_2)
        else -> io.bidmachine.displays.c_2.a_2.a(target as io.bidmachine.displays.c_2.a_2)
    }

    override fun onSelectionChanged() {
        // Counts are pushed to whichever host activity the fragment sits in; the two activity
        // checks are separate ifs, so only the matching type is updated.
        val fragment = target as AllLocalVideoListTabFragment
        if (fragment.isEditMode) {
            if (fragment.requireActivity() is DownloadManagerActivity) {
                val deleteMode = fragment.requireActivity() as DownloadManagerActivity
                // size is the total item count and selectTaskCount the selected count; for
                // example, 10 items with 3 selected gives updateSelectedCount(activity, 10, 3).
                val size = fragment.adapter.items.size
                val selectTaskCount = fragment.adapter.getSelectedCount()
                // Both the fragment and the activity must be in edit mode before the title bar is
                // touched.
                if (deleteMode.isEditMode) {
                    deleteMode.editModeTitleBarManager.updateSelectedCount(deleteMode, size, selectTaskCount)
                }
            }
            if (fragment.requireActivity() is LocalVideoListInFolderActivity) {
                val folderActivity = fragment.requireActivity() as LocalVideoListInFolderActivity
                val size = fragment.adapter.items.size
                val selectTaskCount = fragment.adapter.getSelectedCount()
                val selectionBar = folderActivity.editModeController
                // When the folder activity has no edit-mode controller, the count update is
                // skipped.
                if (selectionBar != null) {
                    selectionBar.updateSelectedCount(folderActivity, size, selectTaskCount)
                }
            }
        }
        // This block depends on the adapter's selection mode, not on isEditMode, so it can run
        // even when the block above did not.
        if (fragment.adapter.inSelectionMode) {
            val selectCount = fragment.adapter.getSelectedCount()
            // When nothing is selected, the bottom tabs and divider are hidden. Otherwise the
            // rename button shows only for exactly one selection, so 3 selected items hide it.
            if (selectCount == 0) {
                fragment.bottomTabLayout.visibility = View.GONE
                fragment.divisionView.visibility = View.GONE
            } else {
                fragment.bottomTabLayout.visibility = View.VISIBLE
                fragment.divisionView.visibility = View.VISIBLE
                fragment.renameButton.visibility =
                    if (selectCount > 1) View.GONE else View.VISIBLE
            }
            // fragment.activity is nullable, unlike requireActivity, so a detached fragment skips
            // this update instead of throwing.
            if (fragment.activity is AllVideosInDeviceActivity) {
                val videosActivity = fragment.activity as AllVideosInDeviceActivity
                val deleteMode2 = fragment.adapter
                val selectionBar = videosActivity.tipController
                if (selectionBar != null) {
                    selectionBar.updateSelectedCount(
                        videosActivity,
                        deleteMode2.items.size,
                        deleteMode2.getSelectedCount()
                    )
                }
            }
        }
    }

    override fun onActivityResult(output: Any?) {
        // The cast comes before the opcode check, so every opcode must be given an ActivityResult.
        val result = output as ActivityResult
        when (opcode) {
            // Opcode 8 ignores the result and only asks the presenter to show info with null.
            8 -> (target as MainActivity).presenterDelegate.getPresenter().showInfo(null)
            else -> {
                val browserHomeFragment = target as WebBrowserTabFragment
                (browserHomeFragment.requireActivity() as ThinkActivity).postOnResume(
                    MainThreadTask(browserHomeFragment, 13)
                )
                // The shortcut dialog opens only for RESULT_OK with data that has a
                // "result_key_name" extra; a cancelled result or a missing name skips it.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val name = data.getStringExtra("result_key_name")
                        if (name != null) {
                            AddShortcutDialog.newInstance(name, "")
                                .showDialog(browserHomeFragment, "AddWebsiteShortcutDialogFragment")
                            // The answer comes back on the child fragment manager under
                            // "request_add_website_shortcut", and the fragment as lifecycle owner
                            // limits delivery to its lifecycle.
                            browserHomeFragment.childFragmentManager.setFragmentResultListener(
                                "request_add_website_shortcut",
                                browserHomeFragment,
                                DispatchingListener(mTarget = browserHomeFragment, mType = 13)
                            )
                        }
                    }
                }
                // Shortcuts are reloaded on every result, including a cancelled one (the home items,
                // shortcuts among them).
                browserHomeFragment.presenterDelegate.getPresenter().setPosition(browserHomeFragment.maxTabCount)
            }
        }
    }

    /**
     * arg must be a Boolean; the builder is changed in place and nothing is returned.
     */
    override fun execute(arg: Any?) {
        (target as Device.Builder).setBatterysaver(arg as Boolean)
    }

    /**
     * Each file the walk finds is handed to the copy task so it can count it.
     */
    override fun onFileFound(parcelable: HybridFileParcelable) {
        (target as CopyAndMoveService.BaseCopyTask).countFile(parcelable)
    }

    /**
     * Edit mode is reported straight from the fragment's selectionMode flag.
     */
    override fun isInEditMode(): Boolean = (target as DownloadedListFragment).selectionMode

    /**
     * Called once per registered listener. Opcode 2 sends the snapshot's playWhenReady and
     * playbackState; opcode 3 goes with the secondary constructor and its MediaLoadData target.
     */
    override fun invoke(listener: Any?) {
        when (opcode) {
            2 -> {
                val eventListener = listener as Player.Listener
                val snapshot = target as SimpleBasePlayer.State
                eventListener.onPlayerStateChanged(snapshot.playWhenReady, snapshot.playbackState)
            }

            3 -> (listener as AnalyticsListener).onLoadError(target as MediaLoadData)
            else -> SimpleBasePlayer.A(target as SimpleBasePlayer.State, listener as Player.Listener)
        }
    }

    override fun onPermissionResult(isGranted: Boolean) {
        // key is used only as the log text for the granted case.
        val key = "granted"

        (target as VideoViewFragment<*>).let { host ->

            if (isGranted) {
                // The stored capture bitmap is saved only when permission is granted; a denial
                // only logs.
                host.saveCaptureToFile(host.captureBitmap)
                VideoViewFragment.LOG.debug(key)
            } else {
                VideoViewFragment.LOG.debug("not granted")
            }
        }
    }

    override fun onBidTokenResult(bidToken: String, error: MolocoAdError.ErrorType?) {
        (target as SignalCallbacks).also { callbacks ->
            if (error != null) {
                // The ads error carries the library's error code and description, with
                // "com.moloco.sdk" as its domain.
                callbacks.onFailure(AdError(error.errorCode, error.description, "com.moloco.sdk"))
            } else {
                callbacks.onSuccess(bidToken)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // The failure is always logged; the fallback below runs only when a target was supplied,
        // since the target is nullable.
        UpdateByGpController.log.error("Failed to request update", exception)
        val updateTarget = target as UpdateTarget?
        if (updateTarget != null) {
            UpdateController.log.debug("Update by GP unavailable, just go to the market")
            val packageName = updateTarget.controller.context.packageName
            // Falls back to opening the app's own store listing, using the controller context's
            // package name.
            AppStoreUtils.openAppInMarket(updateTarget.listener, packageName, "self", "update")
        }
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        @Suppress("UNCHECKED_CAST")
        val completer = target as CallbackToFutureAdapter.Completer<Any?>
        try {
            // A thrown IllegalStateException is caught below and completes the future with that
            // exception instead of passing it to the caller.
            val image = reader.acquireLatestImage()
            if (image != null) {
                // set returns false when the future is already complete or cancelled; the image is
                // then closed here, because no consumer will receive it.
                if (!completer.set(image)) {
                    image.close()
                }
            } else {
                // A null image still completes the future, with an exception, so a waiting caller
                // is not left hanging.
                completer.setException(IllegalStateException("Unable to acquire image"))
            }
        } catch (e: IllegalStateException) {
            completer.setException(e)
        }
    }

    override fun onPostMessage(
        view: WebView, message: WebMessageCompat,
        sourceOrigin: Uri, forMainFrame: Boolean, replyProxy: JavaScriptReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleInvocation(
            view, message, sourceOrigin, forMainFrame, replyProxy
        )
    }

    override fun onClick(view: View) {
        when (opcode) {
            // Opcode 4 is "clear all" on the history screen. Tab 0 uses the scan-history list and
            // any other tab uses the favourites list.
            4 -> {
                val historyFragment = target as HistoryFragment

                Analytics.getInstance().sendEvent("CLK_HistoryAllDelete", null)
                if (historyFragment.currentTab == 0) {
                    val favoritesFragment = historyFragment.scanHistoryFragment
                    val historyAdapter = favoritesFragment.adapter
                    if (historyAdapter != null) {
                        // The count is 0 unless the adapter has a cursor and a non-empty item
                        // list, so an empty or unloaded list opens no confirm dialog.
                        val size = if (historyAdapter.cursor != null && historyAdapter.items.isNotEmpty())
                            historyAdapter.items.size
                        else 0
                        if (size > 0) {
                            favoritesFragment.showDialogFragment(
                                ScanHistoryFragment.ClearHistoryDialog(),
                                "ClearFavoritesConfirmDialogFragment"
                            )
                        }
                    }
                } else {
                    val historyListFragment = historyFragment.favoriteHistoryFragment
                    val favoriteAdapter = historyListFragment.adapter
                    // The favourites confirm dialog needs an adapter that holds at least one item.
                    if (favoriteAdapter != null && favoriteAdapter.itemCount > 0) {
                        FavoritesFragment.ClearFavoritesDialog()
                            .show(historyListFragment, "ClearFavoritesConfirmDialogFragment")
                    }
                }
            }

            5 -> {
                val bookmarkListActivity = target as BookmarkActivity
                bookmarkListActivity.showDialogFragment(
                    AddRequestDialog(), "CreateFolderDialogFragment"
                )
                // The folder name comes back under "request_add"; SwitchCallback with code 3
                // handles it for as long as the activity's lifecycle allows.
                bookmarkListActivity.supportFragmentManager.setFragmentResultListener("request_add",
                    bookmarkListActivity, SwitchCallback(bookmarkListActivity, 3)
                )

            }

            7 -> {
                val folderActivity = target as LocalVideoListInFolderActivity
                folderActivity.showDialogFragment(
                    DisplayModeDialog.newInstance(
                        ArrayUtils.toIndex(folderActivity.displayMode)
                    ), "DisplayModeDialogFragment"
                )
            }

            else -> (target as BaseVideoPlayerActivity<*>).let { activity ->
                activity.stopPlayback()
                // Playback is stopped before finish, so it ends even if the activity lingers while
                // finishing.
                activity.finish()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (opcode) {
            22 -> {
                val vtImageViewerActivity = target as VTImageViewerActivity
                // A missing flag reads as false, so only an explicit confirmation sends the
                // current item's path to the presenter; currentPosition must be a valid index into
                // the adapter's items.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    vtImageViewerActivity.presenterDelegate.getPresenter().showRenamed(
                        vtImageViewerActivity.adapter.items[vtImageViewerActivity.currentPosition].path
                    )
                }
            }

            else -> {
                val searchActivity = target as VTSearchActivity
                // The interstitial is shown only while the activity is RESUMED; a result delivered
                // at any other time shows nothing.
                if (searchActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    InterstitialAdController.getInstance().showInterstitial(searchActivity, "I_DeleteDownloadedTask", null)
                }
            }
        }
    }

    /**
     * Converts microseconds to a sample index by multiplying by sampleRate and then dividing by
     * 1,000,000, and clamps the result to 0..totalSamples-1. At 44100 Hz, 2,000,000 µs gives
     * 88200; with 50000 total samples this clamps to 49999. Negative times clamp to 0.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        Util.constrainValue(
            timeUs * (target as FlacStreamMetadata).sampleRate / 1000000L, 0L,
            (target as FlacStreamMetadata).totalSamples - 1L
        )
}
