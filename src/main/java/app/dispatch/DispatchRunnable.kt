/*
 * Runs one posted action chosen by an integer selector, casting two untyped slots to whatever that
 * action expects. Callers must build the runnable with a matching type, target and argument. A
 * mismatch only fails with ClassCastException when run() executes, not at construction. Several
 * branches deliver results to a presenter's view and first re-check that the view and its context
 * are still there, because the runnable may run after the view is gone. Every selector not listed,
 * including negatives and values above 28, falls into the vault video player branch.
 */
package app.dispatch

import app.callback2.SourceEventRelay
import app.crash.CrashShield
import app.download2.StringLookup
import app.eventdata.Event
import app.events.EventProcessor
import app.news.view.NewsListView
import app.player.Controller
import app.player.RemotePlayer
import app.detect.ConfigHolder
import app.tasks5.WebMediaDetector
import vault.storage.VaultFileDao
import vault.storage.VaultFolderDao
import app.view2.VaultView
import bookmark.tasks.UiDispatchRunnable
import downloadmodel.ItemSource
import views.contract.FileBrowserView
import views.contract.ThumbnailView
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.ComponentActivitySteps
import androidx.activity.OnBackPressedDispatcher
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.mediation.MaxAd
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter
import com.facebook.appevents.aam.MetadataViewObserverSteps
import com.facebook.internal.Z_2
import com.google.android.exoplayer2.drm.e_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.ads.AdValue
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.A0_2
import com.inmobi.media.C0_2
import com.inmobi.media.Sa_2
import com.inmobi.media.Va_2
import com.inmobi.media.tc_2
import com.inmobi.media.y5_2
import com.ironsource.e7_2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mr_2
import com.ironsource.ul_2
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity
import com.unity3d.mediation.LevelPlayInitListener
import com.belnorex.activities.VaultVideoPlayerActivity
import com.belnorex.presenters.BaseFileOptionsPresenter
import com.belnorex.presenters.VTFolderPresenter
import com.belnorex.presenters.VaultVideoPlayerPresenter
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.c_2
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import androidx.concurrent.futures.CallbackToFutureAdapter

/** Runs one of several posted actions, selected by [type], on [target] with [argument]. */
class DispatchRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Generic casts such as List<ItemSource> are unchecked at runtime, so a wrong element type
     * only fails later, when the list's items are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> (target as CameraControlUpdater).replaceCompleter(argument as CallbackToFutureAdapter.Completer<Void>)
            1 -> A0_2.a(
                target as C0_2,
                argument as WeakReference<View?>,
            )

            2 -> Sa_2.a(target as Sa_2, argument as Va_2)
            3 -> tc_2.a(target as tc_2, argument as String)
            4 -> y5_2.y(target as y5_2, argument as AdMetaInfo)
            5 -> {
                // The owner's DRM event dispatcher receives the two halves of the pair as separate
                // arguments.
                val dispatcher = (target as SourceEventRelay.ForwardingListener).owner.drmEventDispatcher
                val pair = argument as Pair<Int, MediaSource.MediaPeriodId>
                dispatcher.u(pair.first, pair.second)
            }

            6 -> {
                val relay = target as EventProcessor.Relay
                val event = argument as Event
                // Waits until no one else holds the event's lock.
                synchronized(event) {}
                // Entering and releasing the event's monitor also makes writes done under that
                // lock visible to this thread before processing.
                relay.processor.process(event)
            }

            7 -> {
                val callable = target as Callable<Any?>
                val completion = argument as TaskCompletionSource<Any?>
                // Any Exception from the callable becomes a failed task. An Error is not caught,
                // so it escapes run() and leaves the task never completed.
                try {
                    completion.setResult(callable.call())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            8 -> {
                val key = target as e_2.a_2
                val dispatcher = (argument as e_2)
                // The dispatcher is called with both fields of the key object.
                dispatcher.u(key.a, key.b)
            }

            9 -> {
                val presenter = target as AppBackupManagerPresenter
                // Only an existing regular file is deleted. A directory, a missing path or a
                // failed delete all yield false.
                val deleted = File(argument as String)
                    .takeIf { it.isFile && it.exists() }
                    ?.delete() ?: false
                // The outcome goes back to the presenter through its main-thread handler, wrapped
                // as UI action 1.
                presenter.mainHandler.post(UiDispatchRunnable(1, presenter, deleted))
            }

            10 -> {
                (target as StringLookup)
                    .store.dbHelper.writableDatabase.delete("desktop_mode", "host=?", arrayOf(argument as String))
            }

            11 -> {
                // A null view means nothing is attached, so the results are dropped without error.
                val view = (target as SearchShortcutPresenter).view as NewsListView?
                if (view != null) {
                    SearchShortcutPresenter.logger
                        .verbose("showResult in mainLooper? ${Looper.myLooper() == Looper.getMainLooper()}")
                    view.showNewsList(argument as ArrayList<*>)
                }
            }

            12 -> {
                val presenter = target as DocumentsBrowserPresenter
                val view = presenter.view
                // Both a missing view and a view without a context skip delivery.
                if (view != null && view.context != null) {
                    view.showItems(argument as List<ItemSource>)
                }
            }

            13 -> {
                val webViewClient = target as MarketUrlRedirectActivity.PageRedirectClient
                val activity = webViewClient.owner
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(argument as String))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    MarketUrlRedirectActivity.logger.e("Exception when open url", e)
                }
                // The activity finishes whether or not a handler for the URL was found, so it
                // never stays open after a redirect attempt.
                activity.finish()
            }

            14 -> ComponentActivitySteps.addObserverForBackInvoker(
                target as ComponentActivity,
                argument as OnBackPressedDispatcher,
            )

            // A null target throws NullPointerException here instead of being passed on.
            15 -> MaxFullscreenAdImplSteps.b(
                target!!,
                argument as MaxAd,
            )

            16 -> {
                val figure = target as Z_2.c_2
                val block = argument as Z_2
                try {
                    // The finally block guarantees the completion call on the wrapper, even when
                    // the wrapped runnable throws. The exception still propagates afterwards.
                    figure.a.run()
                } finally {
                    block.a(figure)
                }
            }

            17 -> e7_2.b(
                target as e7_2,
                argument as IronSourceError,
            )

            18 -> ul_2.b(
                target as LevelPlayInitListener,
                argument as mr_2,
            )

            19 -> {
                // For this selector the target slot carries the stop result itself rather than an
                // object.
                val stopped = (target as Boolean)
                RemotePlayer.LOG.verbose("Stop remote play:$stopped")
                (argument as Controller.CompletionCallback?)?.onComplete(stopped)
            }

            20 -> {
                val bridge = target as WebMediaDetector.MediaJsBridge
                val url = argument as String
                WebMediaDetector.logger.verbose("${bridge.tag} startDetect: $url")
                // The debug flag is read on every call, so toggling it affects the next detection.
                val debugLogEnabled = ConfigHolder.getInstance().settings.debug
                val detector = bridge.outer
                if (debugLogEnabled) {
                    detector.debugLog.append("startDetect: url = ").append(url).append("\n")
                }
                // With no listener registered, the URL is logged but not forwarded.
                detector.listener?.startDetect(url)
            }

            21 -> c_2.a(target as c_2, argument as AdValue)
            22 -> AudioRendererEventListener.EventDispatcher.j(
                target as AudioRendererEventListener.EventDispatcher,
                argument as Exception,
            )

            23 -> DownloadHelper.g(
                target as DownloadHelper,
                argument as DownloadHelper.Callback,
            )

            24 -> AdsMediaSource.b(
                target as AdsMediaSource,
                argument as AdsMediaSource.c_2,
            )

            25 -> PreloadMediaSource.b(
                target as PreloadMediaSource,
                argument as Timeline,
            )

            26 -> {
                val view = target as View
                // A null helper fails here with NullPointerException, before the crash check.
                val helper = argument!!
                // Once any throwable has been reported for MetadataViewObserver, later posts skip
                // watching entirely.
                if (!CrashShield.isReported(MetadataViewObserverSteps.OBSERVER_CLASS)) {
                    try {
                        // Views other than EditText are ignored.
                        if (view is EditText) {
                            MetadataViewObserverSteps.processEditText(helper, view)
                        }
                    } catch (t: Throwable) {
                        // Catching Throwable keeps even Errors from leaving run(). Once reported,
                        // later posts skip watching entirely.
                        CrashShield.report(MetadataViewObserverSteps.OBSERVER_CLASS, t)
                    }
                }
            }

            27 -> {
                val presenter = target as BaseFileOptionsPresenter<*>
                val dialog = presenter.view as FileBrowserView?
                if (dialog != null && dialog.context != null) {
                    dialog.showPaths(argument as List<String>)
                }
            }

            28 -> {
                val presenter = target as VTFolderPresenter
                val view = presenter.view as ThumbnailView?
                if (view != null && view.context != null) {
                    view.showThumbnails(argument as java.util.ArrayList<Any?>)
                }
            }

            else -> {
                val presenter = target as VaultVideoPlayerPresenter
                // With no current path there is nothing to delete and the branch does nothing.
                val path = presenter.currentPath
                if (path != null) {
                    val view = argument as VaultView
                    val fileDao = VaultFileDao(view.context)
                    // The folder DAO needs the view to be a VaultVideoPlayerActivity; any other
                    // VaultView throws ClassCastException.
                    val folderDao = VaultFolderDao(view as VaultVideoPlayerActivity)
                    // The folder id and its child count are read before the file row is deleted.
                    // The count written back is one less than the value read, e.g. 5 becomes 4.
                    val folderId = fileDao.getFolderIdByPath(path)
                    val childCount = folderDao.getChildFileCount(folderId)
                    fileDao.deleteByPath(path)
                    folderDao.updateChildFileCount(childCount - 1, folderId)
                }
            }
        }
    }
}
