/*
 * TaskRunnable7 is a Runnable that branches on an integer code to one of 29 numbered actions or a
 * fallback, casting its single target to the type each branch expects. Unlike ActionRunnable7, its
 * constructor takes the target first and the code second, and it has no payload. It keeps no state
 * besides these two values, so each run repeats the chosen branch. Code 22 relies on this by
 * posting a new instance of itself to keep a progress ticker going. Several branches hand work to
 * MainThreadRunner, so that work completes after run() returns.
 */
package app.dispatch4

import Ba.i0_2
import Ca.h_2
import ads2.InterstitialAdHelper
import android.app.Activity
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import android.widget.Toast
import androidx.activity.ComponentActivitySteps
import com.applovin.impl.f3_2
import com.applovin.impl.y3_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSteps
import com.jalnolin.asynchronous.services.ExtractService
import com.inmobi.media.ia_2
import com.inmobi.media.tc_2
import com.sollevik.feature.browser.ui.activity.LandingActivity
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.browser.ui.view.TabWebView
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter
import com.welvelix.thvideoplayer.activity.BasePlayerView
import com.welvelix.thvideoplayer.activity.VideoBottomBarView
import com.welvelix.thvideoplayer.activity.VideoControllerView
import com.welvelix.thvideoplayer.activity.VideoPlayerController
import app.log2.MainThreadRunner
import app.cast.ui.CastMediaView
import app.media.MediaCallbackAdapter
import app.file2.AppUtils
import app.storage.StorageSizeHelper
import app.ratestar.RateStarManager
import app.rule.CommonRateRule
import app.rule.StringKeyRule
import app.rule.Weather15DayRule
import app.failure.InputException
import newscallback.ErrorListener
import app.billing.model.BillingError
import app.tasks4.BillingManager
import app.view.RecordView
import app.view.BrowserView
import app.browser.task.ManageTabRefresher
import com.jalnolin.activities.LegacyMainActivity
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback
import fragment.BrowserTabFragment
import java.io.IOException
import java.io.InputStream
import operations.OperationTask
import app.tasks4.ForwardingCallback
import support.ScheduledTask
import one.browser.video.downloader.web.navigation.R

// Runs the deferred action selected by [action] on [target].
class TaskRunnable7(val target: Any?, val action: Int) : Runnable {
    override fun run() {
        // Every code outside 0 to 28 falls to the else branch, which expects a
        // com.ironsource.lifecycle.b_2 target.
        when (action) {
            0 -> com.inmobi.media.b_2.b(target as com.inmobi.media.b_2)
            1 -> ia_2.b(target as ia_2)
            2 -> tc_2.c(target as tc_2)
            3 -> com.inmobi.media.w1_2.g(target as com.inmobi.media.w1_2)
            4 -> (target as ScheduledTask).execute()
            5 -> {
                val timerAd: h_2 = target as h_2
                val interactionDataJson = timerAd.K()
                // The value from K() goes to P twice, once as is and once wrapped in i0_2,
                // together with 1028. timerAd.f.d() is called after that.
                timerAd.P(interactionDataJson, 1028, i0_2(interactionDataJson))
                timerAd.f.d()
            }
            6 -> {
                val presenter: ScanResultProductPresenter = target as ScanResultProductPresenter
                try {
                    // The asset stream is closed on every path. After a throw it is closed and the
                    // throw rethrown, with any close failure added as suppressed. Otherwise it is
                    // closed after the post. An IOException from open, read or close is only
                    // logged.
                    val inputStream: InputStream = MainThreadRunner.appContext.getAssets().open("js/qrscanner.min.js")
                    try {
                        // Reads the asset into a string and hands it, on the main thread, to the
                        // presenter's view while it is still attached.
                        val bytes = ByteArray(inputStream.available())
                        inputStream.read(bytes)
                        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                        val script = String(bytes)
                        MainThreadRunner.post { (presenter.attachedView as CastMediaView?)?.showDeviceName(script) }
                    } catch (th: Throwable) {
                        try {
                            inputStream.close()
                        } catch (th2: Throwable) {
                            th.addSuppressed(th2)
                        }
                        throw th
                    }
                    inputStream.close()
                } catch (iOException: IOException) {
                    ScanResultProductPresenter.LOG.error(null, iOException)
                }
            }
            7 -> {
                PermissionRequestAutoCloseActivity.reopenIfGranted(target as PermissionRequestAutoCloseActivity)
            }
            8 -> {
                // A new InputException is built on each run and reported with false as the second
                // argument.
                val networkListener = InputException("no network.")
                val callback = target as ErrorListener
                callback.onError(networkListener, false)
            }
            9 -> {
                val landing: LandingActivity = target as LandingActivity
                // A landing activity that is already finishing does not start the main activity.
                if (!landing.isFinishing()) {
                    landing.startMainActivity()
                }
            }
            10 -> {
                val mainActivity = target as MainActivity
                val viewModel = RateStarManager(mainActivity)
                viewModel.addTrigger(CommonRateRule())
                viewModel.addCondition(StringKeyRule("weather_enter"))
                viewModel.addCondition(Weather15DayRule())
                // The exit interstitial for I_ExitWeather is tried only when the rating prompt is
                // not shown, so this branch attempts at most one of the two.
                if (!viewModel.tryShow()) {
                    InterstitialAdHelper.show(mainActivity, "I_ExitWeather", null)
                }
            }
            11 -> {
                CommonGuideDialogActivity.showGuide(
                    if (AppUtils.isAppInstalled(MainThreadRunner.appContext, "com.samsung.android.lool")) 80 else 81,
                    target as Activity
                )
            }
            12 -> {
                val activity: LegacyMainActivity = target as LegacyMainActivity
                // The trailing 0 is passed through to showToast as given.
                MediaCallbackAdapter.showToast(activity, R.string.cloud_sign_in_failed, activity, 0)
            }
            13 -> {
                val task: OperationTask = target as OperationTask
                val context2: Context = task.context
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context2, context2.getString(R.string.cloud_load_failed), 0).show()
            }
            14 -> {
                val context3: Context = target as Context
                val statsManager: StorageStatsManager = context3.getSystemService("storagestats") as StorageStatsManager
                try {
                    val totalSpace = statsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                    // needsRounding is false only for a whole number of MiB (1048576 bytes). For
                    // example, 64000000000 bytes leaves a remainder and goes through
                    // roundUpStorageSize, while 68719476736 bytes, exactly 65536 MiB, is stored as
                    // is.
                    StorageSizeHelper.needsRounding = totalSpace % 1048576L != 0L
                    StorageSizeHelper.totalStorageBytes =
                        if (StorageSizeHelper.needsRounding) StorageSizeHelper.roundUpStorageSize(totalSpace) else totalSpace
                } catch (iOException: IOException) {
                    StorageSizeHelper.LOG.error(null, iOException)
                    // If getTotalBytes throws, the total comes from computeTotalStorageBytes and
                    // needsRounding keeps whatever value it held before.
                    StorageSizeHelper.totalStorageBytes = StorageSizeHelper.computeTotalStorageBytes()
                }
            }
            15 -> {
                val callback = target as BrowserTabFragment.DialogCallback
                val bookmarkId = callback.`this$0`
                // The controller is told the current URL only while the fragment has a content
                // view and reports itself active.
                if (bookmarkId.contentView != null && bookmarkId.isActive()) {
                    bookmarkId.host.getController().onUrlChanged(bookmarkId.getCurrentUrl())
                }
            }
            16 -> {
                val extraction: ExtractService = target as ExtractService
                Toast.makeText(extraction, extraction.getString(R.string.no_videos_found), 0).show()
            }
            17 -> {
                val errorType = BillingError.MISC
                (target as ForwardingCallback).delegate.onError(errorType)
            }
            18 -> {
                (target as BillingManager.Listener).onSuccess()
            }
            19 -> {
                val selectView =
                    (target as ImageAndVideoDownloadSelectPresenter).view as RecordView?
                if (selectView != null) {
                    // showAll is called with null, and only while the presenter has a view
                    // attached.
                    selectView.showAll(null)
                }
            }
            20 -> {
                val manageTabPresenter: WebBrowserManageTabPresenter = target as WebBrowserManageTabPresenter
                // All tabs, normal and incognito, are cleared, and the clear may be deferred as the
                // manager's other clears are. It is followed by a refresh of the presenter's view.
                manageTabPresenter.manager.clearTabs(true, true, true)
                MainThreadRunner.post(ManageTabRefresher(manageTabPresenter, 0))
            }
            21 -> {
                val webView = (target as ResponseErrorCallback).presenter.view
                // When the presenter has no view, the weather call is skipped.
                if (webView != null) {
                    (webView as BrowserView).showWeather(null)
                }
            }
            22 -> {
                val renderingTask = target as TabWebView.ProgressTicker
                val progress = renderingTask.progress
                val overlay: TabWebView = renderingTask.`this$0`
                // Progress rises by 1 per tick while it is at most 90, so it stops at 91. From 0
                // it takes 92 runs, with 91 gaps of 500 ms or about 45.5 seconds: the run that
                // turns 90 into 91 still reschedules, and the next run sees 91 and clears running.
                if (progress <= 90) {
                    val newProgress = progress + 1
                    renderingTask.progress = newProgress
                    val job: TabWebView.ProgressListener? = overlay.progressListener
                    if (job != null) {
                        (job as BrowserTabFragment.TabProgressListener).`this$0`.progressBar.setProgress(newProgress)
                    }
                } else {
                    renderingTask.running = false
                }
                // Another object can stop the ticker by clearing running. The tick in progress
                // still advances the bar once but posts no further tick.
                if (renderingTask.running) {
                    renderingTask.running = true
                    // Each tick posts a new TaskRunnable7 with code 22 on the web view's handler.
                    overlay.handler.postDelayed(TaskRunnable7(renderingTask, 22), 500L)
                }
            }
            23 -> {
                val renderingTaskRunner = target as ComponentActivitySteps.e_2
                val dialog = renderingTaskRunner.b
                if (dialog != null) {
                    dialog.run()
                    // b is cleared only after its runnable returns, so a repeat finds null. If
                    // that runnable throws, b stays set and would run again.
                    renderingTaskRunner.b = null
                }
            }
            24 -> {
                val controller = target as VideoPlayerController
                // Playback resumes from the position currently held in playState.
                controller.resumeFrom(controller.playState.position)
            }
            25 -> {
                val viewAdapter: VideoBottomBarView = target as VideoBottomBarView
                val rootView: VideoBottomBarView.BottomBarListener? = viewAdapter.listener
                if (rootView != null) {
                    val parentView: VideoControllerView = (rootView as VideoControllerView.BottomBarListener).`this$0`
                    val menuPermissionDialog: BasePlayerView.Callback? = parentView.callback
                    if (menuPermissionDialog != null) {
                        val controller: VideoPlayerController =
                            (menuPermissionDialog as VideoPlayerController.ViewCallback).`this$0`
                        // closeRequested is set before the player stops. The controller view is
                        // dismissed whenever the bottom bar has a listener, even if no player
                        // callback exists.
                        controller.closeRequested = true
                        controller.player.stop()
                    }
                    parentView.dismiss()
                }
            }
            // Codes 26 through 28 and the fallback call static helpers of ad SDK classes with the
            // target alone.
            26 -> f3_2.d(target as f3_2)
            27 -> y3_2.k(target as y3_2)
            28 -> MaxAdPlacerSteps.c(target as MaxAdPlacer)
            else -> com.ironsource.lifecycle.b_2.d(target as com.ironsource.lifecycle.b_2)
        }
    }
}
