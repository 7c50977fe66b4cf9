/*
 * Runs one of thirty small actions on a stored target object, chosen by an integer kind that is
 * fixed when the runnable is built. Each branch casts the target to the type that its kind expects
 * and then works on that object. Kinds 0 through 28 each have their own branch, and any other kind
 * falls into the last branch, which treats the target as a VTSearchActivity. The only state is the
 * two constructor values, so one instance does the same work every time it is posted.
 */
package app.dispatch4

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.compose.ui.platform.p_2

import app.download.ui.WebBrowserTabFragment
import app.download2.TabController
import app.media.MediaCallbackAdapter
import app.prefs.BrowserPrefs
import app.security.ui.VerifyEmailTimerTask
import app.text.StringHelper
import app.callback2.LandingCountDownTimer
import app.util.SystemUtils
import com.applovin.impl.y3_2
import com.inmobi.media.D5_2
import com.inmobi.media.Y1_2
import com.inmobi.media.w5_2
import com.ironsource.bm_2
import com.sollevik.feature.browser.ui.activity.LandingActivity
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity
import com.sollevik.feature.lock.presenter.SetSecurityPresenter
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.belnorex.activities.VTSearchActivity
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.jalnolin.activities.LegacyMainActivity
import delayedtask.DelayedTask
import error.NewsResponseError
import flytransition.FlyToTargetAnimatorListener
import flytransition.FlyToTargetFragment
import io.bidmachine.rendering.ad.view.AdView
import news.callback.TopNewsCallback

import one.browser.video.downloader.web.navigation.R

/**
 * Each kind must be paired with a target of the type its branch casts to; a mismatched pair throws
 * ClassCastException inside run, not at construction.
 */
class DispatchRunnable11(val target: Any, val kind: Int) : Runnable {
    public override fun run() {
        val obj = this.target
        // For example, kind 16 with a DelayedTask marks the task executed and runs its action,
        // while kind 42 reaches the else branch and needs a VTSearchActivity.
        when (this.kind) {
            0 -> D5_2.c(obj as D5_2)
            1 -> Y1_2.a(obj as WebView)
            2 -> w5_2.b(obj as w5_2)
            3 -> {
                val view = (obj as SetSecurityPresenter).view
                // A null view means there is nothing to finish, so the branch does nothing.
                if (view != null) {
                    view.finishWithResult()
                }
            }
            4 -> {
                // The resend countdown tick: at 60 resending is enabled again and the timer
                // stopped, before that the label shows the seconds left, e.g. "(45s)".
                (obj as VerifyEmailTimerTask).tick()
            }
            5 -> {
                val tabManager = obj as TabController
                // The count is for incognito or normal tabs, depending on whether the prefs say
                // the current tab is incognito, and each registered listener receives that same
                // value.
                val tabCount = tabManager.getTabCount(BrowserPrefs.isCurrentTabInIncognito(tabManager.context))
                TabController.log.c(StringHelper.concat(tabCount, "triggerTabCountChangedListeners: count = "))
                for (listener in tabManager.tabCountChangedListeners) {
                    listener.onResult(tabCount)
                }
            }
            6 -> {
                val error = NewsResponseError("topNews response body is empty")
                (obj as TopNewsCallback).onTopNewsError(error, false)
            }
            7 -> {
                val landingActivity = (obj as LandingCountDownTimer).activity
                // A paused landing activity is only finished, so the main activity is never
                // started from the background.
                if (landingActivity.isPaused) {
                    LandingActivity.LOG.c("Activity isPaused. Just finish")
                    landingActivity.finish()
                } else {
                    LandingActivity.LOG.c("onFinish startMainActivityAndFinishSelf")
                    landingActivity.startMainActivity()
                }
            }
            // Drops the activity's reference to its timer holder.
            8 -> (obj as MainActivity).timerHolder = null
            // Lifts the gesture lock on the preview activity.
            9 -> {
                (obj as PreviewImageActivity.ZoomListener).activity.isGestureLocked = false
            }
            10 -> (obj as WebBrowserEditUrlActivity).urlEditText.requestFocus()
            11 -> AdView.q(obj as AdView)
            12 -> androidx.work.impl.background.systemalarm.c_2.d(obj as androidx.work.impl.background.systemalarm.c_2)
            13 -> BannerAdLoader.b(obj as bm_2)
            14 -> {
                val fragment = obj as WebBrowserTabFragment
                val fabmenu = fragment.movableFabLayout
                if (fabmenu != null) {
                    fabmenu.resetVideoFab()
                }
            }
            15 -> {
                val instanceCount = FlyToTargetFragment.instanceCount
                val fragment = obj as FlyToTargetFragment
                val context = fragment.getContext()
                // A fragment with no context is not attached to a host, so no animation starts.
                if (context != null) {
                    // getLocationInWindow fills index 0 with x and index 1 with y in window
                    // coordinates.
                    val location = IntArray(2)
                    fragment.targetView.getLocationInWindow(location)
                    val floatingView = fragment.floatingView
                    val animatorX = ObjectAnimator.ofFloat(floatingView, View.X, *floatArrayOf(floatingView.getX(), location[0].toFloat()))
                    // The status bar height is subtracted from the window y. For example, a target
                    // at y 300 with a 24 px status bar gives an end Y of 276.
                    val animatorY = ObjectAnimator.ofFloat(floatingView, View.Y, *floatArrayOf(floatingView.getY(), (location[1] - SystemUtils.getStatusBarHeight(context)).toFloat()))
                    // The scale is the target width over the floating view width, so 48 over 96
                    // shrinks the view to 0.5.
                    val width = fragment.targetView.getWidth().toFloat() / fragment.floatingView.getWidth()
                    // A 0 over 0 division gives NaN, and in that case the scale stays at 1.
                    val floatValue = if (java.lang.Float.isNaN(width)) {
                        1.0f
                    } else width
                    // With only an end value given, ObjectAnimator starts from the property's
                    // current value.
                    val scaleX = ObjectAnimator.ofFloat(fragment.floatingView, View.SCALE_X, *floatArrayOf(floatValue))
                    val scaleY = ObjectAnimator.ofFloat(fragment.floatingView, View.SCALE_Y, *floatArrayOf(floatValue))
                    // The pivot is the top-left corner, so scaling keeps the corner on the X and Y
                    // end points and the shrunken view lines up with the target's left and top
                    // edges.
                    fragment.floatingView.setPivotX(0.0f)
                    fragment.floatingView.setPivotY(0.0f)
                    val fadeOut = ObjectAnimator.ofFloat(fragment.overlayView, View.ALPHA, *floatArrayOf(1.0f, 0.0f))
                    // The move, the scale and the overlay fade run in parallel for 500 ms, and the
                    // listener is given the fragment so it can act when the set ends.
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animatorX, animatorY, scaleX, scaleY, fadeOut)
                    animatorSet.setDuration(500)
                    animatorSet.addListener(FlyToTargetAnimatorListener(fragment))
                    animatorSet.start()
                }
            }
            16 -> {
                val task = obj as DelayedTask
                // The flag is set before the action runs, so it stays true even if the action
                // throws.
                task.isExecuted = true
                task.action.run()
            }
            17 -> {
                // Sends accessibility events for the semantics changes since the last snapshot.
                p_2.checkForSemanticsChanges(obj as p_2)
            }
            // Any zero-argument function can be the target, and its result is discarded.
            18 -> (obj as Function0<*>).invoke()
            // Like kinds 0 to 2 and 11 to 13, kinds 19 to 21 and 23 to 27 only cast the target and
            // pass it to a static method of the named class.
            19 -> com.applovin.impl.d0_2.i(obj as com.applovin.impl.d0_2)
            20 -> com.applovin.impl.t1_2.B(obj as com.applovin.impl.t1_2)
            21 -> y3_2.u(obj as y3_2)
            22 -> {
                // AppEventQueue and FlushReason are internal to the Facebook SDK's Kotlin module.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val reason = obj as com.facebook.appevents.FlushReason
                // The call is made only when the crash shield does not mark AppEventQueue as
                // crashing; any Throwable goes to the crash shield instead of leaving run.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.AppEventQueue::class.java)) {
                    try {
                        com.facebook.appevents.AppEventQueue.flushAndWait(reason)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, com.facebook.appevents.AppEventQueue::class.java)
                    }
                }
            }
            23 -> LoadModuleDecoratorTimeout.a(obj as LoadOperationState)
            24 -> `BaseFullscreenAd$play$2`.g(obj as BaseFullscreenAd)
            25 -> `BannerAdImpl$adPlayCallback$1`.a(obj as BannerAdImpl)
            26 -> BaseAdLoader.a(obj as BaseAdLoader)
            27 -> {
                MRAIDPresenter.d(obj as MRAIDPresenter)
            }
            28 -> {
                val host = obj as LegacyMainActivity
                // The activity is passed twice, both as the host and as a later argument, together
                // with the cloud sync string resource.
                MediaCallbackAdapter.showToast(host, R.string.cloud_sync_toast_other, host, 0)
            }
            else -> {
                // Every kind that is not listed lands here.
                val searchActivity = obj as VTSearchActivity
                searchActivity.searchEdit.requestFocus()
                // The cast is nullable, so a missing input method service skips only the keyboard
                // request, and the field still keeps its focus.
                val systemService = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (systemService != null) {
                    // The flag 1 is InputMethodManager.SHOW_IMPLICIT, an implicit request to show
                    // the soft keyboard for the focused search field.
                    systemService.showSoftInput(searchActivity.searchEdit, 1)
                }
            }
        }
    }
}
