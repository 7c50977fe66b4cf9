package app.crash

import java.util.Collections
import java.util.WeakHashMap

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

/**
 * Tracks objects for which an exception has already been reported, so that it is not reported again.
 */
object CrashShield {
    /**
     * Weak keys keep the set from holding reported objects alive.
     */
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())
    @JvmStatic
    var enabled = false

    /**
     * Marks an object as already reported
     */
    @JvmStatic
    fun report(o: Any, t: Throwable) {
        // Just return if the crash shield should not be used
        if (!enabled) {
            return
        }
        // The object is marked even when the SDK is not initialized, so isReported holds whether
        // or not anything was logged.
        reportedObjects.add(o)

        val hasSdkInitialized = FacebookSdk.isInitialized()
        if (hasSdkInitialized) {
            ExceptionAnalyzer.execute(t)
            InstrumentData.Builder.build(t, InstrumentData.Type.CrashShield).save()
        }
    }

    /**
     * Checks if the exception for an object was already reported
     */
    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

    /** isReported under the name some callers use. */
    @JvmStatic
    fun isCrashing(o: Any): Boolean = isReported(o)

    /** report under the names some callers use. */
    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) = report(o, t)

    @JvmStatic
    fun reportCrash(o: Any, t: Throwable) = report(o, t)
}
