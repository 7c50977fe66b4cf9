package app.crash

import java.util.Collections
import java.util.WeakHashMap

import reporting.ErrorLogger
import reporting.Reporter

import sdk.SdkStatus

/**
 * Tracks objects for which an exception has already been reported, so that it is not reported again.
 */
object CrashShield {
    /**
     * Weak keys keep the set from holding reported objects alive.
     */
    private val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())
    var enabled = false

    /**
     * Marks an object as already reported
     */
    fun report(o: Any, t: Throwable?) {
        // Just return if the crash shield should not be used
        if (!enabled) {
            return
        }
        // The object is marked even when the SDK is not initialized, so isReported holds whether
        // or not anything was logged.
        reportedObjects.add(o)

        val hasSdkInitialized = SdkStatus.isSdkInitialized()
        if (hasSdkInitialized) {
            ErrorLogger.log(t)
            Reporter.Builder.create(t, Reporter.Category.CrashShield).submit()
        }
    }

    /**
     * Checks if the exception for an object was already reported
     */
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }
}
