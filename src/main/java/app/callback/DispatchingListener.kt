/*
 * Adapts one target object to many callback interfaces. The constructor stores a target and an
 * integer type code, and each interface method casts mTarget to the class it needs and forwards
 * the call. Where several codes share a method (apply, onActivityResult, execute, get, invoke,
 * onClick, onFragmentResult), a when on mType picks the branch, and the else branch takes every
 * other code. A target that does not fit its code therefore fails with ClassCastException when the
 * callback fires, not at construction. No mutable state is kept here; all state lives in the
 * target.
 */
package app.callback

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener as PlaybackAnalyticsListener
import app.dialog.XiaomiGuideDialog
import app.prefs.BrowserPrefs
import app.dialog2.SortDialog as SortDialogFragment
import app.download.ui.DownloadingListFragment
import app.download.ui.WebBrowserTabFragment
import app.download.ui.DownloadedListFragment as SelectableListFragment
import dragselect.SelectionManager
import contract.WebsiteShortcutContract
import shortcutmodel.ShortcutItem
import io.bidmachine.media3.exoplayer.PlaybackInfo
import io.bidmachine.media3.common.PlaybackParameters
import app.camera.impl.ImageReaderProxy
import camera.CameraLogger
import app.state.ChangeListener
import app.editor.ReadFileTask
import app.editor.TextFileReader
import callback.EventCallback
import com.facebook.FacebookException
import app.files.BrowserViewListener
import app.download.view.TaskBatchView
import app.applock.LockManager
import app.security.ui.FingerprintAuthCallback
import listener.ListenerCallback
import app.video.PlayerListener
import app.video.BaseVideoPlayManagerImpl
import app.player.PlayState
import app.download.view.TaskSelectionView
import app.snackbar.SnackbarClickListener
import app.theme.ThemeConfig

import com.applovin.impl.v4
import com.facebook.internal.WebDialog
import com.jalnolin.activities.TextEditorActivity
import com.jalnolin.asynchronous.services.CopyService
import com.jalnolin.filesystem.HybridFileParcelable
import com.google.android.material.snackbar.Snackbar
import com.ironsource.js
import com.sollevik.R
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity
import com.sollevik.feature.browser.ui.activity.MainActivity
import com.belnorex.security.PasscodeLockActivity
import com.welvelix.common.ui.dialog.ThemedDialogBuilder
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity
import com.belnorex.activities.BaseVideoPlayerActivity
import com.belnorex.activities.VTImageViewerActivity

import io.bidmachine.Executable
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.Clock
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.ExoPlayer
import io.bidmachine.media3.exoplayer.analytics.AnalyticsCollector
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.protobuf.sdk.Session
import io.bidmachine.utils.lazy.LazyValue

import java.util.Locale
import java.util.regex.Pattern

/**
 * mTarget is the receiver that every method casts. mType only matters to the methods that branch
 * on it, and neither field changes after construction.
 */
class DispatchingListener(@JvmField val mTarget: Any?, @JvmField val mType: Int) :
        ImageReaderProxy.OnImageAvailableListener, ListenerCallback.CompletionCallback,
        FragmentResultListener, BinarySearchSeeker.SeekTimestampConverter, ThemedDialogBuilder.Builder.ViewBinder,
        TitleBar.ButtonClickListener, ActivityResultCallback<ActivityResult>, BrowserViewListener,
        ReadFileTask.OnResultListener<Any?>, TaskSelectionView.Listener, TaskBatchView.Listener,
        ChangeListener, WebDialog.OnCompleteListener, com.ironsource.mediationsdk.p_2.c_2,
        PlayerListener.ValueCallback2<Any?>, LazyValue<Any?>, Executable<Any?>, EventCallback,
        ListenerSet.Event<Any?>, SelectionManager.SelectionListener {

    /**
     * eventTime is discarded. The parameters become the target with type 2, so invoke later passes
     * them to onPlaybackParametersChanged on each listener it is given.
     */
    constructor(eventTime: PlaybackAnalyticsListener.EventTime?, parameters: PlaybackParameters?) : this(parameters, 2)

    override fun a(message: String?) {
        js.b(mTarget, message)
    }

    /**
     * Only type 16 takes the first branch. Every other code falls to the second, so a value that
     * is not a Clock fails there with ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return when (mType) {
            16 -> com.applovin.impl.sdk.ad.b_2.A(mTarget as com.applovin.impl.sdk.ad.b_2, value as v4)
            else -> ExoPlayer.Builder.p(mTarget as AnalyticsCollector, value as Clock)
        }
    }

    /**
     * mType is ignored. find() succeeds on a match anywhere in str, not only on a whole-string
     * match, so pattern "ab" matches "xaby". A null str throws through !!.
     */
    override fun matchesPattern(str: String?): Boolean {
        return (mTarget as Pattern).matcher(str!!).find()
    }

    /**
     * mType is ignored. The selected flag alone decides whether the mapped range is added to or
     * removed from the adapter's selection.
     */
    override fun selectRange(start: Int, end: Int, selected: Boolean) {
        val fragment = mTarget as SelectableListFragment
        // The log text is built on every call, even when debug output is off.
        val str = "<<>> onSelectChange, start: " + start + ", end: " + end + ", selected: " + selected
        SelectableListFragment.LOG.debug(str)
        // Both ends are mapped through getDataPosition first, so the adapter always receives data
        // positions, not view positions.
        val startPosition = fragment.adapter.getDataPosition(start)
        val endPosition = fragment.adapter.getDataPosition(end)
        if (selected) {
            fragment.adapter.selectRange(startPosition, endPosition)
        } else {
            fragment.adapter.deselectRange(startPosition, endPosition)
        }
    }

    /**
     * The dialog's values and error are passed through unchanged, whether or not either is null.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        (mTarget as com.facebook.internal.FacebookDialogFragment).onCompleteWebDialog(values, error)
    }

    /**
     * The ActivityResult itself is never read, and only mType chooses the action. Type 7
     * reactivates the main presenter, and any other type treats the target as the guide dialog.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mType) {
            7 -> (mTarget as MainActivity).presenterHolder.getPresenter().setActive(true)
            else -> {
                val dialog = mTarget as XiaomiGuideDialog
                val context = dialog.requireContext()
                val configProxy = BrowserPrefs.prefs
                // The battery permission prompt is only shown automatically once
                if (!configProxy.getBoolean(context, "has_auto_shown_battery_permission_prompt", false)) {
                    configProxy.putBoolean(dialog.requireContext(), "has_auto_shown_battery_permission_prompt", true)
                }
                // The dialog is dismissed whether or not the flag was already set. Allowing state
                // loss avoids an IllegalStateException when the result arrives after the host has
                // saved its state.
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Type 23 copies a Boolean into the builder, 24 calls onLoadFromStoreSuccess, and every other
     * code sets a session context. A null value in branch 23 throws at the non-null Boolean cast.
     */
    override fun execute(value: Any?) {
        when (mType) {
            23 -> {
                val booleanValue = value as Boolean
                (mTarget as Device.Builder).setAirplane(booleanValue)
            }
            24 -> (mTarget as io.bidmachine.U_2.d_2).onLoadFromStoreSuccess(value as io.bidmachine.U_2.b_2)
            else -> (mTarget as Session.Builder).setContext(value as Session.Context.Builder)
        }
    }

    /**
     * isMove is read from the worker on every call, so each report is tagged as a move or a copy
     * by the worker's current flag. bytes is passed through unchanged.
     */
    override fun onCopyProgress(bytes: Long) {
        val worker = mTarget as CopyService.CopyWorker
        val isMove = worker.isMove
        worker.service.updateProgress(bytes, isMove)
    }

    /**
     * Types 22 and 26 use their own branches, and any other code falls to the last one. The target
     * must match the class that the chosen branch casts it to.
     */
    override fun get(): Any? {
        return when (mType) {
            22 -> io.bidmachine.d_2.d_3.a(mTarget as io.bidmachine.d_2)
            26 -> io.bidmachine.ads.networks.adaptiverendering.f_2.a(mTarget as Rendering.Phase.ViewComponent.Layout.Constraint.Anchor)
            else -> io.bidmachine.displays.c_2.a_2.b(mTarget as io.bidmachine.displays.c_2.a_2)
        }
    }

    /**
     * Once the controller is destroyed, every result is dropped, failures included. On success the
     * second argument is true for any state except Playing and Buffering: Paused gives true,
     * Playing gives false, and a null state also gives true.
     */
    override fun onResult(value: Any?, success: Boolean) {
        val state = value as PlayState?
        val controller = mTarget as BaseVideoPlayManagerImpl<*>
        if (!controller.isDestroyed) {
            if (success) {
                controller.setVideoPlayState(state, state != PlayState.Playing && state != PlayState.Buffering, false)
            } else {
                BaseVideoPlayManagerImpl.LOG.error("Get Usage failed.", null)
            }
        }
    }

    /**
     * Runs once per listener. Type 1 reads playbackState from the target at each call, type 2
     * (from the secondary constructor) passes the stored parameters, and other codes hand the
     * target and the listener to s_2.r.
     */
    override fun invoke(listener: Any?) {
        when (mType) {
            1 -> (listener as Player.Listener).onPlaybackStateChanged((mTarget as PlaybackInfo).playbackState)
            2 -> (listener as PlaybackAnalyticsListener).onPlaybackParametersChanged(mTarget as PlaybackParameters)
            else -> io.bidmachine.media3.exoplayer.s_2.r(mTarget as io.bidmachine.media3.exoplayer.z_2, listener as Player.Listener)
        }
    }

    /**
     * mType is ignored. Both ids must exist in the bound layout, or !! throws. The icon keeps its
     * drawable and is only tinted, while the trash-bin drawable is replaced outright.
     */
    override fun bindView(view: View) {
        val iconView = view.findViewById<ImageView>(R.id.iv_icon_wrap_menu)!!
        val style = mTarget as ThemeConfig.Style
        iconView.setColorFilter(style.iconColor())
        view.findViewById<ImageView>(R.id.iv_trash_bin)!!.setImageDrawable(style.trashBinIcon())
    }

    /**
     * Type 6 opens the sort dialog with the activity's current sort type, 15 refreshes the
     * license, and every other code stops playback first.
     */
    override fun onClick(view: View) {
        when (mType) {
            6 -> {
                val activity = mTarget as LocalVideoListInFolderActivity
                activity.showDialogFragment(SortDialogFragment.newInstance(activity.sortType), "SortFragment")
            }
            15 -> (mTarget as DemoLicenseUpgradeActivity).presenterDelegate.getPresenter().refreshLicense(true)
            else -> {
                val activity = mTarget as BaseVideoPlayerActivity<*>
                activity.stopPlayback()
                // If there is no video source, only stopPlayback runs. A missing VIDEO_FRAGMENT
                // is skipped.
                val videoSource = activity.castController
                if (videoSource != null) {
                    val uri = videoSource.getUri(activity.currentIndex)
                    val fragment = activity.supportFragmentManager
                            .findFragmentByTag("VIDEO_FRAGMENT") as ThVideoViewActivity.VideoFragment?
                    fragment?.openWithThirdPartyPlayer(uri)
                }
            }
        }
    }

    /**
     * The closed check and every insertion into pendingImages happen within a single hold of
     * reader.lock. A reader that is already closed acquires nothing, so the images stay in
     * imageReaderProxy.
     */
    override fun onImageAvailable(imageReaderProxy: ImageReaderProxy) {
        val reader = mTarget as MetadataImageReader
        synchronized(reader.lock) {
            if (!reader.closed) {
                // count caps one callback at maxImages acquisitions. With maxImages 4 and 6 queued
                // images, the loop stops after 4 and leaves 2 in the reader.
                var count = 0
                var image: ImageProxy?
                // Take images until the reader is empty or the max image count is reached
                do {
                    image = try {
                        imageReaderProxy.acquireNextImage()
                    } catch (e: IllegalStateException) {
                        val tag = CameraLogger.getTag("MetadataImageReader")
                        if (CameraLogger.isLogLevelEnabled(3, tag)) {
                            Log.d(tag, "Failed to acquire next image.", e)
                        }
                        null
                    }
                    if (image != null) {
                        count++
                        reader.pendingImages.put(image.imageInfo.timestamp, image)
                        // matchImages runs after each insertion, so pairing is attempted image by
                        // image rather than once after the loop.
                        reader.matchImages()
                    }
                } while (image != null && count < imageReaderProxy.maxImages)
            }
        }
    }

    /**
     * Type 3 handles the fingerprint dialog, 12 a delete confirmation, 13 a new website shortcut,
     * and any other code the image viewer's confirmation. Only types 3 and 13 check requestKey;
     * the other branches act on any key.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (mType) {
            3 -> {
                val activity = mTarget as PasscodeLockActivity
                if (requestKey!! == "request_key") {
                    // A missing bundle_result counts as not positive. The activity then finishes
                    // with the same result code as the first success path.
                    if ("bundle_positive" == bundle!!.getString("bundle_result")) {
                        // When fingerprint is already enabled, the activity shows the unset toast
                        // and finishes. Otherwise it shows the failure toast and retries
                        // authentication, storing the outcome back into isVerifyingFingerprint.
                        if (activity.isVerifyingFingerprint) {
                            Toast.makeText(activity, activity.getString(R.string.toast_fingerprint_unlock_unset), 1).show()
                            activity.dismissDialogFragment("SetFingerprintVerificationDialogFragment")
                            activity.setResult(-1)
                            activity.finish()
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.toast_set_fingerprint_failed), 1).show()
                            val controller = LockManager.getInstance(activity)
                            val callback = FingerprintAuthCallback(activity)
                            // The return value of startAuthentication becomes the new flag, so the
                            // next positive result takes the unset path only if it returned true.
                            activity.isVerifyingFingerprint = controller.settings.startAuthentication(callback)
                        }
                    } else {
                        activity.setResult(-1)
                        activity.finish()
                    }
                }
            }
            12 -> {
                val fragment = mTarget as DownloadingListFragment
                // A missing flag reads as false, so nothing is deleted and edit mode stays on.
                if (bundle!!.getBoolean("bundle_key_delete_confirmed", false)) {
                    val presenter = fragment.presenterDelegate.getPresenter()
                    val adapter = fragment.adapter
                    // The selected items are copied and unboxed one by one. A non-Long item throws
                    // ClassCastException before removeSelected is called.
                    val ids = adapter.selectedItems.toTypedArray()
                    val longIds = LongArray(ids.size)
                    for (i in ids.indices) {
                        longIds[i] = ids[i] as Long
                    }
                    presenter.removeSelected(longIds)
                    fragment.setEditMode(false)
                }
            }
            13 -> {
                val fragment = mTarget as WebBrowserTabFragment
                WebBrowserTabFragment.LOG.debug("getChildFragmentManager")
                if ("request_add_website_shortcut" == requestKey) {
                    val title = bundle!!.getString("title", "")
                    val url = bundle.getString("url", "")
                    // A missing key yields "" through the default, so it fails this check just
                    // like an empty value. The trailing 0 is passed unchanged to ShortcutItem.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        (fragment.presenterHolder.getPresenter() as WebsiteShortcutContract).addWebsiteShortcut(ShortcutItem(url, title, 0))
                    }
                }
            }
            else -> {
                val activity = mTarget as VTImageViewerActivity
                if (bundle!!.getBoolean("bundle_key_confirmed", false)) {
                    val presenter = activity.presenterDelegate.getPresenter()
                    val adapter = activity.adapter
                    val position = activity.currentPosition
                    // Only the currently shown item is passed, as a one-element list, and
                    // currentPosition must index into adapter.items or the lookup throws.
                    presenter.showFiles(listOf(adapter.items[position].path))
                }
            }
        }
    }

    /**
     * mType is ignored. The time in microseconds is converted to a sample number by the stream
     * metadata, so the seeker searches in sample units.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (mTarget as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * mType is ignored. Statuses -2 and -1 show a toast and finish the activity, and 0 loads the
     * text. Any other status does nothing and leaves the activity open with its current contents.
     */
    override fun onFileLoadResult(value: Any?) {
        val result = value as TextFileReader.Result
        val activity = mTarget as TextEditorActivity
        when (result.status) {
            -2 -> {
                Toast.makeText(activity.applicationContext, R.string.file_too_large_message, 0).show()
                activity.finish()
            }
            -1 -> {
                Toast.makeText(activity.applicationContext, R.string.no_such_file_message, 0).show()
                activity.finish()
            }
            0 -> {
                // cachedFile is stored before the read-only check below, which needs it to be
                // null.
                activity.cachedFile = result.cachedFile
                val text = result.content
                activity.originalText = text
                try {
                    activity.editText.setText(text)
                    // Files opened from the app's external cache are shown read-only
                    if (activity.editableFile.scheme == 1 && activity.externalCacheDir != null
                            && (activity.editableFile.hybridFile as HybridFileParcelable).path.contains(activity.externalCacheDir!!.path)
                            && activity.cachedFile == null) {
                        activity.editText.inputType = 0
                        activity.editText.setSingleLine(false)
                        activity.editText.imeOptions = 1073741824
                        val snackbar = Snackbar.make(activity.editText, activity.resources.getString(R.string.text_editor_snack_bar_text_read_only), -2)
                        snackbar.setAction(activity.resources.getString(R.string.snack_bar_action_got_it).uppercase(Locale.getDefault()), SnackbarClickListener(snackbar, 9))
                        snackbar.show()
                    }
                    // An empty file shows a prompt as the hint. A non-empty file clears any hint
                    // set earlier.
                    if (text.isEmpty()) {
                        activity.editText.setHint(R.string.enter_text_as_edit_message)
                    } else {
                        activity.editText.hint = null
                    }
                } catch (e: OutOfMemoryError) {
                    Toast.makeText(activity.applicationContext, R.string.permission_request_cancelled, 0).show()
                    activity.finish()
                }
            }
        }
    }
}
