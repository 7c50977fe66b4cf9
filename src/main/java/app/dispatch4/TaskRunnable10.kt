package app.dispatch4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import app.dispatch2.DispatchRunnable
import app.dispatch2.TaggedCallback
import app.download.view.NewsView
import app.download2.TabController
import app.download.tasks.DownloadManager2
import app.file2.FileUtils
import app.junk.JunkSizeTask
import app.log2.MainThreadRunner
import app.shortcut2.ShortcutManager
import livedata.LiveDataHolder
import cleaner.StorageCleaner
import com.google.common.collect.ImmutableList
import com.applovin.impl.q0_2
import com.applovin.impl.u0_2
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.Utility
import com.facebook.internal.t_2
import com.facebook.internal.u_2
import com.inmobi.media.D5_2
import com.ironsource.gl_2
import com.sollevik.feature.browser.ui.presenter.MainPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.belnorex.models.VTFile
import com.belnorex.presenters.VTFilesPresenter
import app.vault.category.FileCategory
import views.contract.FolderContentView
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalLoadListener
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import junkitem.AdJunkItem
import junkitem.CacheJunkItem
import junkitem.GalleryJunkItem
import junkitem.JunkFile
import junkitem.ResidualFileJunkItem
import junkitem.ResidualJunkItem
import com.google.android.exoplayer2.source.MediaSource
import org.json.JSONException
import org.json.JSONObject
import player.PlaybackTracker
import reporting.ExceptionReporter
import reporting.ReporterExecutor
import app.settings.AppSettings
import shortcutmodel.ShortcutItem
import downloadmodel.TabInfo
import app.util.ControlsHandler
import collections.CollectionUtils

/**
 * Runnable whose work is selected by [kind]; [target], [first] and [second] hold the captured values.
 */
class TaskRunnable10 : Runnable {
    /**
     * Selects the branch taken by run(). Values 0 through 13 each have their own branch. Any other
     * value reaches the else branch, which treats target as a VTFilesPresenter.
     */
    @JvmField
    val kind: Int
    /**
     * Each branch casts this to the type it needs. A wrong kind/target pairing fails with a
     * ClassCastException when run() executes, not at construction.
     */
    @JvmField
    val target: Any?
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(adManager: gl_2?, activity: Activity?, placementName: String?) {
        // This constructor always produces kind 9. The activity is stored in second and the
        // placement name in first, so branch 9 passes them back to gl_2.r in that order.
        kind = 9
        target = adManager
        second = activity
        first = placementName
    }

    /**
     * Each branch casts the three captured fields to the types it expects. A non-null cast on a
     * null field throws here, inside run().
     */
    override fun run() {
        // Only branch 10 uses this counter. It adds up the sizes of junk items whose deletion was
        // attempted.
        var freedBytes = 0L
        when (kind) {
            0 -> {
                // first is passed before second here, the reverse of the field declaration order.
                D5_2.e(target as D5_2?, first as String?, second as String?)
            }
            1 -> {
                val playbackTracker = target as PlaybackTracker
                @Suppress("UNCHECKED_CAST")
                val list = (first as ImmutableList.Builder<MediaSource.MediaPeriodId>).build()
                playbackTracker.queueTracker.updateMediaPeriodQueueInfo(list, second as MediaSource.MediaPeriodId?)
            }
            2 -> {
                val liveData = (target as LiveDataHolder).liveData
                // The previous observer is removed before the new one is registered, so the
                // holder's live data never keeps both. When first is null, the new observer is
                // only added.
                val oldWatcher = first as LiveDataHolder.HolderObserver?
                if (oldWatcher != null) {
                    liveData.removeObserver(oldWatcher)
                }
                // second must be non-null, or the cast throws before registration.
                liveData.observeForever(second as LiveDataHolder.HolderObserver)
            }
            3 -> {
                val reportingExecutor = target as ReporterExecutor
                val reporterHolder = second as ExceptionReporter.ReporterHolder?
                val runnable = first as Runnable?
                reportingExecutor.executor.execute(BackgroundTask(8, runnable, reporterHolder))
            }
            4 -> {
                val mainPresenter = target as MainPresenter
                // first must be a non-null TabInfo. The current tab is switched even when no view
                // is attached.
                val tabId = (first as TabInfo).tabId
                val tabController = mainPresenter.initializer
                tabController.setCurrentTab(tabId)
                // A null view skips the refresh only; the tab selection above still takes effect.
                val newsView = mainPresenter.view as NewsView?
                if (newsView != null) {
                    // The enabled flag is read through the context of second, cast as a non-null
                    // NewsView. The refreshed view is the presenter's own view.
                    val enabled = AppSettings.isEnabled(TabController.getInstance((second as NewsView).context).context)
                    newsView.handleNewsMessage(tabController.getTabs(enabled), AppSettings.resolve(tabController.context), enabled, null)
                }
            }
            5 -> {
                val webBrowserTabPresenter = target as WebBrowserTabPresenter
                // The shortcut is built from first and second with 0 as the third argument.
                val shortcutItem = ShortcutItem(first as String?, second as String?, 0)
                ShortcutManager.getInstance()
                // The add or update runs on whichever thread executes this runnable. Only the
                // resulting list is posted to the main thread.
                val shortcuts = ShortcutManager.addOrUpdateShortcut(shortcutItem)
                // The shortcut list is handed back on the main thread as a kind 19
                // TaskRunnable5.
                MainThreadRunner.post(TaskRunnable5(19, webBrowserTabPresenter, shortcuts))
            }
            6 -> {
                u0_2.b(target as u0_2?, first as q0_2?, second as Activity?)
            }
            7 -> {
                val context = target as Context
                val settingsKey = first as String
                val applicationId = second as String
                // Branch 7 reads the cached settings JSON stored under settingsKey in this
                // preferences file, opened with mode 0.
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                var appSettings: t_2? = null
                val string = sharedPreferences.getString(settingsKey, null)
                // Parsing happens only for a non-empty stored string. A JSONException is
                // swallowed, which leaves appSettings null and the warning below skipped.
                if (!Utility.isNullOrEmpty(string)) {
                    if (string == null) {
                        throw IllegalStateException("Required value was null.".toString())
                    }
                    var jsonObject: JSONObject?
                    try {
                        jsonObject = JSONObject(string)
                    } catch (e: JSONException) {
                        jsonObject = null
                    }
                    if (jsonObject != null) {
                        // The result from the cached JSON is kept only for the one-time warning
                        // check below.
                        appSettings = u_2.d(applicationId, jsonObject)
                    }
                }
                // A fresh JSON object from u_2.a() goes through u_2.d and then replaces the cached
                // string under the same key. apply() writes it asynchronously.
                val settingsJson = u_2.a()
                u_2.d(applicationId, settingsJson)
                sharedPreferences.edit().putString(settingsKey, settingsJson.toString()).apply()
                // u_2.g is set before logging, so the warning appears at most once per process.
                // The message comes from the cached settings, not the fresh ones.
                if (appSettings != null && !u_2.g) {
                    val message = appSettings.l
                    if (message != null && message.length > 0) {
                        u_2.g = true
                        Log.w(u_2.b, message)
                    }
                }
                // The gatekeepers are queried afresh and cached under
                // "com.facebook.internal.APP_GATEKEEPERS.<application id>" by the SDK's own step.
                FetchedAppGateKeepersManager.queryAppGateKeepers(applicationId, true)
                val loggerContext = FacebookSdk.getApplicationContext()
                val appId = FacebookSdk.getApplicationId()
                // Events are activated only when auto logging is enabled and the SDK context is an
                // Application. Otherwise a warning is logged and nothing is activated.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    if (loggerContext is Application) {
                        AppEventsLogger.activateApp(loggerContext, appId)
                    } else {
                        Log.w(AutomaticAnalyticsLogger::class.java.canonicalName, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.")
                    }
                }
                // The status is SUCCESS only if u_2.d holds an entry for this application id after
                // the steps above; otherwise it is ERROR.
                u_2.e.set(if (u_2.d.containsKey(applicationId)) u_2.a_2.SUCCESS else u_2.a_2.ERROR)
                u_2.a.e()
            }
            8 -> {
                gl_2.i(target as gl_2?, first as LevelPlayAdError?, second as LevelPlayAdInfo?)
            }
            9 -> {
                // Kind 9 comes from the three-argument constructor: the activity in second is
                // passed before the placement name in first.
                gl_2.r(target as gl_2?, second as Activity?, first as String?)
            }
            10 -> {
                // Branch 10 deletes the junk items in first and adds the bytes counted as freed to
                // the AtomicLong in second.
                val junkSizeTask = target as JunkSizeTask
                @Suppress("UNCHECKED_CAST")
                val set = first as Set<JunkFile>?
                val storageCleaner = StorageCleaner(junkSizeTask.context, set)
                storageCleaner.callback = junkSizeTask.callback
                @Suppress("UNCHECKED_CAST")
                val pending = storageCleaner.pending as ArrayList<String>
                val context2 = storageCleaner.context
                val logger = StorageCleaner.logger
                // For a null or empty set nothing is deleted, and 0 is added to the counter.
                if (set != null && !set.isEmpty()) {
                    for (item in set) {
                        val callback = storageCleaner.callback
                        if (callback != null) {
                            // Cancellation is checked before each item. Items already handled stay
                            // deleted and counted, and the pending paths are still flushed after
                            // the break.
                            if (((callback as TaggedCallback).target as JunkSizeTask).isCancelled) {
                                break
                            }
                        }
                        // Residual file paths are deleted but never queued for scanning. The size
                        // is counted even when the path list is empty.
                        if (item is ResidualFileJunkItem) {
                            if (!CollectionUtils.isEmpty(item.paths)) {
                                for (path in item.paths) {
                                    FileUtils.deleteFile(File(path))
                                }
                            }
                            // Deletion results are not checked, so the full item size counts as
                            // freed.
                            freedBytes += item.size.get()
                        } else if (item is CacheJunkItem) {
                            for (path in item.paths) {
                                val uri = Uri.parse(path)
                                // Content URIs are deleted through DocumentsContract with any
                                // failure ignored. Each path is queued and the size counted either
                                // way.
                                if ("content" == uri.scheme) {
                                    try {
                                        DocumentsContract.deleteDocument(context2.contentResolver, uri)
                                    } catch (ignored: Exception) {
                                    }
                                } else {
                                    FileUtils.deleteFile(File(path))
                                }
                                pending.add(path)
                            }
                            freedBytes += item.size.get()
                        } else if (item is AdJunkItem) {
                            // An ad item with no paths is logged and adds nothing to freedBytes.
                            if (CollectionUtils.isEmpty(item.paths)) {
                                logger.error("AdJunkItem paths is empty", null)
                            } else {
                                for (path in item.paths) {
                                    FileUtils.deleteFile(File(path))
                                    pending.add(path)
                                }
                                freedBytes += item.size.get()
                            }
                        } else if (item is ResidualJunkItem) {
                            // A missing apk is logged and not counted. A failed delete is logged
                            // and not queued, but its size is still counted.
                            val file = File(item.apkFile.absolutePath)
                            if (!file.exists()) {
                                logger.error("Apk file does not exist, name: " + item.name, null)
                            } else {
                                if (file.delete()) {
                                    pending.add(item.apkFile.absolutePath)
                                } else {
                                    logger.error("Fail to delete apk file, path: " + item.apkFile.absolutePath, null)
                                }
                                freedBytes += item.size.get()
                            }
                        } else if (item is GalleryJunkItem) {
                            // A gallery item with no paths is only debug-logged and adds nothing.
                            if (CollectionUtils.isEmpty(item.paths)) {
                                logger.debug("galleryThumbnailJunkItem.paths is empty")
                            } else {
                                for (path in item.paths) {
                                    FileUtils.deleteFile(File(path))
                                    pending.add(path)
                                }
                                freedBytes += item.size.get()
                            }
                        }
                        // Deleted paths are handed to the media scanner in batches of 100.
                        if (pending.size >= 100) {
                            // The batch check runs after each whole item, so a batch can exceed
                            // 100. For example, 98 pending plus an item with 5 paths scans 103 at
                            // once.
                            ControlsHandler.scanFiles(context2, null, pending.toArray(arrayOfNulls<String>(0)))
                            pending.clear()
                            logger.debug("MediaStoreHelper scan")
                        }
                    }
                    // Flushes the remainder below the batch size, including after a cancellation
                    // break.
                    if (!pending.isEmpty()) {
                        ControlsHandler.scanFiles(context2, null, pending.toArray(arrayOfNulls<String>(0)))
                        pending.clear()
                        logger.debug("MediaStoreHelper scan")
                    }
                }
                (second as AtomicLong).addAndGet(freedBytes)
            }
            11 -> {
                val downloadManager2 = target as DownloadManager2
                // The HashSet keeps each positive segment size once. Records with size 0 or less
                // are skipped.
                val segmentSizes = HashSet<Long>()
                for (taskId in first as LongArray) {
                    // The record is fetched before removeTask so its segment size can still be
                    // read.
                    val data = downloadManager2.taskDao.get(taskId)
                    if (data != null) {
                        val segmentSize = data.segmentSize
                        if (segmentSize > 0L) {
                            segmentSizes.add(segmentSize)
                        }
                    }
                    // removeTask runs for every id, even when no record was found.
                    downloadManager2.removeTask(taskId)
                }
                if (segmentSizes.size > 0) {
                    // The collected segment sizes are only iterated, not used further.
                    for (segmentSize in segmentSizes) {
                    }
                }
                val callback = second as DownloadManager2.Callback?
                if (callback != null) {
                    // The callback is posted once, as a kind 29 DispatchRunnable on the main
                    // thread, after every id has been removed. A null callback skips this step.
                    MainThreadRunner.post(DispatchRunnable(callback, 29))
                }
            }
            12 -> {
                // first (the context) is passed before second (the listener).
                InternalGAMAd.b(target as InternalGAMAd?, first as Context?, second as InternalLoadListener?)
            }
            13 -> {
                // Same order as branch 12: the context in first, then the listener in second.
                InternalAd.e(target as InternalAd?, first as Context?, second as io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener?)
            }
            else -> {
                // The folder contents are shown only when the presenter has a view and that view's
                // context is non-null; otherwise the result is dropped.
                val folderView = (target as VTFilesPresenter).view as FolderContentView?
                if (folderView != null && folderView.context != null) {
                    folderView.showFolderContents(first as ArrayList<VTFile>?, second as HashMap<FileCategory, List<VTFile>>?)
                }
            }
        }
    }

    /**
     * The parameters come in the order target, first, second, kind, which differs from the field
     * declaration order. Callers must match this order.
     */
    constructor(target: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }
}
