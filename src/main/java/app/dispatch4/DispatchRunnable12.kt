/*
 * Runs one deferred action chosen by an integer code, using two untyped arguments that are cast to
 * the types that action expects. Each branch of run() is independent and shares no state with the
 * others. A wrong argument type only fails with ClassCastException when run() executes. Most
 * branches forward to a single call or update a view or database. The last branch finishes
 * downloads: it moves a single-file download into place, or records a video part, or muxes the
 * video and audio parts into one file, and reports each step to the download listener.
 */
package app.dispatch4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import android.text.TextUtils
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.sdk.j_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.C0_2
import com.inmobi.media.L4_2
import com.inmobi.media.T1_2
import com.inmobi.media.f2_2
import com.inmobi.media.o1_2
import com.inmobi.media.t3_2
import com.inmobi.media.u0_2
import com.inmobi.media.x7_2
import com.ironsource.dl
import com.ironsource.kr_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ol_2
import com.ironsource.ql_2
import com.ironsource.qr_2
import com.ironsource.xr_2
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity
import com.unity3d.mediation.LevelPlayAdSize
import io.bidmachine.rendering.ad.view.AdView
import analytics.Analytics
import video.download.VideoDownloadManager
import videodownload.store.VideoDownloadStore
import videodownload.store.VideoDownloadDatabaseHelper
import task.VideoTaskItem
import app.remote.RemoteEntry
import downloadmodel.TabInfo
import app.callback.CallbackWrapper
import app.callback.DispatchHelper
import app.callback.ImageSaver
import cast.Consumer2
import app.core.AdHelper
import app.database3.BookmarkDatabase
import app.download.view.BookmarkListView
import app.download.view.NotificationView
import app.download2.TabController
import app.lifecycle2.ErrorReporter
import app.media.DownloadMediaUtils
import app.file2.FileUtils
import app.db2.UrlRecord
import app.log2.CrashReporter
import app.log2.MainThreadRunner
import app.mediainfo.ImageListResult
import media.M3u8Utils
import app.mvp6.TokenTimeout
import app.news.view.TopNewsListView
import app.qrcode.ui.CaptureCallback
import results.SecurityCheckResult
import androidx.camera.core.impl.DeferrableSurface
import app.tasks5.WebMediaDetector
import androidx.work.impl.StartStopToken
import app.cast.CastController
import app.cast.core.ResultCallback
import app.download2.DownloadTaskManager
import app.explorer.utils.PathCrypt
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Timer

/**
 * Runs one of several deferred actions, selected by [taskId], on the two given arguments.
 */
class DispatchRunnable12(
    @JvmField val taskId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Runnable {

    /**
     * Builds task 5 with the fixed permission name "Usage". When run, it reports whether that
     * AdSwitch is enabled as the granted flag of a "PER_Require" event.
     */
    constructor(adSwitch: AdHelper.AdSwitch) : this(5, adSwitch, "Usage")

    /**
     * Picks one branch by taskId. Any value outside 0 to 28, negative ones included, falls through
     * to the download-completion branch.
     */
    override fun run() {
        when (taskId) {
            // Cases 0 to 3, 7, 11 and 21 to 26 only cast both arguments and pass them to one
            // static call. All of their work happens in the called method.
            0 -> f2_2.a((firstArg as T1_2), (secondArg as L4_2))
            1 -> o1_2.a((firstArg as o1_2), (secondArg as AdMetaInfo))
            2 -> t3_2.a((firstArg as Int), (secondArg as Context))
            3 -> u0_2.a((firstArg as x7_2), (secondArg as C0_2))
            4 -> {
                // Reaches the capture callback through the saver's callback holder. Every cast in
                // this chain must match, or the case throws before the Uri is stored.
                val captureCallback = ((firstArg as ImageSaver).callbackHolder as CallbackWrapper).callback as CaptureCallback
                val activity = captureCallback.activity
                // A null Uri is stored as-is. It is set before scanImage(true) so it is already in
                // place when the scan begins.
                activity.imageUri = secondArg as Uri?
                val message = "Photo capture succeeded: " + activity.imageUri
                activity.scanImage(true)
                // The success message is built before the scan but logged after it, so it shows
                // the Uri that was set, whatever the scan does later.
                FindByPicActivity.LOG.debug(message)
            }
            5 -> {
                // The AdSwitch's isAdEnabled value becomes the "granted" parameter. For example,
                // an enabled switch built by the secondary constructor logs permission "Usage"
                // with granted true.
                val granted = (firstArg as AdHelper.AdSwitch).isAdEnabled
                val analyticsWrapper = Analytics.getInstance()
                val params = HashMap<String, Any?>()
                params["permission"] = secondArg as String?
                params["granted"] = granted
                analyticsWrapper.trackEvent("PER_Require", params)
            }
            6 -> {
                val deferrableSurface = firstArg as DeferrableSurface
                val stracktrace = secondArg as String?
                try {
                    // Blocks until the surface's termination future completes. The active count is
                    // decremented only when it completes normally.
                    deferrableSurface.terminationFuture.get()
                    deferrableSurface.logSurfaceCount(
                        DeferrableSurface.activeCount.decrementAndGet(),
                        DeferrableSurface.usedCount.get(),
                        "Surface terminated"
                    )
                } catch (exception: Exception) {
                    // Any failure of the future, including interruption, is logged with the stack
                    // trace string passed in as the second argument.
                    android.util.Log.e(
                        "DeferrableSurface",
                        "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stracktrace
                    )
                    // closed and useCount are read while holding the surface lock, so the message
                    // shows a consistent snapshot. The rethrown IllegalArgumentException keeps the
                    // original exception as its cause and propagates out of run().
                    synchronized(deferrableSurface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface,
                                deferrableSurface.closed,
                                deferrableSurface.useCount
                            ), exception
                        )
                    }
                }
            }
            7 -> LevelPlayNativeAd.f(firstArg as LevelPlayNativeAd, secondArg as AdInfo)
            8 -> {
                val caller = firstArg as VideoDownloadManager
                val response = secondArg as VideoTaskItem
                val downloadDbHelper = caller.store
                // The helper must be a VideoDownloadDatabaseHelper. When it returns no writable
                // database, the item is dropped without any insert.
                val sQLiteDatabase = (downloadDbHelper.helper as VideoDownloadDatabaseHelper).writableDatabase
                if (sQLiteDatabase != null) {
                    // The existence check and the insert run under one lock on the helper, so two
                    // responses for the same download cannot both pass the check. An item
                    // already saved (completed) is not inserted again.
                    synchronized(downloadDbHelper) {
                        if (!response.completed && !VideoDownloadStore.isTaskInfoExist(sQLiteDatabase, response)) {
                            VideoDownloadStore.insertVideoDownloadInfo(sQLiteDatabase, response)
                        }
                    }
                }
            }
            // Starts the given Intent from the given Context and does nothing else.
            9 -> {
                val key = CommonGuideDialogActivity.NO_GUIDE_TYPE
                (firstArg as Context).startActivity(secondArg as Intent)
            }
            10 -> {
                val tabAccessor = firstArg as TabController
                val tabDao = tabAccessor.tabDatabase
                // The in-memory tab lists are rebuilt under the write lock, so readers never see a
                // list half cleared. Normal tabs come from the non-incognito rows and incognito
                // tabs from the incognito rows. Pending removals are discarded.
                with(tabAccessor.writeLock) {
                    lock()
                    try {
                        TabController.log.debug("onInitialized")
                        val normalTabs = tabAccessor.normalTabs
                        normalTabs.clear()
                        normalTabs.addAll(tabDao.getTabsByIncognito(false))
                        val privateTabs = tabAccessor.incognitoTabs
                        privateTabs.clear()
                        privateTabs.addAll(tabDao.getTabsByIncognito(true))
                        tabAccessor.pendingRemoveTabs.clear()
                    } finally {
                        unlock()
                    }
                }
                // restoreTabs runs after the lock is released, on the lists that were just
                // reloaded.
                tabAccessor.restoreTabs()
                val runnable = secondArg as Runnable?
                if (runnable != null) {
                    // The optional callback is posted to the main handler, so it runs after the
                    // restore and on that handler's thread. A null callback is skipped.
                    tabAccessor.mainHandler.post(runnable)
                }
            }
            11 -> AdView.w(firstArg as AdView, secondArg as io.bidmachine.rendering.model.Error)
            12 -> {
                val timeout = firstArg as TokenTimeout
                val token = secondArg as StartStopToken
                // Stops the work identified by the token, passing 3 as the second argument.
                timeout.launcher.stopWork(token, 3)
            }
            13 -> {
                val wiFiSecurityMainActivity = firstArg as WifiSecurityMainActivity
                val secureCheckResult = secondArg as SecurityCheckResult
                // Updates the SSL state icon. The third argument is true only when the check
                // result code is exactly 0.
                WifiSecurityMainActivity.updateStateIcon(wiFiSecurityMainActivity.sslSplitStateIcon, false, secureCheckResult.code == 0)
            }
            14 -> {
                val communication = RuntimePermissionRequestActivity.LOG
                val requestPermissionActivity = firstArg as RuntimePermissionRequestActivity
                val activity2 = secondArg as List<*>
                val cls = RuntimePermissionGuideActivity.LOG
                val intent = Intent(requestPermissionActivity, RuntimePermissionGuideActivity::class.java)
                // The permission list is put in the Intent as a Serializable, so the list passed
                // in must implement Serializable or the cast fails.
                intent.putExtra("permission_groups", activity2 as Serializable)
                // Requests no transition animation for this activity switch.
                requestPermissionActivity.overridePendingTransition(0, 0)
                requestPermissionActivity.startActivity(intent)
            }
            15 -> {
                val topNews = firstArg as WebsiteShortcutPresenter
                // The presenter's attached view is cast to TopNewsListView. When no view is
                // attached, the list is dropped.
                val topNewsListView = topNews.attachedView as TopNewsListView?
                if (topNewsListView != null) {
                    topNewsListView.showTopNewsList(secondArg as ArrayList<*>)
                }
            }
            // Asks the currently playing cast device for its position. The answer is delivered to
            // the given callback, not returned here.
            16 -> {
                (firstArg as CastController).playingDevice.getPosition(secondArg as ResultCallback<Long>)
            }
            17 -> {
                val cls2 = AllLocalVideoListPresenter.DEFAULT_SORT_TYPE
                // Actions are pushed only when a view is attached and it still has a Context.
                val bookmarkListView = (firstArg as AllLocalVideoListPresenter).attachedView as NotificationView?
                if (bookmarkListView != null && bookmarkListView.getContext() != null) {
                    bookmarkListView.updateActions(secondArg as ArrayList<*>)
                }
            }
            18 -> {
                val webBrowserTitleBarPresenter = firstArg as WebBrowserEditUrlPresenter
                // Runs the history query on the current thread. The cursor is then wrapped in a
                // UrlRecord and posted to the main thread as task 18 of DispatchTask.
                val cursor = webBrowserTitleBarPresenter.dataSource.queryHistory(secondArg as String)
                MainThreadRunner.post(DispatchTask(18, webBrowserTitleBarPresenter, UrlRecord(cursor)))
            }
            19 -> {
                val webBrowserPresenter = firstArg as WebBrowserTabPresenter
                // The TabInfo is only checked for null. The delete dialog opens when both it and
                // the attached view are present.
                val view = webBrowserPresenter.attachedView as BookmarkListView?
                if (view != null && (secondArg as TabInfo?) != null) {
                    view.showDeleteDialog()
                }
            }
            20 -> {
                val sqLiteOpenHelper = firstArg as BookmarkDatabase
                val operation = secondArg as RemoteEntry
                // The operation is chosen by the enum ordinal of the entry type, so reordering
                // that enum changes which table is deleted from.
                val operationType = operation.type.ordinal
                val operationName = operation.name
                val operationPath = operation.path
                // Ordinals 0 to 3 delete by path from the table returned for that type. Ordinal 4
                // deletes by name and path from "bookmarks". Ordinal 5 delegates to deleteEntry.
                // Ordinal 6 deletes from "sftp". Any other ordinal throws IllegalStateException
                // out of run().
                when (operationType) {
                    0, 1, 2, 3 -> sqLiteOpenHelper.writableDatabase.delete(BookmarkDatabase.getTableName(operation.type), "path=?", arrayOf(operationPath))
                    4 -> sqLiteOpenHelper.writableDatabase.delete("bookmarks", "name = ? AND path = ?", arrayOf(operationName, operationPath))
                    5 -> sqLiteOpenHelper.deleteEntry(operationName, operationPath)
                    6 -> {
                        val writableDatabase = sqLiteOpenHelper.writableDatabase
                        try {
                            // sftp rows are matched on the encrypted path. An empty path, or any
                            // IOException raised inside this block, falls back to deleting every
                            // sftp row with that name.
                            if (operationPath == "") {
                                throw IOException()
                            } else {
                                writableDatabase.delete("sftp", "name = ? AND path = ?", arrayOf(operationName, PathCrypt.encrypt(operationPath)))
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            writableDatabase.delete("sftp", "name = ?", arrayOf(operationName))
                        }
                    }
                    else -> throw IllegalStateException("Unidentified operation!")
                }
            }
            21 -> h2_2.d(firstArg as h2_2, secondArg as AppLovinAd)
            22 -> l2_2.D(firstArg as AppLovinAdDisplayListener, secondArg as String)
            23 -> j_2.h(firstArg as j_2, secondArg as String)
            24 -> dl.k(firstArg as dl, secondArg as LevelPlayAdSize)
            25 -> ol_2.e(firstArg as ol_2, secondArg as ql_2)
            // The arguments are passed in swapped order: the second argument first, then the
            // first.
            26 -> xr_2.f((secondArg as kr_2), (firstArg as qr_2))
            27 -> {
                val bridge = firstArg as WebMediaDetector.ImageDownloadJsBridge
                val imageFetchResult = secondArg as ImageListResult
                // The page URL is recorded whenever it is non-empty, even if no images were found.
                if (!TextUtils.isEmpty(imageFetchResult.pageUrl)) {
                    M3u8Utils.recordUrl(imageFetchResult.pageUrl)
                }
                // The analytics event and the listener call happen only when at least one image
                // was found and a listener is set.
                if (!imageFetchResult.images.isEmpty() && bridge.detector.listener != null) {
                    ErrorReporter.getInstance()
                    Analytics.getInstance().trackEvent("web_image_detected", null)
                    bridge.detector.listener.onImageFetched(imageFetchResult)
                }
            }
            28 -> {
                val bridge = firstArg as WebMediaDetector.MediaJsBridge
                val stringResult = secondArg as String?
                if (!TextUtils.isEmpty(stringResult)) {
                    // Only a non-empty string is logged and copied to the system clipboard, as
                    // plain text with the label "Label".
                    WebMediaDetector.logger.debug(bridge.tag + " copyToClientClipboardContent. content : " + stringResult)
                    (bridge.detector.context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", stringResult))
                }
            }
            else -> {
                val downloadListener = firstArg as DownloadTaskManager.DownloadListener2
                val downloadTaskManager = downloadListener.taskManager
                // Without a listener, the finished download is ignored and stays in the task map.
                if (downloadTaskManager.listener == null) {
                    return
                }
                val response = secondArg as VideoTaskItem
                if (TextUtils.isEmpty(response.referer)) {
                    return
                }
                // The referer field holds the numeric task id used as the key into the tasks map.
                // For example, referer "42" looks up task 42.
                val id = response.referer.toLong()
                val pendingTasks = downloadTaskManager.tasks
                val pendingTask = pendingTasks[id]
                if (pendingTask == null) {
                    DownloadTaskManager.LOG.error("Failed to get DownloadInput by id: $id", null)
                    return
                }
                // An empty audioUrl means a single-file download. Otherwise this completion is
                // either the video part (first) or the audio part (second) of a split download.
                if (TextUtils.isEmpty(pendingTask.audioUrl)) {
                    DownloadTaskManager.normalizeFilePath(downloadTaskManager, pendingTask)
                    val file = File(response.localFile)
                    // When the downloaded file is missing, the task is reset in
                    // VideoDownloadManager and started again instead of being reported as
                    // complete.
                    if (!file.exists()) {
                        DownloadTaskManager.LOG.debug("Video file not exist. Download again. Path: " + file.absolutePath)
                        VideoDownloadManager.getInstance().resetTask(pendingTask.url, true)
                        downloadTaskManager.startTask(pendingTask)
                        return
                    }
                    // The downloaded file is moved to the task's destination path, which was
                    // normalized just above.
                    var moveResult: Boolean = DownloadTaskManager.moveFile(downloadTaskManager, response.localFile, pendingTask.filePath)
                    if (!moveResult) {
                        // Retry the move with a sanitized destination file name.
                        val originalFile = File(pendingTask.filePath)
                        val originalFileName = originalFile.name
                        val normalizedFileName = FileUtils.getSafeFileName(originalFileName)
                        DownloadTaskManager.LOG.debug(
                            io.bidmachine.media3.exoplayer.offline.d_2.b(
                                "normalizeDestFileName, old name: ", originalFileName, ", new name: ", normalizedFileName
                            )
                        )
                        // The retry happens only when the safe name differs from the original
                        // name. The listener is told about the new path before the second move.
                        if (normalizedFileName != originalFileName) {
                            pendingTask.filePath = File(originalFile.parentFile, normalizedFileName).absolutePath
                            downloadTaskManager.listener.onFilePathAvailable(pendingTask.id, pendingTask.filePath)
                            moveResult = DownloadTaskManager.moveFile(downloadTaskManager, response.localFile, pendingTask.filePath)
                        }
                        // When both moves fail, the task gets error code 7 and stays in the tasks
                        // map.
                        if (!moveResult) {
                            DownloadTaskManager.LOG.debug("Move failed.")
                            downloadTaskManager.listener.onError(7, pendingTask.id)
                            return
                        }
                    }
                    // After a successful move, the download's whole temporary folder is deleted.
                    val parentFile = file.parentFile
                    if (parentFile != null) {
                        FileUtils.deleteRecursively(parentFile)
                    }
                    // The task is removed from the map before completion is reported, so a
                    // repeated completion for the same id is logged as not found.
                    pendingTasks.remove(id)
                    val moveSize = File(pendingTask.filePath).length()
                    downloadTaskManager.listener.onFilePathAvailable(pendingTask.id, pendingTask.filePath)
                    downloadTaskManager.listener.onTotalSizeAvailable(pendingTask.id, moveSize)
                    DispatchHelper.appendAndReport(
                        StringBuilder("videoPath: "),
                        response.localFile,
                        DownloadTaskManager.LOG
                    )
                    downloadTaskManager.listener.onComplete(pendingTask.id)
                    return
                }
                // The first completion of a split download is the video part. It stores the video
                // path and starts the task again.
                if (!pendingTask.videoDownloaded) {
                    DispatchHelper.appendAndReport(
                        StringBuilder("videoPath: "),
                        response.localFile,
                        DownloadTaskManager.LOG
                    )
                    pendingTask.videoPath = response.localFile
                    pendingTasks.remove(id)
                    downloadTaskManager.listener.onVideoPathAvailable(pendingTask.id, pendingTask.videoPath)
                    // The total size is estimated as the video size times 10/9, using integer
                    // math. For example, a 900-byte video reports 1000 bytes.
                    downloadTaskManager.listener.onTotalSizeAvailable(
                        pendingTask.id,
                        File(pendingTask.videoPath).length() * 10 / 9
                    )
                    // With videoDownloaded now true, a later completion for this id, once the task
                    // is found in the map again, takes the audio and mux path below.
                    pendingTask.videoDownloaded = true
                    downloadTaskManager.listener.onAudioPartMarked(pendingTask.id)
                    downloadTaskManager.startTask(pendingTask)
                    return
                }
                // This is the audio completion. The destination name is normalized before the
                // muxed file is written to it.
                DownloadTaskManager.normalizeFilePath(downloadTaskManager, pendingTask)
                val nameNormalizedFile = File(pendingTask.filePath)
                DispatchHelper.appendAndReport(
                    StringBuilder("audioPath: "),
                    response.localFile,
                    DownloadTaskManager.LOG
                )
                pendingTask.audioPath = response.localFile
                downloadTaskManager.listener.onAudioPathAvailable(pendingTask.id, pendingTask.audioPath)
                // The destination folder is created if it is missing. If mkdirs fails, the
                // existence check below marks the combine as failed.
                if (nameNormalizedFile.parentFile != null && !nameNormalizedFile.parentFile.exists()) {
                    nameNormalizedFile.parentFile.mkdirs()
                }
                downloadTaskManager.listener.onPostProcessing(0, pendingTask.id)
                val videoFile = File(pendingTask.videoPath)
                val audioFile = File(pendingTask.audioPath)
                val videoSize = videoFile.length()
                val audioSize = audioFile.length()
                val combineTimer = Timer()
                // A progress task runs right away and then every 200 ms with the output file and
                // both input sizes, until the timer is cancelled.
                combineTimer.schedule(
                    DownloadTaskManager.DownloadListener2.ProgressTimerTask(
                        downloadListener,
                        nameNormalizedFile,
                        videoSize,
                        audioSize,
                        pendingTask
                    ),
                    0L,
                    200L
                )
                val combineSuccess: Boolean
                if (nameNormalizedFile.parentFile != null && nameNormalizedFile.parentFile.exists()) {
                    // Mux the downloaded audio and video tracks into the destination file.
                    val audioPath = pendingTask.audioPath
                    val videoPath = pendingTask.videoPath
                    val combineLog = DownloadMediaUtils.logger
                    val audioDataSource = MediaExtractor()
                    val combineDataSource = MediaExtractor()
                    var mediaMuxer: MediaMuxer? = null
                    var combineError: Exception? = null
                    try {
                        try {
                            val combineFilePath = nameNormalizedFile.path
                            // Output format 0 is MediaMuxer's MPEG-4 container.
                            val muxer = MediaMuxer(combineFilePath, 0)
                            mediaMuxer = muxer
                            audioDataSource.setDataSource(audioPath)
                            combineDataSource.setDataSource(videoPath)
                            val audioTrackIndex = DownloadMediaUtils.findTrackIndex(audioDataSource, "audio/")
                            val videoTrackIndex = DownloadMediaUtils.findTrackIndex(combineDataSource, "video/")
                            // findTrackIndex returns -1 when no track of that kind exists. This is
                            // routed into the same error path as other muxing failures.
                            if (audioTrackIndex == -1 || videoTrackIndex == -1) {
                                throw IllegalArgumentException("file not found!")
                            }
                            val audioFormat = audioDataSource.getTrackFormat(audioTrackIndex)
                            val videoFormat = combineDataSource.getTrackFormat(videoTrackIndex)
                            // Tracks must be added before start(). The muxer's track indices can
                            // differ from the source extractors' indices, so both are passed to
                            // the copy.
                            val addedAudioIndex = muxer.addTrack(audioFormat)
                            val addedVideoIndex = muxer.addTrack(videoFormat)
                            // The video track's duration is used as the limit for copying both the
                            // audio and the video samples.
                            val totalDuration = videoFormat.getLong("durationUs")
                            muxer.start()
                            DownloadMediaUtils.copyTrackSamples(
                                audioDataSource,
                                muxer,
                                audioTrackIndex,
                                addedAudioIndex,
                                totalDuration
                            )
                            DownloadMediaUtils.copyTrackSamples(
                                combineDataSource,
                                muxer,
                                videoTrackIndex,
                                addedVideoIndex,
                                totalDuration
                            )
                        } catch (e: IllegalStateException) {
                            combineError = e
                        } catch (e: IOException) {
                            combineError = e
                        } catch (e: IllegalArgumentException) {
                            combineError = e
                        }
                        // Only IllegalStateException, IOException and IllegalArgumentException are
                        // caught and reported. Any other exception still runs the finally block
                        // and then leaves run().
                        if (combineError != null) {
                            CrashReporter.getInstance().report(combineError)
                            combineLog.error(null, combineError)
                        }
                    } finally {
                        // The progress timer stops whether muxing succeeded or not.
                        combineTimer.cancel()
                        try {
                            // A failure in the muxer's release is only logged, so both extractors
                            // are still released.
                            mediaMuxer?.release()
                        } catch (e: IllegalStateException) {
                            combineLog.error(null, e)
                        }
                        audioDataSource.release()
                        combineDataSource.release()
                    }
                    combineSuccess = combineError == null
                } else {
                    // With no destination folder, no muxing is attempted and the combine counts as
                    // failed.
                    combineSuccess = false
                }
                // This second cancel stops the timer when muxing was skipped. Cancelling a Timer
                // that is already cancelled has no effect.
                combineTimer.cancel()
                // The temporary folders of both parts are deleted whether or not the combine
                // succeeded.
                if (videoFile.parentFile != null) {
                    FileUtils.deleteRecursively(videoFile.parentFile)
                }
                if (audioFile.parentFile != null) {
                    FileUtils.deleteRecursively(audioFile.parentFile)
                }
                if (!combineSuccess) {
                    DownloadTaskManager.LOG.debug("Combine failed.")
                    // A failed combine reports error code 10, and the task stays in the map.
                    downloadTaskManager.listener.onError(10, pendingTask.id)
                    return
                }
                pendingTasks.remove(id)
                // The reported total is the real size of the muxed file, which replaces the
                // earlier 10/9 estimate.
                val combineSize = nameNormalizedFile.length()
                downloadTaskManager.listener.onTotalSizeAvailable(pendingTask.id, combineSize)
                downloadTaskManager.listener.onComplete(pendingTask.id)
            }
        }
    }
}
