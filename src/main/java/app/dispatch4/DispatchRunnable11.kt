package app.dispatch4

import N0.h_2
import N0.z_2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.compose.ui.platform.o0_2
import androidx.compose.ui.platform.p_2
import androidx.compose.ui.platform.s_2

import browserui.BrowserFragment
import browsersettings.BrowserSettings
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
import delayedtask.DelayedTask
import flytransition.FlyToTargetAnimatorListener
import flytransition.FlyToTargetFragment
import io.bidmachine.rendering.ad.view.AdView
import landing.LandingCountdownTimer
import newsapi.NewsApiException
import numberintercept.NumberInterceptHost
import screenutils.ScreenUtils
import tabs.TabManager
import textutils.StringHelper
import topnews.TopNewsCallback
import uihelper.UiHelper
import verifyemail.ResendCountdownTask

/**
 * Runs one of many unrelated actions, picked by kind; target is cast to the type that kind
 * expects, so a mismatched pair throws ClassCastException, and any kind outside 0..28 treats
 * target as a VTSearchActivity.
 */
class DispatchRunnable11(val target: Any, val kind: Int) : Runnable {
    public override fun run() {
        val obj = this.target
        when (this.kind) {
            0 -> D5_2.c(obj as D5_2)
            1 -> Y1_2.a(obj as WebView)
            2 -> w5_2.b(obj as w5_2)
            3 -> {
                val view = (obj as SetSecurityPresenter).view
                if (view != null) {
                    view.showEmpty()
                }
            }
            4 -> {
                val activity = (obj as ResendCountdownTask).activity
                val resendText = activity.getString(2131956824)
                // The counter is bumped before the check; the tick that reaches 60 re-enables the
                // button, resets the counter and cancels and drops the timer, then returns so the
                // plain label is not overwritten.
                if (++activity.resendCounter >= 60) {
                    activity.setResendEnabled(true)
                    activity.resendButton.text = resendText
                    activity.resendCounter = 0
                    activity.resendTimer.cancel()
                    activity.resendTimer = null
                    return
                }
                // Countdown label, e.g. resendCounter 15 gives resendText + "(45s)".
                activity.resendButton.text = UiHelper.concatToBuilder(resendText, "(")
                    .append(60 - activity.resendCounter)
                    .append("s)")
                    .toString()
            }
            5 -> {
                val tabManager = obj as TabManager
                // Every listener receives the same count, taken for the tab mode currently stored
                // in settings.
                val tabCount = tabManager.getTabCount(BrowserSettings.getTabMode(tabManager.context))
                TabManager.logger.c(StringHelper.concat(tabCount, "triggerTabCountChangedListeners: count = "))
                for (listener in tabManager.tabCountChangedListeners) {
                    listener.onTabCountChanged(tabCount)
                }
            }
            6 -> {
                val error = NewsApiException("topNews response body is empty")
                (obj as TopNewsCallback).onError(error, false)
            }
            7 -> {
                val landingActivity = (obj as LandingCountdownTimer).activity
                if (landingActivity.isPaused) {
                    LandingActivity.logger.c("Activity isPaused. Just finish")
                    landingActivity.finish()
                }
                LandingActivity.logger.c("onFinish startMainActivityAndFinishSelf")
                landingActivity.startMainActivityAndFinishSelf()
            }
            8 -> (obj as MainActivity).pendingTask = null
            9 -> {
                (obj as PreviewImageActivity.PreviewCallback).`this$0`.isBusy = false
            }
            10 -> WebBrowserEditUrlActivity.focusUrlInput(obj as WebBrowserEditUrlActivity)
            11 -> AdView.q(obj as AdView)
            12 -> androidx.work.impl.background.systemalarm.c_2.d(obj as androidx.work.impl.background.systemalarm.c_2)
            13 -> BannerAdLoader.b(obj as bm_2)
            14 -> {
                val fragment = obj as BrowserFragment
                val fabmenu = fragment.floatingButtonLayout
                if (fabmenu != null) {
                    fabmenu.setState(0)
                }
            }
            15 -> {
                val instanceCount = FlyToTargetFragment.instanceCount
                val fragment = obj as FlyToTargetFragment
                val context = fragment.getContext()
                // A fragment with no context gets no animation, so the listener never runs.
                if (context != null) {
                    val location = IntArray(2)
                    fragment.targetView.getLocationInWindow(location)
                    val floatingView = fragment.floatingView
                    val animatorX = ObjectAnimator.ofFloat(floatingView, View.X, *floatArrayOf(floatingView.getX(), location[0].toFloat()))
                    // Window coordinates are used; Y has the status bar height subtracted to place
                    // the target below it.
                    val animatorY = ObjectAnimator.ofFloat(floatingView, View.Y, *floatArrayOf(floatingView.getY(), (location[1] - ScreenUtils.getStatusBarHeight(context)).toFloat()))
                    // Both axes use the width ratio, keeping aspect; e.g. target 48 px over
                    // floating 192 px gives 0.25. Two zero widths give NaN, which falls back to 1
                    // (no scaling).
                    val width = fragment.targetView.getWidth().toFloat() / fragment.floatingView.getWidth()
                    val floatValue = if (java.lang.Float.isNaN(width)) {
                        1.0f
                    } else width
                    // A single value animates from the current scale.
                    val scaleX = ObjectAnimator.ofFloat(fragment.floatingView, View.SCALE_X, *floatArrayOf(floatValue))
                    val scaleY = ObjectAnimator.ofFloat(fragment.floatingView, View.SCALE_Y, *floatArrayOf(floatValue))
                    // A top-left pivot keeps the scaled view's corner on the animated X/Y, so it
                    // lands on the target's corner.
                    fragment.floatingView.setPivotX(0.0f)
                    fragment.floatingView.setPivotY(0.0f)
                    val fadeOut = ObjectAnimator.ofFloat(fragment.overlayView, View.ALPHA, *floatArrayOf(1.0f, 0.0f))
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animatorX, animatorY, scaleX, scaleY, fadeOut)
                    animatorSet.setDuration(500)
                    animatorSet.addListener(FlyToTargetAnimatorListener(fragment))
                    animatorSet.start()
                }
            }
            16 -> {
                val task = obj as DelayedTask
                // Marked executed before the action runs, so the flag is set even if the action
                // throws.
                task.isExecuted = true
                task.action.run()
            }
            17 -> {
                // Sends accessibility events for the semantics changes since the last snapshot.
                val delegate = obj as p_2
                val composeView = delegate.d
                composeView.y(true)
                delegate.z(composeView.semanticsOwner.a(), delegate.u)
                val newSemanticsNodes = delegate.p()
                val scrollItems = delegate.x
                // The previous list is kept so existing scroll items are reused while the live
                // list is rebuilt.
                val previousScrollItems = ArrayList(scrollItems)
                scrollItems.clear()
                val snapshots = delegate.t
                for (id in newSemanticsNodes.keys) {
                    // Nodes with no previous snapshot have nothing to diff against and are skipped
                    // here.
                    val previous = snapshots.get(id) ?: continue
                    val node = newSemanticsNodes.get(id)?.a!!
                    val config = node.e
                    var changed = false
                    val previousConfig = previous.a
                    for (entry in config) {
                        val isNewScrollItem: Boolean
                        // Only the two scroll keys m and n register a scroll item, reusing the
                        // node's earlier one if present.
                        if (entry.key != N0.u_2.m && entry.key != N0.u_2.n) {
                            isNewScrollItem = false
                        } else {
                            var scrollItem = s_2.b(id, previousScrollItems)
                            if (scrollItem != null) {
                                isNewScrollItem = false
                            } else {
                                scrollItem = o0_2(id, scrollItems)
                                isNewScrollItem = true
                            }
                            scrollItems.add(scrollItem)
                        }
                        // An entry is handled when its scroll item is new or its value differs
                        // from the previous config.
                        if (isNewScrollItem || entry.value != N0.l_2.a(previousConfig, entry.key as z_2<Any?>)) {
                            val key = entry.key as z_2<*>
                            if (key == N0.u_2.d_4) {
                                val paneTitle = entry.value as String
                                // Only a title change is sent here; a pane appearing for the first
                                // time is announced by the loop after this one.
                                if (previousConfig.c(N0.u_2.d_4)) {
                                    delegate.x(id, 8, paneTitle)
                                }
                            } else if (key == N0.u_2.b_4 || key == N0.u_2.u) {
                                p_2.w(delegate, delegate.t(id), 2048, 64, 8)
                                p_2.w(delegate, delegate.t(id), 2048, 0, 8)
                            } else if (key == N0.u_2.c_4) {
                                p_2.w(delegate, delegate.t(id), 2048, 64, 8)
                                p_2.w(delegate, delegate.t(id), 2048, 0, 8)
                            } else if (key == N0.u_2.t) {
                                val role = N0.l_2.a(node.f(), N0.u_2.o)
                                if (if (role == null) false else h_2.a(role.a, 4)) {
                                    if (N0.l_2.a(node.f(), N0.u_2.t) == true) {
                                        val event = delegate.l(delegate.t(id), 4)
                                        // The merged node supplies the description and text put on
                                        // the event.
                                        val mergedNode = N0.r_2(node.a_5, true)
                                        val contentDescription = N0.l_2.a(mergedNode.f(), N0.u_2.a_5)?.let { co.p_2.H(it) }
                                        val text = N0.l_2.a(mergedNode.f(), N0.u_2.q)?.let { co.p_2.H(it) }
                                        contentDescription?.let { event.setContentDescription(it) }
                                        text?.let { event.getText().add(it) }
                                        delegate.u(event)
                                    } else {
                                        p_2.w(delegate, delegate.t(id), 2048, 0, 8)
                                    }
                                } else {
                                    p_2.w(delegate, delegate.t(id), 2048, 64, 8)
                                    p_2.w(delegate, delegate.t(id), 2048, 0, 8)
                                }
                            } else if (key == N0.u_2.a_5) {
                                delegate.v(delegate.t(id), 2048, 4, entry.value as List<String>)
                            } else if (key == N0.u_2.r) {
                                if (config.c(N0.j_2.g)) {
                                    // A missing text on either side counts as empty.
                                    val previousText: CharSequence = N0.l_2.a(previousConfig, N0.u_2.r) ?: ""
                                    val currentText: CharSequence = N0.l_2.a(config, N0.u_2.r) ?: ""
                                    val length = previousText.length
                                    val length2 = currentText.length
                                    val min = if (length > length2) length2 else length
                                    // Length of the common prefix, then of the common suffix.
                                    var i = 0
                                    while (i < min && previousText[i] == currentText[i]) {
                                        i++
                                    }
                                    var i2 = 0
                                    // The suffix scan stops at min - i so it never overlaps the
                                    // prefix. E.g. "cat" to "cart": prefix 2, suffix 1, so from
                                    // index 2, removed 0, added 1.
                                    while (i2 < min - i && previousText[(length - 1) - i2] == currentText[(length2 - 1) - i2]) {
                                        i2++
                                    }
                                    val removedCount = (length - i2) - i
                                    val addedCount = (length2 - i2) - i
                                    val event = delegate.l(delegate.t(id), 16)
                                    event.setFromIndex(i)
                                    event.setRemovedCount(removedCount)
                                    event.setAddedCount(addedCount)
                                    event.setBeforeText(previousText)
                                    event.getText().add(p_2.C(currentText))
                                    delegate.u(event)
                                } else {
                                    // Without j_2.g in the config only a generic content event is
                                    // sent.
                                    p_2.w(delegate, delegate.t(id), 2048, 2, 8)
                                }
                            } else if (key == N0.u_2.s) {
                                val text = N0.l_2.a(config, N0.u_2.r)?.a ?: ""
                                val range = config.d(N0.u_2.s)
                                val virtualId = delegate.t(id)
                                val packedRange = range.a
                                // The range packs two ints: the upper 32 bits and the lower 32
                                // bits, e.g. 0x0000000300000005 gives 3 and 5.
                                delegate.u(delegate.m(virtualId, (packedRange shr 32).toInt(), (packedRange and 0xffffffffL).toInt(), text.length, p_2.C(text) as String))
                                delegate.y(node.f)
                            } else if (key == N0.u_2.m || key == N0.u_2.n) {
                                delegate.s(node.g)
                                // The scroll branch above already added an item for this id to
                                // scrollItems during this pass, so the lookup finds it.
                                val scrollItem = s_2.b(id, scrollItems)!!
                                scrollItem.e = N0.l_2.a(config, N0.u_2.m)
                                scrollItem.f = N0.l_2.a(config, N0.u_2.n)
                                // Scroll observation is only registered while the item is still in
                                // its own list b.
                                if (scrollItem.b.contains(scrollItem)) {
                                    val snapshotObserver = composeView.snapshotObserver
                                    val onScrollChanged = N1.c_2(scrollItem, delegate)
                                    snapshotObserver.a(scrollItem, delegate.y, onScrollChanged)
                                }
                            } else if (key == N0.u_2.k) {
                                val value = entry.value as Boolean
                                // A separate event is sent only when the value turns true; the
                                // content event goes out either way.
                                if (value) {
                                    delegate.u(delegate.l(delegate.t(node.f), 8))
                                }
                                p_2.w(delegate, delegate.t(node.f), 2048, 0, 8)
                            } else if (key == N0.j_2.o) {
                                val customActions = config.d(N0.j_2.o)
                                val previousActions = N0.l_2.a(previousConfig, N0.j_2.o)
                                if (previousActions != null) {
                                    val linkedHashSet = LinkedHashSet<Any?>()
                                    val size = customActions.size
                                    for (i6 in 0 until size) {
                                        linkedHashSet.add(null)
                                    }
                                    val linkedHashSet2 = LinkedHashSet<Any?>()
                                    val size2 = previousActions.size
                                    for (i7 in 0 until size2) {
                                        linkedHashSet2.add(null)
                                    }
                                    changed = !(linkedHashSet.containsAll(linkedHashSet2) && linkedHashSet2.containsAll(linkedHashSet))
                                } else if (customActions.isNotEmpty()) {
                                    changed = true
                                }
                            } else if (entry.value is N0.a_2) {
                                val action = entry.value as N0.a_2
                                val previousValue: Any? = N0.l_2.a(previousConfig, entry.key as z_2<Any?>)
                                val same: Boolean
                                // Same means the identical object, or both a_2 with equal a and
                                // the functions both null or both non-null; the functions
                                // themselves are not compared.
                                if (action !== previousValue) {
                                    if (previousValue is N0.a_2) {
                                        if (action.a == previousValue.a) {
                                            val previousFunction = previousValue.b
                                            val currentFunction = action.b
                                            same = (currentFunction != null || previousFunction == null) && (currentFunction == null || previousFunction != null)
                                        } else {
                                            same = false
                                        }
                                    } else {
                                        same = false
                                    }
                                } else {
                                    same = true
                                }
                                changed = !same
                            } else {
                                changed = true
                            }
                        }
                    }
                    // A key present before but absent now also counts as a change.
                    if (!changed) {
                        for (previousEntry in previousConfig) {
                            if (!node.f().c(previousEntry.key)) {
                                changed = true
                                break
                            }
                        }
                    }
                    if (changed) {
                        p_2.w(delegate, delegate.t(id), 2048, 0, 8)
                    }
                }
                // Pane ids whose node is gone or has lost its pane title are dropped and reported
                // with the title from the previous snapshot.
                val paneIds = delegate.s
                val paneIterator = paneIds.a_2()
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val paneNode = delegate.p().get(paneId)?.a
                    if (paneNode != null && paneNode.f().c(N0.u_2.d_4)) {
                        continue
                    }
                    paneIds.remove(paneId)
                    val previousPane = snapshots.get(paneId)
                    val paneTitle = previousPane?.a?.let { N0.l_2.a(it, N0.u_2.d_4) }
                    delegate.x(paneId, 32, paneTitle)
                }
                // Snapshots are rebuilt from the current nodes so the next run diffs against this
                // one; panes not yet tracked are added and announced.
                snapshots.clear()
                for (entry in delegate.p().entries) {
                    if (entry.value.a.f().c(N0.u_2.d_4) && paneIds.add(entry.key)) {
                        delegate.x(entry.key, 16, entry.value.a.e.d(N0.u_2.d_4))
                    }
                    snapshots.put(entry.key, p_2.e_2(entry.value.a, delegate.p()))
                }
                // The root snapshot is replaced and v cleared once this pass has been sent.
                delegate.u = p_2.e_2(composeView.semanticsOwner.a(), delegate.p())
                delegate.v = false
            }
            18 -> (obj as bn.a_2).invoke()
            19 -> com.applovin.impl.d0_2.i(obj as com.applovin.impl.d0_2)
            20 -> com.applovin.impl.t1_2.B(obj as com.applovin.impl.t1_2)
            21 -> y3_2.u(obj as y3_2)
            22 -> {
                val reason = obj as com.facebook.appevents.p_2
                // The call is made only when C7.a_2.b returns false for i_2; any Throwable goes to
                // C7.a_2.a instead of leaving run.
                if (!C7.a_2.b(com.facebook.appevents.i_2::class.java)) {
                    try {
                        com.facebook.appevents.i_2.d(reason)
                    } catch (th: Throwable) {
                        C7.a_2.a(com.facebook.appevents.i_2::class.java, th)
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
                val host = obj as NumberInterceptHost
                UiHelper.showToast(host, 2131951990, host, 0)
            }
            else -> {
                val searchActivity = obj as VTSearchActivity
                searchActivity.searchEditText.requestFocus()
                // Focus is requested first so the keyboard is shown for a focused field; nothing
                // happens if the service is unavailable.
                val systemService = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (systemService != null) {
                    systemService.showSoftInput(searchActivity.searchEditText, 1)
                }
            }
        }
    }
}
