/*
 * Runs one of many unrelated actions chosen by an integer kind, passing two untyped arguments that
 * each branch casts to the types it expects. A branch's casts throw ClassCastException at run time
 * if the creator pairs a kind with arguments of other types, so the kind and both arguments must
 * be chosen together. Kinds 0 to 28 each have a branch; any other kind hands the second argument,
 * as a String, and the first to ImageLoader.a. Kinds 16 and 17 do their work on whatever thread
 * calls run, then post follow-up work to the main thread and to the presenter's handler
 * respectively.
 */
package app.dispatch4

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerSteps
import api.error.ServerException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import app.camera.CaptureStateReceiver
import app.capture.CaptureGraph
import cast.Consumer2
import app.camera.impl.ImageReaderProxy
import app.sort.ItemOrderComparator
import reporting.ExceptionReporter
import app.crash.CrashShield
import com.google.firebase.components.LazySet
import com.google.firebase.inject.Provider
import app.dispatch.RunnableDispatcher
import app.download2.TabController
import app.download.tasks.DownloadController
import app.eventcache.MultiSortComparator
import app.fileexplorer.StorageUtils
import app.file.FileItem
import com.google.common.util.concurrent.ListenableFuture
import security.SecurityQuestionItem
import lockcontract.VerifySecurityQuestionView
import app.log2.MainThreadRunner
import app.mvp.SelectionView
import app.browser.task.SortComparator
import app.prefs.BrowserPrefs
import app.sort.IndexedComparator
import app.ui.CallbackAdapter
import app.ui.UpdateManager
import util.CommonUtils
import results.SecurityCheckResult
import app.model.WifiScanRecord
import billing.PurchaseController
import com.applovin.impl.a3_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.y4_2
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.facebook.appevents.AccessTokenAppIdPair
import com.jalnolin.activities.FileExplorerMainActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D5_2
import com.inmobi.media.d1_2
import com.inmobi.media.o1_2
import com.inmobi.media.t3_2
import com.ironsource.ev
import com.ironsource.gl_2
import com.ironsource.gp_2
import com.ironsource.sdk.controller.v_2
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter
import com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter
import com.unity3d.mediation.LevelPlayAdInfo
import com.vungle.ads.VungleError
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.util.ImageLoader
import app.cast.CastController
import app.io.IoUtils
import app.download3.WeatherInfo
import app.download3.WeatherItem
import app.download3.WeatherList
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Collections

class BackgroundTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * Takes the arguments in reverse order, second then first then kind, and forwards them to the
     * primary constructor, so a call site must match the order of the constructor it uses.
     */
    constructor(second: String?, first: Any?, kind: Int) : this(kind, first, second)

    override fun run() {
        when (kind) {
            1 -> d1_2.b(first as com.inmobi.media.k_2, second as String)
            2 -> o1_2.b(first as o1_2, second as AdMetaInfo)
            3 -> t3_2.a(first as Map<String, String>, second as Context)
            4 -> {
                // Downloads the image at the URL into the target file.
                val url = second as String
                val targetFile = first as File
                // Both streams are declared before the try so the finally block can reach
                // whichever of them was opened before a failure.
                var input = null as InputStream?
                var output = null as OutputStream?
                try {
                    input = URL(url).openStream()
                    val dataInput = DataInputStream(input)
                    // The copy moves at most 1024 bytes per read into the file.
                    val buffer = ByteArray(1024)
                    output = FileOutputStream(targetFile)
                    while (true) {
                        val read = dataInput.read(buffer)
                        // read returns -1 at end of stream; stopping on 0 as well also ends the
                        // copy on an empty read.
                        if (read <= 0) break
                        output.write(buffer, 0, read)
                    }
                    UpdateManager.logger.info("preloadImage successfully")
                } catch (e: SecurityException) {
                    UpdateManager.logger.error(null, e)
                } catch (e: IOException) {
                    UpdateManager.logger.error(null, e)
                } finally {
                    // Both close calls run after success or failure, including for a stream that
                    // was never opened and is still null.
                    IoUtils.closeQuietly(input)
                    IoUtils.closeQuietly(output)
                }
            }
            5 -> {
                val producer = first as ImageReaderProxy
                (second as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(producer)
            }
            0 -> D5_2.a(first as D5_2, second as String)
            6 -> (first as CaptureStateReceiver).onStateChanged(second as CaptureGraph.State)
            7 -> {
                // Queues the provider until the set is built, then adds its value directly; the
                // step is package-private in the library, so its stand-in is called.
                LazySet.add(first as LazySet, second as Provider<*>)
            }
            8 -> {
                val task = first as Runnable
                // Only Exception subclasses are caught and handed to the holder's reporter; an
                // Error thrown by the task still propagates out of run.
                try {
                    task.run()
                } catch (e: Exception) {
                    (second as ExceptionReporter.ReporterHolder).reporter.reportException(e)
                }
            }
            9 -> {
                val presenter = first as VerifySecurityQuestionPresenter
                val view = presenter.view as VerifySecurityQuestionView?
                if (view != null) {
                    presenter.savedAnswer = second as SecurityQuestionItem
                    view.showSecurityQuestion(presenter.savedAnswer)
                }
            }
            // The non-null assertion throws if the request has no callback.
            10 -> (first as GraphRequest).callback!!.onCompleted(second as GraphResponse)
            11 -> {
                val log = MainActivity.LOG
                val activity = first as MainActivity
                // The page check is skipped for an activity that is already finishing.
                if (!activity.isFinishing) {
                    activity.checkAndShowPage(second as Bundle)
                }
            }
            12 -> StorageUtils.requestSdCardAccess(
                (first as FileExplorerMainActivity.StorageListener).outer,
                (second as FileItem).path
            )
            // The icon gets false plus whether the check's result code is 0, so any non-zero code
            // passes false for both flags.
            13 -> WifiSecurityMainActivity.updateStateIcon(
                (first as WifiSecurityMainActivity).sslStripStateIcon,
                false,
                (second as SecurityCheckResult).code == 0
            )
            14 -> {
                val view = (first as WifiSecurityWhiteListPresenter).view as SelectionView?
                if (view != null) {
                    view.removeFromSelection(second as WifiScanRecord)
                }
            }
            15 -> {
                val controller = first as CastController
                // The callback stores the new state on the controller before handing it to the
                // consumer, so the consumer observes controller.state already updated.
                controller.playingDevice.getDeviceState(controller.state, controller.playStartTime) { newState ->
                    controller.state = newState
                    (second as Consumer2<Any?>).accept(newState)
                }
            }
            16 -> {
                val presenter = first as ImageAndVideoDownloadSelectPresenter
                val url = second as String?
                val detector = presenter.videoManager
                var infos = null as ArrayList<WeatherInfo>?
                if (!TextUtils.isEmpty(url)) {
                    val results = detector.videosByReferrer
                    // The lookup and copy happen under the map's own lock, and the values are
                    // copied so later sorting never touches the shared map.
                    synchronized(results) {
                        val entries = detector.videosByReferrer[url] as Map<String, WeatherInfo>?
                        if (entries != null) {
                            infos = ArrayList(entries.values)
                        }
                    }
                }
                val items = ArrayList<WeatherItem>()
                if (infos != null && infos!!.size != 0) {
                    // Grouping below depends on this order, since only neighbouring items can
                    // share a group.
                    Collections.sort(infos!!, IndexedComparator(2))
                    for (info in infos!!) {
                        // Infos with a null key are dropped; if every key is null, items stays
                        // empty and an empty group list is still posted.
                        if (info.key != null) {
                            val item = WeatherItem()
                            item.info = info
                            items.add(item)
                        }
                    }
                    // Consecutive items with the same non-zero time share a group.
                    val groups = ArrayList<WeatherList>()
                    var lastTime = 0L
                    for (item in items) {
                        val itemInfo = item.info
                        val time = itemInfo.expireTime
                        // lastTime starts at 0 and zero times never join, so expire times 5, 5, 0,
                        // 0, 7 give the groups [5, 5], [0], [0], [7].
                        if (time == lastTime && time != 0L) {
                            (CommonUtils.getFromEnd(1, groups) as WeatherList).items.add(item)
                            continue
                        }
                        val group = WeatherList()
                        group.items.add(item)
                        groups.add(group)
                        lastTime = itemInfo.expireTime
                    }
                    // A null URL counts as platform 0 and so takes the ItemOrderComparator(5)
                    // ordering; platforms 1 to 4 use SortComparator(0) instead.
                    val platform = if (url != null) CallbackAdapter.detectPlatform(url) else 0
                    if (platform != 1 && platform != 4 && platform != 3 && platform != 2) {
                        Collections.sort(groups, ItemOrderComparator(5))
                    } else {
                        Collections.sort(groups, SortComparator(0))
                    }
                    // Items within each group are ordered only after the groups themselves are
                    // ordered.
                    for (group in groups) {
                        Collections.sort(group.items, MultiSortComparator(2))
                    }
                    // All sorting and grouping runs where this task runs; only the finished groups
                    // go to the main thread.
                    MainThreadRunner.post(RunnableDispatcher(14, presenter, groups))
                } else {
                    // Reached when the URL is empty, has no entry, or its entry map is empty.
                    ImageAndVideoDownloadSelectPresenter.LOG.info("No download video results")
                    MainThreadRunner.post(TaskRunnable7(presenter, 19))
                }
            }
            17 -> {
                val presenter = first as WebBrowserEditUrlPresenter
                val tabController = presenter.manager as TabController?
                val url = second as String
                // The stored tab URL is updated only when a manager is present, but the handler
                // post below happens either way.
                if (tabController != null) {
                    tabController.updateTabUrl(BrowserPrefs.getCurrentTabId(tabController.context), url)
                }
                presenter.handler.post(DispatchRunnable7(presenter, url))
            }
            18 -> (first as PurchaseController.PurchaseCallback).onFailure(second as ServerException)
            19 -> {
                // Retries while constraints are unmet, otherwise follows the inner future. The
                // worker's lock, flag and future are private in work-runtime, so its stand-in step
                // is called.
                ConstraintTrackingWorkerSteps.followInnerFuture(
                    first as ConstraintTrackingWorker,
                    second as ListenableFuture<*>
                )
            }
            20 -> h2_2.a(first as h2_2, second as Context)
            21 -> l2_2.I(
                first as AppLovinBidTokenCollectionListener,
                second as String
            )
            22 -> y4_2.e(first as y4_2, second as a3_2)
            23 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                // The event queue, the store and the session state are internal to the Facebook
                // SDK's Kotlin module.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val appEvents = second as com.facebook.appevents.SessionEventsState
                // Once CrashShield has reported the event queue, this call is skipped entirely.
                // Any Throwable from it is reported instead of propagating.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                if (!CrashShield.isReported(com.facebook.appevents.AppEventQueue::class.java)) {
                    // Throwable is caught, so even errors from persisting are reported to
                    // CrashShield rather than leaving run.
                    try {
                        com.facebook.appevents.AppEventStore.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShield.report(com.facebook.appevents.AppEventQueue::class.java, e)
                    }
                }
            }
            24 -> ev.e(first as ev, second as gp_2)
            25 -> gl_2.t(first as gl_2, second as LevelPlayAdInfo)
            26 -> v_2.r_2.a(first as v_2.r_2, second as String)
            27 -> `BannerAdImpl$adPlayCallback$1`.e(
                first as BannerAdImpl,
                second as VungleError
            )
            28 -> `DefaultAdLoader$fetchAdMetadata$1`.a(
                first as DefaultAdLoader,
                second as Throwable
            )
            else -> ImageLoader.a(second as String, first)
        }
    }

}
