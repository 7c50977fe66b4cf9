/*
 * Runs a single action on one target object, picking the branch by the integer kind and casting
 * target to the type that branch needs. Values 0 to 16 each select their own branch, and any other
 * value falls to the final branch, which treats target as a SimpleWebBrowserActivity. The branches
 * share no state: each reads or changes only its target and, in some cases, app-wide objects such
 * as analytics, the application assets or the ads SDK. If target has the wrong type for its kind,
 * the cast throws ClassCastException before any work is done.
 */
package app.tasks5

import android.view.View
import android.widget.Toast
import app.download.tasks.DownloadManager2
import app.vault.ui.CreateFolderDialog
import ads.admob2.AdmobAdapter
import ads.admob2.AdmobInitCompleteListener
import ads2.BaseAppOpenLandingActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.perf.metrics.Trace
import layout.OverlayLayoutHelper
import analytics.Analytics
import app.log2.MainThreadRunner
import app.view2.MainView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.otaliastudios.zoom.ZoomSurfaceView
import com.otaliastudios.zoom.ZoomSurfaceViewSteps
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity
import com.belnorex.presenters.BaseFileOptionsPresenter
import deferred.DeferredTask
import io.bidmachine.`BidMachineAd$d`
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import java.io.IOException
import wrapper.Wrapper
import one.browser.video.downloader.web.navigation.R

/**
 * Runs one of several unrelated actions on [target], chosen by [kind].
 */
class ActionRunnable(
        val target: Any,
        val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 0) {
            // The loading callback is reached through the bridge's outer object, and a null
            // listener makes this branch do nothing.
            val jsBridge = target as WebMediaDetector.MediaJsBridge
            jsBridge.outer.listener?.showLoading()
        } else if (kind == 1) {
            val runnable = target as DownloadManager2.Listener
            runnable.onComplete()
        } else if (kind == 8) {
            val fragment = target as CreateFolderDialog
            val context = fragment.context
            val string = fragment.getString(R.string.field_empty)
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
        } else if (kind == 9) {
            // Rebalances children between two row layouts so they fit the container: all children
            // are first pooled into left, then the overflow is pushed back into right and a more
            // button is shown.
            val helper = target as OverlayLayoutHelper
            val left = helper.leftLayout
            // Nothing happens unless both layouts exist.
            if (left == null) {
                return
            }
            val right = helper.rightLayout
            if (right == null) {
                return
            }
            val container = helper.container
            // Usable width leaves out the container's horizontal padding, and every width
            // comparison below uses this value.
            val containerWidth = container.width - container.paddingLeft - container.paddingRight

            // move all items in the right to left
            while (right.childCount > 1) {
                // Each pass takes the second-to-last child, so right's last child never moves.
                // Inserting at index 0 of left keeps the moved children in order ahead of left's
                // existing ones; for example, right [A, B, M] moves B then A, leaving left [A, B,
                // ...] and right [M].
                val i = right.childCount - 2
                val v = right.getChildAt(i)
                right.removeViewAt(i)
                left.addView(v, 0)
            }

            // 更多按钮
            val moreBtn = helper.moreButton
            // The button starts hidden and is shown again only if the row overflows.
            moreBtn?.visibility = View.GONE

            // 计算需要的宽度
            var requiredWidth = OverlayLayoutHelper.widthWithMargins(helper.leadingView)
            val count = left.childCount
            // Sums the leading view and every left child except the last, which is not measured;
            // for example, a leading view of 50 plus children of 100, 100 and 100 gives 350.
            for (i in 0 until count - 1) {
                val child = left.getChildAt(i)
                requiredWidth += OverlayLayoutHelper.widthWithMargins(child)
            }
            // For example, 350 required against a usable width of 300 counts as overflow.
            if (requiredWidth > containerWidth) {
                // 超出了
                moreBtn?.visibility = View.VISIBLE
                if (moreBtn != null) {
                    // Once shown, the more button's own width joins the total, for example 350 +
                    // 40 = 390.
                    requiredWidth += OverlayLayoutHelper.widthWithMargins(moreBtn)
                }
                val toRemove: MutableList<View> = ArrayList()
                // Drops children from the front until the total fits, always taking at least one.
                // From 390, removing a 100-wide child gives 290 ≤ 300 and stops; if it never fits,
                // every measured child is taken.
                for (i in 0 until count - 1) {
                    val child = left.getChildAt(i)
                    requiredWidth -= OverlayLayoutHelper.widthWithMargins(child)
                    toRemove.add(child)
                    if (requiredWidth <= containerWidth) {
                        break
                    }
                }
                if (toRemove.isNotEmpty()) {
                    // The collected views are exactly left's first toRemove.size children, so a
                    // single ranged removal detaches them all.
                    left.removeViews(0, toRemove.size)
                    for (i in toRemove.indices) {
                        val c = right.childCount
                        // Inserting just before right's last child keeps the moved views in order
                        // and keeps that last child at the end.
                        right.addView(toRemove[i], c - 1)
                    }
                }
            } else {
                // 不会超出
                val view = helper.hintView
                // When the row fits, a visible hint is hidden with an animation unless hiding is
                // already running; the show animator is cancelled first so the two don't run at
                // once.
                if (view != null && view.visibility == View.VISIBLE && !helper.hideHintAnimator.isStarted) {
                    // 隐藏按钮的提示信息
                    helper.showHintAnimator.cancel()
                    helper.hideHintAnimator.start()
                }
            }
        } else if (kind == 11) {
            val adapter = target as AdmobAdapter

            // Create a new trace for initializing the adapter's Admob SDK.
            val trace = Trace.create("AdmobMediationInit")

            // The trace starts before initialization and is handed, together with the adapter, to
            // the completion listener.
            trace.start()
            val onInitCompleteListener = AdmobInitCompleteListener(adapter, trace)
            MobileAds.initialize(adapter.appContext, onInitCompleteListener)
        } else if (kind == 13) {
            val activity = target as BaseAppOpenLandingActivity<*>
            // Acts only if the ad has not been marked shown by now. A paused activity is taken to
            // mean the ad is on screen; otherwise the landing is finished, unless the activity is
            // already finishing.
            if (!activity.hasShownAd) {
                BaseAppOpenLandingActivity.logger.error("onAdShowed not called after 2s when try to show app open ad.")
                if (activity.isPaused) {
                    BaseAppOpenLandingActivity.logger.info("Current activity is paused, assume the ad shown")
                    activity.hasShownAd = true
                } else {
                    BaseAppOpenLandingActivity.logger.info("Current activity not paused, assume ad failed to show")
                    if (!activity.isFinishing) {
                        activity.finishLanding()
                    }
                }
            }
        } else if (kind == 2) {
            // Kinds 2 to 7 only cast the target and pass it to a static method or callback of its
            // own class.
            val view = target as ZoomSurfaceView
            ZoomSurfaceViewSteps.a(view)
        } else if (kind == 3) {
            val r = target as `BidMachineAd$d`
            `BidMachineAd$d`.a(r)
        } else if (kind == 4) {
            val ad = target as InternalGAMAd
            InternalGAMAd.d(ad)
        } else if (kind == 5) {
            val callback = target as HlsSampleStreamWrapper.Callback
            callback.onPrepared()
        } else if (kind == 6) {
            val watcher = target as RequirementsWatcher.c_2
            RequirementsWatcher.c_2.b(watcher)
        } else if (kind == 7) {
            val ad = target as FullScreenAd
            FullScreenAd.o(ad)
        } else if (kind == 10) {
            val presenter = target as BaseFileOptionsPresenter<*>
            // attachedView is cast to a nullable MainView, so a presenter with no attached view
            // does nothing.
            val view = presenter.attachedView as MainView?
            view?.hideLoading()
        } else if (kind == 12) {
            val trace = target as AppStartTrace
            // The null check lets this block run once per trace, because the Timer stored next
            // makes later runs skip it.
            if (trace.o == null) {
                trace.o = Timer()
                val randomId = trace.b().a
                val builder = trace.e
                builder.p(randomId)
                builder.q(trace.b().b(trace.o))
                trace.d(builder)
            }
        } else if (kind == 14) {
            val runnable = target as DeferredTask
            // The task receives itself as the argument of runTask.
            runnable.runTask(runnable)
        } else if (kind == 15) {
            val runnable = target as Wrapper
            runnable.perform()
        } else if (kind == 16) {
            val activity = target as ScanResultProductActivity
            // No event is sent while the activity is finishing or when the product or its price
            // info is null; a null or empty price list counts as failure.
            if (!activity.isFinishing) {
                val product = activity.productInfo
                if (product != null) {
                    val info = product.priceInfo

                    if (info != null) {
                        val variants = info.priceList
                        if (variants != null && variants.size > 0) {
                            Analytics.getInstance()
                                    .trackEvent("get_price_success_v1", HashMap<String, String?>().apply {
                                        // Both events carry the same two fields: the product group
                                        // and the raw scanned content.
                                        this["product_group"] = activity.productInfo.productGroup
                                        this["code"] = activity.rawContent
                                    })
                        } else {
                            Analytics.getInstance()
                                    .trackEvent("get_price_failed_v1", HashMap<String, String?>().apply {
                                        this["product_group"] = activity.productInfo.productGroup
                                        this["code"] = activity.rawContent
                                    })
                        }
                    }
                }
            }
        } else {
            // Reached by every kind not matched above; a target that isn't this activity throws
            // here.
            val activity = target as SimpleWebBrowserActivity

            // load translation js
            try {
                val assets = MainThreadRunner.application.assets
                assets.open("js/translation.js").use { `is` ->
                    val buffer = ByteArray(`is`.available())
                    `is`.read(buffer)
                    activity.lastUrl = String(buffer)
                }
            } catch (e: IOException) {
                // When the asset can't be opened, lastUrl keeps its previous value.
                SimpleWebBrowserActivity.LOG.error(null, e)
            }
        }
    }
}
