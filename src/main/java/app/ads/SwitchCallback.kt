/*
 * Gathers short callbacks for camera start-up, weather refresh, image viewer taps, file copying,
 * ad SDK internals, video duration, permission prompts, bookmark and login dialogs, Remote Config
 * and junk cleaning. Each one reaches what it acts on through target. Unlike MultiCallback, it
 * holds no extra value, so any payload comes from the callback's own argument or from target. kind
 * selects a body only in execute, get, invoke, onPermissionResult and onFragmentResult.
 * MultiCallback.attachCompleter builds kind 11 as the transform that reaches apply.
 */
package app.ads

import app.analytics.EventTracker
import androidx.camera.core.CameraX
import cleaner.StorageCleaner
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.FacebookException
import com.jalnolin.filesystem.OnFileFound
import com.google.common.util.concurrent.AsyncFunction
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.ActivityResultCallback
import com.google.common.util.concurrent.ListenableFuture
import permission2.RuntimePermissionHelper
import app.video.BaseVideoPlayManagerImpl
import app.video.PlayerListener
import io.bidmachine.media3.common.SimpleBasePlayer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.qrscan.CaptureFragment
import app.core.AdHelper
import app.gesture.TapListener
import app.download.ui.WebBrowserTabFragment
import wificontracts.WifiSecurityView

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.Fragment

import com.belrovio.mireria.ui.activity.CleanJunkActivity
import com.belrovio.common.ui.activity.PerformCleanActivity
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import com.facebook.internal.WebDialog
import com.jalnolin.asynchronous.services.CopyAndMoveService
import com.jalnolin.filesystem.HybridFileParcelable
import com.ironsource.a0_2
import com.ironsource.b0_2
import com.ironsource.d0_2
import com.ironsource.h0_2
import com.ironsource.l6_2
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter
import com.welvelix.common.ui.dialog.ThemedDialogBuilder
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity
import com.belnorex.activities.BaseVideoPlayerActivity
import com.belnorex.activities.ImageViewerCallback
import com.belnorex.activities.VTImageViewerActivity
import app.view2.MainView
import shortcut.ShortcutLoader

import io.bidmachine.AdsType
import io.bidmachine.Executable
import io.bidmachine.NetworkAdUnit
import io.bidmachine.U_2
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.x_2
import io.bidmachine.i0_2
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.z_2
import io.bidmachine.nativead.view.NativeMediaView
import io.bidmachine.protobuf.sdk.ContextualData
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.lazy.LazyValue

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import one.browser.video.downloader.web.navigation.R

/**
 * Holds several small callbacks in one class; [kind] picks the body for the interfaces
 * whose method is shared by more than one of them.
 */
class SwitchCallback(val target: Any?, val kind: Int) : SuccessContinuation<Any?, Any?>, OnRefreshListener,
    RuntimePermissionHelper.PermissionResultCallback, FragmentResultListener, ThemedDialogBuilder.Builder.ViewBinder, TapListener, StorageCleaner.CleanCallback,
    ShortcutLoader.UrlFilter, AsyncFunction<Any?, Any?>, WebDialog.OnCompleteListener, d0_2,
    TitleBar.ButtonClickListener, OnFileFound, PlayerListener.ValueCallback2<Any?>,
    LazyValue<Any?>, Executable<Any?>, ListenerSet.Event<Any?>,
    ActivityResultCallback<Any?>, PerformCleanActivity.ResultCallback {

    /**
     * Delegates to l6_2.m with the l6_2 in target and returns its result unchanged.
     */
    override fun a(input: b0_2?, options: h0_2?): a0_2? {
        return l6_2.m(target as l6_2?, input, options)
    }

    /**
     * The incoming value is ignored, and the result is the initializeFuture of the CameraX
     * instance in target, so a transformAsync chain completes when initialisation does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): ListenableFuture<Any?> {
        return (target as CameraX).initializeFuture as ListenableFuture<Any?>
    }

    /**
     * Pull-to-refresh reloads the weather with the arguments fixed at null and false;
     * refreshLayout is not read.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as WeatherMainActivity).requestWeather(null, false)
    }

    /**
     * Tapping shows or hides the controls. It does nothing while the pager has no listener.
     */
    override fun onTap() {
        val listener = (target as VTImageViewerActivity.ImageAdapter.PhotoHolder).imageAdapter.listener
        if (listener != null) {
            val pageListener = listener as ImageViewerCallback
            val activity = pageListener.activity
            if (activity.controlsVisible) {
                activity.hideControls()
            } else {
                activity.showControls()
            }
        }
    }

    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        // Sends OK with the dialog's bundle to the host activity and closes it. A null bundle
        // becomes an empty one, so the result still carries an intent, and a fragment with no
        // activity does nothing.
        val fragment: Fragment = target as com.facebook.internal.FacebookDialogFragment
        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtras(bundle ?: Bundle())
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    override fun onActivityResult(obj: Any?) {
        // The file list (com.belnorex.fragments.FilesFragment) reloads once the share chooser returns.
        (target as MainView).refresh()
    }

    override fun execute(obj: Any?) {
        // Kind 19 passes the boolean to setDnd, 20 reports the remote load failure and 21
        // delegates to i0_2.a. Any other kind adds the view to the set in target, where a view
        // already present is not added twice.
        when (kind) {
            19 -> {
                val booleanValue = obj as Boolean
                (target as Device.Builder).setDnd(booleanValue)
            }

            20 -> (target as U_2.d_2).onLoadFromRemoteFailed(obj as U_2.b_2?)
            21 -> i0_2.a(target as ContextualData.Builder?, obj as AdsType?)
            else -> (target as MutableSet<Any?>).add(obj as NativeMediaView?)
        }
    }

    override fun onFileFound(parcelable: HybridFileParcelable) {
        (target as CopyAndMoveService.BaseCopyTask).countFile(parcelable)
    }

    override fun accept(url: String?): Boolean {
        // TextUtils.isEmpty covers both null and "", so either returns false without touching the
        // set; any other url is accepted only when the set holds that exact string.
        return if (TextUtils.isEmpty(url)) false else (target as HashSet<Any?>).contains(url)
    }

    override fun get(): Any? {
        // Kinds 18, 22, 23 and 24 each delegate to a different static getter, and any other kind
        // treats target as a String for VisibilityTrackerImpl.j.
        return when (kind) {
            18 -> io.bidmachine.d_2.d_3.f(target as io.bidmachine.d_2?)
            22 -> InternalGAMAd.f(target as InternalGAMAd?)
            23 -> io.bidmachine.ads.networks.gam_dynamic.k_2.b(target as NetworkAdUnit?)
            24 -> x_2.b(target as x_2?)
            else -> VisibilityTrackerImpl.j(target as String?)
        }
    }

    override fun onResult(obj: Any?, success: Boolean) {
        val duration = obj as Long?
        val session = target as BaseVideoPlayManagerImpl<*>
        // Once the manager is destroyed, the result is dropped whether or not it succeeded.
        if (!session.isDestroyed) {
            if (success) {
                // duration may be null and is passed on as it is.
                session.onDurationChanged(duration)
            } else {
                BaseVideoPlayManagerImpl.LOG.error("Get Duration failed.", null)
            }
        }
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            // Kind 1 gives each listener the playback state held in target, and other kinds
            // delegate to s_2.n.
            1 -> (obj as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            else -> io.bidmachine.media3.exoplayer.s_2.n(target as z_2?, obj as Player.Listener?)
        }
    }

    override fun onPermissionResult(success: Boolean) {
        // Kind 2 belongs to the QR capture screen, and every other kind forwards the answer to the
        // Wi-Fi security view.
        if (kind == 2) {
            val fragment = target as CaptureFragment

            if (success) {
                EventTracker.getInstance().sendEvent("ACT_SuccessGiveAccess", null)
                val launcher = fragment.galleryLauncher
                // If the gallery launcher was never set, a granted permission opens nothing;
                // otherwise the picker is limited to images.
                if (launcher != null) {
                    val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    val request = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
                    launcher.launch(request)
                }
            } else {
                EventTracker.getInstance().sendEvent("ACT_FailToGiveAccess", null)
                Toast.makeText(fragment.context, R.string.access_not_given, Toast.LENGTH_SHORT).show()
            }
        } else {
            // A presenter with no attached view drops the answer.
            val view = (target as WifiSecurityMainPresenter).view as WifiSecurityView?
            view?.onConfirmResult(success)
        }
    }

    override fun bindView(view: View) {
        // Both views must exist in the bound layout, because a null from findViewById throws at
        // the !!.
        val imageView = view.findViewById<ImageView>(R.id.listener_adapter_image_view)!!
        val iconSet = target as AdHelper.ListItemStyle
        // The first image is tinted with the style's text colour, and the second shows the style's
        // icon.
        imageView.setColorFilter(iconSet.getTextColor())
        view.findViewById<ImageView>(2131363291)!!.setImageDrawable(iconSet.getIconDrawable())
    }

    override fun onClick(view: View) {
        val mediaViewerActivity = target as BaseVideoPlayerActivity<*>
        // Playback stops before the overflow menu opens; with no title bar, nothing else happens.
        mediaViewerActivity.stopPlayback()
        val titleBar = mediaViewerActivity.titleBar
        titleBar?.showOverflow(view, titleBar.menuItems)
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        if (kind == 3) {
            val activity = target as BookmarkActivity
            // Only the "request_add" key creates a bookmark, in the activity's current folder, and
            // a missing name is passed as null.
            if (TextUtils.equals(key, "request_add")) {
                val name = bundle.getString("key_name")
                activity.presenterDelegate.getPresenter().createBookmark(activity.folderId, name)
            }
        } else {
            val holder = target as WebBrowserTabFragment.FacebookLoginCallback
            val fragment = holder.fragment
            // dismissed is set unless the fragment's activity exists and is finishing.
            if (fragment.activity == null || !fragment.activity!!.isFinishing) {
                holder.dismissed = true
            }
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        // The previous result is ignored, and the fetch response in target becomes an already
        // completed Task.
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse?)
    }

    /**
     * Kind 28: the junk clean's result page, once an interstitial shown before it (if any) is done.
     */
    override fun onComplete() {
        (target as CleanJunkActivity.CleanAnimatorListener).`this$0`.showTaskResult()
    }

    /**
     * Cleaning has finished: the activity records it with its stored junk size.
     */
    fun onFinished() {
        // This is not an interface override, so callers reach it through this type directly.
        val activity = target as CleanJunkActivity
        activity.showDuration(activity.junkSize)
    }
}
