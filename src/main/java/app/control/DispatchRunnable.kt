/*
 * Packs several deferred actions into one Runnable. The constructor stores a type code with two
 * untyped arguments, and run casts target and param0 to the types that code expects before
 * performing one action. A mismatched pair of code and arguments fails with ClassCastException
 * when run executes, not when the object is built.
 */
package app.control

import android.content.Context
import android.net.Uri

import app.analytics.EventTracker
import app.qrscan.CaptureFragment
import app.history.ScanResultPresenter
import app.lifecycle2.Logger2
import app.scan.ScannerProvider
import app.security.ui.FailureListener
import app.security.ui.SuccessListener

import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback

import imaging.input.ImageInputs
import imaging.scan.ImageScanner

import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal
import io.bidmachine.media3.exoplayer.l0_2

import java.io.IOException

import news.NewsCategoryCache

import one.browser.video.downloader.web.navigation.R

import options.OptionUpdates

import room.invalidation.ObserverGuard

public class DispatchRunnable : Runnable {
    @JvmField
    public val type: Int
    @JvmField
    public val target: Any?
    @JvmField
    public val param0: Any?

    public constructor(type: Int, target: Any?, param0: Any?) {
        this.type = type
        this.target = target
        this.param0 = param0
    }

    override fun run() {
        // Codes 0 to 3 have fixed meanings, and every other value falls through to the
        // news-category callback.
        when (type) {
            0 -> (target as DefaultRequestOptions).applyUpdates(param0 as OptionUpdates.Update)
            1 -> l0_2.a(target as l0_2, param0 as ExoPlayerImplInternal.PlaybackInfoUpdate)
            2 -> {
                val runnable = target as Runnable
                val disposable = param0 as ObserverGuard
                // release sits in finally so the guard is freed even when runnable throws.
                try {
                    runnable.run()
                } finally {
                    disposable.release()
                }
            }

            3 -> {
                val fragment = target as CaptureFragment
                val uri = param0 as Uri?
                val logger: Logger2 = CaptureFragment.LOG
                fragment.requireContext().applicationContext
                val parameter = ProgressDialogFragment.Parameter()
                parameter.message = fragment.getString(R.string.processing)
                parameter.tag = "processing_scan_by_pic"
                val progressDialogFragment = ProgressDialogFragment()
                com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, progressDialogFragment)
                progressDialogFragment.callback = null
                // The capture handler is paused for both outcomes, whether or not a uri was given.
                fragment.captureHandler?.pause()
                if (uri != null) fragment.showDialogFragment(progressDialogFragment, "ProgressDialogFragment")
                // Without a uri no scan starts, so the progress dialog is not shown.
                if (uri == null) {
                    // A missing uri ends this case here, with nothing scanned.
                    com.applovin.impl.mediation.ads.h_2.b(
                        "success",
                        "false",
                        EventTracker.getInstance(),
                        "ACT_PicSelectDone"
                    )
                } else {
                    val context: Context? = fragment.context
                    val scanner: ImageScanner = ScannerProvider.getScanner()
                    val presenter = ScanResultPresenter(fragment)
                    // The scan result reaches the presenter later through the success and failure
                    // listeners. An IOException thrown while building the input from the uri goes
                    // to the same presenter at once.
                    try {
                        scanner.process(ImageInputs.fromUri(context, uri))
                            .addOnSuccessListener(SuccessListener(presenter))
                            .addOnFailureListener(FailureListener(presenter))
                    } catch (e: IOException) {
                        presenter.onError(e)
                    }
                }
            }

            else -> {
                val cb = target as NewsListResponseCallback
                val categoryCache = param0 as NewsCategoryCache
                // Every category delivery from here passes false as the second argument.
                cb.onCategoriesSuccess(categoryCache, false)
            }
        }
    }
}
