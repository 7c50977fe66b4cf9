/*
 * Wraps a target object and an integer kind in a Runnable, so one class can be posted to a handler
 * or executor for many unrelated deferred steps. When the task runs, run() switches on kind, casts
 * target to the type that branch expects and does one short job. The jobs include cancelling a
 * future or job, updating a view or dialog, showing a toast, pruning temporary tabs, or passing
 * the target to a library routine. Any kind outside 0 to 28 treats target as a download completion
 * callback. Each cast assumes the creator paired the kind with a matching target; a mismatch
 * throws ClassCastException when the task runs.
 */
package app.dispatch4

import analytics.Analytics
import app.desktopmode.TikTokDesktopTip
import app.download.ui.WebBrowserTabFragment
import app.callback.CameraResultHolder
import app.callback.StringUtils
import app.logging.LogUtils
import app.download.view.BookmarkEditView
import app.download.view.BookmarkListView
import app.download2.TabController
import app.download2.TempTabPredicate
import app.download.tasks.DownloadManager2

import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.ComponentActivity

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity
import com.inmobi.media.L7_2
import com.inmobi.media.d1_2
import com.ironsource.bj_2
import com.ironsource.gl_2
import com.ironsource.sr_2
import com.ironsource.`w6_2$a`
import com.ironsource.xr_2
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.thvideoplayer.activity.VideoCoverView
import com.welvelix.thvideoplayer.floating.CoverListenerAdapter
import com.welvelix.thvideoplayer.floating.FloatingCoverView
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.presenter.MRAIDPresenter

import io.bidmachine.rendering.ad.view.AdView
import kotlinx.coroutines.Job

import java.lang.ref.WeakReference
import java.util.concurrent.Future
import java.util.Locale

import one.browser.video.downloader.web.navigation.R

// Runs one of several deferred actions, picked by kind, on a single target.
class ActionTask(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Kind 29 falls to the else branch, and the null target makes the safe call skip onComplete,
     * so running a task built here does nothing.
     */
    constructor() : this(null, 29)

    override fun run() {
        val target = target
        when (kind) {
            0 -> {
                // Kinds 0, 1, 2, 8, 17, 18, 20 to 26 and 28 only cast the target and pass it to
                // one static library routine; this class does nothing else for them.
                L7_2.b(target as WeakReference<*>)
            }

            1 -> {
                d1_2.b(target as com.inmobi.media.k_2)
            }

            2 -> {
                com.inmobi.media.o1_2.a(target as com.inmobi.media.o1_2)
            }

            3 -> {
                // Future.cancel(true) allows the running thread to be interrupted; a future that
                // has already finished or been cancelled is left as it is.
                val task = target as Future<*>?
                task!!.cancel(true)
            }

            4 -> {
                // Only the holder's pendingFuture is cancelled, also with interruption allowed;
                // nothing else on the holder changes.
                val holder = target as CameraResultHolder?
                holder!!.pendingFuture.cancel(true)
            }

            5 -> {
                // shouldShowTikTokTip is checked when the task runs, not when it was posted. A
                // page change in the meantime is therefore caught, and the else branch logs
                // exactly that case.
                val checker = target as TikTokDesktopTip
                val listener = checker.owner
                // All work is skipped once the owning fragment is detached, so no dialog is shown
                // on it or dismissed from it.
                if (!listener.outer.isDetached()) {
                    val shouldShow = checker.shouldShowTikTokTip()
                    val logger = TikTokDesktopTip.LOG
                    val fragment = listener.outer
                    if (shouldShow) {
                        val webView = fragment.webView
                        // The URL is logged only when the web view exists and reports a non-null
                        // URL; the tip dialog is shown either way.
                        if ((if (webView != null) webView.getUrl() else null) != null) {
                            val builder = StringBuilder("<<>> Show tiktok/douyin desktop tip, url: ")
                            val currentWebView = fragment.webView
                            LogUtils.logAppended(builder, if (currentWebView != null) currentWebView.getUrl() else null, logger)
                        }
                        // dismissDialog below uses the same tag, so a later run whose check
                        // returns false removes a tip that an earlier run showed.
                        WebBrowserTabFragment.TiktokDesktopAlertFragment().show(fragment, "TikTokDesktopTipDialogTag")
                    } else {
                        fragment.dismissDialog("TikTokDesktopTipDialogTag")
                        logger.info("<<>> Should not show tiktok/douyin desktop tip after delay 1s. Possibly the url changed")
                    }
                }
            }

            6 -> {
                val controller = target as TabController
                TabController.log.info("close temp tab.")
                val tabController = TabController.getInstance(controller.context)
                // Deletes every stored tab row whose tab_type equals 1. The value is passed as the
                // string "1" because SQLite selection arguments are strings.
                tabController.tabDatabase.dbHelper.getWritableDatabase().delete("tab", "tab_type = ? ",
                    arrayOf(1.toString())
                )
                val h = tabController.mainHandler
                val runnable = tabController.applyRemovesTask
                // The queued applyRemovesTask is taken off the handler and the pending removals
                // are applied at once. The in-memory lists are then settled before the temp-tab
                // filter runs, and the queued copy no longer fires later.
                h.removeCallbacks(runnable)
                tabController.applyPendingRemoves()
                val normalTabs = tabController.normalTabs
                val predicate = TempTabPredicate()
                // A new TempTabPredicate is used for each list, so both the normal list and the
                // incognito list are pruned.
                normalTabs.removeIf(predicate)
                val incognitoTabs = tabController.incognitoTabs
                val copy = TempTabPredicate()
                incognitoTabs.removeIf(copy)
            }

            7 -> {
                // The file operation's activity (a FileExplorerMainActivity).
                val activity = target as Context
                Toast.makeText(activity, activity.getString(R.string.cloud_account_removed), 0).show()
            }

            8 -> {
                AdView.m(target as AdView)
            }

            9 -> {
                val activity = target as WifiSecurityMainActivity
                // showTaskResult is passed to showResultAfterAd as the step to run; that method
                // decides when the step runs.
                activity.showResultAfterAd { activity.showTaskResult() }
            }

            10 -> {
                val view = target as BookmarkEditView
                // The clipboard is read when the task runs. A missing clipboard service, an empty
                // clip or a first item with no text leaves the URL field untouched.
                val systemService = view.getContext().getSystemService("clipboard") as ClipboardManager?
                if (systemService != null) {
                    val primaryClip = systemService.getPrimaryClip()
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        val text = primaryClip.getItemAt(0).getText()
                        // Only the first clip item counts. It is lowercased with the default
                        // locale and must match Patterns.WEB_URL in full, but the original text is
                        // what gets pasted. Copied "Example.com/Page" matches and is pasted
                        // unchanged; "two words" fails on the space.
                        if (text != null && Patterns.WEB_URL.matcher(text.toString().lowercase(Locale.getDefault())).matches()) {
                            val string = text.toString()
                            (view as WebBrowserEditUrlActivity).urlEditText.setText(string)
                        }
                    }
                }
            }

            11 -> {
                // The view is read from the presenter when the task runs, and edit mode is turned
                // off only if a view is still attached.
                val callback = (target as WebBrowserTabPresenter).view
                if (callback != null) {
                    (callback as BookmarkListView).setEditMode(false)
                }
            }

            12 -> {
                val job = target as Job
                // Cancels the coroutine job without giving a cause.
                job.cancel(null)
            }

            13 -> {
                // The file operation's context.
                val context = target as Context
                Toast.makeText(context, context.getString(R.string.file_operation_done), 0).show()
            }

            14 -> {
                (target as ComponentActivity).invalidateMenu()
            }

            15 -> {
                val dialog = target as ProgressDialogFragment
                // getActivity() returns null when the fragment is not attached, and that null is
                // what dismissSafely then receives.
                dialog.dismissSafely(dialog.getActivity())
            }

            16 -> {
                // Ends a multi-tap gesture on the video cover. The indicator for the tapped side
                // is hidden, and the side is tracked as backward or forward under
                // double_click_action; a null tap type hides nothing and tracks nothing.
                val view = target as VideoCoverView
                val logger = VideoCoverView.LOG
                val message = "exitMultiTapState, mOnGoingMultiTapType: " + view.onGoingMultiTapType
                logger.info(message)
                val tapType = view.onGoingMultiTapType
                if (tapType == VideoCoverView.MultiTapType.Left) {
                    view.rewindIndicator.setVisibility(4)
                    val analytics = Analytics.getInstance()
                    StringUtils.trackEventWithParam("result", "backward", analytics, "double_click_action")
                } else if (tapType == VideoCoverView.MultiTapType.Right) {
                    view.forwardIndicator.setVisibility(4)
                    val analytics2 = Analytics.getInstance()
                    StringUtils.trackEventWithParam("result", "forward", analytics2, "double_click_action")
                }
                view.overlayView.setVisibility(4)
                // The fade-out has no start offset. It plays only when the center control's
                // visibility is 0, after which the visibility is set to 8, so a repeated run finds
                // the view already changed and does not animate it again.
                val loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out)
                loadAnimation.setStartOffset(0.toLong())
                if (view.centerControlView.getVisibility() == 0) {
                    view.centerControlView.clearAnimation()
                    view.centerControlView.startAnimation(loadAnimation)
                    view.centerControlView.setVisibility(8)
                }
                // Clearing the type, start time and count together puts the view back in the
                // no-gesture state that a new multi-tap count starts from.
                view.onGoingMultiTapType = null
                view.multiTapStartTime = 0L
                view.multiTapCount = 0
            }

            17 -> {
                com.applovin.impl.mediation.g_2.k(target as com.applovin.impl.mediation.g_2)
            }

            18 -> {
                com.applovin.impl.sdk.j_2.i(target as com.applovin.impl.sdk.j_2)
            }

            19 -> {
                (target as AppLovinNativeAdImpl).unregisterViewsForInteraction()
            }

            20 -> {
                bj_2.f(target as bj_2)
            }

            21 -> {
                gl_2.j(target as gl_2)
            }

            22 -> {
                `w6_2$a`.c(target as View)
            }

            23 -> {
                xr_2.c(target as sr_2)
            }

            24 -> {
                `BaseFullscreenAd$play$2`.c(target as BaseFullscreenAd)
            }

            25 -> {
                `BannerAdImpl$adPlayCallback$1`.b(target as BannerAdImpl)
            }

            26 -> {
                MRAIDPresenter.b(target as MRAIDPresenter)
            }

            27 -> {
                val view = target as FloatingCoverView
                // The stored tap time is reset before toggling, even when there is no listener to
                // act on.
                view.lastTapTime = 0L
                val listener: FloatingCoverView.CoverActionListener? = view.actionListener
                if (listener != null) {
                    val coverListener = listener as CoverListenerAdapter
                    val controller = coverListener.controls
                    // Toggles the floating controls: visible controls are hidden, and hidden ones
                    // are shown with true.
                    if (controller.controlsVisible) {
                        controller.hide()
                    } else {
                        controller.show(true)
                    }
                }
            }

            28 -> {
                com.google.android.exoplayer2.source.rtsp.f_2.m(target as com.google.android.exoplayer2.source.rtsp.f_2)
            }

            else -> {
                // A non-null target of any other type throws ClassCastException at this cast,
                // before onComplete can run.
                val listener = target as DownloadManager2.CompletionCallback?
                listener?.onComplete()
            }
        }
    }
}
