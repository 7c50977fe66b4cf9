/*
 * Dispatches one of many jobs chosen by an integer code. Each job works on a target object and an
 * optional argument, cast to the types that job expects. Some jobs hand the pair to a library
 * helper. Others update presenter views, shut down camera or scanner work, or notify storage of
 * changed files. Others route a download-complete notification either to an interstitial or to
 * LandingActivity, or record which SDK kits are bundled. The class keeps no state of its own, so
 * run only reads its three constructor values and the objects reached through them.
 */
package app.dispatch4

import android.app.Activity
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.accelerate.AccelerateManager
import ads2.InterstitialAdHelper
import app.base.ui.BaseThinkActivity
import app.browser.task.DownloadingStateTask
import camera.CameraLogger
import app.camera.CaptureController
import app.camera.CaptureOutput
import app.callback.SurfaceProcessorPipeline
import app.cameraprocessing.JpegWriter
import app.camera.impl.ImageReaderProxy
import app.log2.MainThreadRunner
import androidx.documentfile.provider.DocumentFile
import app.download.view.BookmarkListView
import app.download.view.PageListView
import app.download.tasks.DownloadManager2
import task.VideoTaskItem
import app.download.model.DownloadStatus
import app.failure.InputException
import app.failure.StateException
import app.file2.MediaScanner
import app.file2.AppUtils
import app.qrscan.ScannerCallback
import app.qrcode.ResultHandler
import app.view.PendingIntentView
import com.welvelix.thcommon_newsui.domain.presenter.NewsListCallback
import okhttp3.Response
import app.file.FileItem
import app.file.SafFileUtils
import app.vault.transfer.CloudProvider
import app.fileuri.FileUriUtils
import app.mvp.SelectionView
import app.permissionguide.SamsungPermissionUtil
import app.cast.ui.CastSessionUi
import app.task.DownloadOpenCallback
import app.tasks4.BillingManager
import app.ui.PendingCallback
import app.ui.UpdateDialogFragment
import app.model.WifiScanRecord
import com.android.billingclient.api.Purchase
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.impl.sdk.utils.ImageViewUtilsSteps
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.belrovio.mireria.ui.activity.ScanJunkActivity
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.downloader.db.model.DownloadTaskData
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ba_2
import com.inmobi.media.D5_2
import com.inmobi.media.M0_2
import com.inmobi.media.tc_2
import com.ironsource.kr_2
import com.ironsource.ru
import com.ironsource.xr_2
import com.sollevik.feature.browser.ui.activity.LandingActivity
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity
import com.welvelix.common.AppStateController
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import app.download2.DownloadTaskManager
import java.util.ArrayList
import one.browser.video.downloader.web.navigation.R

/**
 * argument is nullable because several jobs accept a missing value, such as a null bitmap or a
 * null download record. target and argument must match the types the chosen action casts them to,
 * or run throws ClassCastException.
 */
class TaskRunnable6(
    /** Selects which operation [run] performs on [target] and [argument]. */
    val action: Int,
    val target: Any,
    val argument: Any?) : Runnable {
    override fun run() {
        // Codes 0 to 28 are handled explicitly. Every other value goes to the last branch, which
        // casts argument to AdManagerInterstitialAd? and forwards both values to the helper there.
        when (action) {
            0 -> Ba_2.a(target as Ba_2, argument as String?)
            1 -> D5_2.c(target as D5_2, argument as String?)
            2 -> M0_2.a(target as M0_2, argument as ApplicationExitInfo?)
            3 -> tc_2.a(target as tc_2, argument as InMobiAdRequestStatus?)
            4 -> {
                val us: UpdateDialogFragment = (target as PendingCallback).owner as UpdateDialogFragment
                // A detached fragment's image view is left untouched. Otherwise the bitmap is
                // applied even when it is null, and the view is made visible in both cases.
                if (us.isDetached) {
                    return
                }
                val bitmap: Bitmap? = argument as Bitmap?
                us.imageView.setImageBitmap(bitmap)
                us.imageView.visibility = View.VISIBLE
            }
            5 -> {
                // Calls the listener directly, passing the proxy as the reader that has an image
                // available.
                val zoomProcessor = target as ImageReaderProxy
                (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(zoomProcessor)
            }
            6 -> {
                val xray1 = target as JpegWriter
                val xray2 = argument as SurfaceProcessorPipeline
                // Below Android O this case does nothing at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // closed and processingCount are read and changed together under the writer's
                    // lock. Only the first call that finds closed false sets it and decides
                    // whether the writer closes now or later. Repeated calls skip that part.
                    synchronized(xray1.lock) {
                        if (!xray1.closed) {
                            xray1.closed = true
                            // With zero images in progress and a writer present, the writer is
                            // closed at once. Otherwise, as the log message states, closing is
                            // left until processing completes.
                            if (xray1.processingCount == 0 && xray1.outputWriter != null) {
                                CameraLogger.debug("YuvToJpegProcessor", "No processing in progress. Closing immediately.")
                                xray1.outputWriter.close()
                            } else {
                                CameraLogger.debug("YuvToJpegProcessor",
                                        "close() called while processing. Will close after completion.")
                            }
                        }
                    }
                    // Independently of the writer, the pipeline's output processor is flushed
                    // before it is closed. A null processor is skipped.
                    val outputProcessor = xray2.outputProcessor
                    if (outputProcessor != null) {
                        outputProcessor.flush()
                        xray2.outputProcessor.close()
                    }
                }
            }
            7 -> (target as CaptureController.ResultCallback).onResult(argument as CaptureOutput?)
            8 -> {
                val loader = target as ScannerCallback
                val results = argument as List<*>
                val resultFragment = loader.fragment
                // A non-empty result list is handed to the fragment with the flag true. An empty
                // one only shows the camera_unavailable toast. The unchecked cast relies on every
                // element being a ResultHandler.
                if (!results.isEmpty()) {
                    resultFragment.handleDecodeResult(results as List<ResultHandler>, true)
                } else {
                    Toast.makeText(resultFragment.context, resultFragment.getString(R.string.camera_unavailable), Toast.LENGTH_SHORT).show()
                }
                // The progress dialog is found by its tag in the child fragment manager. If it is
                // absent or of another type, the capture handler is not stopped and nothing is
                // dismissed.
                val fragment = resultFragment.childFragmentManager.findFragmentByTag("ProgressDialogFragment")
                if (fragment is ProgressDialogFragment) {
                    // The capture handler's decoding is stopped before the dialog is dismissed; it
                    // may be null.
                    val progressTask = resultFragment.captureHandler
                    if (progressTask != null) {
                        progressTask.quitSynchronously()
                    }
                    fragment.dismissAllowingStateLoss()
                }
            }
            9 -> (target as CastSessionUi).showResult(argument as String?)
            10 -> {
                val sw = target as NewsListFragmentCallback
                val n = argument as StateException
                sw.onError(n, true)
            }
            11 -> {
                val x = target as Array<FileItem>
                val context: Context = argument as Context
                // Each file is reported according to where it lives. Files on external storage get
                // a change notification on their document URI. Files whose mode is
                // CloudProvider.FILE get a media scan of their path. Any other item is skipped.
                for (item in x) {
                    if (SafFileUtils.isOnExternalStorage(context, item.getFile())) {
                        var documentFile = SafFileUtils.getDocumentFile(context, item.getFile(), false)
                        // When no document file is returned, one wrapping the plain File is used,
                        // so a URI is still available for the notification.
                        if (documentFile == null) {
                            documentFile = DocumentFile.fromFile(item.getFile())
                        }
                        FileUriUtils.notifyChange(context, documentFile.getUri())
                    } else if (item.mode == CloudProvider.FILE) {
                        MediaScanner.scan(context, null, item.getPath())
                    }
                }
            }
            12 -> {
                // The HTTP status code becomes the exception message. For example, a 404 response
                // yields an InputException whose message is 404.
                val error = InputException((argument as Response).code.toString())
                (target as NewsListCallback).onError(error)
            }
            13 -> {
                val activity = argument as Activity
                val log = SamsungPermissionUtil.LOG
                // The two package names are checked in order, and the first one installed decides
                // which battery screen is launched. Any exception while checking or launching is
                // caught and logged, not thrown.
                try {
                    if (AppUtils.isAppInstalled(MainThreadRunner.appContext, "com.samsung.android.lool")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_BATTERY")
                        intent.setClassName("com.samsung.android.lool",
                                "com.samsung.android.sm.ui.battery.BatteryActivity")
                        activity.startActivity(intent)
                    } else if (AppUtils.isAppInstalled(MainThreadRunner.appContext, "com.samsung.android.sm")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_APPLOCKING_VIEW")
                        intent.setClassName("com.samsung.android.sm",
                                "com.samsung.android.sm.ui.battery.BatteryActivity")
                        activity.startActivity(intent)
                    } else {
                        log.error("Unknown Samsung,can not know how to open BatteryManager", null)
                    }
                } catch (e: Exception) {
                    log.error("SamsungPermissionUtil open BatteryManager failed", e)
                }
                // This runs whatever the launch outcome. It posts a TaskRunnable7 with code 11 for
                // the same activity to the main looper 200 ms later, and the cast requires the
                // activity to be a ScanJunkActivity.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable7(activity as ScanJunkActivity, 11), 200L)
            }
            14 -> {
                val activity = target as DownloadResultNotificationHandleEmptyActivity
                val taskData = argument as DownloadTaskData?
                if (taskData == null) {
                    // With no task record there is nothing to open, so the activity finishes, and
                    // overridePendingTransition(0, 0) suppresses the exit animation.
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                } else {
                    val topActivity = AppStateController.getInstance().lastTopActivity
                    val log = DownloadResultNotificationHandleEmptyActivity.logger
                    // The interstitial path requires every check below to pass. There must be a
                    // FragmentActivity on top and a recorded foreground time above 0. The elapsed
                    // time since then must be at least 1000 ms or non-positive. The top activity
                    // class must extend BaseThinkActivity and must not be LandingActivity.
                    // Finally, isForegroundBeforeStart must be set. For example, a click 500 ms
                    // after the app came to the foreground fails the elapsed check and falls
                    // through to the LandingActivity launch.
                    if (topActivity is FragmentActivity) {
                        val lastForegroundTime = AppStateController.getInstance().lastForegroundTime
                        if (lastForegroundTime > 0L) {
                            val elapsed = SystemClock.elapsedRealtime() - lastForegroundTime
                            if (elapsed <= 0L || elapsed >= 1000L) {
                                val topClass = AppStateController.getInstance().lastTopActivityClass
                                if (topClass == null) {
                                    log.debug("lastTopActivityClass is null")
                                } else if (!BaseThinkActivity::class.java.isAssignableFrom(topClass)) {
                                    log.debug("lastTopActivityClass doesn't extend ThinkActivity, lastTopActivityClass: "
                                            + topClass)
                                } else if (topClass == LandingActivity::class.java) {
                                    log.debug("lastTopActivityClass is LandingActivity")
                                } else if (activity.isForegroundBeforeStart) {
                                    log.debug("mIsForegroundBeforeStart is true, start Interstitial and start files directly")
                                    InterstitialAdHelper.tryShowInterstitial(topActivity, "I_OpenFile",
                                            DownloadOpenCallback(activity, taskData, topActivity))
                                    // Returning here keeps this activity open and skips the
                                    // LandingActivity launch. DownloadOpenCallback receives this
                                    // activity, the task record and the top activity.
                                    return
                                }
                            } else {
                                log.debug("Not app foreground before notification click. ")
                            }
                        } else {
                            log.debug("Not app foreground before notification click. ")
                        }
                    }
                    // Every path that did not return above ends here, including when the top
                    // activity is not a FragmentActivity.
                    log.debug("mIsForegroundBeforeStart is false, just startLanding to open file.")
                    // LandingActivity receives the entry point and this activity's downloadTaskId
                    // through extras. This activity then finishes without an animation.
                    val intent = Intent(activity, LandingActivity::class.java)
                    intent.putExtra("start_from", "from_download_single_complete_notification")
                    intent.putExtra("download_task_id", activity.downloadTaskId)
                    intent.addFlags(268468224)
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
            15 -> {
                // The presenter's view may be null, and then the record is not added to the
                // selection.
                val listener2 = (target as WifiSecurityWhiteListPresenter).view as SelectionView?

                if (listener2 != null) {
                    listener2.addToSelection(argument as WifiScanRecord?)
                }
            }
            16 -> (target as BillingManager.BillingCallback).onPurchaseSuccess(argument as Purchase)
            17 -> ((target as AllLocalVideoListPresenter).view as PendingIntentView).showFiles(argument as ArrayList<*>)
            18 -> {
                val dp = target as DownloadingListPresenter
                // All three values are read on whichever thread runs this job. Only the finished
                // DownloadingStateTask is posted through MainThreadRunner. hasDownloadingTask is
                // true when the download manager reached through the PageListView's context
                // reports one or more downloads.
                val remainingSeconds: Long = AccelerateManager.getInstance().remainingSeconds.toLong()
                val hasDownloadingTask: Boolean =
                        DownloadManager2.getInstance((argument as PageListView).context).getDownloadingCount() > 0
                val accelerateState: Boolean = AccelerateManager.getInstance().accelerateState.isAccelerateEnabled()
                MainThreadRunner.post(DownloadingStateTask(dp, hasDownloadingTask, accelerateState, remainingSeconds))
            }
            19 -> {
                val x = (target as WebBrowserTabPresenter).view as BookmarkListView?

                if (x != null) {
                    val status = argument as DownloadStatus

                    // The counts are logged only when a view exists, and the view is updated after
                    // the log line is written.
                    val inf = "refreshDownloadStatusData, downloading count:" + status.downloadingCount +
                            ", error count:" + status.errorCount + ", new downloaded count:" + status.newDownloadedCount

                    WebBrowserTabPresenter.LOG.debug(inf)

                    x.showFolder(status)
                }
            }
            20 -> MaxFullscreenAdImplSteps.f(target as MaxFullscreenAdImpl, argument as String?)
            21 -> com.applovin.impl.sdk.j_2.c(target as com.applovin.impl.sdk.j_2,
                    argument as AppLovinSdkInitializationConfiguration?)
            22 -> ImageViewUtilsSteps.d(argument as Uri?, target as ImageView)
            23 -> {
                val context = target as Context
                val eventsLogger = argument as com.facebook.appevents.InternalAppEventsLogger
                val param = Bundle()
                val supportedKitsClasses = arrayOf("com.facebook.core.Core", "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
                val kitsBitmaskParams = arrayOf("core_lib_included", "login_lib_included", "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included", "applinks_lib_included", "marketing_lib_included",
                        "gamingservices_lib_included", "all_lib_included",
                        "billing_client_lib_included", "billing_service_lib_included")
                // Bit i is set when class i can be loaded, so the two arrays must keep the same
                // length and order. For example, if only the entries at index 0 and 9 load,
                // bitmask is 1 + 512 = 513 and two params are put into the bundle.
                var bitmask = 0
                for (i in supportedKitsClasses.indices) {
                    try {
                        Class.forName(supportedKitsClasses[i])
                        param.putInt(kitsBitmaskParams[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // The kit is not bundled with the app.
                    }
                }
                val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                val previousKitsBitmask = prefs.getInt("kitsBitmask", 0)

                // The event is logged only when the detected kits differ from the stored mask,
                // which defaults to 0. A first run that finds no kit therefore stores and logs
                // nothing, and later runs with an unchanged set also log nothing. apply saves the
                // new mask without blocking before the event is logged.
                if (previousKitsBitmask != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply()
                    val eventName = "fb_sdk_initialize"
                    eventsLogger.logEventImplicitly(eventName, param)
                }
            }
            24 -> ru.g(target as ru, argument as String?)
            25 -> xr_2.b.b(target as Context, argument as kr_2?)
            26 -> ShowOperationState.d(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState?)
            27 -> VungleInitializer.c(target as VungleInitializer, argument as VungleError?)
            28 -> {
                val downloadTask = (target as DownloadTaskManager.DownloadListener2).taskManager
                val downloadEngine = downloadTask.listener
                // Nothing happens when the manager has no listener or the item's referer is empty.
                // Otherwise the referer is parsed as a Long and used as the key into tasks.
                if (downloadEngine != null) {
                    val response = argument as VideoTaskItem
                    if (!TextUtils.isEmpty(response.referer)) {
                        val id = java.lang.Long.valueOf(response.referer)
                        val stateToResume = downloadTask.tasks[id]
                        // An id with no entry in tasks sends no update to the listener.
                        if (stateToResume != null) {
                            downloadEngine.update(stateToResume)
                        }
                    }
                }
            }
            else -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2.a(
                    target as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2,
                    argument as AdManagerInterstitialAd?)
        }
    }
}
