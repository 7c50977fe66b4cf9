/*
 * Pairs a target and an argument with an integer kind in a Runnable, so many unrelated two-value
 * steps can be posted as one type. When the task runs, run() switches on kind, casts both values
 * to what that branch expects, and either passes them to a library routine or does a short job
 * itself. These jobs include decoding a bitmap, completing a camera surface request, opening a
 * database and listing its tables, saving a whitelisted network, starting the Adjust SDK and
 * opening a vendor permission screen. Several branches send their result back to the main thread
 * through a Handler, MainThreadRunner or runOnUiThread. Any kind above 28 runs the last branch,
 * and a cast that does not fit the values throws ClassCastException.
 */
package app.dispatch4

import app.ads.MultiCallback
import app.callback.CameraResultHolder
import camera.CameraLogger
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer
import com.google.android.exoplayer2.Format
import app.callback2.SourceEventRelay
import app.db2.UrlRecord
import app.download.view.BookmarkEditView
import app.file.FileItem
import app.log2.DeviceIdProvider
import app.log2.MainThreadRunner
import wificontracts.WifiSecurityView
import wifi.WifiScanStatus
import app.permissionguide.OppoPermissionUtil
import app.fileops.FileOperationException
import app.shortcut2.ShortcutManager
import com.google.android.exoplayer2.source.MediaSource
import app.ui.PendingCallback
import nj.RootUtils
import results.SecurityCheckResult
import wifi.WifiScanInfo
import whitelist.WhiteListView
import app.browser.task.BooleanCallbackTask
import analytics2.AdjustTrackHandler
import app.cast.CastController
import app.cast.core.ResultCallback
import cast.Consumer2
import app.news.view.TopNewsListView
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.applovin.impl.a8_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.impl.s7_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.utils.ImageViewUtilsSteps
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.jalnolin.activities.DatabaseViewerActivity
import com.jalnolin.activities.FileExplorerMainActivity
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Tc
import com.inmobi.media.k7_2
import com.inmobi.media.tc_2
import com.ironsource.bj_2
import com.ironsource.fj_2
import com.ironsource.gl_2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.ironsourceads.interstitial.InterstitialAd
import com.unity3d.mediation.LevelPlayAdInfo

import java.io.File
import java.lang.ref.WeakReference

import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent

// Runs one of several deferred actions, picked by kind, on a target and an argument.
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        val arg = arg
        val target = target
        when (kind) {
            0 -> {
                // Kinds 0, 1, 2, 12, 20 to 28 and every higher kind only cast both values and pass
                // them to one static library routine.
                k7_2.a(target as k7_2, arg as Tc)
            }
            1 -> {
                com.inmobi.media.o1_2.a(target as com.inmobi.media.o1_2, arg as RelativeLayout)
            }
            2 -> {
                tc_2.b(target as tc_2, arg as InMobiAdRequestStatus)
            }
            3 -> {
                // The file is decoded on whatever thread runs this task. decodeFile returns null
                // for a missing or undecodable image, and that null selects the fallback below.
                val bitmap = BitmapFactory.decodeFile(target as String)
                val callback = arg as PendingCallback?
                if (bitmap != null) {
                    // Both outcomes go to the main looper: a decoded bitmap is handed to
                    // TaskRunnable6 kind 4 with the callback, and a failed decode runs the
                    // callback's runIfAttached without a bitmap.
                    Handler(Looper.getMainLooper()).post(TaskRunnable6(4, callback!!, bitmap))
                } else {
                    Handler(Looper.getMainLooper()).post(callback!!::runIfAttached)
                }
            }
            4 -> {
                // The surface is wrapped in a SurfaceRequest.Result with the fixed code 3, and
                // that result is delivered to the consumer.
                val surfaceCallback = SurfaceRequest.Result.of(3, arg as Surface)
                (target as Consumer<SurfaceRequest.Result>).accept(surfaceCallback)
            }
            5 -> {
                val dispatcher = (target as SourceEventRelay.ForwardingListener).owner.drmEventDispatcher
                val pair = arg as Pair<*, *>
                // The pair must hold an Int first and a MediaPeriodId second. Both are cast before
                // they go to the DRM event dispatcher of the relay's owner.
                dispatcher.f(pair.first as Int, pair.second as MediaSource.MediaPeriodId)
            }
            6 -> {
                val reference = target as com.google.android.exoplayer2.drm.b_2.d_2
                val manager = reference.`this$0`
                // Two early returns guard this step: p equal to 0 on the owning manager, or c
                // already true on the reference. Only past both is the result of manager.e stored
                // in b and the reference added to manager.n.
                if (manager.p == 0) {
                    return
                }

                if (reference.c) {
                    return
                }

                val looper = manager.t
                reference.b = manager.e(looper, reference.a, arg as Format, false)
                manager.n.add(reference)
            }
            7 -> {
                val button = target as LoginButton
                // The tooltip that the app settings ask for is shown on the button; the step is
                // private in the library, so its stand-in is called.
                LoginButton.showToolTipPerSettings(button, arg as FetchedAppSettings?)
            }
            8 -> {
                val util = target as OppoPermissionUtil
                val activity = arg as Activity
                // newerThanV3 picks one of two flows. The true branch tries the safe-center action
                // and then the guide activity, each in its own try, so a failure of the first
                // still lets the second run. The false branch shows guide 3 only if the startup
                // manager screen started without throwing.
                val isPending = util.newerThanV3
                val logger = OppoPermissionUtil.LOG
                if (isPending) {
                    try {
                        val intent = Intent()
                        intent.setAction("com.oppo.safe.permission.PermissionTopActivity")
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        logger.error("OppoPermissionUtil open safe center failed", e)
                    }
                    val intent = Intent()
                    // The guide activity is named by class inside this app's own package, so the
                    // intent does not depend on an action being resolved.
                    intent.setComponent(
                        ComponentName(
                            activity.getPackageName(),
                            "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                        )
                    )
                    intent.addFlags(268435456)
                    intent.putExtra("SayWhat", 49)
                    try {
                        activity.startActivity(intent)
                    } catch (exception: Exception) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", exception)
                    }
                } else {
                    val startupIntent = Intent("android.intent.action.startup_manager")
                    try {
                        activity.startActivity(startupIntent)
                        CommonGuideDialogActivity.showGuide(3, activity)
                    } catch (exception: Exception) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", exception)
                    }
                }
            }
            9 -> {
                // The holder's a() is called first. The new request then goes into b, its size
                // into a, and d is set to false, all before b() is checked.
                val surfaceHolder = (target as androidx.camera.view.d_2).f
                surfaceHolder.a()
                val request = arg as CameraResultHolder?
                surfaceHolder.b = request
                val size = request!!.size
                surfaceHolder.a = size
                surfaceHolder.d = false
                // When b() returns false, the SurfaceView's holder is given the requested width
                // and height as a fixed size, and the log records that a new surface is awaited.
                if (!surfaceHolder.b()) {
                    CameraLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    surfaceHolder.`this$0`.e.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                }
            }
            10 -> {
                // Opens the file from the argument as a database and lists its table names in an
                // ArrayAdapter. DispatchRunnable7 kind 14 is then posted to the UI thread, whether
                // or not the open worked.
                val activity = target as DatabaseViewerActivity
                val cacheDir = activity.getExternalCacheDir()
                val source = arg as File

                // An unreadable file is copied into the external cache only in root mode. The copy
                // reads activity.file and names the destination after the argument. deleteOnExit
                // is set even when the copy throws, and in that case activity.file keeps its old
                // path.
                if (!source.canRead() && activity.getBooleanPreference("rootmode")) {
                    try {
                        RootUtils.copyFile(activity.file.getPath(), File(cacheDir!!.getPath(), source.getName()).getPath())
                        activity.file = File(cacheDir.getPath(), source.getName())
                    } catch (e: FileOperationException) {
                        e.printStackTrace()
                    }
                    activity.deleteOnExit = true
                }
                try {
                    activity.database = SQLiteDatabase.openDatabase(activity.file.getPath(), null, 1)
                    // Each sqlite_master row with type 'table' gives one name. The loop adds every
                    // column of each row, and this query selects only name. A file holding tables
                    // notes and tags gives items [notes, tags].
                    activity.cursor = activity.database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
                    val tableNames = ArrayList<String>()
                    activity.cursor.moveToFirst()
                    while (!activity.cursor.isAfterLast()) {
                        for (column in 0 until activity.cursor.getColumnCount()) {
                            tableNames.add(activity.cursor.getString(column))
                        }
                        activity.cursor.moveToNext()
                    }
                    activity.items = tableNames
                    activity.adapter = ArrayAdapter<String>(
                        activity,
                        android.R.layout.simple_list_item_1,
                        activity.items
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while opening or querying finishes the activity; the UI-thread
                    // task below is still posted afterwards.
                    activity.finish()
                }

                activity.runOnUiThread(DispatchRunnable7(activity, 14))
            }
            11 -> {
                val context = (target as FileExplorerMainActivity.StorageListener).outer
                // The toast text is a string resource, a colon and the file item's name.
                Toast.makeText(context, "${context.getString(2131953506)}: ${(arg as FileItem).getName()}", 1).show()
            }
            12 -> {
                ReportingController.b(target as ReportingController, arg as ReportingEvent)
            }
            13 -> {
                // The encryption check's result is shown as the scan's auth step, as a risk with its
                // title or as safe. When the presenter has no view attached, it is dropped.
                val view = (target as WifiSecurityMainPresenter).view as WifiSecurityView?
                if (view != null) {
                    val result = arg as SecurityCheckResult
                    view.showAuthStep(if (result.code == 0) WifiScanStatus() else WifiScanStatus(result.title))
                }
            }
            14 -> {
                val presenter = target as WifiSecurityWhiteListPresenter
                val record = arg as WifiScanInfo
                // The write uses a clone with isInWhiteList set, so the caller's record stays
                // unchanged and is what gets posted back.
                val whitelisted = record.clone()
                whitelisted.isInWhiteList = true
                val ssid = whitelisted.ssid
                val dao = presenter.manager.wifiRepository
                // An SSID that is already stored has its row updated; otherwise a new row is
                // inserted. Whitelisting the same SSID twice therefore updates the stored row
                // rather than inserting a second one.
                if (dao.existsBySsid(ssid)) {
                    dao.update2(whitelisted)
                } else {
                    dao.insert2(whitelisted)
                }

                // The view is read when the posted block runs on the main handler, not now, so a
                // view detached in the meantime is skipped.
                presenter.mainHandler.post {
                    val view = presenter.view as WhiteListView?
                    if (view != null) {
                        view.removeAlternativeItem(record)
                    }
                }
            }
            15 -> {
                val viewCallback = (target as WebsiteShortcutPresenter).view as TopNewsListView?
                if (viewCallback != null) {
                    // The list is shown only while the presenter still has a view; otherwise it is
                    // dropped.
                    viewCallback.showTopNewsBanner(arg as ArrayList<String?>)
                }
            }
            16 -> {
                val callback = target as MultiCallback
                val handler = callback.target as AdjustTrackHandler
                val userId = arg as String?
                AdjustTrackHandler.LOGGER2.info("Got firebaseUserId, firebaseUser: $userId")
                // The config is built from the handler's application and app token. The device id,
                // and the user id when present, are added as session callback parameters before
                // Adjust.onCreate starts the SDK with that config.
                val application = handler.application
                // The environment and the log level both follow useSandbox.
                val environment = if (handler.useSandbox) "sandbox" else "production"
                val config = AdjustConfig(application, handler.appToken, environment)
                config.setLogLevel(if (handler.useSandbox) LogLevel.DEBUG else LogLevel.WARN)
                Adjust.addSessionCallbackParameter(
                    "dcid",
                    DeviceIdProvider.getDeviceId(handler.application)
                )
                // A null user id still starts Adjust, only without the firebase_user_id parameter.
                if (userId != null) {
                    Adjust.addSessionCallbackParameter("firebase_user_id", userId)
                }

                Adjust.onCreate(config)

                // The caller's extra Runnable runs right after Adjust.onCreate, on this same
                // thread; a null extra is skipped.
                val onDone = callback.extra as Runnable?
                if (onDone != null) {
                    onDone.run()
                }
            }
            17 -> {
                (target as CastController).playingDevice.getPosition(arg as ResultCallback<Long>)
            }
            18 -> {
                // The folder picker is opened for the record only while the presenter has a view
                // attached.
                val viewCallback = (target as WebBrowserEditUrlPresenter).view as BookmarkEditView?
                if (viewCallback != null) {
                    viewCallback.showFolderPicker(arg as UrlRecord)
                }
            }
            19 -> {
                val presenter = target as WebBrowserTabPresenter
                ShortcutManager.getInstance()
                val hasShortcut = ShortcutManager.hasShortcut(arg as String)
                // hasShortcut is evaluated on this thread, and its boolean reaches the presenter
                // through BooleanCallbackTask kind 1 posted with MainThreadRunner.
                MainThreadRunner.post(BooleanCallbackTask(1, presenter, hasShortcut))
            }
            20 -> {
                a8_2.d(target as WebView, arg as String)
            }
            21 -> {
                l2_2.n(target as AppLovinNativeAdEventListener, arg as AppLovinNativeAd)
            }
            22 -> {
                MaxFullscreenAdImplSteps.b(target as MaxFullscreenAdImpl, arg as String)
            }
            23 -> {
                com.applovin.impl.p0_2.a(target as com.applovin.impl.p0_2, arg as Activity)
            }
            24 -> {
                s7_2.a(target as s7_2, arg as WeakReference<*>)
            }
            25 -> {
                ImageViewUtilsSteps.f(target as Uri, arg as ImageView)
            }
            26 -> {
                com.applovin.impl.t1_2.D(target as com.applovin.impl.t1_2, arg as String)
            }
            27 -> {
                bj_2.i(target as bj_2, arg as IronSourceError)
            }
            28 -> {
                fj_2.c(target as fj_2, arg as InterstitialAd)
            }
            else -> {
                gl_2.v(target as gl_2, arg as LevelPlayAdInfo)
            }
        }
    }
}
