/*
 * Bundles many unrelated single-method callbacks into one class, where the constructor's kind
 * value picks the branch that apply and invoke take, while every other override ignores kind and
 * forwards straight to a static helper, logs, or does nothing. The three secondary constructors
 * accept an analytics event time plus a value but keep neither, storing only a fixed kind of 2, 3
 * or 4, which turns invoke into a no-op for those instances. The companion object holds standalone
 * helpers with no shared state: label and platform lookups from codes or URLs, a type-code
 * remapping that throws on unknown input, and small string-builder, view and map helpers.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.JsonReader
import android.widget.LinearLayout
import android.widget.Space
import app.callback.CallbackDispatcher
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import app.common.ArrayUtils
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.v4
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.android.gms.tasks.OnSuccessListener
import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter
import app.appupdate.UpdateByGpController
import app.browser.util.DownloadPathUtils
import io.bidmachine.Function
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.StreamKey
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.s_2
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.image.BitmapFactoryImageDecoder
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.Collections
import java.util.HashMap
import listener.ListenerCallback
import app.state.ChangeListener
import action.ActionListener
import json.MediaParser
import result.ResultCallback
import reports.AnrReportCallback
import reports.CrashReportCallback
import one.browser.video.downloader.web.navigation.R

/**
 * Callback implementing several listener interfaces; the behaviour of some of them depends on [kind].
 */
class CallbackAdapter(val kind: Int) :
    OnSuccessListener<Any?>,
    ListenerCallback.Handler,
    ActionListener,
    MediaParser.Listener,
    MediaCodecUtil.ScoreProvider<Any?>,
    DocumentsBrowserPresenter.PathFilter,
    ChangeListener,
    Function<Any?, Any?>,
    ResultCallback,
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    BitmapFactoryImageDecoder.BitmapDecoder,
    FeatureManager.Callback {

  /**
   * The event time and value are discarded; only kind 2 is kept, so invoke does nothing for an
   * instance built here.
   */
  constructor(eventTime: AnalyticsListener.EventTime, value: Long) : this(2)

  /**
   * The exception is not stored; the instance simply gets kind 4.
   */
  constructor(eventTime: AnalyticsListener.EventTime, error: Exception) : this(4)

  constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean) : this(3)

  /**
   * The answer comes entirely from DownloadPathUtils.isInFiveExtensionList; kind plays no part.
   */
  override fun accept2(str: String): Boolean {
    return DownloadPathUtils.isInFiveExtensionList(str)
  }

  override fun accept(obj: Any?) {
    DefaultDrmSession.b(obj as DrmSessionEventListener.EventDispatcher)
  }

  /**
   * Kinds 11, 16 and 17 each pick their own conversion; every other kind, including 0 and the
   * constructor kinds 2 to 4, treats the input as a Bundle and rebuilds a track selection override
   * from it, so input of another type throws ClassCastException.
   */
  override fun apply(obj: Any?): Any? {
    when (kind) {
      11 -> return b_2.y(obj as v4)
      // The non-null assertion makes a null input throw NullPointerException instead of returning
      // a string.
      16 -> return obj!!.toString()
      17 -> return (obj as StreamKey).toBundle()
      else -> return DefaultTrackSelector.SelectionOverride.fromBundle(obj as Bundle )
    }
  }

  override fun decode(data: ByteArray?, length: Int): Bitmap? {
    return BitmapFactoryImageDecoder.Factory.a(length, data)
  }

  override fun onResult(obj: Any?) {
    // The result is ignored.
  }

  override fun parse(jsonReader: JsonReader?): Any? {
    return MediaParser.parse(jsonReader)
  }

  fun onFileExplorerEvent() {
    // Intentionally does nothing.
  }

  override fun getScore(obj: Any?): Int {
    // Codecs whose name starts with OMX.google score 1 and every other codec scores 0, so a codec
    // named OMX.google.aac.decoder ranks above one without that prefix; a non-MediaCodecInfo
    // argument throws ClassCastException.
    return if ((obj as MediaCodecInfo).name.startsWith("OMX.google")) 1 else 0
  }

  /**
   * Kinds 2, 3 and 4, exactly the values set by the secondary constructors, do nothing; any other
   * kind casts the argument to a player listener and forwards it.
   */
  override fun invoke(obj: Any?) {
    when (kind) {
      2 -> {}
      3 -> {}
      4 -> {}
      else -> s_2.x(obj as Player.Listener)
    }
  }

  override fun onCompleted(enabled: Boolean) {
    // The three report callbacks are registered only when the feature check reports enabled and
    // automatic app-event logging is on; if either is false, nothing is registered.
    if (enabled && FacebookSdk.getAutoLogAppEventsEnabled()) {
      val callbackType = FeatureManager.Feature.CrashReport
      FeatureManager.checkFeature(callbackType, CrashReportCallback())
      val callbackType2 = FeatureManager.Feature.ErrorReport
      FeatureManager.checkFeature(callbackType2, CallbackDispatcher(28))
      val callbackType3 = FeatureManager.Feature.AnrReport
      FeatureManager.checkFeature(callbackType3, AnrReportCallback())
    }
  }

  override fun onSuccess(obj: Any?) {
    UpdateByGpController.log.info("completeUpdate success")
  }

  companion object {
    /**
     * Returns the localized type label for a given type code.
     *
     * @param typeCode type code
     * @param context context for string resolution
     * @return localized type label
     */
    @JvmStatic
    fun getTypeLabel(typeCode: Int, context: Context): String {
      // The code is first translated through ArrayUtils.toValue, so the branches test the
      // translated value rather than typeCode itself, and any unmatched value falls back to the
      // other label.
      val type = ArrayUtils.toValue(typeCode)
      return when (type) {
        1 -> context.getString(R.string.text_storage)
        2 -> context.getString(R.string.text_image)
        3 -> context.getString(R.string.text_video)
        0 -> context.getString(R.string.text_document)
        else -> context.getString(R.string.text_other)
      }
    }

    /**
     * Returns the platform identifier by matching known video host domains in [url].
     *
     * @param url video URL string
     * @return platform code: 1=Facebook, 2=Instagram, 3=X/Twitter, 4=TikTok, 5=other
     */
    @JvmStatic
    fun detectPlatform(url: String): Int = when {
      // Checks run top to bottom and the first match wins, so a URL containing both tiktok.com and
      // facebook.com yields 4.
      url.contains("tiktok.com") || url.contains("douyin.com") -> 4
      url.contains("instagram.com") -> 2
      url.contains("facebook.com") || url.contains("fb.watch") -> 1
      // x.com is matched only after a dot or slash, so a host such as abcx.com does not count and
      // falls through to 5.
      url.contains("twitter.com") || url.contains(".x.com") || url.contains("/x.com") -> 3
      else -> 5
    }

    /**
     * Returns the internal type code for a given type.
     *
     * Maps:
     * - 1 -> 0
     * - 2 -> 1
     * - 3 -> 2
     * - 4 -> 3
     * - 5 -> 6
     *
     * @param t type
     * @return internal type code
     */
    @JvmStatic
    fun mapTypeCode(t: Int): Int {
      // Outputs are not contiguous, since 5 maps to 6 and no input yields 4 or 5; any input
      // outside 1 to 5 throws NullPointerException instead of returning a default.
      return when (t) {
        1 -> 0
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 6
        else -> throw NullPointerException()
      }
    }

    @JvmStatic
    fun scaledHash(offset: Int, factor: Int, text: String): Int {
      // Int arithmetic wraps on overflow, so the result can be negative; with offset 1, factor 31
      // and a text hash of 10 the result is (10 + 1) * 31 = 341.
      return (text.hashCode() + offset) * factor
    }

    @JvmStatic
    fun formatWithNumbers(first: Int, second: Int, prefix: String, middle: String, suffix: String): String {
      // The numbers go in as decimal text: first 3, second 7, prefix a, middle - and suffix ! give
      // a3-7!.
      return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
    }

    @JvmStatic
    fun appendSubstring(start: Int, text: String, builder: StringBuilder): String {
      // substring throws StringIndexOutOfBoundsException for a negative start or one past the text
      // length, and a start equal to the length appends nothing; the caller's builder keeps the
      // appended text.
      builder.append(text.substring(start))
      return builder.toString()
    }

    @JvmStatic
    fun appendThree(builder: StringBuilder, first: String, second: String, third: String): String {
      // The caller's builder is changed in place, and the returned string is a snapshot that later
      // appends do not alter.
      builder.append(first)
      builder.append(second)
      builder.append(third)
      return builder.toString()
    }

    @JvmStatic
    fun builderOf(first: String, second: String, third: String): StringBuilder {
      return StringBuilder(first).append(second).append(third)
    }

    /**
     * Reports the error message of [error] to [component] and returns a builder starting with [text].
     */
    @JvmStatic
    fun reportErrorThenBuilder(error: Throwable, component: com.mbridge.msdk.video.bt.component.a_2, target: Any?, text: String): StringBuilder {
      // Throwable.message may be null, and that null is passed on to the component unchanged.
      component.a(target, error.message)
      return StringBuilder(text)
    }

    @JvmStatic
    fun addSpaceView(width: Int, height: Int, weight: Float, layout: sg.bigo.ads.ad.interstitial.e.b.a_2, space: Space) {
      layout.addView(space, LinearLayout.LayoutParams(width, height, weight))
    }

    /**
     * Stores [value] under the annotation type of [annotation] and makes an unmodifiable copy of [source].
     */
    @JvmStatic
    fun putAnnotationAndCopy(annotation: zzbc, map: HashMap<Any?, Any?>, value: zzbc, source: HashMap<Any?, Any?>) {
      // The key is the annotation's type, so a second annotation of the same type replaces the
      // value stored for the first.
      map.put(annotation.annotationType(), value)
      Collections.unmodifiableMap(HashMap(source))
    }
  }
}
