/*
 * One class implements many single-method callback, parser and factory interfaces, and its integer
 * type chooses the behaviour where a method has more than one. invoke, onCompleted and apply
 * branch on that type; every other override ignores it and does one fixed job. The secondary
 * constructors keep only a type code of 5, 6 or 7 and store none of their arguments. The companion
 * object holds static helpers that build strings with StringBuilder, pass messages to logging or
 * reporting calls, or chain nodes together.
 */
package app.callback

import android.os.Bundle
import android.util.JsonReader
import app.tasks4.BillingManager
import app.callback2.AppRuntimeException
import app.callback2.Bundleable as Bundled
import app.callback2.Tracks2.Group2
import app.chain.ChainNode
import app.compose.GroupRecorder
import app.json.JsonValueMapper
import app.layout.LayoutNode2
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime
import app.report.ReportJsonParser
import app.report.model.ThreadRecord
import app.ui.CallbackAdapter
import com.applovin.mediation.MaxAdFormat
import com.facebook.appevents.integrity.MACARuleMatchingManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.common.base.Function
import com.google.common.base.MoreObjects
import com.google.android.gms.internal.ads.zzdx
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.ironsource.o9_2
import com.sollevik.feature.browser.ui.activity.MainActivity
import consent.ConsentCallback
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.StreamKey
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.ExoPlaybackException
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.media3.extractor.DefaultExtractorsFactory
import io.bidmachine.media3.extractor.Extractor
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

// The type value selects which callback behaviour this instance performs.
class CallbackDispatcher(@JvmField val type: Int) : ListenerSet.Event<Any?>, Bundled.Creator,
    DrmSessionManager.DrmSessionReference, JsonValueMapper, ReportJsonParser.ObjectParser,
    ConsentCallback, BillingManager.AcknowledgeListener, com.facebook.internal.FeatureManager.Callback,
    Function<Any?, Any?>, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ComponentFactory<Any?> {

    /**
     * Only the type code 6 is kept; the event time and the int value are not stored anywhere.
     */
    constructor(eventTime: EventTime, value: Int) : this(6)

    constructor(eventTime: EventTime, value: String) : this(5)

    constructor(eventTime: EventTime, value: Boolean) : this(7)

    /**
     * Keys may come in any order, and unknown keys are skipped; the three required fields are
     * checked only after the whole object is read.
     */
    override fun readThreadInfo(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var str: String? = null
        var num: Int? = null
        var arrayList: List<*>? = null
        while (jsonReader.hasNext()) {
            val nextName = jsonReader.nextName()
            if ("name" == nextName) {
                str = jsonReader.nextString()
                if (str == null) {
                    throw NullPointerException("Null name")
                }
            } else if ("importance" == nextName) {
                num = jsonReader.nextInt()
            } else if ("frames" == nextName) {
                // Each element of the frames array is parsed by the adapter passed here; a null
                // list is rejected at once rather than at the end.
                arrayList = ReportJsonParser.parseArray(jsonReader, CallbackAdapter(7))
                if (arrayList == null) {
                    throw NullPointerException("Null frames")
                }
            } else {
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Collects the name of every missing field, each with a leading space. For an object
        // holding only "name", the result is " importance frames" and the message reads "Missing
        // required properties: importance frames".
        var str2 = if (str == null) " name" else ""
        if (num == null) {
            str2 += " importance"
        }
        if (arrayList == null) {
            str2 += " frames"
        }
        if (str2.isEmpty()) {
            // An empty list of missing names means all three values were set, so these non-null
            // assertions cannot fail.
            return ThreadRecord(num!!.toInt(), str!!, arrayList!!)
        }
        throw IllegalStateException("Missing required properties:$str2")
    }

    override fun onAcknowledged(s: String?, z: Boolean) {
        BillingManager.LOG.debug("AcknowledgeAsync finished, result: $z")
    }

    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container)
    }

    override fun fromJson(json: JSONObject): Any? {
        return json.opt("Value")
    }

    /**
     * Type 2 hands the listener an ExoPlaybackException that wraps a "Player release timed out."
     * error; types 5, 6 and every other type only cast obj to AnalyticsListener.
     */
    override fun invoke(obj: Any?) {
        when (this.type) {
            2 -> {
                (obj as Player.Listener).onPlayerError(ExoPlaybackException.createForUnexpected(AppRuntimeException("Player release timed out."), 1003))
            }
            5 -> {
                (obj as AnalyticsListener)
            }
            6 -> {
                (obj as AnalyticsListener)
            }
            else -> {
                (obj as AnalyticsListener)
            }
        }
    }

    /**
     * When z is false, neither feature is enabled, whatever the type.
     */
    override fun onCompleted(z: Boolean) {
        when (this.type) {
            // Type 16 switches on rule matching once its settings are fetched; every other type
            // sends the stored error reports, when automatic logging is on.
            16 -> {
                if (z) {
                    MACARuleMatchingManager.enable()
                }
            }
            else -> {
                if (z) {
                    ErrorReportHandler.enable()
                }
            }
        }
    }

    override fun onComplete() {
        MainActivity.LOG.debug("Handle ump complete")
    }

    override fun getConstructor(): Constructor<out Extractor> {
        return DefaultExtractorsFactory.b()
    }

    override fun release() {}

    /**
     * A missing group bundle throws here through the non-null assertion. A missing support or
     * adaptive array is replaced by one sized to the group: for a 3-track group with no support
     * array, a2 becomes [0, 0, 0] and a3 becomes [false, false, false].
     */
    override fun fromBundle(bundle: Bundle): Bundled {
        val groupBundle = bundle.getBundle(Group2.FIELD_GROUP)!!
        val g = TrackGroup.fromBundle(groupBundle)
        val f: IntArray? = bundle.getIntArray(Group2.FIELD_SUPPORT)
        val length = g.length
        val a2 = MoreObjects.firstNonNull(f, IntArray(length))
        val a3 = MoreObjects.firstNonNull(bundle.getBooleanArray(Group2.FIELD_ADAPTIVE), BooleanArray(length))
        val selected = bundle.getBoolean(Group2.FIELD_SELECTED, false)
        return Group2(g, selected, a2, a3)
    }

    /**
     * The two branches convert in opposite directions: type 21 reads a StreamKey from a Bundle,
     * and any other type writes a SelectionOverride into a Bundle.
     */
    override fun apply(obj: Any?): Any? {
        return when (this.type) {
            21 -> {
                StreamKey.fromBundle(obj as Bundle)
            }
            else -> {
                (obj as DefaultTrackSelector.SelectionOverride).toBundle()
            }
        }
    }

    companion object {
        @JvmStatic
        fun combine(first: ChainNode, second: ChainNode, third: ChainNode): ChainNode {
            // Starts a builder from first and appends second and then third, so the order of the
            // arguments is kept.
            return first.toBuilder().append(second).append(third)
        }

        @JvmStatic
        fun buildWithValue(value: Int): zzbc {
            val builder = zzay()
            builder.zza(value)
            return builder.zzb()
        }

        @JvmStatic
        fun concatWithNumber(value: Int, prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun appendPath(file: File, builder: StringBuilder): String {
            // Mutates the caller's builder and returns its whole content, not just the path.
            builder.append(file.absolutePath)
            return builder.toString()
        }

        @JvmStatic
        fun appendMessage(e: IOException, builder: StringBuilder): String {
            // A null message is appended as the text "null".
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun buildLongString(value: Long, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun reportAndStartBuilder(prefix: String, e: Throwable): StringBuilder {
            // The throwable is reported before the new builder is created.
            o9_2.d().a(e)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun appendAndLog(first: Int, second: Int, text: String, tag: String, builder: StringBuilder) {
            // The log message is the builder's full content after text is appended, including
            // anything already in it.
            builder.append(text)
            sg.bigo.ads.common.t.a_2.a(first, second, tag, builder.toString())
        }

        @JvmStatic
        fun logWithInt(value: Int, prefix: String, tag: String) {
            zzdx.zzf(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun appendFormatLabel(format: MaxAdFormat, builder: StringBuilder, suffix: String) {
            // Writes straight into the caller's builder and returns nothing.
            builder.append(format.label)
            builder.append(suffix)
        }

        @JvmStatic
        fun checkAndRecord(number: Number, node: LayoutNode2, paramName: String, recorder: GroupRecorder, group: Int) {
            number.toInt()
            // Throws if node is null, with paramName in the message, so the group is recorded only
            // for a non-null node.
            Intrinsics.checkNotNullParameter(node, paramName)
            recorder.record(group)
        }
    }
}
