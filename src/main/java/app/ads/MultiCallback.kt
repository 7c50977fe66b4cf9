/*
 * Bundles small callbacks for billing, Remote Config, cast playback, camera start-up, ad SDK
 * initialisation, the QR help button and the download photo viewer's option sheet. Each one reads
 * its receiver from target and its payload from extra, so both stay fixed for the life of that
 * callback. kind chooses between two bodies only in onResult, get, then and onFragmentResult; the
 * other methods ignore it. Most methods cast target and extra to the types they expect and forward
 * them, with the callback's own argument, to one instance or static method, so a mismatched target
 * or extra fails at the cast. attachCompleter builds a SwitchCallback of kind 11, whose apply
 * supplies the CameraX initialisation future.
 */
package app.ads

import app.analytics.EventTracker
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.firebase.messaging.RequestDeduplicator
import androidx.camera.core.CameraX
import app.lifecycle2.MainThreadHandler
import dialogkit.ActionDialog
import com.google.common.util.concurrent.MoreExecutors
import app.dialog2.FileDetailsDialog2
import app.dialog.RenameFileDialogFragment
import app.file2.AppUtils
import app.file2.MimeTypes
import com.google.common.util.concurrent.Futures
import app.dispatch.CallbackDispatcher
import app.dialog.click.HelpDialogFragment
import items.ListItem
import app.lock.AdHelper
import app.ui.listener3.ActionCallback
import app.download.notification.DownloadNotifications
import app.video.DurationResultTask
import app.video.PlayerListener
import app.video.CastVideoPlayer
import app.player.RemotePlayer
import app.tasks4.DeferredTask
import app.cast.core.ResultCallback
import app.download.ui.AllLocalVideoListTabFragment
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.qrscan.CaptureFragment
import screens.ItemScreen
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.dispatch4.DelayedActionTask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentResultListener

import com.android.billingclient.api.Purchase
import com.downloader.db.model.DownloadTaskData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity
import com.welvelix.common.ui.view.TitleBar

import io.bidmachine.AdRequest
import io.bidmachine.ads.networks.gam_dynamic.x_2
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.fullscreen.FullScreenAdListener
import io.bidmachine.rendering.model.PrivacySheetParams
import io.bidmachine.util.Executable
import io.bidmachine.utils.lazy.LazyValue

import java.io.File

import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid

/**
 * Holds several small callbacks in one class; [kind] picks the body for the interfaces
 * whose method is shared by more than one of them.
 */
class MultiCallback(val kind: Int, val target: Any?, val extra: Any?) : Continuation<Any?, Any?>, TitleBar.ButtonClickListener, FragmentResultListener,
    ResultCallback<Any?>, MolocoInitializationListener, CallbackToFutureAdapter.Resolver<Any?>, ConsumeResponseListener, LazyValue<Any?>,
    ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory, Executable<Any?>, DeviceInfo.Listener,
    ActionDialog.ActionListener, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * The session, purchase and billing result are passed on unchanged; the follow-up work runs in
     * DelayedActionTask on the main thread rather than inside this billing callback.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The purchaseToken argument is not passed on; the Purchase comes from extra instead, and
        // kind 2 of DelayedActionTask is fixed here.
        MainThreadHandler.post(
            DelayedActionTask(target, extra as Purchase?, billingResult, 2)
        )
    }

    override fun onResult(o: Any?) {
        // The result is a boxed Long or null, and both branches hand that nullable value on with
        // no null check here.
        val duration = o as Long?
        if (kind == 7) {
            // RemotePlayer.getDuration: the cast device's duration is applied on the player's
            // handler thread (DeferredTask kind 6).
            val player = target as RemotePlayer
            player.handler.post(DeferredTask(player, duration, extra, 6))
            return
        }
        // Any kind other than 7 treats target as a CastVideoPlayer and posts to its handler, so
        // the duration reaches extra's callback on that player's thread.
        val worker = target as CastVideoPlayer
        worker.handler.post(DurationResultTask(worker, duration, extra as PlayerListener.ValueCallback2<*>?))
    }

    override fun create(index: Int, trackGroup: TrackGroup?, supports: IntArray?): MutableList<Any?> {
        // Delegates with the parameters in target and the string in extra, and returns that call's
        // list unchanged.
        return DefaultTrackSelector.a(target as DefaultTrackSelector.Parameters?, extra as String?, index, trackGroup, supports)
    }

    override fun execute(o: Any?) {
        // The ad and the privacy parameters are fixed at construction; only the listener arrives
        // with each call.
        val params = extra as PrivacySheetParams?
        val listener = o as FullScreenAdListener?
        FullScreenAd.m(target as FullScreenAd?, params, listener)
    }

    override fun get(): Any? {
        // Kind 8 builds from a String and a Double, and every other kind reads from an x_2 with a
        // String, so an instance meant for AdRequest must use 8.
        return when (kind) {
            8 -> AdRequest.a(target as String?, extra as Double?)
            else -> x_2.d(target as x_2?, extra as String?)
        }
    }

    override fun invoke(o: Any?) {
        // The event time and the name are the same on every call; only the AnalyticsListener
        // changes from call to call.
        val name = extra as String?
        val listener = o as AnalyticsListener?
        DefaultAnalyticsCollector.w(target as AnalyticsListener.EventTime?, name, listener)
    }

    override fun attachCompleter(holder: CallbackToFutureAdapter.Completer<Any?>): Any {
        // CallbackToFutureAdapter runs this as soon as the future is created, and the returned
        // string serves only as the completer's debug tag.
        val provider = target as androidx.camera.lifecycle.c_2
        val camera = extra as CameraX?
        synchronized(provider.a) {
            val chain = provider.c
            // SwitchCallback kind 11 ignores the chain's value and returns
            // camera.initializeFuture, so initialisation is awaited only after the previous future
            // succeeds; if that future fails, the transform is skipped and the failure goes to the
            // callback.
            val transform = SwitchCallback(camera, 11)
            // Direct executors run the transform and the callback on the thread that completes the
            // previous future.
            val executor = MoreExecutors.directExecutor()
            Futures.addCallback(
                Futures.transformAsync(chain, transform, executor),
                androidx.camera.lifecycle.b_2(holder, camera),
                MoreExecutors.directExecutor()
            )
            return "ProcessCameraProvider-initializeCameraX"
        }
    }

    /**
     * The chosen ListItem is fixed at construction, and the dialog argument is not read.
     */
    override fun onAction(dialog: ActionDialog?) {
        (target as ItemScreen).onItemChosen(extra as ListItem?)
    }

    override fun onInfoLoaded() {
        // Runs once device info is loaded and hands the string in target and the listener in extra
        // to HyBid.b.
        HyBid.b(target as String?, extra as HyBid.InitialisationListener?)
    }

    override fun onMolocoInitializationStatus(status: MolocoInitStatus) {
        val initialization = status.initialization
        val success = Initialization.SUCCESS
        val callback = extra as InitializationCompleteCallback
        if (initialization == success) {
            // ageRestricted is true when either MobileAds tag equals 1. For example,
            // child-directed 1 with under-age 0 gives true, and both 0 gives false.
            val ageRestricted = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment == 1 ||
                MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent == 1
            // The current consent and do-not-sell values are read back and passed on unchanged, so
            // the new settings replace only the age flag.
            val privacy = MolocoPrivacy.getPrivacySettings()
            val doNotSell = privacy.isDoNotSell()
            val userConsent = privacy.isUserConsent()
            MolocoPrivacy.setPrivacy(MolocoPrivacy.PrivacySettings(userConsent, ageRestricted, doNotSell))
            // The mediation callback succeeds only after the new privacy settings are set.
            callback.onInitializationSucceeded()
        } else {
            // Any status other than SUCCESS fails the callback, with the SDK's description inside
            // the message.
            callback.onInitializationFailed("Moloco SDK failed to initialize: " + status.description + ".")
        }
    }

    override fun onClick(view: View) {
        // The help dialog takes its height from the title bar in extra, and its listener is
        // CallbackDispatcher kind 3 on the same fragment; the clicked view is not read.
        val fragment = target as CaptureFragment
        val helpDialogFragment = HelpDialogFragment((extra as TitleBar).height)
        helpDialogFragment.listener = CallbackDispatcher(fragment, 3)
        fragment.showDialogFragment(helpDialogFragment, "HelpDialogFragment")
        // scanHint may be null, and then nothing is dismissed; any hint is dismissed only after
        // the dialog has been shown.
        val scanHint = fragment.scanHint
        scanHint?.dismiss()

        EventTracker.getInstance().sendEvent("CLK_Help_Scan", null)
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        if (kind == 3) {
            // The delete dialog of one local video: only an explicit confirmation deletes it, as
            // the list's delete of the selected videos does.
            val fragment = target as AllLocalVideoListTabFragment
            if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                val files = ArrayList<Any?>()
                files.add(extra)
                fragment.presenterDelegate.getPresenter().showResults(files)
            }
            return
        }
        // Every other kind serves the photo viewer. Only the "click" key is handled, and an option
        // id other than 4, 7, 9 or 10 does nothing.
        val activity = target as DownloadTaskPhotoViewActivity
        if (TextUtils.equals(key, "click")) {
            // A missing option id reads as 0, which matches no branch.
            val optionId: Int = bundle.getInt("click_option_id")
            val downloadTaskData = extra as DownloadTaskData
            when (optionId) {
                4 -> {
                    val renameFileDialogFragment =
                        RenameFileDialogFragment.newInstance(downloadTaskData.getFileName())
                    renameFileDialogFragment.showDialog(
                        activity,
                        "RenameFileDialogFragment"
                    )
                    // The listener is registered with the activity as its lifecycle owner, so it
                    // is removed when the activity is destroyed; ActionCallback kind 0 gets the
                    // same task that is being renamed.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "request_rename", activity, ActionCallback(
                            0, activity, downloadTaskData
                        )
                    )
                }

                7 -> {
                    val fileDetailsDialogFragment = FileDetailsDialog2.newInstance(downloadTaskData)
                    fileDetailsDialogFragment.showDialogInActivity(activity, "FileDetailsDialogFragment")
                }

                9 -> {
                    val intent = Intent()
                    // The task id is narrowed to Int for the extra.
                    intent.putExtra("key_task_id", downloadTaskData.id.toInt())
                    // Result -1 is RESULT_OK, so the caller receives the task id and the viewer
                    // closes.
                    activity.setResult(-1, intent)
                    activity.finish()
                }

                10 -> {
                    EventTracker.getInstance().sendEvent("click_open_with", null)
                    // The notification id is the task id plus 2000; for example, task 17 cancels
                    // notification 2017.
                    DownloadNotifications.cancel((downloadTaskData.id + 2000).toInt(), activity)
                    val intent2 = Intent("android.intent.action.VIEW")
                    val file =
                        File(downloadTaskData.localPath)
                    val url = downloadTaskData.url
                    var mimeType: String? = null
                    // Video is judged by the task and the other types by the url. The gif test
                    // runs before the wider image test, so a gif keeps image/gif, and a url that
                    // matches none leaves the type null.
                    if (downloadTaskData.isVideo()) {
                        mimeType = "video/*"
                    } else if (MimeTypes.isAudio(url)) {
                        mimeType = "audio/*"
                    } else if (MimeTypes.isGif(url)) {
                        mimeType = "image/gif"
                    } else if (MimeTypes.isImage(url)) {
                        mimeType = "image/*"
                    }
                    val uri = AppUtils.getFileUri(activity, file)
                    // Flag 1 grants the opened app read access to the content uri.
                    intent2.addFlags(1)
                    intent2.setDataAndType(uri, mimeType)
                    try {
                        activity.startActivity(intent2)

                        // The ad helper is told about the external app only after startActivity
                        // returns without throwing.
                        AdHelper.getInstance()
                        AdHelper.onExternalAppOpened(activity)
                    } catch (e: ActivityNotFoundException) {
                        // When no app can open the file, the error is logged and the viewer stays
                        // open.
                        DownloadTaskPhotoViewActivity.LOG.error(null, e)
                    }
                }
            }
        }
    }

    /**
     * Kind 0 forwards the task with the headers. Every other kind removes key from tracker.getTokenRequests
     * under the tracker's lock and returns the same task, so later stages see the original result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> {
                val headers = extra as HashMap<*, *>?
                (target as com.google.firebase.remoteconfig.internal.ConfigFetchHandler).b(task, 0L, headers)
            }

            else -> {
                val tracker = target as RequestDeduplicator
                val key = extra as String?
                synchronized(tracker) {
                    tracker.getTokenRequests.remove(key)
                    task
                }
            }
        }
    }

    /**
     * CriticalSection body: marks the events in extra as recorded and returns null, because the
     * section yields no value.
     */
    override fun execute(): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as Uploader).eventStore.recordSuccess(extra as Iterable<PersistedEvent>?)
        return null
    }
}
