/*
 * One class implements many unrelated callback interfaces, so the same instance can act as a DRM
 * provider, codec scorer, JSON decoder, text validator, dialog listener and more. Each override
 * works only on its own arguments, and no call order is needed between them. The only shared state
 * is the fixed type code, which selects the branch in apply. The companion object holds standalone
 * helpers for status mapping, number mixing, string building, inflation, toasts and logging.
 */
package app.media

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener

import android.content.Context
import android.media.UnsupportedSchemeException
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.util.JsonReader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.google.common.base.Function as Parser
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.android.material.textfield.TextInputLayout
import com.sollevik.feature.browser.ui.activity.LandingActivity

import io.bidmachine.media3.exoplayer.source.chunk.BundledChunkExtractor as ChunkExtractor
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil as CodecUtil
import core.BinaryImage
import dialogs.AlertDialog2
import io.bidmachine.media3.exoplayer.drm.ExoMediaDrm
import io.bidmachine.media3.exoplayer.drm.UnsupportedDrmException
import encoding.Encoders
import errors.ResultChecks
import io.bidmachine.media3.extractor.Extractor
import io.bidmachine.media3.extractor.TrackOutput
import app.file.SafFileUtils
import io.bidmachine.media3.common.Format as TrackFormat
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor as FragmentedExtractor
import json.JsonDecoding
import io.bidmachine.media3.extractor.mkv.MatroskaExtractor
import payload.ReportPayload
import app.file2.ForegroundServiceStarter
import listeners.ListenerList
import io.bidmachine.media3.common.util.Log
import io.bidmachine.media3.common.MimeTypes
import io.bidmachine.media3.common.util.Util
import validation.InputValidation as TextValidation

import io.bidmachine.media3.common.MediaItem
import io.bidmachine.media3.exoplayer.source.TrackGroupArray
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import kotlin.jvm.internal.Ref.ObjectRef as H_2

import one.browser.video.downloader.web.navigation.R

/**
 * The primary constructor accepts any type code, while the secondary constructors fix it to 0
 * through 3.
 */
class MediaCallbackAdapter(val type: Int) : ListenerList.Event<Any>, ExoMediaDrm.Provider,
    Id3Decoder.FramePredicate, ForegroundServiceStarter.StartCallback, JsonDecoding.Callback, CodecUtil.ScoreProvider<Any?>,
    com.facebook.internal.FeatureManager.Callback, TextInputLayout.LengthCounter, Parser<Any?, Any>,
    TextValidation.Validator, AlertDialog2.OnConfirmListener {

    /**
     * No argument is stored; only the overload chosen matters, and the Int, Float and Boolean
     * overloads below give 1, 2 and 3.
     */
    constructor(ins: AnalyticsListener.EventTime) : this(0)

    constructor(ins: AnalyticsListener.EventTime, t: Int) : this(1)

    constructor(ins: AnalyticsListener.EventTime, t: Float) : this(2)

    constructor(ins: AnalyticsListener.EventTime, b: Boolean) : this(3)

    override fun onConfirm(dialog: AlertDialog2) {
        dialog.dismiss()
    }

    /**
     * Type 21 rebuilds a subtitle configuration and type 22 a track group array from a Bundle; any
     * other type encodes a ReportPayload to bytes. Instances from the secondary constructors
     * always take the last branch, and an argument of the wrong class fails the cast.
     */
    override fun apply(o: Any?): Any {
        return when (type) {
            21 -> MediaItem.SubtitleConfiguration.fromBundle(o as Bundle)
            22 -> TrackGroupArray.fromBundle(o as Bundle)
            else -> {
                val payload = o as ReportPayload
                val encoder = Encoders.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(payload, stream)
                } catch (e: IOException) {
                    // Writing into memory; a failure leaves whatever was written so far
                }
                stream.toByteArray()
            }
        }
    }

    /**
     * Logs text such as "ToolbarService start result: false".
     */
    override fun onResult(started: Boolean) {
        val s = "ToolbarService start result: " + started
        LandingActivity.LOG.info(s)
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Asks the Graph API for the Conversions API settings.
            AppEventsCAPIManager.enable()
        }
    }

    /**
     * Names starting with OMX.google or c2.android, such as c2.android.aac.decoder, score 1, and a
     * non-CodecInfo argument fails the cast.
     */
    override fun getScore(o: Any?): Int {
        val info = o as CodecInfo
        val name = info.name
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1
        }
        // When the SDK level is below 26, this exact decoder name scores -1, ranking below every
        // other codec.
        return if (Util.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
            -1
        } else 0
    }

    /**
     * Checks run in order. An invalid name gives -1 with name_invalid. A valid non-empty name must
     * end in .zip or it gives -2 with zip_name_required. A valid empty name gives -1 with
     * password_empty. For example "backup" gives -2, while "Backup.ZIP" passes and falls through
     * to the default Result().
     */
    override fun validate(s: String): TextValidation.Result {
        val valid = SafFileUtils.isValidFileName(s)
        when {
            valid && s.isNotEmpty() -> {
                // zipExt is true when the .zip ending is missing; lowercasing first lets ".ZIP"
                // pass.
                val zipExt = !s.lowercase(Locale.getDefault()).endsWith(".zip")
                if (zipExt) {
                    return TextValidation.Result(-2, R.string.zip_name_required)
                }
            }
            !valid -> return TextValidation.Result(-1, R.string.name_invalid)
            s.length < 1 -> return TextValidation.Result(-1, R.string.password_empty)
        }
        return TextValidation.Result()
    }

    /**
     * WebM and Matroska containers get a Matroska extractor, other containers a fragmented one;
     * text types get no extractor.
     */
    fun createChunkExtractor(
        trackType: Int,
        format: TrackFormat,
        extraTrackEnabled: Boolean,
        formats: ArrayList<TrackFormat>?,
        trackOutput: TrackOutput?,
    ): ChunkExtractor? {
        val mimeType = format.containerMimeType
        val chunkExtractor: ChunkExtractor?
        if (MimeTypes.isText(mimeType)) {
            chunkExtractor = null
        } else {
            val extractor: Extractor
            // A null type, or one without a WebM or Matroska prefix, gets the fragmented
            // extractor. "video/webm; codecs=vp9" matches by prefix and gets Matroska, while
            // "video/mp4" does not.
            if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
                && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
                && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")
            ) {
                // Only the fragmented branch uses extraTrackEnabled, formats and trackOutput.
                val flags = if (extraTrackEnabled) 4 else 0
                extractor = FragmentedExtractor(flags, null, null, formats, trackOutput)
            } else {
                extractor = MatroskaExtractor(1)
            }
            chunkExtractor = ChunkExtractor(extractor, trackType, format)
        }
        return chunkExtractor
    }

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        // Any exception from building FrameworkMediaDrm is caught; the uuid is logged and a DummyExoMediaDrm is returned
        // instead.
        try {
            return io.bidmachine.media3.exoplayer.drm.FrameworkMediaDrm(uuid)
        } catch (e: UnsupportedSchemeException) {
            UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e)
        } catch (e: Exception) {
            UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e)
        }
        // This is reached only after construction threw, so callers get an ExoMediaDrm instead of
        // an exception.
        Log.e(
            "FrameworkMediaDrm",
            "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid."
        )
        return io.bidmachine.media3.exoplayer.drm.DummyExoMediaDrm()
    }

    /**
     * Fields may come in any order. uuid is optional and is Base64-decoded and then read as UTF-8,
     * while name, size and baseAddress are required.
     */
    override fun decode(reader: JsonReader): Any {
        var id: String? = null
        var startBaseAddress: Long? = null
        var size: Long? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // skipValue keeps the reader in step past unknown keys, even when their values are
            // nested objects or arrays.
            when (reader.nextName()) {
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "size" -> size = reader.nextLong()
                "uuid" -> id = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), Charsets.UTF_8)
                "baseAddress" -> startBaseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // All missing fields are collected before failing. With only name present the message is
        // "Missing required properties: baseAddress size".
        var missing = if (startBaseAddress == null) " baseAddress" else ""
        if (size == null) missing = missing + " size"
        if (name == null) missing = missing + " name"

        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // These assertions cannot fail, because the check above throws for any null.
        return BinaryImage(name, id, startBaseAddress!!, size!!)
    }

    override fun invoke(o: Any) {
        val listener = o as AnalyticsListener
        when (type) {
            0 -> listener.javaClass
            1 -> listener.javaClass
            2 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    // The library's own length counter: a null text counts as 0.
    override fun countLength(text: Editable?): Int = text?.length ?: 0

    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(version, id0, id1, id2, id3)
    }

    companion object {
        @JvmStatic
        fun toStatusName(status: Int): String {
            // Status values outside 1 to 4 throw NullPointerException.
            return when (status) {
                1 -> "Unknown"
                2 -> "NotRequired"
                3 -> "Required"
                4 -> "Obtained"
                else -> {
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun toStatusCode(status: Int): Int {
            // The same statuses map to 3, 5, 6 and 7; for example 2 gives 5.
            return when (status) {
                1 -> 3
                2 -> 5
                3 -> 6
                4 -> 7
                else -> throw NullPointerException()
            }
        }

        fun hashCombine(value: Long, offset: Int, multiplier: Int): Int {
            // Long.hashCode xors the high and low halves, so value 1, offset 2 and multiplier 3
            // give (1 + 2) * 3 = 9. The Int arithmetic wraps on overflow.
            return (value.hashCode() + offset) * multiplier
        }

        fun mixLongs(first: Long, factor: Long, addend: Long, scale: Long, offset: Long): Long {
            // For example (2 * 3 + 4) * 5 + 6 = 56; Long overflow wraps silently.
            return (first * factor + addend) * scale + offset
        }

        @JvmStatic
        fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // Only the parent's context is used, and the view is attached to root, not parent.
            // With a non-null root and attachToRoot true, LayoutInflater returns root rather than
            // the new view.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)
            return view
        }

        fun buildAnnotation(
            annotation: zzbc,
            map: HashMap<Any, Any>,
            value: zzbc,
            source: HashMap<Any, Any>,
            id: Int,
        ): zzbc {
            // This mutates the caller's map and replaces any earlier entry for that annotation
            // type.
            map[annotation.annotationType()] = value

            Collections.unmodifiableMap(HashMap(source))
            // The returned object comes from a fresh zzay given only id.
            val builder = zzay()

            builder.zza(id)

            return builder.zzb()
        }

        fun appendHex(hexCode: Int, builder: StringBuilder?): String {
            // This mutates the caller's builder and returns its whole text. 255 appends "ff", and
            // -1 appends "ffffffff" because negative values print as unsigned.
            builder!!.append(Integer.toHexString(hexCode))
            return builder.toString()
        }

        fun appendWithSeparator(builder: StringBuilder?, string: String, logMark: Char): String {
            // For example, "a" and '|' appended to "x" give "xa|".
            builder!!.append(string)
            builder.append(logMark)
            return builder.toString()
        }

        @JvmStatic
        fun concatToBuilder(str1: String, str2: String): StringBuilder {
            val builder = StringBuilder()
            builder.append(str1).append(str2)
            return builder
        }

        fun checkNotNull(obj: Any?): H_2<Any?> {
            ResultChecks.check(obj)
            return H_2()
        }

        fun logEvent(first: Int, second: Int, suffix: String?, prefix: String, tag: String) {
            // A null suffix adds the literal text "null"; the tag is passed before the joined
            // message.
            sg.bigo.ads.common.t.a_2.a(first, second, tag, prefix + suffix)
        }

        @JvmStatic
        fun showToast(source: Context, resId: Int, context: Context, duration: Int) {
            // The text is resolved from source's resources, but the toast is built with context.
            Toast.makeText(context, source.getString(resId), duration).show()
        }
    }
}
