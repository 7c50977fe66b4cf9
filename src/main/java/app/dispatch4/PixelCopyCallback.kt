/*
 * Forwards each PixelCopy completion result, together with the stored reference holder and sink,
 * to y9_2.a.
 */
package app.dispatch4

import android.view.PixelCopy

import com.inmobi.media.y9_2

import kotlin.jvm.internal.Ref

class PixelCopyCallback(val callback: Ref.ObjectRef<*>, val sink: y9_2) : PixelCopy.OnPixelCopyFinishedListener {
    public override fun onPixelCopyFinished(copyResult: Int) {
        y9_2.a(this.callback, this.sink, copyResult)
    }
}
