/*
 * Holds an untyped target and an integer code, and run() casts the target to the type that code
 * expects and performs that one action. The pair is fixed at construction, so one instance always
 * repeats the same action each time it runs. A few branches do more work: code 7 reads a bundled
 * script and posts its text back to the main thread. Code 22 trims a cache directory between
 * lock-guarded steps. A target of the wrong type fails with a ClassCastException when run() is
 * called, not when the instance is built.
 */
package app.dispatch4

import android.net.Network
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.billing.model.BillingError
import app.callback.CaptureException
import app.callback.CaptureTask
import app.callback.ImageCapturer
import com.jalnolin.activities.LegacyMainActivity
import app.cloudsync.SyncTask
import app.crypto2.CryptoHolder
import app.dispatch.RunnableDispatcher
import app.failure.InputException
import app.log2.MainThreadRunner
import app.qrcode.ui.CaptureCallback
import app.media.MediaCallbackAdapter
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import app.tasks4.BillingManager
import com.applovin.impl.y3_2
import com.inmobi.media.M5_2
import com.inmobi.media.S2_2
import com.inmobi.media.b7_2
import com.inmobi.media.tc_2
import com.inmobi.media.y5_2
import com.ironsource.gl_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlPresenter
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter
import com.welvelix.thcommon_newsui.domain.presenter.NewsListCallback
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController
import com.unity3d.services.banners.BannerView
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import java.io.IOException
import java.net.HttpURLConnection
import java.util.PriorityQueue
import kotlin.concurrent.withLock
import one.browser.video.downloader.web.navigation.R

// Runs one of several small actions on the target, chosen by code.
class ActionRunnable4(@JvmField val target: Any?, @JvmField val code: Int) : Runnable {

    /**
     * With code 29 no numbered branch matches, so run() reaches the else branch with a null
     * target; the safe call skips onComplete, and the instance does nothing.
     */
    constructor() : this(null, 29)
    /**
     * The string argument is not stored. Code 9 only tells the presenter's view, if one is set,
     * that editing is finished.
     */
    constructor(target: IncognitoEditUrlPresenter, s: String) : this(target, 9)

    /**
     * Codes 0 to 28 each have their own branch; any other value, including a negative one, falls
     * to the else branch. Casts are unchecked until this point.
     */
    override fun run() {
        val t = target
        when (code) {
            0 -> M5_2.a(t as M5_2)
            1 -> S2_2.b(t as Network)
            2 -> b7_2.a(t as b7_2)
            3 -> tc_2.a(t as tc_2)
            4 -> com.inmobi.media.w1_2.d(t as com.inmobi.media.w1_2)
            5 -> y5_2.A(t as y5_2)
            6 -> {
                // The exception is built only for its message. Nothing is thrown or passed on, and
                // the callback cast below only asserts the type.
                val error: Throwable = CaptureException(0, "Request is canceled", null)
                // The capture callback has to be set.
                ((t as ImageCapturer.PendingCapture) as CaptureTask).request as CaptureCallback
                // The logged text reads "Photo capture failed: Request is canceled".
                FindByPicActivity.logger.error("Photo capture failed: " + error.message, null)
            }
            7 -> {
                val presenter = t as ScanResultProductPresenter
                try {
                    // use closes the asset stream whether reading succeeds or throws.
                    MainThreadRunner.appContext.assets.open("js/qrscanner_book.min.js").use { stream ->
                        val bytes = ByteArray(stream.available())
                        stream.read(bytes)
                        // The String constructor decodes with the platform default charset, which
                        // is UTF-8 on Android.
                        val content = String(bytes)
                        // The script text reaches the presenter through RunnableDispatcher code 5
                        // on the main thread, not on the thread running this branch.
                        MainThreadRunner.post(RunnableDispatcher(5, presenter, content))
                    }
                } catch (e: IOException) {
                    // If opening or reading fails, the error is logged and nothing is posted.
                    ScanResultProductPresenter.LOG.error(null, e)
                }
            }
            8 -> TestSuiteActivity.d(t as TestSuiteActivity)
            9 -> {
                val view = (t as IncognitoEditUrlPresenter).view
                view?.finishEditing()
            }
            10 -> {
                val context = (t as CryptoHolder).context
                // The toast takes its context and its string from the CryptoHolder.
                Toast.makeText(context, context.getString(R.string.file_operation_done), Toast.LENGTH_SHORT).show()
            }
            11 -> {
                val error = InputException("News category json is null.")
                (t as NewsListCallback).onError(error)
            }
            12 -> (t as PreviewImageActivity).updateUi()
            // A null connection is skipped by the safe call instead of throwing.
            13 -> (t as HttpURLConnection?)?.disconnect()
            14 -> {
                val holder = t as LegacyMainActivity
                MediaCallbackAdapter.showToast(holder, R.string.cloud_sign_in_failed, holder, 0)
            }
            // The inventory listener always receives BillingError.MISC here.
            15 -> (t as BillingManager.InventoryListener).onFailure(BillingError.MISC)
            16 -> {
                val presenter = t as DownloadedListPresenter
                // The list reloads with the filter the presenter already holds, so the current
                // filtering is kept.
                presenter.loadWithFilter(presenter.filterHolder)
            }
            17 -> {
                val activity = t as ComponentActivity
                try {
                    // Only these two exact messages are swallowed, and the back press then has no
                    // effect. Any other IllegalStateException or NullPointerException is rethrown.
                    // The library's own back step is private; its public onBackPressed does the same.
                    activity.onBackPressed()
                } catch (e: IllegalStateException) {
                    // The comparison is exact. A null message also differs from the string, so an
                    // IllegalStateException without a message is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            18 -> {
                val controller = t as FullScreenVideoWidgetController
                // A debug line is logged before the controls are hidden with argument true.
                FullScreenVideoWidgetController.LOG.debug("mHideControlRunnable")
                controller.hideControls(true)
            }
            19 -> com.applovin.impl.sdk.d_2.c(t as com.applovin.impl.sdk.d_2)
            20 -> com.applovin.impl.t1_2.C(t as com.applovin.impl.t1_2)
            21 -> y3_2.s(t as y3_2)
            22 -> {
                // The cache's lock e guards flag d, and condition f belongs to the same lock.
                val cache = t as com.facebook.internal.w_2
                val condition = cache.f
                val lock = cache.e
                lock.withLock {
                    // d is set to false while lock e is held, before any trimming begins.
                    cache.d = false
                }
                try {
                    val behavior = LoggingBehavior.CACHE
                    Logger.log(behavior, "w", "trim started")
                    val queue = PriorityQueue<com.facebook.internal.w_2.e_2>()
                    // listFiles returns null when the directory cannot be listed. Both counters
                    // then stay zero and the loop below exits at once.
                    val files = cache.c.listFiles(com.facebook.internal.w_2.a_2.a)
                    var totalSize = 0L
                    var fileCount = 0L
                    if (files != null) {
                        for (file in files) {
                            val entry = com.facebook.internal.w_2.e_2(file)
                            queue.add(entry)
                            Logger.log(behavior, "w",
                                "  trim considering time=" + entry.b + " name=" + file.name)
                            // The totals cover every listed file, so the limits apply to the whole
                            // directory.
                            totalSize += file.length()
                            fileCount += 1L
                        }
                    }
                    // Remove queued files until at most 1048576 bytes and 1024 files remain.
                    while (true) {
                        // Both limits must hold to stop. For example, 1030 files of 1000 bytes
                        // total 1,030,000 bytes, which is under the size limit, but the count of
                        // 1030 is over 1024, so six files are removed.
                        if (totalSize <= 1048576 && fileCount <= 1024) {
                            break
                        }
                        // Files leave in the priority queue's head order, which comes from the
                        // ordering of e_2.
                        val file = queue.remove().a
                        Logger.log(behavior, "w",
                            "  trim removing " + file.name)
                        // The counters drop before delete() runs, and its boolean result is not
                        // checked.
                        totalSize -= file.length()
                        fileCount += -1L
                        file.delete()
                    }
                } finally {
                    lock.withLock {
                        // Because this is in the finally block, waiters on condition f are woken
                        // even if listing or deleting throws.
                        condition.signalAll()
                    }
                }
            }
            23 -> com.ironsource.a0_2.f(t as com.ironsource.a0_2)
            24 -> gl_2.h(t as gl_2)
            25 -> com.ironsource.p1_2.f(t as com.ironsource.p1_2)
            26 -> BannerView.a(t as BannerView)
            27 -> `BannerAd$adPlayCallback$1`.e(t as BannerAd)
            28 -> (t as FloatingVideoWidgetController).updateVolumeIcon()
            else -> (t as SyncTask.Listener?)?.onComplete()
        }
    }
}
