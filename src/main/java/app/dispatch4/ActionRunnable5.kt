/*
 * Packs one target object and an integer code into a Runnable, so one class can carry many
 * unrelated small jobs onto a thread or handler. When run, the code picks one private handler.
 * That handler casts the stored object to the type its job needs, then either forwards it to a
 * helper or works on the UI through it. Handlers share no state beyond the two constructor values,
 * so each run performs exactly one job.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.base.ui.BaseThinkActivity
import app.download.ui.WebBrowserTabFragment
import app.browser.videolist.MediaSelectFragment
import app.browser.videolist.RetryAdLoadFailDialog
import app.download.tasks.DownloadManager2
import app.downloadservice.ServiceStartListener
import app.util.ServiceStarter
import wificontracts.WifiSecurityView
import app.ui.helpers.PlaybackControls
import app.applock.LockManager
import app.security.ui.PasscodeFingerprintCallback
import app.remoteconfig.RemoteConfigManager2
import com.velvotra.core.AdsManager
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxAdViewImplSteps
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q1_2
import com.applovin.impl.s3_2
import com.applovin.impl.t1_2
import com.applovin.impl.z7_2
import com.applovin.impl.sdk.j_2
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.facebook.login.DeviceAuthDialog
import com.jalnolin.activities.FileExplorerMainActivity
import com.inmobi.media.Ac_2
import com.inmobi.media.G9_2
import com.inmobi.media.N_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity
import com.sollevik.feature.download.service.DownloadService
import com.welvelix.common.ui.dialog.BaseDialogFragment
import com.belnorex.security.PasscodeLockActivity
import com.vungle.ads.BaseAd
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.presenter.MRAIDPresenter
import fingerprint.FingerprintAuthenticator
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource
import java.util.concurrent.CountDownLatch
import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader
import org.json.JSONObject
import one.browser.video.downloader.web.navigation.R

/**
 * The argument is held untyped. Each action code must be paired with an object of the type its
 * handler casts to, or run throws ClassCastException. Neither value can change after construction.
 */
class ActionRunnable5(
    val argument: Any,
    /** Selects which operation [run] performs on [argument]. */
    val action: Int,
) : Runnable {

    override fun run() {
        // Codes 0 to 28 map to named handlers. Any other value, including a negative one, falls to
        // handleDefault, which treats the argument as an EditText.
        when (action) {
            0 -> handleInMobiContextTask(argument)
            1 -> handleRunJson(argument)
            2 -> handleInMobiTask(argument)
            3 -> handlePreviewImageState(argument)
            4 -> handleFileExplorerToast(argument)
            5 -> handleFloatingButtonReset(argument)
            6 -> handleWifiScanResult(argument)
            7 -> handleDialogDismiss(argument)
            8 -> handleAppLovinAdViewTask(argument)
            9 -> handleMaxAdViewTask(argument)
            10 -> handleAppLovinVideoCallback(argument)
            11 -> handleAppLovinInterstitialRun(argument)
            12 -> handleAppLovinViewTask(argument)
            13 -> handleAppLovinControllerTask(argument)
            14 -> handleAppLovinSdkTask(argument)
            15 -> handleDeviceAuthDialog(argument)
            16 -> handleCountDownLatch(argument)
            17 -> handleVungleRegisterAd(argument)
            18 -> handleVungleLoadAdsRun(argument)
            19 -> handleMraidPresenterTask(argument)
            20 -> handleStartDownloadService(argument)
            21 -> handlePreloadMediaSource(argument)
            22 -> handleMedia3UiTask(argument)
            23 -> handleDownloadServiceStop(argument)
            24 -> handleOverlayState(argument)
            25 -> handleAdRequestRun(argument)
            26 -> handleFingerprintStart(argument)
            27 -> handlePendingRequest(argument)
            28 -> handleFileLoader(argument)
            else -> handleDefault(argument)
        }
    }

    /**
     * This and the other one-line handlers below only cast the argument and pass it to a helper on
     * that type. Whatever work follows happens inside that helper.
     */
    private fun handleInMobiContextTask(argument: Any) {
        Ac_2.d(argument as Context)
    }

    private fun handleRunJson(argument: Any) {
        G9_2.b(argument as JSONObject)
    }

    private fun handleInMobiTask(argument: Any) {
        N_2.a(argument as N_2)
    }

    private fun handlePreviewImageState(argument: Any) {
        val activity = argument as PreviewImageActivity
        // The image is looked up by the activity's currentPosition at the moment this runs. The
        // spinner therefore reflects whichever item sits at that position then.
        val image = activity.taskList.getItem(activity.currentPosition)
        val states = activity.checkedMap
        // A missing key counts as false and hides the loading spinner; the containsKey check comes
        // first so the !! does not run on a key that is absent.
        if (states.containsKey(image.getKey()) && states[image.getKey()]!!) {
            activity.loadingProgress.visibility = View.VISIBLE
        } else {
            activity.loadingProgress.visibility = View.GONE
        }
    }

    private fun handleFileExplorerToast(argument: Any) {
        // The listener's outer activity serves as both the Toast context and the source of the
        // string resource.
        val context: Context = (argument as FileExplorerMainActivity.StorageListener).outer
        Toast.makeText(context, context.getString(R.string.cloud_account_removed), Toast.LENGTH_SHORT).show()
    }

    private fun handleFloatingButtonReset(argument: Any) {
        // movableFabLayout may be null, and then the reset is skipped.
        val layout = (argument as WebBrowserTabFragment).movableFabLayout
        if (layout != null) {
            layout.resetVideoFab()
        }
    }

    private fun handleWifiScanResult(argument: Any) {
        val callback = argument as WifiSecurityMainPresenter.ScanCallback
        // The presenter's view, cast to WifiSecurityView, may be null. In that case the scan
        // result is dropped rather than kept for later.
        val view = callback.presenter.view as WifiSecurityView?
        if (view != null) {
            view.showScanResult(callback.result)
        }
    }

    private fun handleDialogDismiss(argument: Any) {
        val dialog = argument as BaseDialogFragment
        // All three checks must pass: the dialog needs a host activity, must be added, and must
        // not be detached. Otherwise no dismiss is attempted. dismissAllowingStateLoss permits a
        // dismiss after the host's state has been saved.
        if (dialog.activity != null && dialog.isAdded && !dialog.isDetached) {
            try {
                dialog.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                // The dialog can no longer be dismissed; nothing to do.
            }
        }
    }

    private fun handleAppLovinAdViewTask(argument: Any) {
        com.applovin.impl.adview.a_2.l(argument as com.applovin.impl.adview.a_2)
    }

    private fun handleMaxAdViewTask(argument: Any) {
        MaxAdViewImplSteps.k(argument as MaxAdViewImpl)
    }

    private fun handleAppLovinVideoCallback(argument: Any) {
        // The ad's listener (MaxFullscreenAdImpl.b) is protected in the SDK, so it is passed on
        // uncast.
        MaxFullscreenAdImplSteps.d(argument)
    }

    private fun handleAppLovinInterstitialRun(argument: Any) {
        q1_2.z(argument as q1_2)
    }

    private fun handleAppLovinViewTask(argument: Any) {
        s3_2.e(argument as s3_2)
    }

    private fun handleAppLovinControllerTask(argument: Any) {
        t1_2.I(argument as t1_2)
    }

    private fun handleAppLovinSdkTask(argument: Any) {
        z7_2.e(argument as j_2)
    }

    private fun handleDeviceAuthDialog(argument: Any) {
        (argument as DeviceAuthDialog).Z0()
    }

    private fun handleCountDownLatch(argument: Any) {
        IronSourceThreadManager.c(argument as CountDownLatch)
    }

    private fun handleVungleRegisterAd(argument: Any) {
        BaseAd.b(argument as BaseAd)
    }

    private fun handleVungleLoadAdsRun(argument: Any) {
        VungleThreadPoolExecutor.a(argument as VungleThreadPoolExecutor)
    }

    private fun handleMraidPresenterTask(argument: Any) {
        MRAIDPresenter.c(argument as MRAIDPresenter)
    }

    private fun handleStartDownloadService(argument: Any) {
        // The service intent is built from the download manager's stored context, not from any
        // activity passed in.
        val manager = argument as DownloadManager2
        val context = manager.context
        val intent = Intent(context, DownloadService::class.java)
        // Starts DownloadService through ServiceStarter, using the download manager's
        // context rather than an activity.
        ServiceStarter.getInstance(context).startService(intent, true, false, ServiceStartListener())
    }

    private fun handlePreloadMediaSource(argument: Any) {
        PreloadMediaSource.e(argument as PreloadMediaSource)
    }

    private fun handleMedia3UiTask(argument: Any) {
        // The player UI's j_2 shares its name with the program's click holder, so it is passed on
        // uncast.
        io.bidmachine.media3.ui.PlayerUiSteps.b(argument)
    }

    private fun handleDownloadServiceStop(argument: Any) {
        (argument as DownloadService).checkAndStop()
    }

    private fun handleOverlayState(argument: Any) {
        (argument as PlaybackControls).setState(2)
    }

    private fun handleAdRequestRun(argument: Any) {
        val fragment = argument as MediaSelectFragment
        // The remote flag defaults to true when unset. With the flag on and an interstitial ready,
        // the download flow starts at once; otherwise the retry dialog is offered instead.
        if (RemoteConfigManager2.getInstance().getBoolean("app", "ShowInterstitialIfNoRewardedAdEnabled", true) &&
            AdsManager.getInstance().isInterstitialReady
        ) {
            fragment.showInterstitialThenDownload()
        } else if (fragment.activity != null && !(fragment.activity as BaseThinkActivity<*>).isPaused) {
            val dialog = RetryAdLoadFailDialog()
            dialog.show(fragment.childFragmentManager, "AdLoadFailDialogFragment")
        }
    }

    private fun handleFingerprintStart(argument: Any) {
        val activity = argument as PasscodeLockActivity
        // While the lock activity is paused, fingerprint authentication is not started, only
        // logged. isVerifyingFingerprint keeps its previous value.
        if (activity.isPaused) {
            PasscodeLockActivity.LOG.debug("Is Pause. Pass starting fingerprint")
        } else {
            val helper = LockManager.getInstance(activity)
            // With no lock manager, nothing starts and isVerifyingFingerprint is left unchanged.
            if (helper != null) {
                val callback = PasscodeFingerprintCallback(activity)
                // Whatever Boolean startAuthentication returns is stored as the activity's
                // isVerifyingFingerprint flag.
                activity.isVerifyingFingerprint = helper.settings.startAuthentication(callback)
            }
        }
    }

    private fun handlePendingRequest(argument: Any) {
        PNHttpClient.a(argument as PendingRequest)
    }

    private fun handleFileLoader(argument: Any) {
        FileLoader.a(argument as FileLoader)
    }

    private fun handleDefault(argument: Any) {
        val view = argument as EditText
        // Moves the cursor to the start of the text. Index 0 is a valid selection even when the
        // EditText is empty.
        view.setSelection(0)
    }
}
