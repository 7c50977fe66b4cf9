/*
 * Routes many unrelated callback interfaces through one class. Each override casts target to the
 * type it expects, and methods that serve several purposes branch on kind. Because target and kind
 * are fixed at construction, a mismatched pair only shows up as a ClassCastException when the
 * callback fires. The largest path is purchase handling: billing results are matched to waiting
 * pay callbacks by first product id, checked against a signature, handed to a background thread
 * with their token, and reported as revenue events, and then the outcome is posted to the main
 * thread. The other callbacks forward to players, file loaders, the history screen and debug
 * screens.
 */
package app.callback2

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import appconfig.LicenseSettings
import app.tasks4.BillingManager
import app.tasks4.BackgroundTask
import billing.SignatureVerifier
import com.velvotra.director.AdsDebugActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4
import com.jalnolin.asynchronous.services.DecryptService
import com.jalnolin.filesystem.HybridFileParcelable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.util.CollectionUtils
import com.sollevik.R
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity
import com.sollevik.feature.debug.DeveloperActivity
import com.welvelix.common.ui.dialog.ThemedDialogBuilder
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.common.weatherui.feature.main.MainPresenter
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import com.welvelix.license.ui.activity.LicenseDebugActivity
import com.welvelix.thvideoplayer.activity.VideoPlayerController
import com.belnorex.activities.FolderViewerActivity
import com.belnorex.activities.VTImageViewerActivity
import app.lifecycle2.MainThreadHandler as MainThread
import app.debug3.ProgressTask
import app.debug3.DialogTask
import app.util.DisplayModes
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.common.text.Cue
import io.bidmachine.media3.common.Player
import app.vault.files.FileTaskLauncher
import filemanager.ui.VaultProgressListener
import files.FileListLoader
import app.browser.util.DownloadPathUtils
import app.browser.util.CrashHandler
import app.browser.util.ShareHelper
import app.history.HistoryFragment
import app.download.ui.FabClickListener as WebPageResultHandler
import app.download.notification.DownloadNotifications as NotificationHelper
import app.zoom.OnScaleChangeListener
import app.gesture.TapListener
import com.jalnolin.filesystem.OnFileFound
import io.bidmachine.A_2
import io.bidmachine.Executable
import io.bidmachine.ads.networks.adaptiverendering.f_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.ContextualData
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.ThrowableRunnable
import io.bidmachine.utils.lazy.LazyValue
import app.billing.license.LicenseManager
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener as PlaybackAnalyticsListener
import nativead.NativeAdSource
import app.util.SystemUtils
import pages.PageController
import player.BaseVideoController
import player.PlaylistItem
import app.player.VideoPlayer
import app.video.MediaCursor as VideoSource
import app.sku.SkuItem as ProductInfo
import operations.ProgressHandler
import app.bridge.AppBridge
import app.crashlytics.report.SessionEvent
import com.google.firebase.sessions.SessionEvents
import app.video.BaseVideoPlayManagerImpl
import app.video.PlayerListener
import app.vault.ui.DisplayModeDialog as DisplayModeBottomSheetFragment
import app.dispatch4.MainThreadTask
import app.dispatch4.TaskRunnable6
import app.dispatch4.DispatchRunnable6
import themes.ThemeProvider
import app.analytics.EventTracker
import androidx.arch.core.util.Function
import transform.Transport
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared implementation of many small callbacks: [kind] selects the behaviour and [target] holds the captured object.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    PurchasesUpdatedListener,
    OnFileFound,
    TitleBar.ButtonClickListener,
    TapListener,
    ProgressHandler.OnProgressListener,
    com.facebook.internal.PlatformServiceClient.CompletedListener,
    ThemedDialogBuilder.Builder.ViewBinder,
    MainPresenter.ResultCallback,
    OnScaleChangeListener,
    FragmentResultListener,
    Function<Any?, Any?>,
    PageController.Callback,
    Transport.Callback,
    ListenerSet.Event<Any?>,
    ThinkListItemView.ItemClickListener,
    PlayerListener.ValueCallback2<Any?>,
    NativeAdSource,
    VideoPlayer.SourceProvider,
    ThrowableRunnable,
    Executable<Any?>,
    LazyValue<Any?>,
    app.download.ui.OptionAdapter.OptionListener {

    /**
     * The listener that ListenerAdapter's events are handed to: kind 0 passes its target, the
     * other kinds the value of an ActionSource target.
     */
    interface ActionSink {
        fun onAction(handler: ActionHandler)

        fun onValue(value: Any?)
    }

    /**
     * The event time and timestamp are dropped; only target is kept, with kind 2, which sends
     * apply, execute, invoke and the other shared methods to their fallback branches.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime, target: Any?, timeMs: Long) : this(target, 2)

    /**
     * Only the loader is kept, with kind 12; the files list is not stored. onFileFound, which this
     * loader relies on, does not read kind.
     */
    constructor(loader: FileListLoader, files: ArrayList<*>) : this(loader, 12)

    /**
     * Target must be a LoginCallbackRelay; the bundle, null included, is passed on to its listener
     * unchanged.
     */
    override fun completed(bundle: Bundle?) {
        (target as LoginCallbackRelay).listener.onResult(bundle)
    }

    /**
     * Kind 4 turns a SessionEvent into bytes, kind 19 hands the argument to the target's ad
     * object, and every other kind treats target as an AppLovinNativeAdImpl; the argument is cast
     * without a check in each branch.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            4 -> {
                val value = o as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
                Log.d("EventGDTLogger", "Session Event: " + encoded)
                // The encoded string is logged first, and only then converted to UTF-8 bytes for
                // the caller.
                return encoded.toByteArray(Charsets.UTF_8)
            }
            19 -> return com.applovin.impl.sdk.ad.b_2.g(target as com.applovin.impl.sdk.ad.b_2, o as v4)
            else -> {
                val value = o as v4
                return com.applovin.impl.sdk.nativeAd.b_2.v(target as AppLovinNativeAdImpl, value)
            }
        }
    }

    /**
     * A source is returned only when the current item is a PlaylistItem; any other item, or none,
     * gives null. currentItem() is read twice, so the item is expected not to change between the
     * two calls.
     */
    override fun currentVideoSource(): VideoSource? {
        val controller: BaseVideoController = target as VideoPlayerController
        return if (controller.currentItem() is PlaylistItem) (controller.currentItem() as PlaylistItem).source as VideoSource? else null
    }

    /**
     * The code is ignored. Items are appended to the target list, so repeated calls add up and
     * keep duplicates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(code: Int, items: List<Any?>) {
        (target as ArrayList<Any?>).addAll(items)
    }

    /**
     * A tap toggles the controls: hidden ones are shown, otherwise they hide. It does nothing when
     * the adapter has no item listener.
     */
    override fun onTap() {
        val listener = (target as DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder).adapter.itemListener
        if (listener != null) {
            val activity = listener.activity
            if (!activity.controlsVisible) {
                activity.showControls()
            } else {
                activity.hideControls()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // There are three outcomes. With no waiting callbacks, the update is only logged. With
        // purchases, each purchase is matched to a callback and settled. With a null or empty
        // list, every waiting callback gets the response code and the map is cleared.
        val controller = target as BillingManager
        val responseCode = billingResult.responseCode
        val message = StringBuilder("PurchasesUpdatedListener responseCode: ").append(billingResult.responseCode)
            .append(", purchase count: ").append(list?.size ?: 0).toString()
        val logger = BillingManager.logger
        logger.debug(message)
        val payCallbacks = controller.payCallbackMap
        if (payCallbacks.isEmpty()) {
            logger.debug("IabPayCallbackMap is empty")
        } else if (list != null && list.isNotEmpty()) {
            for (purchase in list as List<Purchase>) {
                val products = purchase.products
                if (products.isEmpty()) {
                    logger.debug("No products of this purchase: " + purchase.purchaseToken)
                    continue
                }
                // Only the first product id is used as the key. A purchase that covers several
                // products therefore releases only the callback stored under its first id.
                val sku = products[0]
                val payCallback = payCallbacks[sku] as BillingManager.BillingCallback?
                payCallbacks.remove(sku)
                if (payCallback == null) {
                    continue
                }
                // Response code 0 is the billing library's OK code. Any other code skips
                // verification and goes straight to the failure post below.
                if (responseCode == 0) {
                    val keyProvider = LicenseSettings.provider
                    var ipAddress: String? = null
                    // The key is present only when LicenseSettings.provider is set. Without it,
                    // the check below throws a RuntimeException out of this listener, and the
                    // purchases still in the list are not processed.
                    val publicKey: String? = if (keyProvider == null) {
                        null
                    } else {
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApYfKHAq3ykbgaW5WSOvZPJMnH1SbCbdG53fwMr8K/6ykrkYbWYPQf9DTVXK4GyxGKM+A3dVv9NlqKsJHdElcuvOADG92jcTwQ2zL49NBB6/90QAtrg1EOghA0Ag9AQsWCcv/9g2OgiKLAD8OGROtszIDPCrEbyik5t2e/BIy2TZrJGGyUZ6BWwfdfzHeg6sY5S1SUAs5WnMQxOagW8R3qRbgjsn6dEjDSm+owliapLv57APMbHZBrJXz2jf1XNB0aHwno090lQHZaZwu+ZcEGWw2WoDDLhpyUWlihMur/ISC6IbmUtSc/jSed/5d/wZgQTkGLKWn04r6V07/uE3NyQIDAQAB"
                    }
                    val signedData = purchase.originalJson
                    val signature = purchase.signature
                    if (TextUtils.isEmpty(publicKey)) {
                        throw RuntimeException("Your app's public key is invalid")
                    }
                    // An IOException from verification counts as a bad signature. Other exceptions
                    // are not caught here.
                    val verified = try {
                        SignatureVerifier.verify(publicKey, signedData, signature)
                    } catch (e: IOException) {
                        SignatureVerifier.logger.error(null, e)
                        false
                    }
                    if (!verified) {
                        logger.error("Got a purchase: " + purchase + ", but signature is bad. Skipping...", null)
                        // The callback is told about the failure through a main-thread task of
                        // kind 15, and the loop moves on to the next purchase.
                        MainThread.post(MainThreadTask(payCallback, 15))
                        continue
                    }
                    val purchaseToken = purchase.purchaseToken
                    // Acknowledgement runs on its own thread, and nothing waits for it; its result
                    // is only logged. The success callback below can reach the main thread before
                    // the acknowledgement finishes.
                    Thread(DispatchRunnable6(9, controller, listOf(purchaseToken))).start()
                    // The scene stored for this sku may be null; it is still passed on to
                    // buildRevenueData.
                    val scene = controller.purchaseSceneMap[sku] as String?
                    val productIds = purchase.products
                    // Revenue events are sent only when product details are cached and include
                    // this product. Otherwise tracking is skipped, but the success callback below
                    // is still posted.
                    if (!CollectionUtils.isEmpty(productIds)) {
                        val productDetails = controller.productDetails
                        if (!productDetails.isEmpty()) {
                            val productId = productIds[0]
                            val productInfo = productDetails[productId] as ProductInfo?
                            if (productInfo != null) {
                                val revenueData = BillingManager.buildRevenueData(productId, productInfo, scene, purchase)
                                val trialPeriod = productInfo.trialPeriod
                                // A trial whose dayCount() is 7 becomes "7d". With no trial period
                                // the value is null.
                                val freeTrialPeriod = if (trialPeriod != null) "${trialPeriod.dayCount()}d" else null
                                val params = HashMap<String, Any?>()
                                params["currency"] = revenueData.currency
                                params["value"] = revenueData.revenue
                                params["type"] = "iap"
                                params["iap_type"] = revenueData.iapType
                                params["sku_id"] = revenueData.skuId
                                val freeTrial = revenueData.isFreeTrial
                                params["free_trial"] = freeTrial
                                params["discount_offer"] = revenueData.isDiscountOffer
                                // First non-loopback IPv4 address of this device
                                try {
                                    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                                    search@ while (networkInterfaces.hasMoreElements()) {
                                        val inetAddresses = networkInterfaces.nextElement().inetAddresses
                                        while (inetAddresses.hasMoreElements()) {
                                            val address = inetAddresses.nextElement()
                                            if (!address.isLoopbackAddress && address is Inet4Address) {
                                                ipAddress = address.hostAddress
                                                break@search
                                            }
                                            // ipAddress starts as null and keeps a value only on a
                                            // match, so with no interfaces, or no non-loopback
                                            // IPv4 address, the value sent is null.
                                            ipAddress = null
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any failure while listing interfaces is logged and leaves
                                    // the address null; revenue tracking goes on without it.
                                    ipAddress = null
                                    SystemUtils.log.error(null, e)
                                }
                                params["ip_address"] = ipAddress
                                // free_trial_period is added only for free trials, and can still
                                // be null when the product has no trial period.
                                if (freeTrial) {
                                    params["free_trial_period"] = freeTrialPeriod
                                }
                                // The same params map is sent under two event names.
                                EventTracker.getInstance().trackEvent("iap_purchase_estimate", params)
                                EventTracker.getInstance().trackEvent("th_revenue_estimate", params)
                                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners
                                // added or removed during the loop do not affect this pass. Each
                                // listener is given the revenue data.
                                for (listener in EventTracker.getInstance().lifecycleListeners as CopyOnWriteArrayList<AppBridge>) {
                                    listener.setConfig(revenueData)
                                }
                                EventTracker.logger.debug("trackInAppPurchaseRevenue, iapRevenueData:" + revenueData)
                            }
                        }
                    }
                    // On success the callback receives the purchase through a main-thread task of
                    // kind 16.
                    MainThread.post(TaskRunnable6(16, payCallback, purchase))
                    continue
                }
                // A non-OK response code reaches the callback, together with the code, on the main
                // thread.
                MainThread.post(BackgroundTask(payCallback, responseCode, 0))
            }
        } else {
            logger.debug("No purchases")
            // Every waiting callback is notified while the keys are walked, and the map is cleared
            // only after the loop, so it is never changed during the iteration.
            for (sku in payCallbacks.keys as Set<String>) {
                val payCallback = payCallbacks[sku] as BillingManager.BillingCallback?
                if (payCallback != null) {
                    MainThread.post(BackgroundTask(payCallback, responseCode, 0))
                }
            }
            // Clearing drops all pending callbacks, so any later purchase update finds none to
            // notify.
            payCallbacks.clear()
        }
    }

    /**
     * Kind 27 expects a String for the headset name. Every other kind expects an Int, and a null
     * value fails the cast.
     */
    override fun execute(value: Any?) {
        when (kind) {
            27 -> {
                (target as Device.Builder).setHeadsetname(value as String)
            }
            else -> {
                val intValue = value as Int
                (target as ContextualData.ImpressionData.Builder).setImimd(intValue)
            }
        }
    }

    override fun onFileFound(file: HybridFileParcelable) {
        val loader = target as FileListLoader
        val path = file.path
        // A file is added only if its path is not blocked and, for names starting with a dot such
        // as ".nomedia", only when showHidden is on.
        if (!loader.pathFilter.isBlocked(path) && (!file.name.startsWith(".") || loader.showHidden)) {
            loader.add(file)
        }
    }

    /**
     * The processed count is passed on with the flag fixed to false.
     */
    override fun onProgress(processed: Long) {
        (target as DecryptService.DecryptTask).service.updateProgress(processed, false)
    }

    /**
     * f_2.f is called on the target cache type each time get runs; this class stores no result.
     */
    override fun get(): Any? {
        return f_2.f(target as Rendering.CacheType)
    }

    override fun onScale(scaleFactor: Float) {
        val holder = target as VTImageViewerActivity.ImageAdapter.PhotoHolder
        val scale = holder.photoView.scale
        // Controls are hidden only when the gesture zooms in and the image is already above 1x.
        // Zooming out never shows them here.
        if (scaleFactor > 1.0f && scale > 1.0f) {
            val listener = holder.imageAdapter.listener
            if (listener != null) {
                listener.activity.hideControls()
            }
        }
    }

    /**
     * Kind is not read here; every instance treats target as a BaseVideoPlayManagerImpl.
     */
    override fun onResult(value: Any?, success: Boolean) {
        val percent = value as Int?
        val controller = target as BaseVideoPlayManagerImpl<*>
        // Failed reads and a destroyed manager are ignored; percent may be null.
        if (!controller.isDestroyed && success) {
            controller.onBufferPercentChanged(percent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        // Kind 1 passes the captured cue list to the player listener. Any other kind only checks
        // the listener's type, which throws if it is not an analytics listener.
        when (kind) {
            1 -> {
                (listener as Player.Listener).onCues(target as List<Cue>)
            }
            else -> {
                // This event needs no work from the listener
                listener as PlaybackAnalyticsListener
            }
        }
    }

    /**
     * The position is ignored and only the id picks the action. Kind 17 serves the license debug
     * screen and every other kind the developer screen. Ids not listed do nothing.
     */
    override fun onItemClick(position: Int, id: Int) {
        when (kind) {
            17 -> {
                val activity = target as LicenseDebugActivity
                if (id == 1) {
                    // The inventory is queried only when Play services report SUCCESS; otherwise
                    // the click has no effect.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                        LicenseManager.getInstance()
                        val callback = LicenseDebugActivity.PurchasesCallback(activity)
                        val controller = BillingManager.getInstance()
                        controller.queryInventory(callback)
                    }
                } else if (id == 3) {
                    val intent = Intent(activity, DemoLicenseUpgradeActivity::class.java)
                    // The sku_config extra of the current intent is passed on under the key
                    // sku_config_json, and an empty or missing value stops the launch with a
                    // toast.
                    val skuConfigJson = activity.intent.getStringExtra("sku_config")
                    if (TextUtils.isEmpty(skuConfigJson)) {
                        Toast.makeText(activity, "Must set INTENT_SKU_CONFIG when start LicenseDebugActivity.", Toast.LENGTH_LONG).show()
                    } else {
                        intent.putExtra("sku_config_json", skuConfigJson)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                val activity = target as DeveloperActivity
                when (id) {
                    22 -> {
                        // The clear runs on the shared AsyncTask thread pool, so the toast appears
                        // right away, before the clear has finished.
                        DeveloperActivity.ClearGlideCacheTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        Toast.makeText(activity, "Glide cache cleared!", Toast.LENGTH_SHORT).show()
                    }
                    45 -> {
                        activity.startActivity(Intent(activity, AdsDebugActivity::class.java))
                    }
                    55, 59 -> {
                        // 59 opens the default-browser screen and then also posts the test notifications
                        if (id == 59) {
                            activity.startActivity(Intent(activity, SetAsDefaultActivity::class.java))
                        }
                        // The numbers are test values.
                        NotificationHelper.sendDownloadResultNotification(activity, NotificationHelper.DownloadResult.Success, 1L)
                        NotificationHelper.sendDownloadResultNotification(activity, NotificationHelper.DownloadResult.Failure, 2L)
                        NotificationHelper.showDownloadingNotification(3, activity)
                        NotificationHelper.showPausedNotification(4, activity)
                        NotificationHelper.sendHowLongNotDownloadedNotification(activity, 5L)
                        NotificationHelper.sendWebsiteNewVideoHaveUpdatedNotification(activity)
                    }
                    60 -> {
                        // Handler() uses the looper of the calling thread, here the click's
                        // thread. The dialog task runs after 5 s and the progress task after 15 s.
                        Handler().postDelayed(DialogTask(activity, 0), 5000L)
                        Handler().postDelayed(ProgressTask(activity), 15000L)
                    }
                    48 -> {
                        Process.killProcess(Process.myPid())
                        activity.startActivity(Intent(activity, LicenseDebugActivity::class.java))
                    }
                    49 -> {
                        activity.startActivity(Intent(activity, MiscInfoActivity::class.java))
                    }
                    50 -> {
                        activity.startActivity(Intent(activity, LicenseDebugActivity::class.java))
                    }
                    51 -> {
                        // The crash log file is shared as plain text through ShareHelper.
                        ShareHelper.shareFile(activity, CrashHandler.getCrashLogPath(activity), "text/plain")
                    }
                    52 -> {
                        // log.txt is read from the logs directory and shared as plain text.
                        ShareHelper.shareFile(activity, DownloadPathUtils.getLogsDir(activity) + "/log.txt", "text/plain")
                    }
                    53 -> {
                        // The exception leaves the click handler, so nothing in this method
                        // catches it.
                        throw DeveloperActivity.DebugRuntimeException("Test Exception Message")
                    }
                }
            }
        }
    }

    /**
     * Both views must exist in the bound layout, because the !! checks throw otherwise. The icon
     * is tinted and the action image replaced with the colors the target provides.
     */
    override fun bindView(view: View) {
        val iconView = view.findViewById<ImageView>(R.id.iv_icon)!!
        val colors = target as ThemeProvider.Colors
        iconView.setColorFilter(colors.iconTint())
        view.findViewById<ImageView>(R.id.iv_action)!!.setImageDrawable(colors.actionDrawable())
    }

    /**
     * Kind 3 toggles selection on the history screen, and every other kind opens the display-mode
     * sheet of a folder viewer.
     */
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val historyFragment = target as HistoryFragment
                EventTracker.getInstance().trackEvent("CLK_HistoryAllSelected", null)
                // Tab index 0 is the scan history page; any other index is the favorites page. If the
                // adapter is null, isAllSelected is not true, so the select-all branch runs and
                // does nothing.
                if (historyFragment.currentTab == 0) {
                    if (historyFragment.scanHistoryFragment.adapter?.isAllSelected() == true) {
                        val tab = historyFragment.scanHistoryFragment
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null)
                        tab.adapter?.deselectAllIfNeeded()
                    } else {
                        val tab = historyFragment.scanHistoryFragment
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null)
                        tab.adapter?.reselectAll()
                    }
                } else {
                    if (historyFragment.favoriteHistoryFragment.adapter?.isAllSelected() == true) {
                        val tab = historyFragment.favoriteHistoryFragment
                        EventTracker.getInstance().trackEvent("CLK_ClearALL", null)
                        tab.adapter?.deselectAllIfNeeded()
                    } else {
                        val tab = historyFragment.favoriteHistoryFragment
                        EventTracker.getInstance().trackEvent("CLK_SelectALL", null)
                        tab.adapter?.reselectAll()
                    }
                }
            }
            else -> {
                val activity = target as FolderViewerActivity
                // The current display mode is passed as an int in the fragment arguments, which
                // the fragment keeps when it is recreated.
                val displayModeValue = DisplayModes.toInt(activity.displayMode)
                val displayModeBottomSheet = DisplayModeBottomSheetFragment()
                val bundle = Bundle()
                bundle.putInt("display_mode_value", displayModeValue)
                displayModeBottomSheet.arguments = bundle
                activity.showDialogFragment(displayModeBottomSheet, "DisplayModeBottomSheetFragment")
            }
        }
    }

    override fun run() {
        A_2.a(target as Context)
    }

    /**
     * Kind 10 reacts only to the download_prompt key, kind 11 to the vault confirmation, and every
     * other kind to the web-page refresh flag.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            10 -> {
                val activity = target as MainActivity
                if (requestKey == "download_prompt") {
                    val intent = Intent(activity, WebBrowserNavigationActivity::class.java)
                    // The navigation screen is opened through the activity's mediaLauncher, so its
                    // result comes back to that launcher and not to this callback.
                    activity.mediaLauncher.launch(intent)
                }
            }
            11 -> {
                val activity = target as FileBrowserActivity
                // The move to the vault starts only when the dialog confirmed. Edit mode ends as
                // soon as the start call returns.
                if (bundle.getBoolean("bundle_key_confirmed", false)) {
                    FileTaskLauncher.runFileTask(activity, activity.selectedFilePaths, null, VaultProgressListener(activity))
                    activity.exitEditMode()
                }
            }
            else -> {
                // The page is reloaded only when the fragment is still attached and the bundle
                // sets refresh_web_page; a missing flag counts as false.
                val fragment = (target as WebPageResultHandler).browser
                if (!fragment.isDetached && bundle.getBoolean("refresh_web_page", false)) {
                    fragment.webView.reload()
                }
            }
        }
    }
}
