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
import app.callback.CameraCapture
import app.callback.CaptureException
import app.callback.ConnectRequest
import app.callback.StringUtils
import app.callback2.FormatHelper
import app.callback2.PlayerImpl
import app.callback2.PlayerInternal
import app.callback2.PlaylistTimeline
import app.callback2.Timeline
import app.crash.CrashShield
import app.dialog5.ClickDispatcher
import app.dispatch.ResultDispatcher
import app.dispatch.RunnableDispatcher
import app.download.view.BookmarkListView
import app.download.view.DownloadTaskView
import app.failure.StateException
import app.file.FileItem
import app.file2.UrlUtils
import app.image.ImageSource
import app.log2.MainThreadRunner
import app.logging.Logging
import app.news.SignUtils
import app.newsconfig.NewsConfig
import app.newsload.EmptyResultRunnable
import app.newsload.NewsLoader
import app.newsload.Subscription
import app.qrcode.ui.CaptureCallback
import app.qrscan.CaptureFragment
import app.qrscan.ScannerCallback
import app.qrscan2.BarcodeScannerFactory
import app.runtime.TransportImpl
import app.runtime.TransportRuntime
import app.shortcut.ShortcutGroup
import shortcutmodel.ShortcutItem
import app.shortcut2.ShortcutManager
import app.tasks3.ReportSender
import app.transport.Priority
import app.util.Assertions
import com.downloader.db.model.DownloadTaskData
import com.facebook.login.o_2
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
import com.welvelix.thvideoplayer.activity.CastDetectTimer
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.VungleWebClient
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import news.NewsApiClient
import news.NewsCacheManager
import news2.CategoryData
import news2.NewsCategoryRequest
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CountDownLatch

/** Runs one of several posted actions, selected by [type], on [target] with [argument]. */
class DispatchRunnable8(type: Int, target: Any?, argument: Any?) : Runnable {
    val type = type
    val target = target
    val argument = argument

    override fun run() {
        // Each type expects a fixed pair of target and argument types, and a mismatch throws
        // ClassCastException. Any type not listed, including values above 28, runs the HLS branch.
        when (type) {
            0 -> C0_2.c(target as C0_2, argument as Ba_2)

            1 -> R5_2.a(target as Map<*, *>, argument as N5_2)

            2 -> d8_2.y(target as d8_2, argument as AdMetaInfo)

            3 -> m6_2.a(target as m6_2, argument as Context)

            4 -> tc_2.a(target as tc_2, argument as Yb_2)

            5 -> y5_2.B(target as y5_2, argument as AdMetaInfo)

            6 -> {
                val capture = target as CameraCapture
                val message = "Not bound to a valid Camera [$capture]"
                val exception: Throwable = CaptureException(4, message, null)
                (argument as ConnectRequest).request as CaptureCallback
                // The capture failure is logged with its message and not rethrown.
                FindByPicActivity.LOG.error("Photo capture failed: " + exception.message, null)
            }

            7 -> {
                val player = target as PlayerImpl
                val update = argument as PlayerInternal.PlaybackInfoUpdate
                // Each update settles some of the pending operations. The count left afterwards
                // decides whether this update is applied or only recorded.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // Updates are only applied once every outstanding operation has been acknowledged.
                // Until then, the discontinuity flag, its reason and the play-when-ready reason
                // collect on the player across updates, and a later update overwrites an earlier
                // reason.
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // Child timelines are matched to media source holders by index, so both
                        // lists must be the same length or the check throws.
                        Assertions.checkArgument(timelines.size == player.mediaSourceHolders.size)
                        for (i in timelines.indices) {
                            (player.mediaSourceHolders[i] as PlayerImpl.MediaSourceHolder).timeline =
                                timelines[i] as Timeline
                        }
                    }
                    var discontinuity = true
                    val discontinuityPositionUs: Long
                    if (player.pendingDiscontinuity) {
                        // If the period is unchanged and the requested position equals the
                        // recorded discontinuity start, no discontinuity is reported.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedContentPositionUs == player.playbackInfo.discontinuityStartPositionUs
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // For an ad period or an empty timeline, the requested content
                            // position is used as it stands.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val contentPositionUs = playbackInfo.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // Converts a period position into a window position. For example,
                                // 2,000,000 us into a period that starts 5,000,000 us into its
                                // window gives 7,000,000 us.
                                discontinuityPositionUs = contentPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.requestedContentPositionUs
                            }
                        } else {
                            // time unset
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuity = false
                        discontinuityPositionUs = -9223372036854775807L
                    }
                    // This is cleared before the update is applied, so the next batch starts with
                    // no pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        discontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }

            8 -> {
                val view = (target as BookmarkChoosePresenter).view
                // The view can be null once it has been detached, and then the bookmark is not
                // opened.
                if (view != null) {
                    view.openBookmark(argument as BookmarkInfo)
                }
            }

            9 -> {
                val log = CaptureFragment.LOG
                val fragment = target as CaptureFragment
                fragment.requireContext().applicationContext
                val parameter = ProgressDialogFragment.Parameter()
                parameter.message = fragment.getString(2131956620)
                parameter.key = "processing_scan_by_pic"
                val dialog = ProgressDialogFragment()
                FormatHelper.setParcelableArgument("parameter", parameter, dialog)
                dialog.listener = null
                // Live scanning is stopped before the picture is decoded and the progress dialog
                // is shown.
                val handler = fragment.captureHandler
                if (handler != null) {
                    handler.stop()
                }
                fragment.showDialogFragment(dialog, "ProgressDialogFragment")
                val uri = argument as Uri?
                if (uri == null) {
                    StringUtils.reportEvent("success", "false", Analytics.getInstance(), "ACT_PicSelectDone")
                } else {
                    val context = fragment.context
                    val scanner = BarcodeScannerFactory.createBarcodeScanner()
                    val callback = ScannerCallback(fragment)
                    try {
                        scanner.a(ImageSource.fromUri(context, uri))
                            .addOnSuccessListener(ClickDispatcher(callback, 7))
                            .addOnFailureListener(io.bidmachine.ads.networks.gam_dynamic.n_2(callback, 13))
                    } catch (e: IOException) {
                        // An IOException while reading the image goes to the same failure callback
                        // that a failed scan uses.
                        callback.onFailure(e)
                    }
                }
            }

            10 -> {
                val dispatcher = target as com.google.android.exoplayer2.drm.e_2.a_2
                val windowIndex = dispatcher.a
                val mediaPeriodId = dispatcher.b
                (argument as com.google.android.exoplayer2.drm.e_2).d(windowIndex, mediaPeriodId)
            }

            11 -> (target as NewsListPresenter.NewsListCallback).onSuccess(argument as CategoryData, true)

            12 -> {
                val context: Context = (target as FileExplorerMainActivity.FileCallback).activity
                Toast.makeText(
                    context,
                    context.getString(2131953506) + ": " + (argument as FileItem).displayName(),
                    1
                ).show()
            }

            13 -> {
                val sender = target as ReportSender
                // The latch is counted down after this block, so a thread waiting on it is
                // released after an upload attempt, whether that attempt worked or threw
                // SQLException.
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl has a transport context that can be raised to the
                    // highest priority. Any other transport gets a warning and no forced upload.
                    if (transport is TransportImpl) {
                        val transportContext = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = Logging.getTag("ForcedSender")
                        // Level 5 is Log.WARN.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // ignored; the latch is released either way
                }
                (argument as CountDownLatch).countDown()
            }

            14 -> {
                val context = argument as Context
                val presenter = target as NewsListPresenter
                val previousRequest = presenter.newsRepository
                // Any earlier load is cancelled before a new one starts.
                if (previousRequest != null) {
                    previousRequest.cancel()
                }
                val regionProvider = NewsConfig.getInstance().regionProvider
                // The country falls back to "us" in two cases: when no region provider is
                // configured, and when the default locale has no country.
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
                val languageCode = Locale.getDefault().language
                NewsListPresenter.LOG.info("loadTopNews, countryCode = " + countryCode + ", languageCode = " + languageCode)
                val request = NewsCategoryRequest()
                request.countryCode = countryCode
                request.languageCode = languageCode
                val callback = NewsListPresenter.NewsListCallback(presenter)
                val log = NewsLoader.LOG
                var subscription: Subscription? = null
                try {
                    val cached = NewsCacheManager.getInstance().getCachedNews(context, request)
                    if (cached != null) {
                        // Cached news is delivered by posting type 11 of this class, which calls
                        // onSuccess with true.
                        MainThreadRunner.post(DispatchRunnable8(11, callback, cached))
                    } else if (SignUtils.isNetworkConnected(context)) {
                        // The subscription is set only on the network path. The cached, offline
                        // and error paths leave the stored request null.
                        subscription = NewsApiClient.getInstance().requestNewsCategories(context, request, callback)
                    } else {
                        val fallback = NewsCacheManager.getInstance().getCachedNews(context, request)
                        if (fallback != null) {
                            MainThreadRunner.post(DispatchRunnable(9, callback, fallback))
                        } else {
                            MainThreadRunner.post(EmptyResultRunnable(callback, 0))
                        }
                    }
                } catch (e: StateException) {
                    // A StateException reaches the callback through a posted runnable rather than
                    // being thrown to the caller.
                    log.error(null, e)
                    MainThreadRunner.post(RunnableDispatcher(6, callback, e))
                }
                presenter.newsRepository = subscription
            }

            15 -> {
                val unusedLog = SearchShortcutPresenter.LOG
                val presenter = target as SearchShortcutPresenter
                val message = CallbackAdapter.appendFlag(
                    "performSearch in mainLooper? ",
                    Looper.myLooper() == Looper.getMainLooper()
                )
                val log = SearchShortcutPresenter.LOG
                log.info(message)
                val results = ArrayList<Any>()
                val query = argument as String
                if (!TextUtils.isEmpty(query)) {
                    // The flattened shortcut list is built on the first non-empty query and kept
                    // on the presenter. Later searches reuse it and do not reload the groups.
                    if (presenter.shortcutList == null) {
                        val allShortcuts = ArrayList<ShortcutItem>()
                        val groupIterator = presenter.shortcutStore.loadGroups(null).iterator()
                        while (groupIterator.hasNext()) {
                            allShortcuts.addAll((groupIterator.next() as ShortcutGroup).shortcuts)
                        }
                        presenter.shortcutList = allShortcuts
                    }

                    // urls that are already saved as shortcuts
                    val addedUrls = HashSet<String?>()
                    // These URLs mark results that are already saved as shortcuts. Both matched
                    // shortcuts and history rows get the added flag when their URL is in this set.
                    val shortcutIterator = ShortcutManager.loadShortcuts().iterator()
                    while (shortcutIterator.hasNext()) {
                        addedUrls.add((shortcutIterator.next() as ShortcutItem).url)
                    }

                    val matchedShortcuts = ArrayList<ShortcutItem>()
                    for (shortcut in presenter.shortcutList!!) {
                        val url = shortcut.url
                        val title = shortcut.title
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                            val simplifiedUrl = UrlUtils.simplifyUrl(url.lowercase(Locale.getDefault()))
                            // A shortcut is skipped if its simplified URL is null or if neither
                            // the URL nor the title contains the query. The URL is lowercased with
                            // the default locale first, but the title and query are compared as
                            // they are, so title matching is case-sensitive.
                            if (simplifiedUrl == null || !simplifiedUrl.contains(query) && !title.contains(query)) {
                                continue
                            }
                            if (addedUrls.contains(url)) {
                                shortcut.added = true
                            }
                            matchedShortcuts.add(shortcut)
                        }
                    }

                    val historyItems = ArrayList<ShortcutItem>()
                    try {
                        // A failing history query is logged and the search goes on with the
                        // shortcut matches only.
                        val cursor = presenter.shortcutLoader.queryHistory(query)
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val urlIndex = it.getColumnIndexOrThrow("url")
                                val titleIndex = it.getColumnIndexOrThrow("title")
                                do {
                                    val historyUrl = it.getString(urlIndex)
                                    val historyTitle = it.getString(titleIndex)
                                    val item = ShortcutItem(historyUrl, historyTitle, 0)
                                    if (historyUrl != null && addedUrls.contains(historyUrl)) {
                                        item.added = true
                                    }
                                    historyItems.add(item)
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        log.error(null, e)
                    }

                    var groupItem: ShortcutHistoryAdapter.ShortcutGroupItem? = null
                    if (!matchedShortcuts.isEmpty()) {
                        val item = ShortcutHistoryAdapter.ShortcutGroupItem(0)
                        groupItem = item
                        item.items = matchedShortcuts
                        results.add(groupItem)
                    }

                    if (!historyItems.isEmpty()) {
                        // The placeholder separates the two sections and is added only when both
                        // shortcut matches and history rows exist.
                        if (groupItem != null) {
                            results.add(ShortcutHistoryAdapter.PlaceholderItem())
                        }
                        val sectionTitle = MainThreadRunner.application.getString(2131957885)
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
                // Results are always posted, and the list is empty when the query is empty or
                // nothing matched.
                MainThreadRunner.post(ResultDispatcher(11, presenter, results))
            }

            16 -> {
                val adapter = target as WebsiteShortcutListAdapter
                // Heights are read at run time, after layout, so the posted action sees measured
                // sizes.
                adapter.viewHeight = adapter.recyclerView.height
                val view = argument as View
                adapter.headerOffset = view.height
                // The footer offset is taken from the first child's height and is set only while
                // it is still zero. Later calls keep the first value measured.
                if (adapter.footerOffset == 0 && view is ViewGroup) {
                    val group = view
                    if (group.childCount > 0) {
                        adapter.footerOffset = group.getChildAt(0).height
                    }
                }
            }

            17 -> {
                val view = (target as DownloadTaskPhotoViewPresenter).view as DownloadTaskView?
                if (view != null) {
                    view.showTask(argument as DownloadTaskData)
                }
            }

            18 -> {
                val log = WebBrowserTabPresenter.LOG
                ((target as WebBrowserTabPresenter).view as BookmarkListView).refreshList()
            }

            19 -> (target as CastDetectTimer).callback.onDevicesUpdated(argument as ArrayList<*>)

            20 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent)

            21 -> {
                val logger = target as o_2
                val bundle = argument as Bundle
                // Once CrashShield has reported a failure for this class, the heartbeat is no
                // longer logged. A throw during logging is reported and not passed on.
                if (!CrashShield.isReported(o_2::class.java)) {
                    try {
                        logger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShield.report(o_2::class.java, e)
                    }
                }
            }

            22 -> dj_2.b(target as dj_2, argument as rj_2)

            23 -> dl.q(target as dl, argument as LevelPlayBannerAdViewListener)

            24 -> hu.c(target as TestSuiteActivity, argument as LevelPlayBannerAdView)

            25 -> `BannerAd$adPlayCallback$1`.f(target as BannerAd, argument as VungleError)

            26 -> VungleWebClient.a(target as VungleWebClient, argument as WebView)

            27 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.c_2.a(
                target as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.e_2.c_2,
                argument as AdValue
            )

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
