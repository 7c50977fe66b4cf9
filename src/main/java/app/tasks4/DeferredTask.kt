/*
 * Each instance holds a target and two untyped arguments, set once at construction, and run casts
 * them to the types its kind expects, so a mismatched pairing fails with ClassCastException only
 * when run. Kinds 0 to 11 have their own branches, and every other value goes to the
 * TransportManager branch. Several branches pass follow-up work to MainThreadRunner.post instead
 * of doing it inline.
 */
package app.tasks4

import app.billing.model.BillingError
import app.callback2.DispatchAdapter
import app.core.AdHelper
import app.dispatch4.ActionRunnable7
import app.dispatch4.DispatchRunnable5
import app.dispatch4.TaskRunnable7
import app.file2.FileUtils
import app.log2.MainThreadRunner
import app.player.Controller
import app.player.RemotePlayer
import vault.storage.VaultFileDao
import app.view2.MainView
import app.view2.VaultView
import com.belrovio.mireria.ui.presenter.ScanJunkPresenter
import ui.views.ResultsView
import com.facebook.internal.FetchedAppGateKeepersManager
import com.ironsource.dl
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.browser.ui.view.TabWebView
import com.google.firebase.perf.transport.TransportManager
import app.perf.ProcessState
import app.perf.TraceData
import com.welvelix.thvideoplayer.common.UriData
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.belnorex.models.VTFile
import com.belnorex.presenters.BaseFileOptionsPresenter
import com.belnorex.presenters.VaultVideoPlayerPresenter
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry
import io.bidmachine.media3.exoplayer.drm.DrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import io.bidmachine.media3.exoplayer.drm.b_2
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import org.json.JSONObject
import com.google.common.util.concurrent.SettableFuture

/**
 * Runs one of several deferred actions, chosen by [kind], on the given target and arguments.
 */
class DeferredTask(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val latch = arg1 as CountDownLatch
                val errRef = arg2 as Array<BillingError?>
                val fragment = target as BillingManager
                var await = false
                try {
                    // Blocks the calling thread for up to 15 seconds; true means the latch reached
                    // zero in time, false means it timed out.
                    await = latch.await(15, TimeUnit.SECONDS)
                } catch (e2: InterruptedException) {
                    // An interrupt ends the method here, so no listener is notified and the
                    // listener list is not cleared.
                    BillingManager.LOG.error(null, e2)
                    return
                }
                val listeners = fragment.listeners
                // Each listener gets exactly one post: a timeout gives DispatchRunnable5 with 12,
                // a stored error gives ActionRunnable7 with 11 and the error array, and success
                // gives TaskRunnable7 with 18.
                for (attachment in listeners) {
                    if (await) {
                        // The error slot is read only after a successful wait, so a value stored
                        // before the final countdown is visible here.
                        if (errRef[0] != null) {
                            MainThreadRunner.post(
                                ActionRunnable7(
                                    11,
                                    attachment,
                                    errRef
                                )
                            )
                        } else {
                            MainThreadRunner.post(
                                TaskRunnable7(
                                    attachment,
                                    18
                                )
                            )
                        }
                    } else {
                        MainThreadRunner.post(
                            DispatchRunnable5(
                                attachment,
                                12
                            )
                        )
                    }
                }
                // Clearing after the loop keeps iteration intact and means a later run does not
                // reach these listeners again.
                listeners.clear()
            }

            1 -> {
                val url = arg1 as String?
                val title = arg2 as String?
                val presenter = target as WebBrowserTabPresenter
                // A malformed URL throws before either the visit or the bookmark write, so neither
                // happens and the exception is only logged.
                try {
                    val urlObj = URL(url)
                    presenter.dataManager.store.saveVisit(urlObj, title)
                    // Only a URL that already has a bookmark gets its last visit time changed.
                    val bookmarkInfo = presenter.bookmarkController.getBookmarkByUrl(url)
                    if (bookmarkInfo != null) {
                        val bookmarks = presenter.bookmarkController
                        val id = bookmarkInfo.id
                        val currentTimeMillis = System.currentTimeMillis()
                        val bookmarkDao = bookmarks.dao
                        val values = ContentValues()
                        values.put("last_visit_time_utc", currentTimeMillis)
                        val writableDatabase = bookmarkDao.dbHelper.writableDatabase
                        // Updates only the row whose _id equals the bookmark id, setting
                        // last_visit_time_utc to the current epoch milliseconds.
                        writableDatabase.update(
                            "one_browser_bookmark",
                            values,
                            "_id=?",
                            arrayOf(id.toString())
                        )
                    }
                } catch (e: MalformedURLException) {
                    WebBrowserTabPresenter.LOG.error(null, e)
                }
            }

            2 -> {
                val savedState = arg1 as Bundle
                val callback = arg2 as Consumer<String?>?
                val webView = target as TabWebView
                webView.restoreState(savedState)
                var s: String? = null
                val list = webView.copyBackForwardList()
                // An empty history leaves s null, so nothing is loaded and the callback receives
                // null.
                if (list.size > 0) {
                    // With no current entry the last item is loaded; for example, three items with
                    // index -1 load item 2's URL. Otherwise the current page is reloaded and its
                    // URL is reported.
                    if (list.currentIndex < 0) {
                        val currentItem = list.getItemAtIndex(list.size - 1)
                        s = currentItem.url
                        webView.loadUrl(s)
                    } else {
                        s = list.getItemAtIndex(list.currentIndex).url
                        webView.reload()
                    }
                }
                // The callback, when present, gets the chosen URL or null.
                callback?.accept(s)
            }

            3 -> {
                // The Facebook SDK's gatekeeper refresh for the application: the fetched
                // gatekeepers are stored with their time and the listeners told, as its public
                // loader does.
                FetchedAppGateKeepersManager.loadAppGateKeepersAsync()
            }

            4 -> {
                // Ad info and error may both be null and are passed unchanged with the target.
                val adInfo = arg1 as LevelPlayAdInfo?
                val adError = arg2 as LevelPlayAdError?
                dl.o(target as dl, adInfo, adError)
            }

            5 -> {
                val vungleEndpoint = arg1 as String
                val vungleErrorDetail = arg2 as LogEntry
                // The target must be a Sdk.SDKError.Reason; the endpoint and the detail are
                // forwarded as given.
                AnalyticsClient.c(target as Sdk.SDKError.Reason, vungleEndpoint, vungleErrorDetail)
            }

            6 -> {
                val rp = target as RemotePlayer
                val duration = arg1 as Long
                val callback = arg2 as Controller.StateCallback<Long>?
                val s = DispatchAdapter.appendNumber(duration, "getDuration:")
                RemotePlayer.LOG.debug(s)
                rp.duration = duration
                // Only a positive duration overwrites startPosition; for example, 0 or -1 leaves
                // it unchanged, while duration itself is always stored.
                if (duration > 0) {
                    rp.startPosition = duration
                }
                // The callback, when present, always receives the duration together with true.
                callback?.onResult(duration, true)
            }

            7 -> {
                val eventListener = arg1 as DrmSessionEventListener
                val throwable = arg2 as Exception
                // The exception is passed as the throwable alongside the listener and the
                // dispatcher.
                DrmSessionEventListener.EventDispatcher.c(
                    target as DrmSessionEventListener.EventDispatcher,
                    eventListener,
                    throwable
                )
            }

            8 -> {
                // The session comes from arg2 and the future from arg1, the reverse of their order
                // in the call; either may be null.
                val drmSession = arg2 as DrmSession?
                val p = arg1 as SettableFuture<*>?
                OfflineLicenseHelper.c(drmSession, target as OfflineLicenseHelper, p)
            }

            9 -> {
                val presenter = target as BaseFileOptionsPresenter<*>
                val view = arg1 as MainView?
                val context = view!!.context
                val path = arg2 as String
                // The rename runs with the view's context on the given path.
                presenter.bottomMenuHelper.renameFileWithListener(context, path)
            }

            10 -> {
                val presenter = target as VaultVideoPlayerPresenter
                // The vault record is looked up by the URI's path part, not the full URI string.
                val originalPath = (arg1 as UriData).uri.path
                val tempView = arg2 as VaultView?
                val context = tempView!!.context
                val file = VaultFileDao(context).findByPath(originalPath)
                // The VTFile takes its path from the record's original path and its vault path
                // from the stored path, and its MIME type comes from the original path.
                val vtFile = VTFile().apply {
                    this.path = file.originalPath
                    name = file.name
                    mimeType = FileUtils.getMimeType(this.path)
                    vaultPath = file.path
                }
                // The built file is passed to MainThreadRunner.post together with code 5 and the
                // presenter.
                MainThreadRunner.post(b_2(5, presenter, vtFile))
            }

            11 -> {
                // When no view is attached, this kind does nothing.
                val scanJunkView = (target as ScanJunkPresenter).view as ResultsView?
                if (scanJunkView != null) {
                    val apkCache = arg1 as java.util.ArrayList<*>
                    // The collected list and the chosen set are shown first, before the follow-up
                    // state is decided.
                    scanJunkView.showSelection(
                        apkCache,
                        arg2 as HashSet<*>
                    )
                    var hasPermission = false
                    // On S and later the flag comes from AdHelper.isBannerReady, not from a scan
                    // of URI grants.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        hasPermission =
                            AdHelper.isBannerReady(scanJunkView.context)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Access to Android/data is held as a persisted tree URI permission
                        val uriPermissions =
                            scanJunkView.context.contentResolver
                                .persistedUriPermissions
                        // The first persisted grant whose URI string matches exactly sets the flag
                        // and ends the scan.
                        for (uriPermission in uriPermissions) {
                            if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata" == uriPermission
                                    .uri
                                    .toString()
                            ) {
                                hasPermission = true
                                break
                            }
                        }
                    }
                    // Below R no check runs and showEmpty is called; for example, on API 29 the
                    // flag stays false, yet retry is not shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasPermission) {
                        scanJunkView.showRetry()
                    } else {
                        scanJunkView.showEmpty()
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 11, negative values included, lands here.
                val presenter = target as TransportManager
                val protoRequest = arg1 as TraceData?
                // A null trace throws here, before the transport is called; the transport logs it
                // with the app's process state.
                presenter.c(protoRequest!!, arg2 as ProcessState?)
            }
        }
    }
}
