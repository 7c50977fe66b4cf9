package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.x_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import app.attachment.Attachment
import app.browser.home.BrowserHomeFragment
import app.download.ui.WebBrowserTabFragment
import app.browser.home.BrowserHomeFragment.ConfirmDialog
import app.browser.home.BrowserHomeFragment.FacebookTipCallback
import com.jalnolin.activities.LegacyMainActivity
import app.log2.MainThreadRunner
import androidx.core.content.ContextCompat
import app.constraints.ConstraintsChecker
import app.constraints.ConstraintsDelegateStarter
import app.download.view.ActivityDialogView
import app.executor.DirectExecutor
import app.facebook.FacebookLoginHelper
import app.failure.InputException
import app.util.DensityUtils
import app.future.BaseFuture
import app.lock.AdHelper
import app.media.MediaCallbackAdapter
import app.news.ResponseCallback
import app.shortcut2.ShortcutManager
import app.tasks4.BillingManager
import app.text.StringHelper
import app.ui.listener3.AdShowedListener
import app.wifidata.WifiScanRecord
import app.work.WorkRuntime
import app.workers.TrackingWorkerTag
import com.applovin.impl.k2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.x7_2
import com.applovin.impl.y3_2
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.w5_2
import com.ironsource.ev
import com.ironsource.gl_2
import com.ironsource.id_2
import com.ironsource.pd_2
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.lock.presenter.SetSecurityPresenter
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`

/**
 * Runs one of several unrelated tasks on target, chosen by taskType. Each case casts target to its
 * own type, so a target of the wrong type throws ClassCastException, and any taskType outside
 * 0..28 falls to the last branch, which casts to LegacyMainActivity.
 */
class DispatchRunnable9(
    val target: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                w5_2.e(target as w5_2)
            }
            1 -> {
                AdHelper.LOG.d("Go home")
                val activity = target as Activity?
                if (activity != null) {
                    // The task goes to the back first, then HOME starts in its own task. A null
                    // activity does nothing.
                    activity.moveTaskToBack(true)
                    val startMain = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(startMain)
                }
            }
            2 -> {
                (target as SetSecurityPresenter).view?.showEmpty()
            }
            3 -> {
                val facebookLoginHelper = target as FacebookLoginHelper
                val callback = facebookLoginHelper.callback as FacebookTipCallback
                // Nothing happens once the host is detached. shouldShowTip is asked again at run
                // time because the URL may have changed since this was scheduled.
                if (!callback.host.isDetached()) {
                    if (facebookLoginHelper.shouldShowTip()) {
                        if (callback.currentUrl() != null) {
                            FacebookLoginHelper.LOG.d("<<>> Show Facebook desktop tip, url: " + callback.currentUrl())
                        }
                        ConfirmDialog().showDialog(callback.host, "FacebookDesktopTipDialogTag")
                    } else {
                        // Show and dismiss use the same dialog tag, so this removes a tip shown
                        // earlier.
                        callback.host.dismissDialog("FacebookDesktopTipDialogTag")
                        FacebookLoginHelper.LOG.d("<<>> Should not show Facebook desktop tip after delay 1s. Possibly the url changed")
                    }
                }
            }
            4 -> {
                // The callback always gets this fixed parse error, with false as the second
                // argument.
                val inputException = InputException("topNews response parse json error")
                (target as ResponseCallback).onError(inputException, false)
            }
            5 -> {
                (target as WebBrowserEditUrlActivity).delegate.get().getSuppressBehavior()
            }
            6 -> {
                val activity2 = (target as AdShowedListener).activity
                if (!activity2.isFinishing) {
                    // Scrolls by the banner height minus 50dp. For example, a 150px banner at
                    // density 2 scrolls 150 − 100 = 50px.
                    activity2.recyclerView.scrollBy(
                        0,
                        activity2.bannerContainer.getHeight() - DensityUtils.dpToPx(50f)
                    )
                }
            }
            7 -> {
                val result = (target as WebBrowserTabFragment).movableFabLayout
                // When movableFabLayout is null, nothing is shown.
                if (result != null) {
                    result.visibility = android.view.View.VISIBLE
                }
            }
            8 -> {
                // Collects the SSIDs nearby (or configured before Android 10) that are not yet whitelisted
                val removeMap = java.util.HashMap<String, WifiScanRecord>()
                val arrayList: ArrayList<WifiScanRecord> = (target as WifiSecurityWhiteListPresenter).scanner.dao.getAll() as ArrayList<WifiScanRecord>
                val whiteSsidSet = HashSet<String>()
                for (record in arrayList) {
                    whiteSsidSet.add(record.ssid)
                }
                val context = (target as WifiSecurityWhiteListPresenter).scanner.context
                // "wifi" is the Context.WIFI_SERVICE name.
                val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
                // From SDK 29 (Android 10), nearby scan results are used. Below 29, configured
                // networks are read, and only when both permissions return 0 (granted). Without
                // them, the list stays empty.
                if (Build.VERSION.SDK_INT >= 29) {
                    val wifiScanResults = wifiManager.getScanResults()
                    if (wifiScanResults != null) {
                        for (scanResult in wifiScanResults) {
                            // Surrounding quotes are stripped so a quoted and a bare SSID compare
                            // equal; for example, "\"Home\"" becomes Home.
                            val ssid = scanResult.SSID.replace("\"", "")
                            // Empty SSIDs are skipped here. The configured-network path has no
                            // such check.
                            if (!TextUtils.isEmpty(ssid) && !whiteSsidSet.contains(ssid)) {
                                // Keying by SSID keeps one record for several access points that
                                // share a name.
                                removeMap.put(
                                    ssid,
                                    WifiScanRecord(false, ssid, 0L, false, null)
                                )
                            }
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) != 0 || ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.ACCESS_WIFI_STATE"
                    ) != 0
                ) {
                } else {
                    val configuredNetworks = wifiManager.getConfiguredNetworks()
                    if (configuredNetworks != null) {
                        for (wifiConfiguration in configuredNetworks) {
                            val configuredSsid = wifiConfiguration.SSID.replace("\"", "")
                            if (!whiteSsidSet.contains(configuredSsid)) {
                                removeMap.put(
                                    configuredSsid,
                                    WifiScanRecord(false, configuredSsid, 0L, false, null)
                                )
                            }
                        }
                    }
                }
                // The candidate list goes back through the presenter's handler as TaskDispatcher2
                // task 12.
                val postTask = TaskDispatcher2(
                    12,
                    target,
                    ArrayList(removeMap.values)
                )
                (target as WifiSecurityWhiteListPresenter).handler.post(postTask)
            }
            9 -> {
                (target as BillingManager.InventoryListener).accept(Attachment.MISC)
            }
            10 -> {
                val dialogView = (target as DownloadTaskVideoPlayPresenter.VideoPlayCallback).presenter.view as ActivityDialogView?
                dialogView?.dismissDialog()
            }
            11 -> {
                val presenter = target as WebBrowserTabPresenter
                ShortcutManager.getInstance()
                val shortcuts = ShortcutManager.getAll()
                // The shortcut list is handed to the main thread as AppConfig task 18.
                MainThreadRunner.post(AppConfig(18, presenter, shortcuts))
            }
            12 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                // Nothing runs once d already holds a BaseFuture.Cancelled value.
                if (constraintTrackingWorker.d.value !is BaseFuture.Cancelled) {
                    val inputData = constraintTrackingWorker.getInputData()
                    val className = inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val log = o_2.d()
                    // A missing or empty delegate class name ends the work with the a_3() result,
                    // the same result used when no delegate is created or no WorkSpec exists.
                    if (className == null || className.length == 0) {
                        log.b(TrackingWorkerTag.TAG, "No worker to delegate to.")
                        constraintTrackingWorker.d.set(androidx.work.n_2.a_2.a_3())
                        return
                    }
                    val workerFactory = constraintTrackingWorker.getWorkerFactory()
                    val context = constraintTrackingWorker.getApplicationContext()
                    // The delegate is built by the worker factory from the class name and the same
                    // a as this worker.
                    constraintTrackingWorker.e = workerFactory.a(context, className, constraintTrackingWorker.a)
                    if (constraintTrackingWorker.e == null) {
                        log.a(TrackingWorkerTag.TAG, "No worker to delegate to.")
                        constraintTrackingWorker.d.set(androidx.work.n_2.a_2.a_3())
                        return
                    }
                    val workManager = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext())
                    val workSpec = workManager.workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString())
                    if (workSpec == null) {
                        constraintTrackingWorker.d.set(androidx.work.n_2.a_2.a_3())
                        return
                    }
                    val constraintsChecker = ConstraintsChecker(workManager.trackers)
                    val job = ConstraintsDelegateStarter.start(
                        constraintsChecker,
                        workSpec,
                        workManager.workTaskExecutor.getTaskCoroutineDispatcher(),
                        constraintTrackingWorker
                    )
                    // ActionTask receives the constraint job and runs when d completes, on a
                    // DirectExecutor.
                    constraintTrackingWorker.d.addListener(
                        ActionTask(job, 12),
                        DirectExecutor()
                    )
                    // Unmet constraints set the b_2() result, which the log reports as a retry
                    // request, and the delegate is not started.
                    if (!constraintsChecker.constraintsMet(workSpec)) {
                        log.a(TrackingWorkerTag.TAG, "Constraints not met for delegate " + className + ". Requesting retry.")
                        constraintTrackingWorker.d.set(androidx.work.n_2.a_2.b_2())
                        return
                    }
                    log.a(TrackingWorkerTag.TAG, "Constraints met for delegate " + className)
                    try {
                        val listenableFuture = constraintTrackingWorker.e!!.startWork()
                        // The delegate's future is followed on the background executor by
                        // BackgroundTask 19.
                        listenableFuture.addListener(
                            BackgroundTask(19, constraintTrackingWorker, listenableFuture),
                            constraintTrackingWorker.getBackgroundExecutor()
                        )
                    } catch (throwable: Throwable) {
                        val tag = TrackingWorkerTag.TAG
                        val message = StringHelper.concat("Delegated worker ", className, " threw exception in startWork.")
                        // The throwable is logged only when c is at most 3, the value of
                        // Log.DEBUG.
                        if ((log as o_2.a_2).c <= 3) {
                            Log.d(tag, message, throwable)
                        }
                        // c is read while holding b. When it is set, the b_2() retry result is
                        // used. Otherwise the a_3() result is used.
                        synchronized(constraintTrackingWorker.b) {
                            if (constraintTrackingWorker.c) {
                                log.a(tag, "Constraints were unmet, Retrying.")
                                constraintTrackingWorker.d.set(androidx.work.n_2.a_2.b_2())
                            } else {
                                constraintTrackingWorker.d.set(androidx.work.n_2.a_2.a_3())
                            }
                        }
                    }
                }
            }
            13 -> {
                val processOwner = target as x_2
                val i = processOwner.b
                val lifecycleRegistry = processOwner.f
                // ON_PAUSE is sent only when b is 0, and c is set first. ON_STOP below then needs
                // both a at 0 and c set, so it never comes before a pause from this or an earlier
                // run.
                if (i == 0) {
                    processOwner.c = true
                    lifecycleRegistry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (processOwner.a == 0 && processOwner.c) {
                    lifecycleRegistry.f(Lifecycle.Event.ON_STOP)
                    processOwner.d = true
                }
            }
            14 -> {
                val tracker = target as SideSheetBehavior.c_2
                // b is cleared before anything else. While the drag helper is still settling,
                // tracker.a is called again with the same a. Otherwise f(a) is called only when h
                // is 2.
                tracker.b = false
                val sideSheetBehavior = tracker.`this$0`
                val viewDragHelper = sideSheetBehavior.i
                if (viewDragHelper == null || !viewDragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.f(tracker.a)
                    }
                } else {
                    tracker.a(tracker.a)
                }
            }
            15 -> {
                com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2)
            }
            16 -> {
                (target as k2_2).notifyDataSetChanged()
            }
            17 -> {
                MaxAdViewImpl.n(target as MaxAdViewImpl)
            }
            18 -> {
                x7_2.e(target as x7_2)
            }
            19 -> {
                y3_2.l(target as y3_2)
            }
            20 -> {
                ev.c(target as ev)
            }
            21 -> {
                gl_2.q(target as gl_2)
            }
            22 -> {
                id_2.H(target as id_2)
            }
            23 -> {
                pd_2.i(target as pd_2)
            }
            24 -> {
                CommonInitAwaitingGetHeaderBiddingToken.b(target as CommonInitAwaitingGetHeaderBiddingToken)
            }
            25 -> {
                LoadOperationState.a(target as LoadOperationState)
            }
            26 -> {
                `BaseFullscreenAd$play$2`.e(target as BaseFullscreenAd)
            }
            27 -> {
                `BannerAdImpl$adPlayCallback$1`.d(target as BannerAdImpl)
            }
            28 -> {
                RippleHostView.a(target as RippleHostView)
            }
            else -> {
                val activityHolder = target as LegacyMainActivity
                MediaCallbackAdapter.showToast(activityHolder, 2131951990, activityHolder, 0)
            }
        }
    }
}
