/*
 * ActionRunnable7 is one Runnable that branches on an integer code to one of 29 numbered actions
 * or a fallback. Each branch casts target and payload to the types it expects, so a mismatched
 * pair fails with ClassCastException only when run() executes, not at construction. The class
 * keeps no state beyond its three constructor values, so running the same instance again repeats
 * the whole branch. Several branches post further runnables to MainThreadRunner, so part of their
 * work happens after run() returns.
 */
package app.dispatch4

import Bj.h_2
import ads2.InterstitialAdHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.widget.RelativeLayout
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import app.detect.DispatchTask
import app.ui.listener3.OpenFileCallback
import app.download3.SingleFileDownloader
import app.model.DownloadTask
import client.RequestCallback
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.downloader.db.model.DownloadTaskData
import com.jalnolin.utils.DatapointParcelable
import com.google.android.gms.ads.LoadAdError
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.inmobi.media.M5_2
import com.inmobi.media.P1_2
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter
import com.vungle.ads.internal.session.UnclosedAdDetector
import app.log2.MainThreadRunner
import consent.UmpManager
import app.view.DownloadGroupView
import app.download.view.DownloadTaskView
import app.view.BrowserView
import download.M3U8VideoDownloadTask
import app.billing.model.BillingError
import movecopy.FileOperation
import app.download.ui.WebBrowserTabFragment
import fragment.QuickAccessClickCallback
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import app.hls.HlsSegment
import media.UriProcessor
import downloadmodel.TabInfo
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import network.RequestError
import org.json.JSONObject
import app.tasks4.BillingManager
import support.IndexedFunction
import app.dispatch.RunnableDispatcher
import app.task.AnimatedViewRemover

// Runs the deferred action selected by [action] with [target] and [payload].
class ActionRunnable7(val action: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        // Codes 0 through 28 select named branches. Every other value, negatives included, falls
        // to the else branch, which expects a UmpManager.TimeoutState target.
        when (action) {
            0 -> com.inmobi.media.C0_2.a(target as com.inmobi.media.C0_2, payload as JSONObject)
            1 -> M5_2.a(target as M5_2, payload as P1_2)
            2 -> {
                val impl = target as C.V_2.a_2
                // The whole branch is skipped unless impl.a.get() returns true at the moment this
                // runs.
                if (impl.a.get()) {
                    val result = payload as C.V_2.b_2
                    var handledOpenClose: Boolean = true
                    // hasValue is true only when result.b is null. A non-null b takes the outer
                    // else branch, which cancels any future held in observer.e and sets the IDLE
                    // state.
                    var hasValue: Boolean = result.b == null
                    val newState = PreviewView.e_2.IDLE
                    val targetState = impl.b
                    if (hasValue) {
                        if (result.b != null) {
                            throw IllegalStateException("Result contains an error. Does not contain a value.")
                        }
                        val observer = targetState as androidx.camera.view.a_2
                        val internalState = result.a as C.v_2.a_2
                        // Closing, closed, releasing and released states set IDLE, cancel the
                        // stored future when observer.f is set, and clear handledOpenClose so the
                        // chain below is skipped.
                        if (internalState == C.v_2.a_2.CLOSING || internalState == C.v_2.a_2.CLOSED
                            || internalState == C.v_2.a_2.RELEASING || internalState == C.v_2.a_2.RELEASED) {
                            observer.a(newState)
                            if (observer.f) {
                                observer.f = false
                                val scheduledFuture = observer.e
                                if (scheduledFuture != null) {
                                    scheduledFuture.cancel(false)
                                    observer.e = null
                                }
                            }
                            handledOpenClose = false
                        } else if (!(internalState == C.v_2.a_2.OPENING || internalState == C.v_2.a_2.OPEN
                                    || internalState == C.v_2.a_2.PENDING_OPEN) || observer.f) {
                            // Reached for any state other than OPENING, OPEN or PENDING_OPEN, or
                            // when observer.f is already true. So the chain below starts only for
                            // those three states while observer.f is false.
                            handledOpenClose = false
                        }
                        if (handledOpenClose) {
                            // The chain begins with a future from CallbackToFutureAdapter that
                            // shares cameraClosingFuturesList, passes through two F.e_2.g calls on
                            // the E.a_2.a() executor, and keeps the last future in observer.e so a
                            // later close or error can cancel it.
                            observer.a(newState)
                            val cameraClosingFuturesList = ArrayList<Any?>()
                            val cameraInfo: C.u_2 = observer.a
                            val closeCameraFuture = F.d_2.a(
                                CallbackToFutureAdapter.getFuture(M.b_2(observer, cameraInfo, cameraClosingFuturesList))
                            )
                            val chainedFuture = F.e_2.g(closeCameraFuture, h_2(observer, 7), E.a_2.a())
                            val newScheduledFuture = F.e_2.g(
                                chainedFuture,
                                pj.j_2(IndexedFunction(observer, 11)),
                                E.a_2.a()
                            )
                            observer.e = newScheduledFuture
                            // The final future is handed to F.e_2.a together with M.c_2, which
                            // receives the same list and camera info used to build the first
                            // future.
                            F.e_2.a(
                                newScheduledFuture,
                                M.c_2(observer, cameraClosingFuturesList, cameraInfo),
                                E.a_2.a()
                            )
                            // While observer.f is true, a later opening state does not start a
                            // second chain, and a closing state cancels the stored future and
                            // clears the flag.
                            observer.f = true
                        }
                    } else {
                        // An errored result always cancels any pending future before setting IDLE,
                        // whatever observer.f holds.
                        val observer = targetState as androidx.camera.view.a_2
                        val scheduledFuture = observer.e
                        if (scheduledFuture != null) {
                            scheduledFuture.cancel(false)
                            observer.e = null
                        }
                        observer.a(newState)
                    }
                }
            }
            3 -> {
                val impl1 = target as Da.m_2.a_2
                impl1.b.onAudioCodecError(payload as Exception)
            }
            // onFailure always receives true as its second argument from this branch.
            4 -> (target as RequestCallback).onFailure(payload as RequestError, true)
            5 -> {
                val reqInfo: HlsSegment = payload as HlsSegment
                val downloadTask = target as M3U8VideoDownloadTask
                // An Exception from downloadTs is logged and reported through notifyError instead
                // of leaving run(). Throwables that are not Exceptions still propagate.
                try {
                    downloadTask.downloadTs(reqInfo)
                } catch (e: Exception) {
                    Log.w("M3U8VideoDownloadTask", "M3U8TsDownloadThread download failed, exception=$e")
                    downloadTask.notifyError(e)
                }
            }
            6 -> {
                val holder: MainActivity = target as MainActivity
                val task: DownloadTaskData = payload as DownloadTaskData
                val filePath = task.localPath
                val mimeType = task.mimeType
                val taskId = task.id
                // The file is opened through the interstitial helper under placement I_OpenFile.
                // OpenFileCallback carries the path, MIME type, id and the task itself.
                InterstitialAdHelper.tryShowInterstitial(
                    holder,
                    "I_OpenFile",
                    OpenFileCallback(holder, filePath, mimeType, taskId, task)
                )
            }
            7 -> {
                val downloader = target as SingleFileDownloader
                val task = payload as DownloadTask
                // The task leaves the queue under the lock before the cancel and pause check,
                // so a cancelled or paused task is dropped, not retried.
                synchronized<Unit>(downloader.lock) {
                    downloader.queuedTasks.remove(task)
                }
                // A task that was flagged cancelled or paused while it was queued is removed from
                // the queue and never added to runningTasks.
                if (!task.cancelled && !task.paused) {
                    synchronized<Unit>(downloader.lock) {
                        downloader.runningTasks.add(task)
                    }
                    // finally removes the task from the running list even if the download throws.
                    try {
                        downloader.startDownload(task)
                    } finally {
                        SingleFileDownloader.LOG.log("Remove from running task:" + task.url)
                        synchronized<Unit>(downloader.lock) {
                            downloader.runningTasks.remove(task)
                        }
                    }
                }
            }
            8 -> AnimatedViewRemover.removeViewWithAnimation(target as FragmentActivity, payload as RelativeLayout)
            9 -> {
                val presenter: NewsListPresenter = target as NewsListPresenter
                // The work for this presenter is re-posted as DispatchRunnable8 code 14 with the
                // Context, so it runs on the main thread after this run() returns.
                MainThreadRunner.post(DispatchRunnable8(14, presenter, payload as Context))
            }
            10 -> {
                val parent = target as WebBrowserTabFragment.HomeListenerImpl
                val parentActivity = parent.fragment
                val url = payload as String
                // When the fragment has no host activity, the URL goes straight to onUrlClicked
                // without the interstitial helper.
                if (parentActivity.getActivity() != null) {
                    InterstitialAdHelper.tryShowInterstitial(
                        parentActivity.getActivity(),
                        "I_ClickQuickAccess",
                        QuickAccessClickCallback(parent, url)
                    )
                } else {
                    parent.onUrlClicked(url)
                }
            }
            11 -> {
                // The array must hold at least one element. Only element 0 reaches onError, and
                // any later elements are ignored.
                val request: Array<BillingError> = payload as Array<BillingError>
                (target as BillingManager.Listener).onError(request[0])
            }
            12 -> {
                val args: ArrayList<Uri> = target as ArrayList<Uri>
                // Every URI in target is shared at once under a wildcard type. The
                // DownloadTaskView in payload only supplies the Context that starts the chooser.
                val intent = Intent("android.intent.action.SEND_MULTIPLE")
                intent.setType("*/*")
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", args)
                (payload as DownloadTaskView).getContext().startActivity(Intent.createChooser(intent, "Share to"))
            }
            13 -> {
                val downloadedPresenter: DownloadedListPresenter = target as DownloadedListPresenter
                // The restore happens only while a view is attached and that view has a Context.
                // Otherwise the task in payload is not used.
                val downloadedFragment = downloadedPresenter.attachedView as DownloadGroupView?
                if (downloadedFragment != null) {
                    val downloadedApplication = downloadedFragment.getContext()
                    if (downloadedApplication != null) {
                        downloadedFragment.restoreTask(payload as DownloadTaskData)
                    }
                }
            }
            14 -> {
                val tabPresenter: WebBrowserManageTabPresenter = target as WebBrowserManageTabPresenter
                val tabManager = tabPresenter.manager
                val bookmarkData = payload as TabInfo
                // The tab is removed on the current thread first. Two follow-ups are then posted
                // in order: RunnableDispatcher code 15 with the TabInfo, then DispatchRunnable2
                // code 18.
                tabManager.removeTab(bookmarkData.tabId, true)
                MainThreadRunner.post(RunnableDispatcher(15, tabPresenter, bookmarkData))
                MainThreadRunner.post(DispatchRunnable2(tabPresenter, 18))
            }
            15 -> {
                val presenter: WebBrowserTabPresenter = target as WebBrowserTabPresenter
                // The bookmark lookup runs on the current thread, and its result is passed to
                // DispatchTask code 19, which is posted to the main thread.
                val bookmark = presenter.bookmarkController.getBookmarkByUrl(payload as String)
                MainThreadRunner.post(DispatchTask(19, presenter, bookmark))
            }
            16 -> {
                ((target as WebBrowserTabPresenter).attachedView as BrowserView).refreshHomeWidgets()
            }
            // Codes 17 through 20 forward target and payload unchanged to static helpers of the ad
            // SDK classes.
            17 -> l2_2.N(target as AppLovinAdDisplayListener, payload as AppLovinAd)
            18 -> MaxFullscreenAdImplSteps.e(target as MaxFullscreenAdImpl, payload as String)
            19 -> {
                val receiver = target as com.applovin.impl.adview.g_2
                val call: Runnable = payload as Runnable
                com.applovin.impl.p1_2.f(receiver, call)
            }
            20 -> UnclosedAdDetector.c(target as UnclosedAdDetector, payload as String)
            21 -> {
                val mainActivityHolder = target as UriProcessor.Session
                val pictureDownload = payload as Uri
                // busy is cleared before process is called, so process sees the session as free
                // for this Uri.
                mainActivityHolder.busy = false
                mainActivityHolder.process(pictureDownload)
            }
            22 -> {
                // Codes 22 through 24 likewise forward target and payload unchanged to static
                // helpers of their classes.
                val listener = target as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.b_2
                val adError: LoadAdError = payload as LoadAdError
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.b_2.b(listener, adError)
            }
            23 -> {
                val sourceHolder = target as MediaSourceList.a_2
                val newSourceData = payload as Pair<*, *>
                MediaSourceList.a_2.h(sourceHolder, newSourceData)
            }
            24 -> {
                val listenerDispatcher = target as DrmSessionEventListener.EventDispatcher
                val newEventListener = payload as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.e(listenerDispatcher, newEventListener)
            }
            25 -> {
                val dialog = target as FileOperation.Worker.ProgressCallback
                val connection = dialog.outer
                val viewer = connection.service
                val index = connection.operation
                // The progress datapoint is published through the outer worker's service together
                // with that worker's operation index.
                viewer.publishProgress(payload as DatapointParcelable, index)
            }
            26 -> {
                val foregroundTriggered = target as n7.f_2
                val repeatableTimerTask: TimerTask = payload as TimerTask
                // The body runs only when CrashShieldHandler.isObjectCrashing returns false; any
                // Throwable is passed to CrashShieldHandler.handleThrowable.
                if (!CrashShieldHandler.isObjectCrashing(n7.f_2::class.java)) {
                    try {
                        try {
                            // A timer stored earlier in c is cancelled before a new one replaces
                            // it, and d is cleared as well. If scheduling then throws, c still
                            // holds the cancelled timer.
                            val previousTimer: Timer? = foregroundTriggered.c
                            previousTimer?.cancel()
                            foregroundTriggered.d = null
                            val timer = Timer()
                            // The task first runs immediately and then repeats every 1000 ms at a
                            // fixed rate. A TimerTask can be scheduled only once, so a second run
                            // with the same payload throws IllegalStateException, and the inner
                            // catch logs it.
                            timer.scheduleAtFixedRate(repeatableTimerTask, 0L, 1000L)
                            foregroundTriggered.c = timer
                        } catch (e: Exception) {
                            Log.e(n7.f_2.e, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, n7.f_2::class.java)
                    }
                }
            }
            27 -> PNBitmapDownloader.b(target as PNBitmapDownloader, payload as Exception)
            28 -> {
                val purchaseBilling = target as q7.e_2
                val queryPurchaseHistoryRunnable = payload as Runnable
                if (!CrashShieldHandler.isObjectCrashing(q7.e_2::class.java)) {
                    try {
                        // d receives a new ArrayList built from r, so later changes to r do not
                        // alter the list passed here.
                        purchaseBilling.d(ArrayList(purchaseBilling.r), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, q7.e_2::class.java)
                    }
                }
            }
            else -> {
                val appOpenListener = target as UmpManager.TimeoutState
                val timeoutRunnable: Runnable? = payload as Runnable?
                UmpManager.logger.info("Request ump timeout. Force call onError")
                // timedOut is set before the optional runnable runs, so that runnable already sees
                // the timed-out state. A null payload only sets the flag.
                appOpenListener.timedOut = true
                if (timeoutRunnable != null) {
                    timeoutRunnable.run()
                }
            }
        }
    }
}
