/*
 * Collects standalone helpers that share no state, apart from one lazily created instance of the
 * class. The instance trims stack traces for crash reports by collapsing runs of the same repeated
 * call sequence. The companion object holds conversions and checks. It converts dp to pixels and
 * tests whether a color is dark. It packs a float into a Long whose bits 32–39 mark it as
 * specified, and checks that mark. It reads event maps and a flag from app settings, turns scanned
 * barcodes into result items, drains a channel into a flow collector, and reads a 33-bit timestamp
 * from a byte buffer.
 */
package app.dialog.listener

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import app.log2.MainThreadRunner
import app.file2.UrlUtils
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.SortedSet
import java.util.concurrent.CancellationException
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.common.collect.SortedMultiset
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import qrscan.result.ScanResultItem
import wrapper.SessionWrapper
import app.remoteconfig.ConfigObject
import app.remoteconfig.AppSettings

class AppUtils : StackTraceTrimmingStrategy {

    /**
     * Walks the trace once and uses a map from each element to its latest index to spot a repeat.
     * The distance back to that index is taken as the length of a candidate repeated sequence. At
     * most ten consecutive copies of a sequence are kept. Example: twenty identical frames X give
     * one original plus nine copies, so ten elements are returned.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<out StackTraceElement>): Array<out StackTraceElement?> {
        val stackTraceElementsLength: Int = stackTrace.size
        val processing: MutableMap<StackTraceElement?, Int> = HashMap<StackTraceElement?, Int>()
        val processedElements: Array<StackTraceElement?> =
            arrayOfNulls<StackTraceElement>(stackTraceElementsLength)
        // keeps track of how many elements are present in processedElements.
        var stackTraceIndex = 0
        // Keeps track of how many identical sequences were detected
        var totalSequencesDetected = 1
        var stackTraceLine = 0
        while (stackTraceLine < stackTraceElementsLength) {
            val currentElement: StackTraceElement? = stackTrace[stackTraceLine]
            val backwardReferenceIndex: Int? = processing.get(currentElement)
            if ((backwardReferenceIndex != null)) {
                // A sequence in identical elements was detected. In the case the number of elements of the repeated sequence
                // exceeds the remaining length of the stack trace elements available, we stop the collapsing mechanism from
                // taking place.
                val numberOfRepeatedElements: Int =
                    stackTraceLine - backwardReferenceIndex
                // A candidate sequence that would run past the end of the trace is not compared,
                // and its first element is copied as a normal entry.
                if ((stackTraceLine + numberOfRepeatedElements) <= stackTraceElementsLength) {
                    var elementsExpectedToMatch: Boolean = true
                    for (i in 0 until numberOfRepeatedElements) {
                        if ((!stackTrace[backwardReferenceIndex + i].equals(stackTrace[stackTraceLine + i]))) {
                            elementsExpectedToMatch = false
                            break
                        }
                    }
                    if (elementsExpectedToMatch) {
                        val tentativeNewLength: Int = stackTraceLine - backwardReferenceIndex
                        // A sequence such as A,B,A,B,A,B,C keeps all seven elements because only
                        // three copies occur, so the trace comes back unchanged.
                        if (totalSequencesDetected < 10) {
                            // Repeats of the sequence are copied until the limit is reached; later repeats are dropped.
                            System.arraycopy(
                                stackTrace, stackTraceLine, processedElements,
                                stackTraceIndex, tentativeNewLength
                            )
                            stackTraceIndex += tentativeNewLength
                            totalSequencesDetected++
                        }
                        // The back reference moves to the start of this copy, so the next copy is
                        // compared against this one and not against the first.
                        processing[currentElement] = stackTraceLine
                        stackTraceLine += tentativeNewLength
                        continue
                    }
                }
            }

            // save the previous index so that, in case this entry is repeated, you can check the
            // distance with the previous occurrence, i.e. the distance will be equal to the length
            // of the sequence in elements
            processing[currentElement] = stackTraceLine

            processedElements[stackTraceIndex++] = stackTrace[stackTraceLine]

            // new sequence of elements, reset counter
            totalSequencesDetected = 1
            stackTraceLine++
        }

        // The trimmed array is returned only when something was dropped; otherwise the caller gets
        // the input array itself.
        if (stackTraceIndex < stackTrace.size) {
            val result: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(stackTraceIndex)
            System.arraycopy(processedElements, 0, result, 0, stackTraceIndex)
            return result
        }
        return stackTrace
    }

    companion object {

        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        fun getInstance(create: Boolean): AppUtils? {
            if (instance == null && create) {
                instance = AppUtils()
            }
            return instance
        }

        @JvmStatic
        fun requireSpecified(size: Long) {
            // Throws IllegalArgumentException when bits 32–39 of size are all zero, for example
            // for a raw 0L, but not for values from packDouble or packInt.
            require(!isUnspecified(size)) { "Cannot perform operation for Unspecified type." }
        }

        @JvmStatic
        fun dpToPx(dipValue: Float, context: Context): Float {
            val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
            // 160 dpi is the baseline density, so on a 480 dpi screen the factor is 3 and 10 dp
            // gives 30 px.
            return dipValue * (metrics.densityDpi / 160f)
        }

        // Emits every element of the channel; when consume is set the channel is cancelled afterwards.
        @JvmStatic
        suspend fun <T> FlowCollector<T>.collectFlow(channel: ReceiveChannel<T>, consume: Boolean) {
            val receiveChannel: ReceiveChannel<T> = channel
            // The library's ThrowingCollector is private to its file, so it is known by its name.
            if (this.javaClass.name == "kotlinx.coroutines.flow.ThrowingCollector") {
                throw this.javaClass.getField("e").get(this) as Throwable
            }
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    emit(iterator.next())
                }
            } catch (e: Throwable) {
                // When consuming, the channel is cancelled with the failure itself if it is
                // already a cancellation, or with a cancellation that wraps it; the original
                // throwable is then rethrown either way.
                if (consume) {
                    receiveChannel.cancel(
                        e as? CancellationException
                            ?: kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", e)
                    )
                }
                throw e
            }
            if (consume) {
                receiveChannel.cancel(null)
            }
        }

        @JvmStatic
        fun sha256(s: String?): String? {
            try {
                return UrlUtils.sha256(s)
            } catch (nae: NoSuchAlgorithmException) {
                throw RuntimeException(nae)
            }
        }

        @JvmStatic
        fun getProviderEvents(type: Int): HashMap<String, String>? {
            val params: HashMap<String, String>
            val remoteConfig: AppSettings
            val config: ConfigObject?
            remoteConfig = AppSettings.getInstance()
            // Types 1 to 4 each select a different event-mapping entry in the "app" settings
            // section; any other type throws NullPointerException.
            config = when (type) {
                1 -> remoteConfig.getJsonConfig("app", "Facebook" + "Events")
                2 -> remoteConfig.getJsonConfig(
                    "app",
                    "Adjust" + "Events"
                )

                3 -> remoteConfig.getJsonConfig(
                    "app",
                    "Singular" + "Events"
                )

                4 -> remoteConfig.getJsonConfig(
                    "app",
                    "TikTok" + "Events"
                )

                else -> throw NullPointerException()
            }
            if (config == null) {
                return null
            }
            // Copies every key of the entry's JSON whose value reads as a string; keys whose value
            // comes back null are left out. A missing entry gives null rather than an empty map.
            val paramsIter: Iterator<String> = config.json.keys()
            params = HashMap<String, String>()
            while (paramsIter.hasNext()) {
                val key = paramsIter.next()
                val `val` = config.getString(key, null)
                if ((`val` != null)) {
                    params[key] = `val`
                }
            }
            return params
        }

        @JvmStatic
        fun packDouble(value: Double): Long {
            // 4294967296 is 1 shl 32, so bit 32 is set above the float bits. Example: 1.0 has
            // float bits 0x3F800000 and packs to 0x13F800000.
            return packFloatBits(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun packInt(value: Int): Long {
            return packFloatBits(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun sameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
            val other: Comparator<*>
            // A SortedSet with natural ordering returns a null comparator, and natural ordering is used in
            // its place for the equality check.
            if (elements is SortedSet<*>) {
                other = elements.comparator() ?: com.google.common.collect.Ordering.natural<Comparable<Any>>()
            } else {
                // An iterable that is neither a SortedSet nor a SortedMultiset never counts as sharing the
                // comparator.
                other = if ((elements is SortedMultiset<*>)) elements.comparator() else return false
            }
            return comparator == other
        }

        @JvmStatic
        fun extractBits(value: Int, offset: Int): Int {
            // Returns the five bits starting at offset; for example, value 0x60 with offset 5
            // gives 3.
            return value shr offset and 0x1f
        }

        @JvmStatic
        fun isDarkColor(color: Int): Boolean {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            // The weights add up to 1.0, so white (255,255,255) scores 255 and is not dark, while
            // black scores 0 and is dark; 130 is the cut-off.
            return Math.sqrt(r * r * 0.241 + g * g * 0.691 + b * b * 0.068) <= 130.0
        }

        @JvmStatic
        fun isDefaultBrowserBenefitEnabled(): Boolean {
            val remoteConfigManager: AppSettings = AppSettings.getInstance()
            // The flag is read from the "app" section, with true given as the third argument.
            val isEnabledBenefit: Boolean = remoteConfigManager.getBoolean(
                "app",
                "SetAsDefaultBrowserBenefitsEnabled", true
            )
            return isEnabledBenefit
        }

        // A value without any type bits set is unspecified.
        @JvmStatic
        fun isUnspecified(value: Long): Boolean {
            // Only bits 32–39 are tested, so a value with flags only in its low 32 bits still
            // counts as unspecified.
            return (value and 0xff00000000L) == 0L
        }

        // Combines the given high bits with the raw bits of the float in the low 32 bits.
        @JvmStatic
        fun packFloatBits(floatBits: Long, value: Float): Long {
            val bits = value.toBits()
            // The mask keeps a negative float's bits from sign-extending. For -1.0f (0xBF800000),
            // toLong alone would set all upper 32 bits and wipe out the marker bits.
            return floatBits or (bits.toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun convertBarcodeFormats(formats: List<SessionWrapper>): ArrayList<Any?> {
            val barcodes: ArrayList<Any?> = ArrayList<Any?>()

            for (format in formats) {
                val mlKitFormat: Int = format.delegate.getFormat()
                // Format 0 or any format above 4096 is mapped to -1 first. Powers of two up to
                // 2048 each pick one format (256 gives QR_CODE), and any other value, such as 3 or
                // 4096, falls through to AZTEC.
                val bcFormat: com.google.zxing.BarcodeFormat = when (if ((mlKitFormat > 4096 || (mlKitFormat == 0)))
                    -1
                else
                    mlKitFormat
                ) {
                    -1 -> com.google.zxing.BarcodeFormat.UPC_EAN_EXTENSION
                    0 -> com.google.zxing.BarcodeFormat.CODABAR
                    1 -> com.google.zxing.BarcodeFormat.CODE_128
                    2 -> com.google.zxing.BarcodeFormat.CODE_39
                    4 -> com.google.zxing.BarcodeFormat.CODE_93
                    8 -> com.google.zxing.BarcodeFormat.CODABAR
                    16 -> com.google.zxing.BarcodeFormat.DATA_MATRIX
                    32 -> com.google.zxing.BarcodeFormat.EAN_13
                    64 -> com.google.zxing.BarcodeFormat.EAN_8
                    128 -> com.google.zxing.BarcodeFormat.ITF
                    256 -> com.google.zxing.BarcodeFormat.QR_CODE
                    512 -> com.google.zxing.BarcodeFormat.UPC_A
                    1024 -> com.google.zxing.BarcodeFormat.UPC_E
                    2048 -> com.google.zxing.BarcodeFormat.PDF_417
                    else -> com.google.zxing.BarcodeFormat.AZTEC
                }
                val barcode = format.delegate
                Log.d(
                    "MLKitBarcodeFormatUtil",
                    "barcode value type is === " + barcode.getValueType()
                )
                // Only value types 1 to 12 produce an item, and only when the raw value is
                // present. Type 0 is only logged, and other types are skipped silently.
                when (barcode.getValueType()) {
                    0 -> Log.d(
                        "MLKitBarcodeFormatUtil",
                        "barcode format is unknown"
                    )

                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> if ((barcode.getRawValue() != null) && (barcode.getRawValue()?.toByteArray() != null)) {
                        barcodes.add(ScanResultItem.create(MainThreadRunner.appContext, bcFormat, barcode.getRawValue()))
                    }
                }
            }
            return barcodes
        }

        // Returns -9223372036854775807L when the packet carries no such timestamp.
        @JvmStatic
        fun parseTimestamp(data: ParsableByteArray, id3Size: Int, id3TagLengthLimit: Int): Long {
            // Reading starts at offset id3Size. The check for 5 bytes covers the 4-byte header int
            // plus the following byte.
            data.setPosition(id3Size)
            if (data.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val tagData = data.readInt()
            // The header must have bit 23 clear, and bits 8–20 must equal id3TagLengthLimit;
            // otherwise the sentinel is returned.
            if ((0x800000 and tagData) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and tagData) shr 8) != id3TagLengthLimit) {
                return -9223372036854775807L
            }
            // Bit 5 of the header and bit 4 of the flags byte must both be set, with both checks at 7 or
            // more, before six bytes are read.
            if ((tagData and 0x20) != 0 && data.readUnsignedByte() >= 7 && (data.bytesLeft() >= 7) && (data.readUnsignedByte() and 0x10) == 0x10) {
                val frame = ByteArray(6)
                data.readBytes(frame, 0, frame.size)
                // Builds a 33-bit value from the first four bytes and the top bit of the fifth;
                // the sixth byte is read but not used. Example: bytes 00 00 00 01 80 give (1 shl
                // 1) or 1 = 3.
                return ((frame[0].toLong() and 0xffL) shl 25) or
                        ((frame[1].toLong() and 0xffL) shl 17) or
                        ((frame[2].toLong() and 0xffL) shl 9) or
                        ((frame[3].toLong() and 0xffL) shl 1) or
                        ((frame[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }
    }
}
