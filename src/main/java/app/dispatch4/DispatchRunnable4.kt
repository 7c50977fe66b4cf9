/*
 * Holds an untyped target and an integer code, and run() casts the target to the type the code
 * expects and performs one action. Most branches are a single call. Code 9 runs its call inside a
 * crash guard. Code 10 blocks its thread in a socket accept loop. Code 15 replays queued analytics
 * events under the handler's monitor. Code 18 undoes pending tab removals and then posts a
 * follow-up task to the main thread.
 */
package app.dispatch4

import analytics2.BaseTrackHandler
import android.webkit.WebView
import camera.CameraController
import server.HttpServerRunner as SocketServer
import app.crash.CrashShield
import app.failure.InputException
import app.log2.MainThreadRunner
import app.popup.scroll.ScrollReporter
import app.screen.ScreenController
import app.state.StateTracker
import app.tasks4.BillingManager
import app.ui.PendingCallback
import com.applovin.impl.f3_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.impl.Q5Steps
import com.applovin.impl.q5
import com.applovin.impl.y3_2
import com.jalnolin.activities.FileExplorerMainActivity
import com.inmobi.media.a4_2
import com.inmobi.media.d8_2
import com.inmobi.media.l0_2
import com.inmobi.media.m0_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.dl
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter
import com.facebook.internal.FetchedAppGateKeepersManager
import com.welvelix.thcommon_newsui.domain.presenter.NewsListCallback
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController
import com.welvelix.thvideoplayer.activity.VideoBottomBarView
import java.io.IOException

// Runs one of several small actions on the target, chosen by code.
class DispatchRunnable4(@JvmField val target: Any?, @JvmField val code: Int) : Runnable {

    /**
     * Codes 0 to 28 have their own branches; every other code goes to dl.r. A null target makes
     * any non-null cast throw.
     */
    override fun run() {
        when (code) {
            0 -> com.inmobi.media.M0_2.a(target as com.inmobi.media.M0_2)
            1 -> a4_2.a(target as a4_2)
            2 -> d8_2.C(target as d8_2)
            3 -> l0_2.a(target as m0_2)
            4 -> com.inmobi.media.w1_2.f(target as com.inmobi.media.w1_2)
            5 -> (target as PendingCallback).runIfAttached()
            6 -> (target as CameraController).update()
            7 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            8 -> (target as ScreenController).refreshView()
            9 -> {
                val reporter = target as ScrollReporter
                // When CrashShield reports this class as crashing, the init report is skipped
                // entirely.
                if (!CrashShield.isCrashing(ScrollReporter::class.java)) {
                    try {
                        reporter.reportedInit()
                    } catch (e: Throwable) {
                        // Any Throwable from reportedInit goes to CrashShield, so it does not
                        // leave run().
                        CrashShield.reportCrash(ScrollReporter::class.java, e)
                    }
                }
            }
            10 -> {
                val server = target as SocketServer
                try {
                    while (true) {
                        // accept() blocks, so this branch holds its thread until an I/O error
                        // occurs. Closing the server socket from elsewhere is one way to cause
                        // that error.
                        val socket = server.serverSocket.accept()
                        // Each accepted socket is handed to a new ClientHandler, and the loop
                        // returns to accept() right away.
                        server.ClientHandler(socket)
                    }
                } catch (e: IOException) {
                    // Accepting stops on the first I/O error.
                }
            }
            11 -> {
                val error = InputException("News category response Body is null.")
                (target as NewsListCallback).onError(error)
            }
            12 -> {
                val error = InputException("normalNews response parse json error")
                (target as NewsListFragmentCallback).onError(error, false)
            }
            13 -> {
                val activity = target as MiscInfoActivity
                // The activity's advertising ID becomes the comment text of its advertising ID
                // item.
                activity.advertisingIdItem.setComment(activity.deviceAdvertisingId)
            }
            14 -> (target as FileExplorerMainActivity).finish()
            15 -> {
                val handler = target as BaseTrackHandler
                synchronized(handler) {
                    // Replay the queued events, then mark the handler ready.
                    if (!handler.pendingEvents.isEmpty()) {
                        for (event in handler.pendingEvents) {
                            // The params are cast to HashMap without a check, so a map of another
                            // type would throw here.
                            handler.sendEvent(event.eventName, event.params as java.util.HashMap<String, Any>)
                        }
                        // The queue is cleared only after every queued event has been passed to
                        // sendEvent.
                        handler.pendingEvents.clear()
                    }
                    // The handler is marked initialized even when no events were queued.
                    handler.initialized.set(true)
                }
            }
            16 -> (target as BillingManager.BillingCallback).onFinished()
            17 -> (target as DownloadingListPresenter).hideSelectionMenu()
            18 -> {
                val presenter = target as WebBrowserManageTabPresenter
                // The tab controller's own undo: the scheduled removal is cancelled and the
                // pending removes are dropped under its write lock.
                presenter.manager.undoPendingRemoves()
                // The follow-up MainThreadTask with code 18 runs on the main thread after the
                // undo.
                MainThreadRunner.post(MainThreadTask(presenter, 18))
            }
            19 -> {
                (target as StateTracker).ready = true
            }
            20 -> {
                val listener = (target as VideoBottomBarView).listener
                // With no listener, nothing runs, not even refresh. With no playerListener, only
                // the restart of the auto-hide countdown is skipped.
                if (listener != null) {
                    // The cast assumes the listener is the full-screen controller's bottom-bar
                    // listener.
                    val controller = (listener as FullScreenVideoWidgetController.VideoPlayerBottomBarListener).controller
                    val callback = controller.playerListener
                    if (callback != null) {
                        controller.scheduleAutoHide()
                    }
                    controller.bottomBar.updateViews()
                }
            }
            21 -> com.applovin.impl.adview.a_2.d(target as WebView)
            22 -> (target as f3_2).h()
            23 -> MaxFullscreenAdImplSteps.i(target as MaxFullscreenAdImpl)
            24 -> Q5Steps.e(target as q5)
            25 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            26 -> com.applovin.impl.sdk.j_2.j(target as com.applovin.impl.sdk.j_2)
            27 -> y3_2.t(target as y3_2)
            28 -> (target as FetchedAppGateKeepersManager.Callback).onCompleted()
            else -> dl.r(target as dl)
        }
    }
}
