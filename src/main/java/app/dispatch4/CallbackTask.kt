package app.dispatch4

import android.graphics.Bitmap
import app.picture.ProfilePictureCallback
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import com.inmobi.media.J1_2
import com.inmobi.media.L4_2
import com.inmobi.media.f2_2

/**
 * Runnable holding four untyped arguments and a flag. Kind 0 passes them to f2_2.a. Every other
 * kind builds an ImageResponse from them for the view in the fourth argument.
 */
class CallbackTask(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        // If the arguments do not match the kind, the cast throws ClassCastException when run, not
        // when the task is built.
        when (kind) {
             0 -> f2_2.a(
                 first as String,
                 second as Map<*, *>,
                 flag,
                 third as L4_2,
                 fourth as J1_2
             )
            else -> {
                // The error and the bitmap may each be absent. ImageResponse's constructor is
                // internal to the Facebook SDK's Kotlin module.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val response = ImageResponse(
                    first as ImageRequest,
                    second as Exception?,
                    flag,
                    third as Bitmap?
                )
                ProfilePictureView.a(
                    (fourth as ProfilePictureCallback).view as ProfilePictureView,
                    response
                )
            }
        }
    }
}
