/*
 * Implements a one-argument function whose behaviour is fixed by the constructor that ran. Each
 * constructor sets variant and captured together, and invoke branches on variant. super(1) records
 * the arity as one for the Lambda base.
 */
package app.serialization

import geometry.PackedOffset
import input.OffsetReceiver
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer

// Variant 0 hands back the captured serializer, variant 1 forwards an offset to the captured receiver
class SerializerLambda : Lambda<Any?>, (Any?) -> Any? {

    /**
     * This is set only by the constructors, to 0 or 1. Any value other than 0 takes the forwarding
     * branch in invoke.
     */
    @JvmField
    val variant: Int

    /**
     * This is null for the no-argument constructor and the receiver for the other one.
     */
    @JvmField
    val captured: Any?

    constructor() : super(1) {
        variant = 0
        captured = null
    }

    constructor(j: OffsetReceiver) : super(1) {
        variant = 1
        captured = j
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // p1 is ignored here. With the no-argument constructor captured is null, so this
            // branch returns null.
            0 -> return captured as KSerializer<*>?
            else -> {
                // p1 must be a PackedOffset, or the cast throws ClassCastException before the
                // receiver is called.
                val packed = (p1 as PackedOffset).packed
                (captured as OffsetReceiver).receive(packed)
                // The Unit result signals that the call was made only for its effect on the
                // receiver.
                return Unit
            }
        }
    }
}
