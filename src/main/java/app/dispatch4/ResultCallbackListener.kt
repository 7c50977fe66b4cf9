/*
 * Adapts one Kotlin function to two callback interfaces, so the same function can receive an
 * activity result or a task success value.
 */
package app.dispatch4

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener

// Activity result and task success listener around a single callback.
class ResultCallbackListener(@JvmField val callback: Function1<Any?, Any?>) : OnSuccessListener<Any?>, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // A null result or one of another type fails this cast.
        callback.invoke(result as ActivityResult)
    }

    override fun onSuccess(result: Any?) {
        // The callback and the raw result are passed together to Q0_2.a.
        com.inmobi.media.Q0_2.a(callback, result)
    }
}
