/*
 * Implements three callback interfaces, of which only apply produces a result: a
 * DefaultAnalyticsCollector built from the given Clock. It also offers static helpers for threads,
 * strings, colors and name comparison.
 */
package media.support

import android.graphics.Color
import android.os.HandlerThread
import android.text.TextUtils

import com.bytedance.sdk.component.adexpress.dynamic.yd.zt_2

import app.ads.adapter.SelectableAdapter

import app.download.ui.DownloadingListFragment
import app.lifecycle2.Logger2
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener

import io.bidmachine.media3.common.util.Clock
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector

import kotlin.jvm.internal.i0_2

import listeners.ListenerEvent

import results.ResultChecks

import transform.Transforms

public class MediaUtils : Transforms.Transform, SelectableAdapter.SelectionResetListener, ListenerEvent {
    override fun apply(clock: Any?): Any? {
        // Any argument that is not a Clock fails here with ClassCastException.
        return DefaultAnalyticsCollector(clock as Clock)
    }

    override fun onSelectionReset() {
        val logger: Logger2 = DownloadingListFragment.logger
    }

    override fun invoke(listener: Any?) {
        (listener as AnalyticsListener).javaClass
    }

    public companion object {
        @JvmStatic
        public fun startThread(title: String): HandlerThread = HandlerThread(title).apply { start() }

        @JvmStatic
        public fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
            // Returns the builder's whole contents, not just what was appended. Builder "id=" with
            // 42 and 'x' gives "id=42x".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        public fun createHolder(loader: Any?): i0_2<Any?> {
            ResultChecks.check(loader)
            return i0_2()
        }

        @JvmStatic
        public fun putColor(red: Int, green: Int, blue: Int, palette: HashMap<String, Int>, key: String) {
            // Color.rgb sets alpha to 255, and an existing entry under key is replaced.
            palette[key] = Color.rgb(red, green, blue)
        }

        @JvmStatic
        public fun isNameEqual(fileInfo: zt_2, expectedName: String?): Boolean =
            TextUtils.equals(fileInfo.ni().xoo(), expectedName)
    }
}
