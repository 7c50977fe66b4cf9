/*
 * Runs one of many small jobs, chosen by the integer key, so that a single Runnable type can carry
 * jobs that have nothing to do with each other, using two untyped argument slots. Each branch
 * casts data and extra to the types it expects, so the key chosen at construction decides what the
 * two values must be. Several branches do blocking work on the calling thread, such as database,
 * media store or settings lookups, and then pass their result to the main thread through
 * MainThread.post inside another runnable. Other branches only reach a presenter's view and do
 * nothing when it is absent. The remaining branches forward both values straight to a library
 * method.
 */
package app.dispatch4

import app.lock.AdHelper
import app.file2.AppUtils
import app.lock.ScreenOffReceiver
import billing.PurchaseController
import app.billing.model.AdResponse
import app.download.ui.AllLocalVideoListTabFragment
import app.download.ui.WebBrowserTabFragment
import app.desktopmode.DesktopTipChecker
import app.view.PendingIntentView
import app.view.DownloadView
import app.view.FolderView
import app.view.FileManagerView
import com.google.firebase.components.OptionalProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import config.AppConfig
import app.prefs.BrowserPrefs
import app.log2.MainThreadRunner as MainThread
import app.download.tasks.DownloadManager2
import app.download.DownloadTaskDao
import downloadmodel.TransferCounts
import app.applock.model.ScreenOffPolicy
import model.SecurityAnswerInfo
import lockcontract.VerifySecurityQuestionView
import app.browser.util.MediaStoreQuery
import app.documents.model.DocumentListItem
import newscallback.ErrorListener
import app.failure.AppException
import app.permissionguide.MiuiPermissionUtil
import app.remoteconfig.RemoteConfigManager2
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.FetchedAppSettingsManager
import contract.WebsiteShortcutView
import whitelist.WhiteListView
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s2_2
import com.applovin.impl.x7_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.facebook.login.widget.LoginButton
import com.inmobi.media.H5_2
import com.inmobi.media.j8_2
import com.inmobi.media.t3_2
import com.inmobi.media.w5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.dl
import com.ironsource.ev
import com.ironsource.gp_2
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity
import com.sollevik.feature.browser.ui.presenter.AllLocalVideoListPresenter
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter
import com.sollevik.feature.browser.ui.presenter.PlayCallback
import com.sollevik.feature.browser.ui.presenter.FileManagerPresenter
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter
import com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter
import com.sollevik.feature.lock.ui.activity.VerifySecurityQuestionActivity
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter
import com.welvelix.common.AppStateController
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.mediation.LevelPlayAdInfo
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import android.view.WindowInsets
import android.webkit.WebView
import android.widget.Toast
import java.io.IOException
import one.browser.video.downloader.web.navigation.R

/**
 * Runnable that performs one of several small tasks, selected by [key], on [data] and [extra].
 */
class TaskDispatcher(
    @JvmField val key: Int,
    @JvmField val data: Any?,
    @JvmField val extra: Any?
) : Runnable {

    /**
     * Casts are checked only here, so a data or extra of the wrong type throws ClassCastException
     * when the task runs, not when it is constructed. Nothing is stored between calls.
     */
    override fun run() {
        when (key) {

            // This branch and keys 1 to 3, 12 and 23 to 28 cast both values to the forwarded
            // method's parameter types and pass them on. Their nullable casts let null through to
            // the callee unchanged.
            0 -> H5_2.a(data as H5_2?, extra as j8_2?)

            1 -> t3_2.b(data as WindowInsets?, extra as Context?)

            2 -> w5_2.a(data as w5_2?, extra as com.inmobi.media.q0_2?)

            3 -> InMobiSdk.c(data as SdkInitializationListener?, extra as String?)

            4 -> {
                // Firebase components: the deferred provider is handed its provider once.
                OptionalProvider.set(data as OptionalProvider, extra as com.google.firebase.inject.Provider<*>)
            }

            5 -> {
                // backgroundTime is compared with SystemClock.elapsedRealtime below, so it must be
                // recorded on that same clock.
                val monitor = (data as ScreenOffReceiver).lockManager
                val isForeground = AppUtils.isAppInForeground(false)
                val logger = AdHelper.LOG
                // The checks run in order, and the first match only logs and ends the branch: the
                // app is in the foreground, no background time is recorded (zero or less), or more
                // than 2000 ms lie between that time and now. For example, a backgroundTime 1500
                // ms ago reaches the policy step and one 2500 ms ago does not. Because of
                // Math.abs, a mark 2500 ms in the future is also rejected.
                if (isForeground) {
                    logger.debug("isForeground return")
                } else if (monitor.backgroundTime <= 0L) {
                    logger.debug("mLastGoBackGroundTime <= 0")
                } else if (Math.abs(SystemClock.elapsedRealtime() - monitor.backgroundTime) > 2000L) {
                    logger.debug("Time from mLastGoBackgroundTime to now has passed 2 seconds, app is background when screen off, don't show lock cover or go home.")
                } else {
                    // -1 is the value returned when no policy has been stored.
                    val policyValue = AppConfig.store.getInt(extra as Context, -1, "screen_off_policy")
                    val lockAgain = ScreenOffPolicy.LockAgain
                    val backToHome = ScreenOffPolicy.BackToHome
                    // Only a stored 2 selects BackToHome. A 1, the -1 default or any other value
                    // gives LockAgain.
                    val policy = if (policyValue != 1 && policyValue == 2) backToHome else lockAgain
                    // Both policies show the lock cover on the current activity; only BackToHome
                    // adds the delayed follow-up step.
                    val activity = AppStateController.getInstance().currentActivity
                    if (policy == backToHome) {
                        logger.debug("ScreenOffPolicy BackToHome, current activity: $activity")
                        AdHelper.showLockCover(activity)
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // branch must run on a thread that has one. The cover is shown first, and
                        // DispatchRunnable9 with key 1 (go home) follows 2 seconds later.
                        Handler().postDelayed(DispatchRunnable9(activity, 1), 2000L)
                    } else {
                        logger.debug("ScreenOffPolicy Lock, current activity: $activity")
                        AdHelper.showLockCover(activity)
                    }
                }
            }

            6 -> {
                val runnable = data as Runnable
                // On failure the completer is failed first, so anything waiting on its future sees
                // the exception. The exception is then rethrown so the thread running this task
                // sees it as well. On success this branch does not complete the completer.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (extra as CallbackToFutureAdapter.Completer<*>).setException(e)
                    throw e
                }
            }

            7 -> {
                val presenter = data as VerifySecurityQuestionPresenter
                val view = extra as VerifySecurityQuestionView
                val context = view.getContext()
                val store = AppConfig.store
                var question = ""
                // The stored JSON defaults to an empty string when the key is absent, and info is
                // filled from it by parse.
                val infoJson = store.getString(context, "security_question_info", "")
                val info = SecurityAnswerInfo()
                info.parse(infoJson)
                // The view must be a VerifySecurityQuestionActivity; any other implementation
                // throws ClassCastException here.
                val activity: Context = view as VerifySecurityQuestionActivity
                // Types 1 to 6 pick the matching localized question. Any other type leaves
                // question as the initial empty text.
                when (info.questionType) {
                    1 -> question = activity.getString(R.string.security_question_1)
                    2 -> question = activity.getString(R.string.security_question_2)
                    3 -> question = activity.getString(R.string.security_question_3)
                    4 -> question = activity.getString(R.string.security_question_4)
                    5 -> question = activity.getString(R.string.security_question_5)
                    6 -> question = activity.getString(R.string.security_question_6)
                    else -> {}
                }
                info.question = question
                // The filled info and the presenter go to the main thread through BackgroundTask
                // with key 9.
                MainThread.post(BackgroundTask(9, presenter, info))
            }

            // callback!! throws NullPointerException if the request has no callback set.
            8 -> (data as GraphRequest).callback!!.onCompleted(extra as GraphResponse)

            9 -> {
                val appId = data as String
                val loginButton = extra as LoginButton
                // queryAppSettings is called on this thread, before anything is posted.
                val appSettings = FetchedAppSettingsManager.queryAppSettings(appId, false)
                // The result is applied on the login button's activity UI thread.
                MainThread.post { LoginButton.showToolTipPerSettings(loginButton, appSettings) }
            }

            10 -> {
                val exception = extra as IOException
                // A null message becomes empty text, so AppException always receives a string.
                // false is passed as the listener's second argument.
                val error = AppException(exception.message ?: "")
                (data as ErrorListener).onError(error, false)
            }

            11 -> {
                // On API 28 and above, the overlay-permission settings screen for this package is
                // opened. When that start succeeds, CommonGuideDialogActivity.showGuide(4)
                // follows.
                val sdkInt = Build.VERSION.SDK_INT
                val activity = extra as Activity
                if (sdkInt >= 28) {
                    try {
                        val uri = Uri.parse("package:" + activity.packageName)
                        activity.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri))
                    } catch (e: Exception) {
                        // If the settings screen cannot be started, the error is logged and the
                        // MIUI permission editor opens instead, with no guide.
                        MiuiPermissionUtil.LOG.error(null, e)
                        MiuiPermissionUtil.openMiuiPermissionEditor(activity, 32)
                        return
                    }
                    CommonGuideDialogActivity.showGuide(4, activity)
                    return
                }
                // Below API 28 the settings intent is never tried; the MIUI editor opens directly.
                MiuiPermissionUtil.openMiuiPermissionEditor(activity, 32)
            }

            12 -> MRAIDNativeFeatureProvider.b(data as MRAIDNativeFeatureProvider?, extra as String?)

            13 -> {
                val intent = extra as Intent
                val fragment = data as AllLocalVideoListTabFragment
                try {
                    // The use count is incremented before the launch, so it rises even when no
                    // activity handles the intent and the ActivityNotFoundException is only
                    // logged.
                    BrowserPrefs.incrementFunctionUseCount(fragment.activity, "file_preview_count")
                    fragment.intentLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    AllLocalVideoListTabFragment.LOG.error(null, e)
                }
            }

            14 -> {
                val fragment = (data as WebBrowserTabFragment.FacebookLoginCallback).fragment
                // All three conditions must hold: the fragment is attached, its WebView exists,
                // and extra equals "facebook" ignoring case, so "Facebook" passes. A null extra
                // fails the check.
                if (!fragment.isDetached && fragment.webView != null && "facebook".equals(extra as String?, ignoreCase = true)) {
                    val loginHelper = fragment.desktopTipChecker
                    // The remote flag app/ForceDesktopForFacebookLogin defaults to false, so
                    // nothing changes unless it is set.
                    if (RemoteConfigManager2.getInstance().getBoolean("app", "ForceDesktopForFacebookLogin", false)) {
                        val callback = loginHelper.state
                        val url = callback.getUrl()
                        val isDesktopMode = callback.isInDesktopMode()
                        val logger = DesktopTipChecker.LOG
                        logger.debug("<<>> onFacebook Login detect")
                        // Facebook login pages are switched to the desktop site
                        if (url != null && (url == "https://m.facebook.com" || url == "https://m.facebook.com/"
                                    || url.startsWith("https://www.facebook.com")
                                    && !url.startsWith("https://www.facebook.com/login"))) {
                            logger.debug("Is facebook login page, force to desktop page")
                            // forceDesktopMode is set even when the page is already in desktop
                            // mode; setDesktopMode(true, false) is called only when a switch is
                            // needed.
                            loginHelper.forceDesktopMode = true
                            if (!isDesktopMode) {
                                callback.setDesktopMode(true, false)
                            }
                        }
                    }
                }
            }

            15 -> {
                // When the presenter has no view, the list is dropped. The cast accepts only an
                // ArrayList, and other list types throw.
                val view = (data as WifiSecurityWhiteListPresenter).view as WhiteListView?
                if (view != null) {
                    view.showWhiteList(extra as ArrayList<*>)
                }
            }

            16 -> {
                val view = (data as WebsiteShortcutPresenter).view as WebsiteShortcutView?
                if (view != null) {
                    // The toast's text is taken from extra, a separate Context, while the view's
                    // context hosts it. 0 is Toast.LENGTH_SHORT. showAddResult runs right after
                    // the toast.
                    Toast.makeText(view.getContext(), (extra as Context).getText(R.string.news_load_failed), 0).show()
                    view.showAddResult()
                }
            }

            17 -> {
                val presenter = data as AllLocalVideoListPresenter
                // Builds one content URI per path, in the same order as the input list. An empty
                // list posts an empty list.
                val uris = ArrayList<Uri>()
                for (path in extra as List<*>) {
                    val selectionArgs = arrayOf(path as String)
                    // The context is read from the view on each pass, and the view must be a
                    // PendingIntentView.
                    val context = (presenter.view as PendingIntentView).getContext()
                    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    uris.add(Uri.withAppendedPath(uri,
                        MediaStoreQuery.queryVideoInfo(context, uri, "_data=?", selectionArgs, null).id.toString()))
                }
                // The queries run on this thread; only the finished list goes to the main thread,
                // through TaskRunnable6 with key 17.
                MainThread.post(TaskRunnable6(17, presenter, uris))
            }

            18 -> {
                val presenter = data as DownloadManagerPresenter
                val view = extra as DownloadView
                val controller = DownloadManager2.getInstance(view.getContext())
                // Counts every download_task row whose state is not 13. The placeholders are built
                // from the array, so the state value is bound as an argument rather than written
                // into the SQL.
                val excludedStates = intArrayOf(13)
                val readableDatabase: SQLiteDatabase = controller.taskDao.dbHelper.readableDatabase
                val placeholders = DownloadTaskDao.placeholders(excludedStates)
                val selectionArgs = DownloadTaskDao.toStringArray(excludedStates)
                var cursor: Cursor? = null
                var otherStateTaskCount = 0
                // The cursor is closed in finally even when the query throws. If no row comes
                // back, the count stays 0.
                try {
                    cursor = readableDatabase.query("download_task",
                        arrayOf("COUNT(_id) AS download_task_count"), "state NOT IN $placeholders", selectionArgs, null, null,
                        null)
                    if (cursor != null && cursor.moveToFirst()) {
                        otherStateTaskCount = cursor.getInt(0)
                    }
                } finally {
                    cursor?.close()
                }
                val activity = view as DownloadManagerActivity
                val downloadingCount = DownloadManager2.getInstance(activity).getDownloadingCount()
                val activityController = DownloadManager2.getInstance(activity)
                val countedStates = intArrayOf(10)
                val stateCount = activityController.taskDao.countByStates(countedStates)
                // checked_latest_task_id defaults to 0, so when nothing is stored, countTasksAfter
                // counts from id 0.
                val newTaskCount = controller.countTasksAfter(AppConfig.store.getLong(activity, "checked_latest_task_id", 0L))
                // Posts ActionRunnable with key 11 only when nothing is downloading, no task is in
                // state 10, and either tasks newer than the checked id exist or no task outside
                // state 13 exists. Example: 0 downloading, 0 in state 10, 0 new and 3 other tasks
                // posts nothing, while 0 other tasks posts.
                if (downloadingCount == 0 && stateCount == 0 && (newTaskCount > 0L || otherStateTaskCount == 0)) {
                    MainThread.post(ActionRunnable(presenter, 11))
                }
            }

            19 -> {
                // Skips when the presenter has no view.
                val view = (data as PlayCallback).presenter.view as FolderView?
                if (view != null) {
                    view.showFolderName(extra as String)
                }
            }

            20 -> {
                val view = (data as FileManagerPresenter).view as FileManagerView?
                if (view != null) {
                    val status = extra as TransferCounts
                    // The log labels first as downloading, third as errors and second as newly
                    // downloaded, so the fields are read in that order here.
                    val message = "refreshDownloadStatusData, downloading count:" + status.first + ", error count:" + status.third +
                            ", new downloaded count:" + status.second
                    FileManagerPresenter.LOG.debug(message)
                    view.showCardItem(status)
                }
            }

            21 -> {
                val view = (data as ImageOrVideoBrowserPresenter).view
                // Skips when there is no view or when the view has no context.
                if (view != null && view.getContext() != null) {
                    // The cast is unchecked, so a list holding other element types fails only when
                    // an element is used as a DocumentListItem.
                    @Suppress("UNCHECKED_CAST")
                    view.showItemGrid(extra as List<DocumentListItem>)
                }
            }

            // extra must be a non-null AdResponse; a null extra throws at the cast rather than
            // reaching onSuccess.
            22 -> (data as PurchaseController.PurchaseCallback).onSuccess(extra as AdResponse)

            23 -> com.applovin.impl.adview.a_2.n(data as com.applovin.impl.adview.a_2?, extra as AppLovinAd?)

            24 -> l2_2.e(data as AppLovinAdDisplayListener?, extra as AppLovinAd?)

            // MaxAdViewImpl's step, which applovin-sdk 13.1.0 lacks; s2_2 carries it (a stand-in).
            25 -> s2_2.l(data as MaxAdViewImpl?, extra as s2_2?)

            26 -> com.applovin.impl.sdk.q_2.a(data as com.applovin.impl.sdk.q_2?, extra as GetTopicsRequest?)

            27 -> x7_2.d(data as x7_2?, extra as WebView?)

            // Any key above 28 or below 0 falls through to the final else branch and its forward.
            28 -> dl.v(data as dl?, extra as LevelPlayAdInfo?)

            else -> ev.f(data as ev?, extra as gp_2?)
        }
    }
}
