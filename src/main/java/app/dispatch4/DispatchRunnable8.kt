/*
 * Packs many unrelated deferred actions into one Runnable: a caller picks a numeric type and
 * supplies a target and an argument, and run() switches on the type, casts both objects to what
 * that branch needs and performs the action. Most branches forward to a static helper or to a
 * presenter's view. The longer branches show a scan progress dialog and decode a picked image,
 * force a transport upload and then release a latch, load top news from cache or network, and
 * search shortcuts and history. The news branch posts this same class with type 11 to deliver
 * cached data, and the search branch posts its result list through MainThreadRunner.
 */
package app.dispatch4

import analytics.Analytics
import android.content.Context
import android.database.SQLException
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import app.callback.CallbackAdapter
import androidx.camera.core.ImageCapture
import app.callback.CaptureException
import app.callback.ConnectRequest
import app.callback.StringUtils
import app.callback2.FormatHelper
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal
import io.bidmachine.media3.exoplayer.l0_2
import app.crash.CrashShield
import app.dialog5.ClickDispatcher
import app.dispatch.ResultDispatcher
import relay.FailureRunnable
import dispatch.ResultRunnable
import app.download.view.BookmarkListView
import app.download.view.DownloadTaskView
import news.error.NewsException
import app.file.FileItem
import app.file2.UrlUtils
import com.google.mlkit.vision.common.InputImage
import app.log2.MainThreadRunner
import com.google.android.datatransport.runtime.logging.Logging
import app.news.SignUtils
import news.router.ContentRouter
import signal.CategoryEmptyDataRunnable
import news.core.NewsLoader
import news.core.NewsRequestHandle
import app.qrcode.ui.CaptureCallback
import app.qrscan.CaptureFragment
import app.qrscan.ScannerCallback
import app.qrscan2.BarcodeScannerFactory
import com.google.android.datatransport.runtime.TransportImpl
import com.google.android.datatransport.runtime.TransportRuntime
import app.history3.HistoryStore
import shortcutmodel.ShortcutItem
import app.shortcut2.ShortcutManager
import app.tasks3.TaskOwner
import com.google.android.datatransport.Priority
import com.downloader.db.model.DownloadTaskData
import com.facebook.login.LoginLogger
import com.jalnolin.activities.FileExplorerMainActivity
import com.google.android.gms.ads.AdValue
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Ba_2
import com.inmobi.media.C0_2
import com.inmobi.media.N5_2
import com.inmobi.media.R5_2
import com.inmobi.media.Yb_2
import com.inmobi.media.d8_2
import com.inmobi.media.m6_2
import com.inmobi.media.tc_2
import com.inmobi.media.y5_2
import com.ironsource.dj_2
import com.ironsource.dl
import com.ironsource.hu
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.rj_2
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter
import com.sollevik.feature.shortcut.ui.adapter.ShortcutHistoryAdapter
import com.sollevik.feature.shortcut.ui.adapter.WebsiteShortcutListAdapter
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback
import app.player.ui.CastPlayPresenter
import app.cast.protocol.CastProtocol
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.VungleWebClient
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import news.data.NewsApiClient
import news.data.NewsCacheManager
import news2.CategoryData
import news2.NewsCategoryRequest
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import one.browser.video.downloader.web.navigation.R

/** Runs one of several posted actions, selected by [type], on [target] with [argument]. */
class DispatchRunnable8(type: Int, target: Any?, argument: Any?) : Runnable {
    /**
     * Chooses the branch in run(). Type 11 is the value the news branch itself uses when it posts
     * cached categories. Any value not matched by 0 to 28, negatives included, falls to the final
     * else branch.
     */
    val type = type
    /**
     * Untyped on purpose: each branch casts it to its own expected class. A target that does not
     * match the type throws ClassCastException when run() executes, not when the object is built.
     */
    val target = target
    /**
     * Cast per branch like target. Several branches accept null here: in type 9 a null Uri only
     * reports a failed pick, and in type 12 the display name is read from it directly.
     */
    val argument = argument

    /**
     * Runs on whatever thread executes it. The news and search branches hand their results to
     * MainThreadRunner instead of returning them, so callers get nothing back from run().
     */
    override fun run() {
        when (type) {
            0 -> C0_2.c(target as C0_2, argument as Ba_2)

            1 -> R5_2.a(target as Map<*, *>, argument as N5_2)

            2 -> d8_2.y(target as d8_2, argument as AdMetaInfo)

            3 -> m6_2.a(target as m6_2, argument as Context)

            4 -> tc_2.a(target as tc_2, argument as Yb_2)

            5 -> y5_2.B(target as y5_2, argument as AdMetaInfo)

            6 -> {
                // The capture is only placed in the message text. The exception built from it is
                // logged, not thrown.
                val capture = target as ImageCapture
                val message = "Not bound to a valid Camera [$capture]"
                // The numeric code and the message are passed as given. Only the message text
                // reaches the log below.
                val exception: Throwable = CaptureException(4, message, null)
                (argument as ConnectRequest).request as CaptureCallback
                FindByPicActivity.LOG.error("Photo capture failed: " + exception.message, null)
            }

            // The embedded player's step that applies a playback-info update (ExoPlayerImpl's
            // handler, under its shortened name); a stand-in, since the SDK can't be had.
            7 -> l0_2.u(target as l0_2, argument as ExoPlayerImplInternal.PlaybackInfoUpdate)

            8 -> {
                // The presenter's view may be null, for example when it is detached, so the title
                // update is skipped rather than dereferencing it.
                val view = (target as BookmarkChoosePresenter).view
                if (view != null) {
                    view.updateTitle(argument as BookmarkInfo)
                }
            }

            9 -> {
                // Builds a progress dialog that carries a fixed id and a localized message in its
                // "parameter" argument. Any live capture handler is stopped synchronously before
                // the dialog is shown, so camera decoding halts while the picked picture is
                // processed.
                val log = CaptureFragment.LOG
                val fragment = target as CaptureFragment
                fragment.requireContext().applicationContext
                val parameter = ProgressDialogFragment.Parameter()
                parameter.message = fragment.getString(R.string.fetching_host_key)
                parameter.id = "processing_scan_by_pic"
                val dialog = ProgressDialogFragment()
                FormatHelper.setParcelableArgument("parameter", parameter, dialog)
                dialog.listener = null
                val handler = fragment.captureHandler
                if (handler != null) {
                    // Synchronous stop: the capture loop is finished before the dialog and the
                    // image decode start.
                    handler.quitSynchronously()
                }
                fragment.showDialogFragment(dialog, "ProgressDialogFragment")
                val uri = argument as Uri?
                if (uri == null) {
                    StringUtils.reportEvent("success", "false", Analytics.getInstance(), "ACT_PicSelectDone")
                } else {
                    val context = fragment.context
                    // The same ScannerCallback receives the result from both listeners. Decoding
                    // runs asynchronously, so this branch returns before any result arrives.
                    val scanner = BarcodeScannerFactory.createBarcodeScanner()
                    val callback = ScannerCallback(fragment)
                    try {
                        scanner.process(InputImage.fromFilePath(context, uri))
                            .addOnSuccessListener(ClickDispatcher(callback, 7))
                            .addOnFailureListener(io.bidmachine.ads.networks.gam_dynamic.n_2(callback, 13))
                    } catch (e: IOException) {
                        // InputImage.fromFilePath reads the Uri at once and can throw IOException.
                        // That error goes to the same callback as a failed scan.
                        callback.onFailure(e)
                    }
                }
            }

            10 -> {
                val dispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                // The window index and media period id stored on the dispatcher are passed to the
                // listener's handler in that order.
                val windowIndex = dispatcher.a
                val mediaPeriodId = dispatcher.b
                (argument as com.google.android.exoplayer2.drm.e_2).d(windowIndex, mediaPeriodId)
            }

            // The true flag marks the categories as coming from the cache path of type 14.
            11 -> (target as NewsListResponseCallback).onCategoriesSuccess(argument as CategoryData, true)

            12 -> {
                // Uses the activity that owns the listener as the Context, so the toast and string
                // lookup use that activity's resources.
                val context: Context = (target as FileExplorerMainActivity.StorageListener).outer
                // Duration 1 is Toast.LENGTH_LONG. The text is the "invalid name" string, a colon
                // and the item's display name.
                Toast.makeText(
                    context,
                    context.getString(R.string.name_invalid) + ": " + (argument as FileItem).getDisplayName(),
                    1
                ).show()
            }

            13 -> {
                // Forces an upload of the owner's transport at HIGHEST priority. Whatever the
                // outcome, the latch passed as the argument is counted down afterwards so that a
                // waiting thread can continue.
                val sender = target as TaskOwner
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl exposes the transport context needed here. Any other
                    // transport is logged, when WARN (level 5) logging is enabled for the tag, and
                    // then skipped.
                    if (transport is TransportImpl<*>) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        // The context is copied with HIGHEST priority so that the upload request
                        // uses it instead of the transport's own priority.
                        TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1)
                    } else {
                        val tag = Logging.getTag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // ignored; the latch is released either way
                }
                (argument as CountDownLatch).countDown()
            }

            // Loads top news for the presenter. A request still in flight is cancelled first, so
            // only the latest load can reach the callback.
            14 -> {
                val context = argument as Context
                val presenter = target as NewsListPresenter
                val previousRequest = presenter.newsManager
                if (previousRequest != null) {
                    previousRequest.cancel()
                }
                // The country depends on whether the router has a config. With none, the code
                // stays "us". With one, the default locale's country is used, or "us" if it is
                // empty. For example, a device set to fr_FR with a config gives "FR", and without
                // a config gives "us".
                val regionProvider = ContentRouter.getInstance().config
                var countryCode = "us"
                val country: String?
                if (regionProvider != null) {
                    var localCountry = Locale.getDefault().country
                    if (TextUtils.isEmpty(localCountry)) {
                        localCountry = "us"
                    }
                    country = localCountry
                } else {
                    country = null
                }
                if (!TextUtils.isEmpty(country)) {
                    countryCode = country!!
                }
                // The language is always read from the default locale, whatever happened with the
                // country. For fr_FR it is "fr".
                val languageCode = Locale.getDefault().language
                NewsListPresenter.logger.info("loadTopNews, countryCode = " + countryCode + ", languageCode = " + languageCode)
                val request = NewsCategoryRequest()
                request.countryCode = countryCode
                request.languageCode = languageCode
                val callback = NewsListResponseCallback(presenter)
                val log = NewsLoader.logger
                var subscription: NewsRequestHandle? = null
                try {
                    // Order of sources: cache first, then the network when connected, and only
                    // when offline a second cache read that decides between cached data and an
                    // empty-data result.
                    val cached = NewsCacheManager.getInstance().getCategoryCache(context, request)
                    if (cached != null) {
                        // Cached news is delivered by posting type 11 of this class, which calls
                        // onCategoriesSuccess with true.
                        MainThreadRunner.post(DispatchRunnable8(11, callback, cached))
                    } else if (SignUtils.isNetworkConnected(context)) {
                        // Only this path produces a handle. After a cache hit, the offline path or
                        // an error, the stored manager becomes null, so the next load has nothing
                        // to cancel.
                        subscription = NewsApiClient.getInstance().requestNewsCategoryInfo(context, request, callback)
                    } else {
                        val fallback = NewsCacheManager.getInstance().getCategoryCache(context, request)
                        if (fallback != null) {
                            MainThreadRunner.post(ResultRunnable(3, callback, fallback))
                        } else {
                            MainThreadRunner.post(CategoryEmptyDataRunnable(callback, 0))
                        }
                    }
                } catch (e: NewsException) {
                    // A NewsException reaches the callback through a posted runnable rather than
                    // being thrown to the caller.
                    log.error(null, e)
                    MainThreadRunner.post(FailureRunnable(2, callback, e))
                }
                // Written after the try so that the presenter always holds the request from this
                // call, or null, never a stale one.
                presenter.newsManager = subscription
            }

            15 -> {
                // Searches shortcuts and browsing history for the query and posts a flat list of
                // adapter rows to the presenter. An empty query skips all work and posts an empty
                // list.
                val unusedLog = SearchShortcutPresenter.logger
                val presenter = target as SearchShortcutPresenter
                val message = CallbackAdapter.appendFlag(
                    "performSearch in mainLooper? ",
                    Looper.myLooper() == Looper.getMainLooper()
                )
                val log = SearchShortcutPresenter.logger
                log.info(message)
                val results = ArrayList<Any>()
                val query = argument as String
                if (!TextUtils.isEmpty(query)) {
                    // Filled on the first search only: every recommend group is flattened into one
                    // list, and later searches reuse it.
                    if (presenter.items == null) {
                        val allShortcuts = ArrayList<ShortcutItem>()
                        val groupIterator = presenter.dataSource.getRecommendList(null).iterator()
                        while (groupIterator.hasNext()) {
                            allShortcuts.addAll((groupIterator.next() as model.ShortcutItem).list)
                        }
                        presenter.items = allShortcuts
                    }

                    // urls that are already saved as shortcuts
                    val addedUrls = HashSet<String?>()
                    // Raw URLs of saved shortcuts. They are compared unnormalized with both
                    // recommend and history entries to set the saved flag.
                    val shortcutIterator = ShortcutManager.loadShortcuts().iterator()
                    while (shortcutIterator.hasNext()) {
                        addedUrls.add((shortcutIterator.next() as ShortcutItem).url)
                    }

                    val matchedShortcuts = ArrayList<ShortcutItem>()
                    for (shortcut in presenter.items as ArrayList<ShortcutItem>) {
                        val url = shortcut.url
                        val title = shortcut.title
                        // Entries lacking a url or a title never match.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                            // The URL is lowercased before normalizing, but the query is not, so
                            // only a lowercase query can match on the URL. The title test is
                            // case-sensitive: "Tube" matches a title "YouTube" but not "youtube".
                            val simplifiedUrl = UrlUtils.normalizeUrl(url.lowercase(Locale.getDefault()))
                            // A URL that normalizes to null is skipped even if its title would
                            // match.
                            if (simplifiedUrl == null || !simplifiedUrl.contains(query) && !title.contains(query)) {
                                continue
                            }
                            if (addedUrls.contains(url)) {
                                shortcut.saved = true
                            }
                            matchedShortcuts.add(shortcut)
                        }
                    }

                    val historyItems = ArrayList<ShortcutItem>()
                    try {
                        // use closes the cursor even when reading fails. A missing url or title
                        // column throws inside the try and is only logged. Rows read before a
                        // failure are kept.
                        val cursor = HistoryStore(MainThreadRunner.application).queryHistory(query)
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val urlIndex = it.getColumnIndexOrThrow("url")
                                val titleIndex = it.getColumnIndexOrThrow("title")
                                do {
                                    val historyUrl = it.getString(urlIndex)
                                    val historyTitle = it.getString(titleIndex)
                                    // History rows become plain shortcut items with a 0 third
                                    // argument. A null URL is allowed and is never marked as
                                    // saved.
                                    val item = ShortcutItem(historyUrl, historyTitle, 0)
                                    if (historyUrl != null && addedUrls.contains(historyUrl)) {
                                        item.saved = true
                                    }
                                    historyItems.add(item)
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        log.error(null, e)
                    }

                    var groupItem: ShortcutHistoryAdapter.ShortcutGroupItem? = null
                    // Row order: one group row holding all shortcut matches, a placeholder only
                    // when both sections exist, then a title row and one website row per history
                    // item. For example, 2 matches and 3 history rows give 6 rows: group,
                    // placeholder, title and three website rows.
                    if (!matchedShortcuts.isEmpty()) {
                        val item = ShortcutHistoryAdapter.ShortcutGroupItem(0)
                        groupItem = item
                        item.items = matchedShortcuts
                        results.add(groupItem)
                    }

                    if (!historyItems.isEmpty()) {
                        if (groupItem != null) {
                            results.add(ShortcutHistoryAdapter.PlaceholderItem())
                        }
                        val sectionTitle = MainThreadRunner.application.getString(R.string.shortcut_history_title)
                        val titleItem = ShortcutHistoryAdapter.TitleItem()
                        titleItem.title = sectionTitle
                        results.add(titleItem)
                        for (historyItem in historyItems) {
                            val websiteItem = ShortcutHistoryAdapter.WebsiteItem()
                            websiteItem.website = historyItem
                            results.add(websiteItem)
                        }
                    }
                }
                // Posted even when nothing matched, so the presenter always receives a result,
                // possibly empty.
                MainThreadRunner.post(ResultDispatcher(11, presenter, results))
            }

            16 -> {
                val adapter = target as WebsiteShortcutListAdapter
                // Stores the list height and uses the header view's height as the header offset
                // each time this runs.
                adapter.viewHeight = adapter.recyclerView.height
                val view = argument as View
                adapter.headerOffset = view.height
                // The footer offset is set only while it is still 0, from the first child's
                // height. A first child measured at 0 leaves it 0, so a later run tries again.
                if (adapter.footerOffset == 0 && view is ViewGroup) {
                    val group = view
                    if (group.childCount > 0) {
                        adapter.footerOffset = group.getChildAt(0).height
                    }
                }
            }

            17 -> {
                // Shows the task only when a view is attached. A null view drops the update.
                val view = (target as DownloadTaskPhotoViewPresenter).view as DownloadTaskView?
                if (view != null) {
                    view.showTask(argument as DownloadTaskData)
                }
            }

            18 -> {
                val log = WebBrowserTabPresenter.LOG
                ((target as WebBrowserTabPresenter).view as BookmarkListView?)?.refreshList()
            }

            // Hands the devices found by the search timer to the presenter that owns the timer.
            19 -> (target as CastPlayPresenter.DeviceSearchTimer).presenter.updateDeviceList(argument as List<CastProtocol>)

            20 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent)

            21 -> {
                val logger = target as LoginLogger
                val bundle = argument as Bundle
                // After CrashShield has recorded a failure for LoginLogger, this heartbeat is
                // skipped altogether. Any Throwable from the logging call is reported to
                // CrashShield instead of being thrown.
                if (!CrashShield.isReported(LoginLogger::class.java)) {
                    try {
                        logger.logger.logEventImplicitly("fb_mobile_login_heartbeat", bundle)
                    } catch (e: Throwable) {
                        CrashShield.report(LoginLogger::class.java, e)
                    }
                }
            }

            // Forwards the target and argument unchanged to the static helper. The same holds for
            // the other one-line branches from here to the end.
            22 -> dj_2.b(target as dj_2, argument as rj_2)

            23 -> dl.q(target as dl, argument as LevelPlayBannerAdViewListener)

            24 -> hu.c(target as TestSuiteActivity, argument as LevelPlayBannerAdView)

            25 -> `BannerAd$adPlayCallback$1`.f(target as BannerAd, argument as VungleError)

            26 -> VungleWebClient.a(target as VungleWebClient, argument as WebView)

            27 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.c_2.a(
                target as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.c_2,
                argument as AdValue
            )

            // Passes the listener to the dispatcher's static helper as the only argument besides
            // the dispatcher.
            28 -> DrmSessionEventListener.EventDispatcher.d(
                target as DrmSessionEventListener.EventDispatcher,
                argument as DrmSessionEventListener
            )

            else -> HlsSampleStreamWrapper.c(
                target as HlsSampleStreamWrapper,
                argument as io.bidmachine.media3.exoplayer.hls.c_2
            )
        }
    }
}
