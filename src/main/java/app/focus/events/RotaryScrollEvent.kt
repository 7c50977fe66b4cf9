/*
 * A rotary scroll event holding vertical and horizontal scroll amounts plus an uptime timestamp.
 * Equality, hashing and toString all use these three fields.
 */
package app.focus.events

class RotaryScrollEvent(
    @JvmField val verticalScrollPixels: Float,
    @JvmField val horizontalScrollPixels: Float,
    @JvmField val uptimeMillis: Long
) : D0.a_2 {
    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            return other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis
        }
        return false
    }

    /**
     * Mixes the field hashes in declaration order with factor 31.
     */
    override fun hashCode(): Int {
        var h = verticalScrollPixels.hashCode()
        h = 31 * h + horizontalScrollPixels.hashCode()
        h = 31 * h + uptimeMillis.hashCode()
        return h
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
