/*
 * Gathers several callback interfaces with minimal bodies, together with a set of static helpers.
 * The instance methods either do nothing, log, or return a fresh object on each call. The
 * companion methods are independent of one another, except that countCombinations relies on
 * binomial. The other helpers cover index checks, hashing, intent resolution, view layout, string
 * building and ad handler construction. No state is shared between calls.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import app.callback.CallbackDispatcher
import app.ui.CallbackAdapter
import com.google.android.gms.tasks.OnFailureListener
import com.moloco.sdk.internal.I_2
import com.moloco.sdk.internal.J_2
import com.moloco.sdk.internal.k_2
import com.moloco.sdk.internal.l_2
import com.moloco.sdk.internal.publisher.h0_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import component.ComponentProvider
import component.ExecutorRequest
import component.ServiceKey
import coords.CoordinateMath
import extractor.DefaultTrackWriter
import extractor.FileSortFragment
import extractor.TrackHost
import extractor.TrackWriter
import factory.InstanceConstructor
import geometry.PackedOffset
import io.bidmachine.media3.exoplayer.offline.d_2
import node.LayoutElement
import registry.ApiMap
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.math.roundToInt

/**
 * The track callbacks do nothing, and track ignores dir and extra, returning a new writer each
 * time.
 */
open class OptionalModuleUtils : TrackHost, InstanceConstructor, ComponentProvider, OnFailureListener {

    override fun onTrackerAttached(fragment: FileSortFragment?) {
    }

    override fun createComponent(request: ExecutorRequest): Any {
        // This collects every ApiMap.Entry provided for that key in the request and wraps them in
        // one ApiMap.
        val set = request.getAll(ServiceKey.of(ApiMap.Entry::class.java))
        return ApiMap(set)
    }

    override fun construct(): Any {
        // A new, empty, concurrent sorted map is returned on each call, so callers never share
        // one.
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun endTracks() {
    }

    override fun track(dir: Int, extra: Int): TrackWriter {
        return DefaultTrackWriter()
    }

    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    companion object {

        @JvmField
        var tags: Array<String>? = null

        @JvmStatic
        fun rethrowFatal(t: Throwable) {
            // Only these three error kinds are rethrown. Any other throwable returns normally, so
            // a caller can swallow it after this check.
            when (t) {
                is VirtualMachineError -> throw t
                is ThreadDeath -> throw t
                is LinkageError -> throw t
            }
        }

        /**
         * A null value hashes as 0, and mixHash(0) is 0, so null always maps to 0.
         */
        @JvmStatic
        fun hashOf(value: Any?): Int = mixHash(value?.hashCode() ?: 0)

        // MurmurHash3 mixing of a single 32-bit block
        @JvmStatic
        fun mixHash(hash: Int): Int = Integer.rotateLeft(hash * -862048943, 15) * 461845907

        @JvmStatic
        fun canResolveIntent(context: Context, intent: Intent): Boolean {
            // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category. A
            // true result therefore means that starting the intent would find a target.
            val resolvedActivity = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return resolvedActivity != null
        }

        @JvmStatic
        fun performanceConsoleUrl(projectId: String, appId: String): String {
            // The two ids are passed between the fixed text parts in this order, and the result of
            // d_2.b is returned unchanged.
            return d_2.b("https://console.firebase.google.com/project/", projectId, "/performance/app/android:", appId)
        }

        // Counts the value combinations ranked before [widths], with entries above [limit] treated as excluded
        @JvmStatic
        fun countCombinations(widths: IntArray, limit: Int, strict: Boolean): Int {
            // boardSize shrinks by each position's width as the outer loop advances, leaving the
            // total still to be placed.
            var boardSize = widths.sum()
            val pieces = widths.size
            var countSum = 0
            var combination = 0

            // The last position is never iterated, because its width is fixed by the remaining
            // total. For example, with widths [2, 1], a large limit and strict false, one
            // candidate is counted, [1, 2], so the result is 1. With limit 1, available 2 exceeds
            // the limit, that candidate is removed, and the result is 0.
            for (firstPieceCount in 0 until pieces - 1) {
                val bit = 1 shl firstPieceCount
                // The current position's bit is set before its inner loop. It is cleared after
                // each count, so a position of width 1 leaves its bit set for all later positions.
                combination = combination or bit

                var count = 1
                while (count < widths[firstPieceCount]) {
                    val available = boardSize - count
                    val remainingPieces = pieces - firstPieceCount
                    // This counts the ways to split the rest of the total over the remaining
                    // positions, with each getting at least 1.
                    var countCombos = binomial(
                        available - 1, remainingPieces - 2
                    )

                    // This holds only from the second count of a position onward, and only if no
                    // earlier position had width 1.
                    if (strict && combination == 0) {
                        val needed = remainingPieces - 1

                        if (available - needed >= needed) {
                            countCombos -= binomial(available - remainingPieces, remainingPieces - 2)
                        }
                    }

                    // With three or more positions left, subtractions are made for every width
                    // above limit that one remaining position could take. With fewer positions
                    // left, only the single final value is checked.
                    if (remainingPieces - 1 > 1) {
                        var sum = 0
                        var width = available - (remainingPieces - 2)
                        while (width > limit) {
                            sum += binomial(available - width - 1, remainingPieces - 3)
                            width--
                        }

                        // The sum is scaled by the number of later positions, since any one of
                        // them could hold the too-wide value.
                        countCombos -= (pieces - 1 - firstPieceCount) * sum

                    } else if (available > limit) {
                        countCombos -= 1
                    }

                    countSum += countCombos
                    count++
                    combination = combination and bit.inv()
                }
                // After the inner loop, count equals widths[firstPieceCount] whenever that width
                // is at least 1.
                boardSize -= count
            }
            return countSum
        }

        // Binomial coefficient n over k, dividing along the way to keep intermediate values small
        @JvmStatic
        fun binomial(n: Int, k: Int): Int {
            // Iterating with the larger of k and n−k as hi keeps the multiplication loop as short
            // as possible.
            var hi = n - k
            var lo = k
            if (hi < lo) {
                val temp = lo
                lo = hi
                hi = temp
            }
            var result = 1
            var num = n
            var denom = 1
            // Dividing while multiplying stays exact, because a product of j consecutive integers
            // is divisible by j!. For example, binomial(5, 2) runs 5/1 = 5, then 5·4/2 = 10.
            while (num > hi) {
                result *= num--

                if (denom <= lo) {
                    result /= denom++
                }
            }

            // Any divisors left over are applied here. For k = -1, hi exceeds n, so neither loop
            // runs and the result is 1.
            while (denom <= lo) {
                result /= denom++
            }

            return result
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size: Int = list.size
            // An index equal to size is rejected. For example, index 3 on a three-element list
            // throws, with the message built by concatParts from the index, the size and the three
            // text parts.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException(
                CallbackAdapter.concatParts(
                    index, size,
                    "Index ", " is out of bounds. The list has ", " elements."
                )
            )
        }

        @JvmStatic
        fun List<*>.checkSubListRange(fromIndex: Int, toIndex: Int) {
            val size: Int = size
            // Order is checked first, so (5, 2) throws IllegalArgumentException even if the
            // indices are also out of bounds.
            if (fromIndex > toIndex) throw IllegalArgumentException(
                CallbackAdapter.concatParts(
                    fromIndex,
                    toIndex,
                    "Indices are out of order. fromIndex (",
                    ") is greater than toIndex (", ")."
                )
            )
            if (fromIndex < 0) throw IndexOutOfBoundsException(CallbackDispatcher.concatWithNumber(fromIndex, "fromIndex (", ") is less than 0."))
            // toIndex equal to size is allowed because it is exclusive, and fromIndex equal to
            // toIndex passes as an empty range.
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }

        // Places the holder's view at the element's root position, keeping its measured size
        @JvmStatic
        fun layoutAtOffset(
            parentDelegate: LayoutElement,
            holder: ViewFactoryHolder,
        ) {
            val position = CoordinateMath.rootPosition(parentDelegate.coordinates)
            // Each coordinate is rounded on its own, and roundToInt throws on NaN. For example, a
            // position of (10.6, 3.2) gives a layout origin of (11, 3).
            val x = PackedOffset.xOf(position).roundToInt()
            val y = PackedOffset.yOf(position).roundToInt()

            // Right and bottom are the measured size plus the origin, so a 100×50 view at (11, 3)
            // lays out to (111, 53).
            holder.layout(
                x,
                y,
                holder.measuredWidth + x,
                holder.measuredHeight + y
            )
        }

        @JvmStatic
        fun createAdShowHandler(
            adShowListener: AdShowListener,
            appLifecycleTrackerService: com.moloco.sdk.internal.services.n_2,
            customUserEventBuilderService: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2,
            adResponseHandleScope: () -> Any?,
            mainScope: () -> Any?,
            adType: AdFormatType,
        ): h0_2 {
            // Both values are cast to fixed types. If a provider holds a different type, a
            // ClassCastException is thrown before anything is built.
            val sdkEventUrlTracker = J_2.a_5.value as I_2
            val bUrlTracker = l_2.a_5.value as k_2

            // The arguments are passed to the h0_2 constructor in this fixed order, with the two
            // values read above placed between mainScope and adType.
            return h0_2(
                adShowListener, appLifecycleTrackerService, customUserEventBuilderService,
                adResponseHandleScope, mainScope, sdkEventUrlTracker, bUrlTracker,
                adType
            )
        }
    }

}
