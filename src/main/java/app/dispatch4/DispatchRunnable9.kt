/*
 * Runs one deferred action picked by a number, so a single Runnable class can carry many small
 * jobs. Each case takes all of its input from target and casts it to the type that case expects;
 * no other state is shared between runs. Most cases act on a UI object or report a fixed error to
 * a callback. Cases 8 and 11 gather data on the thread that runs them and pass the result on as a
 * new dispatch runnable posted to the main thread. Cases 12 through 14 reach private members of
 * library classes through reflection.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.compose.material.ripple.RippleHostView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.billing.model.BillingError
import app.download.ui.WebBrowserTabFragment
import app.download.ui.WebBrowserTabFragment.DesktopTipState
import app.download.ui.WebBrowserTabFragment.FacebookDesktopAlertFragment
import com.jalnolin.activities.LegacyMainActivity
import app.log2.MainThreadRunner
import androidx.core.content.ContextCompat
import app.browser.task.VideoPlayerCallback
import app.desktopmode.DesktopTipChecker
import app.view.FolderView
import app.util.DensityUtils
import app.lock.AdHelper
import app.media.MediaCallbackAdapter
import news.callback.TopNewsCallback
import error.NewsResponseError
import app.shortcut2.ShortcutManager
import app.tasks4.BillingManager
import app.ui.listener3.AdShowedListener
import app.model.WifiScanRecord
import wifi.WifiScanInfo
import com.applovin.impl.k2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxAdViewImplSteps
import com.applovin.impl.x7_2
import com.applovin.impl.y3_2
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import com.inmobi.media.w5_2
import com.ironsource.ev
import com.ironsource.gl_2
import com.ironsource.id_2
import com.ironsource.pd_2
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import contract.UrlEditContract
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.sollevik.feature.lock.presenter.SetSecurityPresenter
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import one.browser.video.downloader.web.navigation.R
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
                // The nullable cast lets a null target through, and the null check then makes this
                // case do nothing; a non-null target of another type still throws on the cast.
                val activity = target as Activity?
                if (activity != null) {
                    // The task goes to the back first, without finishing the activity. The
                    // launcher's main screen is then started in its own task, so the user lands on
                    // the home screen.
                    activity.moveTaskToBack(true)
                    val startMain = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(startMain)
                }
            }
            // The finish call runs only while the presenter still has a view; a null view skips
            // it.
            2 -> {
                (target as SetSecurityPresenter).view?.finishWithResult()
            }
            3 -> {
                val facebookLoginHelper = target as DesktopTipChecker
                val callback: DesktopTipState = facebookLoginHelper.state
                // Nothing happens once the host is detached. shouldShowFacebookTip is asked again
                // at run time because the URL may have changed since this was scheduled.
                if (!callback.fragment.isDetached()) {
                    if (facebookLoginHelper.shouldShowFacebookTip()) {
                        if (callback.getUrl() != null) {
                            DesktopTipChecker.LOG.d("<<>> Show Facebook desktop tip, url: " + callback.getUrl())
                        }
                        // Showing and dismissing use the same tag, so the else branch removes only
                        // a tip dialog that was shown under this tag.
                        FacebookDesktopAlertFragment().show(callback.fragment, "FacebookDesktopTipDialogTag")
                    } else {
                        callback.fragment.dismissDialog("FacebookDesktopTipDialogTag")
                        DesktopTipChecker.LOG.d("<<>> Should not show Facebook desktop tip after delay 1s. Possibly the url changed")
                    }
                }
            }
            4 -> {
                // The error always carries this fixed parse message; no response data is passed
                // along.
                val inputException = NewsResponseError("topNews response parse json error")
                (target as TopNewsCallback).onTopNewsError(inputException, false)
            }
            // The presenter held by the delegate must implement UrlEditContract, or the cast
            // throws.
            5 -> {
                ((target as WebBrowserEditUrlActivity).presenterDelegate.getPresenter() as UrlEditContract).showEmpty()
            }
            6 -> {
                val activity2 = (target as AdShowedListener).activity
                // Skipped while the activity is finishing. The list scrolls by the ad container's
                // height minus 50dp: a 300px container at density 2 gives 300 - 100 = 200px
                // downward, and a container shorter than 50dp gives a negative value, which
                // scrolls up.
                if (!activity2.isFinishing) {
                    activity2.tabsRecyclerView.scrollBy(
                        0,
                        activity2.adsContainer.getHeight() - DensityUtils.dpToPx(50f)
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
                val arrayList: ArrayList<WifiScanInfo> = (target as WifiSecurityWhiteListPresenter).manager.wifiRepository.getWhiteList() as ArrayList<WifiScanInfo>
                // Whitelisted SSIDs go into a set, so each later lookup is a hash check instead of
                // a scan of the list.
                val whiteSsidSet = HashSet<String>()
                for (record in arrayList) {
                    whiteSsidSet.add(record.ssid)
                }
                val context = (target as WifiSecurityWhiteListPresenter).manager.context
                val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
                // From Android 10 on, nearby scan results are used. Earlier versions read saved
                // network configurations, and only when both the location and Wi-Fi state
                // permissions are granted (checkSelfPermission returns 0 for granted). If either
                // is missing, the map stays empty and an empty list is still posted.
                if (Build.VERSION.SDK_INT >= 29) {
                    val wifiScanResults = wifiManager.getScanResults()
                    if (wifiScanResults != null) {
                        for (scanResult in wifiScanResults) {
                            // Quotes are stripped so that a quoted SSID matches the plain form
                            // stored in the whitelist. Blank SSIDs, as hidden networks report, are
                            // skipped. Keying the map by SSID keeps one record per name when
                            // several access points share it.
                            val ssid = scanResult.SSID.replace("\"", "")
                            if (!TextUtils.isEmpty(ssid) && !whiteSsidSet.contains(ssid)) {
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
                            // Unlike the scan branch, this branch makes no empty-SSID check.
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
                // The collected records are copied into a new list and posted to the presenter's
                // main handler as TaskDispatcher2 task 12. Their order follows the HashMap and is
                // not defined.
                val postTask = TaskDispatcher2(
                    12,
                    target,
                    ArrayList(removeMap.values)
                )
                (target as WifiSecurityWhiteListPresenter).mainHandler.post(postTask)
            }
            9 -> {
                (target as BillingManager.InventoryListener).onFailure(BillingError.MISC)
            }
            10 -> {
                // A null view skips the dismiss; a non-null view of another type throws on the
                // cast.
                val dialogView = (target as VideoPlayerCallback).presenter.view as FolderView?
                dialogView?.dismissFolder()
            }
            11 -> {
                val presenter = target as WebBrowserTabPresenter
                ShortcutManager.getInstance()
                val shortcuts = ShortcutManager.loadShortcuts()
                // The shortcut list is handed to the main thread as DispatchRunnable8 task 18.
                MainThreadRunner.post(DispatchRunnable8(18, presenter, shortcuts))
            }
            12 -> {
                // The worker's own setup step, private in work-runtime: it reads the delegate's
                // class name, checks its constraints and starts the delegate or sets the result.
                val setupStep = ConstraintTrackingWorker::class.java.getDeclaredMethod("setupAndRunConstraintTrackingWork")
                setupStep.isAccessible = true
                // getDeclaredMethod throws NoSuchMethodException if the method is absent, and any
                // exception thrown by the step comes back wrapped in InvocationTargetException.
                setupStep.invoke(target as ConstraintTrackingWorker)
            }
            13 -> {
                // ProcessLifecycleOwner's delayed pause step, private in lifecycle-process: it
                // sends ON_PAUSE and then ON_STOP when they are due.
                val pauseStep = ProcessLifecycleOwner::class.java.getDeclaredField("delayedPauseRunnable")
                // setAccessible is needed because the field is private; if the field is missing,
                // NoSuchFieldException is thrown.
                pauseStep.isAccessible = true
                (pauseStep.get(target as ProcessLifecycleOwner) as Runnable).run()
            }
            14 -> {
                // SideSheetBehavior's settling step; its StateSettlingTracker is private to
                // material. It goes on settling, or sets the target state once settled.
                val settleStep = target!!.javaClass.getDeclaredField("continueSettlingRunnable")
                settleStep.isAccessible = true
                (settleStep.get(target) as Runnable).run()
            }
            15 -> {
                com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2)
            }
            16 -> {
                (target as k2).notifyDataSetChanged()
            }
            17 -> {
                // MaxAdViewImpl's step, which applovin-sdk 13.1.0 lacks; a stand-in carries it.
                MaxAdViewImplSteps.n(target as MaxAdViewImpl)
            }
            // From here through case 28, each case casts target to the named SDK type and passes
            // it to a function called on that class. A target of another type makes the cast throw
            // before the call is made.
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
                // Every taskType not listed above lands here. Target must be a LegacyMainActivity,
                // which is passed twice to showToast together with the message resource.
                val activityHolder = target as LegacyMainActivity
                MediaCallbackAdapter.showToast(activityHolder, R.string.cloud_sync_toast_other, activityHolder, 0)
            }
        }
    }
}
